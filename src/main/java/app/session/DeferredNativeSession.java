/*
 * NativeSession that forwards to a delegate held in an AtomicReference, which starts null. Until
 * the delegate is set, isAvailable and isOpen return false and getSession returns the shared
 * NoOpSession. open never reads the delegate; it wraps its arguments in an m8.c_2 and passes that
 * to the provider's a method.
 */
package app.session;

import a0.n_2;

import java.util.concurrent.atomic.AtomicReference;

import l8.s_2;
import t8.d0_2;

public final class DeferredNativeSession implements NativeSession {

  public static final class NoOpSession implements o8.d {
  }

  public static final NoOpSession noOpSession = new NoOpSession();
  public final i9.a_2<NativeSession> sessionProvider;
  public final AtomicReference<NativeSession> delegate = new AtomicReference<>(null);

  public DeferredNativeSession(i9.a_2<NativeSession> provider) {
    this.sessionProvider = provider;
    ((s_2) provider).a(new n_2(4, this));
  }

  @Override
  public final boolean isAvailable() {
    NativeSession nativeSession = this.delegate.get();
    // The reference is read once, so the null check and the call use the same object.
    return nativeSession != null && nativeSession.isAvailable();
  }

  @Override
  public final boolean isOpen(String str) {
    NativeSession nativeSession = this.delegate.get();
    return nativeSession != null && nativeSession.isOpen(str);
  }

  @Override
  public final void open(final String sessionId, String str2, long j, d0_2 sessionOpenCallback) {
    b4.b_2.w0.Q0("Deferring native open session: " + sessionId);
    ((s_2) this.sessionProvider).a(
        new m8.c_2(sessionId, str2, j, sessionOpenCallback)
    );
  }

  @Override
  public final o8.d getSession(final String sessionId) {
    NativeSession nativeSession = this.delegate.get();
    return nativeSession == null ? noOpSession : nativeSession.getSession(sessionId);
  }
}
