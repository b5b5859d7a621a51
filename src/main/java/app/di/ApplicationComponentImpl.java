/*
 * Application-wide object graph: eight providers, each a SwitchingProvider picked by numeric id
 * and wrapped in DoubleCheck, build InterstitialManager, RewardedVideoAds, the analytics logger,
 * device id, session, HTTP client, Retrofit and API service once, on first request, and then share
 * them. Providers reach each other through this component's fields, so one request can cascade:
 * the API service pulls Retrofit, which pulls the OkHttp client, and the session pulls the logger,
 * which pulls the device id.
 */
package app.di;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.dalmenix.relight.ApplicationDelegate;

import app.ads.InterstitialManager;
import app.ads.RewardedVideoAds;
import com.dalmenix.relight.data.api.ApiService;
import events.AnalyticsLogger;
import session.SessionManager;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.Set;

import javax.inject.Provider;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class ApplicationComponentImpl extends ApplicationComponentBase {

    /**
     * Supplies the application Context that cases 2, 3 and 4 of SwitchingProvider read.
     */
    public final ApplicationContextModule applicationContextModule;
    /**
     * Self-reference given to every SwitchingProvider and to each retained component builder.
     */
    public final ApplicationComponentImpl applicationComponent;

    public Provider<InterstitialManager> interstitialManagerProvider;
    public Provider<RewardedVideoAds> rewardedVideoAdsProvider;
    public Provider<AnalyticsLogger> eventTrackingProvider;
    public Provider<SessionManager> sessionProvider;
    public Provider<String> mobileIdProvider;
    public Provider<OkHttpClient> okHttpClientProvider;
    public Provider<Retrofit> retrofitProvider;
    public Provider<ApiService> apiProvider;

    public ApplicationComponentImpl(
            final ApplicationContextModule applicationContextModule) {

        this.applicationComponent = this;
        this.applicationContextModule = applicationContextModule;

        // The id given to each SwitchingProvider selects its case in get() and does not follow
        // field order (apiProvider uses 5, retrofitProvider 6, okHttpClientProvider 7), so a new
        // binding needs an unused id plus a matching case. Assignment order is free because
        // providers read sibling fields only inside get(), which the constructor never calls.
        this.interstitialManagerProvider = DoubleCheck.provider(
                new ApplicationComponentImpl.SwitchingProvider<>(applicationComponent, 0));
        this.rewardedVideoAdsProvider = DoubleCheck.provider(
                new ApplicationComponentImpl.SwitchingProvider<>(applicationComponent, 1));
        this.mobileIdProvider = DoubleCheck.provider(
                new ApplicationComponentImpl.SwitchingProvider<>(applicationComponent, 3));
        this.eventTrackingProvider = DoubleCheck.provider(
                new ApplicationComponentImpl.SwitchingProvider<>(applicationComponent, 2));
        this.sessionProvider = DoubleCheck.provider(
                new ApplicationComponentImpl.SwitchingProvider<>(applicationComponent, 4));
        this.okHttpClientProvider = DoubleCheck.provider(
                new ApplicationComponentImpl.SwitchingProvider<>(applicationComponent, 7));
        this.retrofitProvider = DoubleCheck.provider(
                new ApplicationComponentImpl.SwitchingProvider<>(applicationComponent, 6));
        this.apiProvider = DoubleCheck.provider(
                new ApplicationComponentImpl.SwitchingProvider<>(applicationComponent, 5));
    }

    @Override
    public final void inject(final ApplicationDelegate application) {
        final InterstitialManager adManager = this.interstitialManagerProvider.get();
        // getClass() throws NullPointerException for a null application before any field is
        // written.
        application.getClass();
        application.rewardedVideoAds = this.rewardedVideoAdsProvider.get();
        application.eventTrackingManager = this.eventTrackingProvider.get();
    }

    @Override
    public final ActivityRetainedComponentBuilderImpl retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilderImpl(this.applicationComponent);
    }

    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        // An empty set means no binding sets the flag this entry point exposes, so the library's
        // default behaviour is used.
        return Collections.emptySet();
    }

    /**
     * One Provider class serves every application binding: providerId, fixed at construction,
     * picks what get() builds, and each call builds a new object, so sharing comes only from the
     * DoubleCheck wrapping in the constructor.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {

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
                    // The context is the application that ComponentApplication passes to
                    // ApplicationContextModule; checkNotNullFromProvides throws if it is null.
                    final Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationComponent.applicationContextModule);
                    Preconditions.checkNotNullFromProvides(context);

                    // Reading mobileIdProvider runs case 3 on first use, so the logger always gets
                    // the one memoized device id.
                    final String mobileId = this.applicationComponent.mobileIdProvider.get();
                    Intrinsics.checkNotNullParameter(mobileId, "mobileId");
                    return (T) new AnalyticsLogger(context, mobileId);
                }
                case 3: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationComponent.applicationContextModule);
                    Preconditions.checkNotNullFromProvides(context);

                    // The id is the Settings.Secure android_id followed by "_sdk" and the API
                    // level, e.g. "abc" on level 33 gives "abc_sdk33"; a null lookup still
                    // concatenates to "null_sdk33", so the check below cannot fail.
                    String str = (Settings.Secure.getString(
                            context.getContentResolver(), "android_id")) + "_sdk" + Build.VERSION.SDK_INT;

                    Preconditions.checkNotNullFromProvides(str);
                    return (T) str;
                }
                case 4: {
                    final Context applicationContext = ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationComponent.applicationContextModule);
                    Preconditions.checkNotNullFromProvides(applicationContext);

                    final AnalyticsLogger eventTrackingManager =
                            this.applicationComponent.eventTrackingProvider.get();
                    Intrinsics.checkNotNullParameter(eventTrackingManager, "eventTrackingManager");
                    return (T) new SessionManager(applicationContext, eventTrackingManager);
                }
                case 5: {
                    final Retrofit retrofit = this.applicationComponent.retrofitProvider.get();
                    Intrinsics.checkNotNullParameter(retrofit, "retrofit");

                    // ApiService must be an interface, and it and every interface it extends must
                    // have no type parameters; otherwise IllegalArgumentException is thrown before
                    // Retrofit is asked for a proxy.
                    if (!ApiService.class.isInterface()) {
                        throw new IllegalArgumentException("API declarations must be interfaces.");
                    }
                    final ArrayDeque<Class<?>> arrayDeque = new ArrayDeque<>(1);
                    arrayDeque.add(ApiService.class);
                    while (!arrayDeque.isEmpty()) {
                        final Class<?> clazz = arrayDeque.removeFirst();
                        if (clazz.getTypeParameters().length != 0) {
                            final StringBuilder sb = new StringBuilder("Type parameters are unsupported on ");
                            sb.append(clazz.getName());
                            // For a generic super-interface the message adds which interface it
                            // belongs to; for ApiService itself it stops after the name.
                            if (clazz != ApiService.class) {
                                sb.append(" which is an interface of ");
                                sb.append(ApiService.class.getName());
                            }
                            throw new IllegalArgumentException(sb.toString());
                        }
                        // Queuing each class's super-interfaces makes this a breadth-first walk
                        // that ends only after the whole hierarchy is checked; an interface
                        // reached twice is simply checked again.
                        Collections.addAll(arrayDeque, clazz.getInterfaces());
                    }
                    // Every call on the returned proxy is served by this
                    // retrofit instance.
                    final Object service = retrofit.create(ApiService.class);
                    Intrinsics.checkNotNullExpressionValue(service, "create(...)");
                    return (T) service;
                }
                case 6: {
                    final OkHttpClient okHttpClient = this.applicationComponent.okHttpClientProvider.get();
                    Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");

                    final Retrofit.Builder builder = new Retrofit.Builder();
                    // The content server's address; the system property relight.api.base.url
                    // (stubs/java contentserver.ContentServer) points it elsewhere on this machine.
                    final HttpUrl baseUrl = HttpUrl.get(System.getProperty("relight.api.base.url", "https://content.example/"));
                    final List<String> list = baseUrl.pathSegments();

                    // OkHttp never returns an empty segment list, so the last index is valid; a
                    // base path ending in "/" has an empty last segment, e.g. /api/ gives ["api",
                    // ""] and passes, while /api gives ["api"] and throws.
                    final String s = list.get(list.size() - 1);
                    if ("".equals(s)) {

                        builder.baseUrl(baseUrl);
                        builder.addConverterFactory(GsonConverterFactory.create(new Gson()));
                        // Using the memoized client means the 30-second timeouts of case 7 apply
                        // to every API call.
                        builder.client(okHttpClient);
                        return (T) builder.build();
                    }
                    throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
                }
                case 7: {
                    final OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    Intrinsics.checkNotNullParameter(timeUnit, "unit");
                    // Read and connect timeouts are 30 seconds each; the write timeout and all
                    // other settings keep OkHttp's defaults.
                    builder.readTimeout(30L, timeUnit);
                    builder.connectTimeout(30L, timeUnit);
                    return (T) builder.build();
                }
                default: {
                    // An id without a case fails at its first get() with the id as message instead
                    // of returning null.
                    throw new AssertionError(this.providerId);
                }
            }
        }
    }
}
