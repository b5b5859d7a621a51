package app.di;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.dalmenix.relight.ApplicationDelegate;

import app.ads2.InterstitialManager;
import app.ads2.RewardedVideoAds;
import api.ApiService;
import events.AnalyticsLogger;
import session.SessionManager;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import kg.c0_2;
import kg.d0_2;
import kg.u_2;
import kg.y_2;

import sf.t_2;
import sf.x_2;

/**
 * Root component. Each provider field wraps a SwitchingProvider with a numeric id, and get() maps
 * each id to one type. Ids and fields must stay paired as listed in the switch.
 */
public final class ApplicationComponentImpl extends ActivityComponentBase {

    public final ub.a_2 applicationContextModule;
    public final ApplicationComponentImpl applicationComponent;

    public yb.a_2<InterstitialManager> configProvider;
    public yb.a_2<RewardedVideoAds> repositoryProvider;
    public yb.a_2<AnalyticsLogger> eventTrackingProvider;
    public yb.a_2<SessionManager> sessionProvider;
    public yb.a_2<String> mobileIdProvider;
    public yb.a_2<x_2> okHttpClientProvider;
    public yb.a_2<d0_2> retrofitProvider;
    public yb.a_2<ApiService> apiProvider;

    public ApplicationComponentImpl(
            final ub.a_2 applicationContextModule) {

        this.applicationComponent = this;
        this.applicationContextModule = applicationContextModule;

        this.configProvider = xb.a_2.a(
                new ApplicationComponentImpl.SwitchingProvider<>(applicationComponent, 0));
        this.repositoryProvider = xb.a_2.a(
                new ApplicationComponentImpl.SwitchingProvider<>(applicationComponent, 1));
        // Fields are assigned in a different order from their ids. Case bodies read these fields,
        // so no get() may run before the constructor has assigned them all.
        this.mobileIdProvider = xb.a_2.a(
                new ApplicationComponentImpl.SwitchingProvider<>(applicationComponent, 3));
        this.eventTrackingProvider = xb.a_2.a(
                new ApplicationComponentImpl.SwitchingProvider<>(applicationComponent, 2));
        this.sessionProvider = xb.a_2.a(
                new ApplicationComponentImpl.SwitchingProvider<>(applicationComponent, 4));
        this.okHttpClientProvider = xb.a_2.a(
                new ApplicationComponentImpl.SwitchingProvider<>(applicationComponent, 7));
        this.retrofitProvider = xb.a_2.a(
                new ApplicationComponentImpl.SwitchingProvider<>(applicationComponent, 6));
        this.apiProvider = xb.a_2.a(
                new ApplicationComponentImpl.SwitchingProvider<>(applicationComponent, 5));
    }

    @Override
    public final void inject(final ApplicationDelegate application) {
        final InterstitialManager adManager = this.configProvider.get();
        // Throws NullPointerException for a null application before any field is written.
        application.getClass();
        application.remoteConfigSettings = this.repositoryProvider.get();
        application.eventTrackingManager = this.eventTrackingProvider.get();
    }

    @Override
    public final ReceiverComponentImpl c() {
        return new ReceiverComponentImpl(this.applicationComponent);
    }

    @Override
    public final b8.i_2 b() {
        final int unused = b8.e_2.u;
        return b8.i_2.B;
    }

    public static final class SwitchingProvider<T> implements yb.a_2<T> {

        public final ApplicationComponentImpl applicationComponent;
        public final int providerId;

        public SwitchingProvider(final ApplicationComponentImpl applicationComponent,
                                 final int providerId) {
            this.applicationComponent = applicationComponent;
            this.providerId = providerId;
        }

        @Override
        public final T get() {
            switch (this.providerId) {
                case 0: {
                    return (T) new InterstitialManager();
                }
                case 1: {
                    return (T) new RewardedVideoAds();
                }
                case 2: {
                    // Case 2 depends on case 3, because the mobile id comes through
                    // mobileIdProvider.
                    final Context context = this.applicationComponent.applicationContextModule.a;
                    e6.a_2.t(context);

                    final String mobileId = this.applicationComponent.mobileIdProvider.get();
                    pc.j_2.f("mobileId", mobileId);
                    return (T) new AnalyticsLogger(context, mobileId);
                }
                case 3: {
                    Context context = this.applicationComponent.applicationContextModule.a;
                    e6.a_2.t(context);

                    // Builds "<android_id>_sdk<API level>", ending in "_sdk33" on API 33. A null
                    // ANDROID_ID becomes the text "null" through concatenation.
                    String str = (Settings.Secure.getString(
                            context.getContentResolver(), "android_id")) + "_sdk" + Build.VERSION.SDK_INT;

                    e6.a_2.t(str);
                    return (T) str;
                }
                case 4: {
                    final Context applicationContext = this.applicationComponent.applicationContextModule.a;
                    e6.a_2.t(applicationContext);

                    // Case 4 depends on case 2, which in turn needs case 3.
                    final AnalyticsLogger eventTrackingManager =
                            this.applicationComponent.eventTrackingProvider.get();
                    pc.j_2.f("eventTrackingManager", eventTrackingManager);
                    return (T) new SessionManager(applicationContext, eventTrackingManager);
                }
                case 5: {
                    final d0_2 retrofit = this.applicationComponent.retrofitProvider.get();
                    pc.j_2.f("retrofit", retrofit);

                    // The service type must be an interface without type parameters, and so must
                    // every interface it extends.
                    if (!ApiService.class.isInterface()) {
                        throw new IllegalArgumentException("API declarations must be interfaces.");
                    }
                    final ArrayDeque<Class<?>> arrayDeque = new ArrayDeque<>(1);
                    arrayDeque.add(ApiService.class);
                    // Walks the super-interfaces breadth-first. The first generic one throws, and
                    // the message names it and, when it is not ApiService itself, ApiService too.
                    while (!arrayDeque.isEmpty()) {
                        final Class<?> clazz = arrayDeque.removeFirst();
                        if (clazz.getTypeParameters().length != 0) {
                            final StringBuilder sb = new StringBuilder("Type parameters are unsupported on ");
                            sb.append(clazz.getName());
                            if (clazz != ApiService.class) {
                                sb.append(" which is an interface of ");
                                sb.append(ApiService.class.getName());
                            }
                            throw new IllegalArgumentException(sb.toString());
                        }
                        Collections.addAll(arrayDeque, clazz.getInterfaces());
                    }
                    // When retrofit.f is set, retrofit.b runs now for each declared method. Static
                    // methods are always skipped, and default methods are skipped only when
                    // platform.a is true.
                    if (retrofit.f) {
                        final y_2 platform = y_2.c;
                        for (final Method method : ApiService.class.getDeclaredMethods()) {
                            final boolean supportsDefaultMethods = platform.a;
                            if ((!(supportsDefaultMethods && method.isDefault())) && !Modifier.isStatic(method.getModifiers())) {
                                retrofit.b(method);
                            }
                        }
                    }
                    // Every call on the returned proxy is routed to a c0_2 handler that holds this
                    // retrofit instance.
                    final Object service = Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                            new Class[]{ApiService.class}, new c0_2(retrofit));
                    pc.j_2.e("create(...)", service);
                    return (T) service;
                }
                case 6: {
                    final x_2 okHttpClient = this.applicationComponent.okHttpClientProvider.get();
                    pc.j_2.f("okHttpClient", okHttpClient);

                    final d0_2.a_2 builder = new d0_2.a_2();
                    final t_2.a_2 url = new t_2.a_2();
                    url.c(null, "https://content.example/");
                    final t_2 baseUrl = url.a();
                    final List<String> list = baseUrl.f;

                    // The last path segment is empty only when the base URL ends in '/'. Otherwise
                    // the exception at the end of this case is thrown.
                    final String s = list.get(list.size() - 1);
                    if ("".equals(s)) {

                        builder.b = baseUrl;
                        final ArrayList converters = builder.c;
                        converters.add(new lg.a_2(new v9.h_2()));

                        if (builder.b == null) {
                            throw new IllegalStateException("Base URL required.");
                        }
                        final y_2 platform = builder.a;
                        final Executor callbackExecutor = platform.a();
                        final ArrayList list2 = new ArrayList(builder.d);
                        final kg.i_2 callAdapterFactory = new kg.i_2(callbackExecutor);
                        // platform.a shapes both lists. When it is true, kg.e_2.a precedes the
                        // executor-based factory; when false, only that factory is added.
                        final int platformFlag = platform.a ? 1 : 0;
                        list2.addAll(platformFlag != 0
                                ? Arrays.asList(new kg.c_2.a_2[]{kg.e_2.a, callAdapterFactory})
                                : Collections.singletonList(callAdapterFactory));
                        // Capacity is converters + 1 + platformFlag; for example, one converter
                        // with platformFlag 1 gives 3. The order is kg.a_2, then the converters,
                        // then u_2.a.
                        final ArrayList list3 = new ArrayList(converters.size() + 1 + platformFlag);
                        list3.add(new kg.a_2());
                        list3.addAll(converters);
                        list3.addAll(platformFlag != 0
                                ? Collections.singletonList(u_2.a)
                                : Collections.emptyList());

                        // Both lists are local copies wrapped unmodifiable, so later changes to
                        // builder.c or builder.d do not reach this instance.
                        return (T) new d0_2(okHttpClient, builder.b, Collections.unmodifiableList(list3), Collections.unmodifiableList(list2));
                    }
                    throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
                }
                case 7: {
                    final x_2.a_2 builder = new x_2.a_2();
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    pc.j_2.f("unit", timeUnit);
                    // Two of the client's timeouts are set to 30 seconds each; the rest keep the
                    // builder defaults.
                    builder.t = uf.i_2.b(30L, timeUnit);
                    builder.s = uf.i_2.b(30L, timeUnit);
                    return (T) new x_2(builder);
                }
                default: {
                    // Ids outside 0 to 7 have no binding and fail immediately.
                    throw new AssertionError(this.providerId);
                }
            }
        }
    }
}
