#!/usr/bin/env bash
# The Android part of the Maven build, run by the pom in generate-sources:
#  - unpacks the AARs that Maven copied to target/aar-files and puts their classes into target/classes,
#  - links src/main/res with the AARs' res/ by Debian's aapt against the API-29 framework-res.apk into
#    target/resources.apk and the R classes (app and library packages), compiled into target/classes,
#  - builds the app's native library (src/main/cpp) with gcc into target/native,
#  - writes com/android/tools/test_config.properties for Robolectric's binary resource mode.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
t=${1:-$base/target}
fw=/usr/share/android-framework-res/framework-res.apk
[ -f "$fw" ] || { echo "missing $fw: apt-get install aapt android-framework-res" >&2; exit 1; }

mkdir -p "$t/classes" "$t/generated-sources" "$t/aar" "$t/res-libs" "$t/native" "$t/android-test-config/com/android/tools"

# When the set of AARs changed, start their classes and resources anew.
ls "$t/aar-files" > "$t/aar-list.new"
if ! cmp -s "$t/aar-list.new" "$t/aar-list"; then
  rm -rf "$t/classes" "$t/aar" "$t/res-libs" "$t/generated-sources/r"
  mkdir -p "$t/classes" "$t/aar" "$t/res-libs"
  mv "$t/aar-list.new" "$t/aar-list"
fi

packages=()
res_args=()
for file in "$t"/aar-files/*.aar; do
  name=$(basename "$file" .aar)
  dir=$t/aar/$name
  [ -d "$dir" ] || unzip -qo "$file" -d "$dir"
  stamp="$t/res-libs/$name.unpacked-v2"
  if [ ! -f "$stamp" ]; then
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$t/classes" -x 'META-INF/MANIFEST.MF' > /dev/null
    done
    rm -rf "$t/res-libs/$name"
    [ -d "$dir/res" ] && cp -r "$dir/res" "$t/res-libs/$name"
    touch "$stamp"
  fi
  [ -d "$t/res-libs/$name" ] && res_args+=(-S "$t/res-libs/$name")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

# aapt v1 with the API-29 framework cannot read a few library values: write them in its terms.
find "$t/res-libs" -path '*/values*/*.xml' -print0 | xargs -0 sed -i -E \
  -e 's|<id name="([^"]*)"/>|<item type="id" name="\1"/>|g' \
  -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' \
  -e 's|<attr name="android:lStar"/>||g'
# ... nor a layout's forward reference to an id declared further down.
find "$t/res-libs" -path '*/layout*/*.xml' -print0 | xargs -0 sed -i -E 's|="@id/|="@+id/|g'

rm -rf "$t/r-new" && mkdir -p "$t/r-new/com/dalmenix/relight"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  "${assets[@]}" -I "$fw" -F "$t/resources.apk" -J "$t/r-new"
# This aapt writes the app's R only. Each library package gets an R whose classes extend the app's, so the
# libraries' code reads the same ids.
mv "$t/r-new/R.java" "$t/r-new/com/dalmenix/relight/R.java"
sed -i 's/public static final class/public static class/' "$t/r-new/com/dalmenix/relight/R.java"
kinds=$(sed -n 's/^    public static class \([a-z]*\) {$/\1/p' "$t/r-new/com/dalmenix/relight/R.java")
for package in $(printf '%s\n' "${packages[@]}" | sort -u); do
  [ "$package" = com.dalmenix.relight ] && continue
  dir="$t/r-new/${package//.//}"
  mkdir -p "$dir"
  {
    echo "package $package;"
    echo "public final class R {"
    for kind in $kinds; do echo "    public static final class $kind extends com.dalmenix.relight.R.$kind {}"; done
    echo "}"
  } > "$dir/R.java"
done

# Compile the R classes only when they changed.
if ! diff -rq "$t/r-new" "$t/generated-sources/r" > /dev/null 2>&1 || [ ! -f "$t/classes/com/dalmenix/relight/R.class" ]; then
  rm -rf "$t/generated-sources/r" && mv "$t/r-new" "$t/generated-sources/r"
  find "$t/generated-sources/r" -name R.java > "$t/r-sources.txt"
  javac -nowarn -encoding UTF-8 -d "$t/classes" @"$t/r-sources.txt"
fi

if [ -d src/main/cpp ]; then
  java_home=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
  gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" src/main/cpp/*.c -o "$t/native/librelight.so"
fi

cat > "$t/android-test-config/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$t/resources.apk
android_custom_package=com.dalmenix.relight
EOF
