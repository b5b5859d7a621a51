#!/usr/bin/env bash
# Development aid: compiles in target-NAME and lists the errors of the Kotlin and the Java sources.
# javac is run on the Java sources even when kotlinc fails, so Java errors show early (errors about
# Kotlin classes are then expected). Usage: build/check.sh NAME [grep pattern for the files to show]
set -uo pipefail
cd "$(dirname "$0")/.."
name=${1:?name}; pattern=${2:-.}
dir=$PWD/target-$name
mvn -q -B -o -Dbuild.dir="$dir" compile > "$dir.log" 2>&1
status=$?
grep -E '^\[ERROR\] /' "$dir.log" | sed "s|$dir/src/||; s|^\[ERROR\] ||" | sort -u | grep -E -- "$pattern"
if [ $status -ne 0 ] && [ -d "$dir/src" ]; then
  [ -f "$dir/cp.txt" ] || mvn -q -B -o -Dbuild.dir="$dir" dependency:build-classpath -Dmdep.outputFile="$dir/cp.txt" > /dev/null
  find "$dir/src" stubs/java -name '*.java' > "$dir/java-sources.txt"
  rm -rf "$dir/javac-check" && mkdir -p "$dir/javac-check"
  javac -nowarn -proc:none -Xmaxerrs 100000 -encoding UTF-8 -d "$dir/javac-check" -cp "$dir/classes:$(cat "$dir/cp.txt")" \
    @"$dir/java-sources.txt" 2>&1 | awk '/^\/.*error:/ {if (e) print e; e=$0; next} /^ *symbol:/ {e=e " [" $0 "]"} END {if (e) print e}' \
    | sed "s|$dir/src/||; s|  *| |g" | sort -u | grep -E -- "$pattern"
fi
[ $status -eq 0 ] && echo "COMPILE OK"
exit $status
