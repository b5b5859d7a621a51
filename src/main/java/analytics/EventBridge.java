/*
 * Exposes the a7_2 interface by forwarding every call to the one k1_2 held in delegate. Void
 * operations wrap their arguments, together with the delegate itself, in a new p1_2, g2_2, m1_2,
 * t1_2 or u1_2 and pass that object to delegate.f. The four String getters instead give f a fresh
 * x0_2 along with the object, then return that x0_2's A1 result. The remaining methods a, d, e and
 * j call a matching delegate method directly.
 */
package analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.b2_2;
import com.google.android.gms.internal.measurement.g2_2;
import com.google.android.gms.internal.measurement.k1_2;
import com.google.android.gms.internal.measurement.m1_2;
import com.google.android.gms.internal.measurement.p1_2;
import com.google.android.gms.internal.measurement.t1_2;
import com.google.android.gms.internal.measurement.u1_2;
import com.google.android.gms.internal.measurement.v1_2;
import com.google.android.gms.internal.measurement.w1_2;
import com.google.android.gms.internal.measurement.x0_2;
import com.google.android.gms.internal.measurement.x1_2;

import java.util.List;
import java.util.Map;

import n6.a7_2;

public final class EventBridge implements a7_2 {
    /**
     * Set once by the constructor; nothing in this class checks it for null until a method uses
     * it.
     */
    public final k1_2 delegate;

    @Override
    public final void c(String origin, String name, Bundle params) {
        k1_2 api = delegate;
        // getClass() throws NullPointerException on a null delegate, so the call fails here before
        // the p1_2 is built; every f-based method repeats this check.
        api.getClass();
        api.f(new p1_2(api, origin, name, params));
    }

    @Override
    public final String f() {
        k1_2 api = delegate;
        api.getClass();
        // A new x0_2 per call, so two calls never share one result object.
        x0_2 result = new x0_2();
        api.f(new v1_2(api, result));
        // Only f() passes 50L to A1; g, h and i pass 500L.
        return result.A1(50L);
    }

    @Override
    public final String g() {
        k1_2 api = delegate;
        api.getClass();
        x0_2 result = new x0_2();
        api.f(new x1_2(api, result));
        return result.A1(500L);
    }

    @Override
    public final String h() {
        k1_2 api = delegate;
        api.getClass();
        x0_2 result = new x0_2();
        api.f(new w1_2(api, result));
        return result.A1(500L);
    }

    @Override
    public final String i() {
        k1_2 api = delegate;
        api.getClass();
        x0_2 result = new x0_2();
        api.f(new b2_2(api, result));
        return result.A1(500L);
    }

    @Override
    public final void k(String userId) {
        k1_2 api = delegate;
        api.getClass();
        api.f(new t1_2(api, userId));
    }

    @Override
    public final long a() {
        return delegate.b();
    }

    @Override
    public final void l(String origin, String name, Bundle params) {
        k1_2 api = delegate;
        api.getClass();
        // Same arguments as c plus a fixed true, handed to g2_2 instead of p1_2.
        api.f(new g2_2(api, origin, name, params, true));
    }

    @Override
    public final void q(Bundle params) {
        k1_2 api = delegate;
        api.getClass();
        api.f(new m1_2(api, params));
    }

    @Override
    public final List<Bundle> d(String origin, String name) {
        return delegate.d(origin, name);
    }

    @Override
    public final Map<String, Object> e(String origin, String name, boolean includeInternal) {
        return delegate.e(origin, name, includeInternal);
    }

    @Override
    public final void v(String duration) {
        k1_2 api = delegate;
        api.getClass();
        api.f(new u1_2(api, duration));
    }

    @Override
    public final int j(String name) {
        return delegate.a(name);
    }

    public EventBridge(k1_2 delegate) {
        this.delegate = delegate;
    }
}
