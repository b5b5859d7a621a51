/*
 * Contract for opening sessions by id, checking them and looking them up.
 */
package app.session;

import t8.d0_2;

public interface NativeSession {
  boolean isAvailable();

  void open(String str, String str2, long j, d0_2 sessionOpenCallback);

  boolean isOpen(String str);

  o8.d getSession(String str);
}
