/*
 * Immutable name/version pair: the constructor rejects a null name or version with
 * NullPointerException, a() and b() return the two values, and equality accepts any o9.d whose a()
 * and b() match.
 */
package app.library;

public final class LibraryVersion extends o9.d {
  public final String libraryName;
  public final String version;

  @Override
  public final String a() {
    return this.libraryName;
  }

  @Override
  public final String b() {
    return this.version;
  }

  public final String toString() {
    return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
  }

  public LibraryVersion(String str, String str2) {
    if (str != null) {
      this.libraryName = str;
      if (str2 != null) {
        this.version = str2;
        return;
      }
      throw new NullPointerException("Null version");
    }
    throw new NullPointerException("Null libraryName");
  }

  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // Comparison goes through a() and b() rather than fields, so any o9.d reporting the same two
    // strings counts as equal.
    if (!(obj instanceof o9.d)) {
      return false;
    }
    o9.d libraryInfo = (o9.d) obj;
    return this.libraryName.equals(libraryInfo.a())
        && this.version.equals(libraryInfo.b());
  }

  public final int hashCode() {
    // Multiplies the name hash, XORed with 1000003, by 1000003, then XORs in the version hash, so
    // equal pairs always hash alike.
    return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
  }
}
