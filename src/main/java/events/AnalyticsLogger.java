/*
 * Builds typed analytics events and sends them to Firebase Analytics as Bundles. Each send method
 * fills a holder builder, adds the city and age group read from the static PreferenceStore plus
 * the next sequence number, calls validate() on the holder, and hands it to logEvent. logEvent
 * reads every EventKey-annotated field by reflection, turns it into a Bundle entry and logs it
 * under the event name, recording the send time in lastSentTimes, which validateSendEvent uses to
 * throttle ev2_g2 names. A logger must be constructed first, since its constructor installs the
 * PreferenceStore that the static getters read.
 */
package events;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.model.AdsHolder;
import app.model.BaseBuilderHolder;
import app.model.EventKey;
import app.model.IntroHolder;
import app.model.PhotoBuilderHolder;
import app.model.ResultCode;
import app.model.RewardHolder;
import app.model.ScreenRoute;
import app.model.SettingsHolder;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsLogger {
    public final String country;
    public final String sdkVersion;
    public final FirebaseAnalytics analytics;
    public final String mobileId;
    public final String appId;
    public final String sessionId;
    /**
     * Last send time in epoch milliseconds per event name; written for every sent event but
     * consulted only for ev2_g2 names.
     */
    public final HashMap<String, Long> lastSentTimes;
    public int sequence;

    public AnalyticsLogger(final Context context, final String mobileId) {
        this.country = "OT";
        this.sdkVersion = "2.0.0";
        this.mobileId = mobileId;
        this.lastSentTimes = new HashMap<>();
        // Kotlin's checkNotNull throws on a null context before getPackageName is reached.
        Intrinsics.checkNotNull(context);
        this.appId = context.getPackageName();
        // One session per logger, that is per process.
        this.sessionId = UUID.randomUUID().toString();
        final FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
        this.analytics = instance;
        // Replaces the process-wide store, so the static getCity and getAgeGroup read from
        // whichever logger was constructed last.
        PreferenceStore.sInstance = new PreferenceStore(context);
    }

    // Maps the stored age bracket to a group code; 1 means no age stored.
    public static int getAgeGroup() {
        final PreferenceStore store = PreferenceStore.sInstance;
        if (store == null) {
            // Reached only if no logger has been constructed yet; the helper always throws, so
            // throw null is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("sInstance");
            throw null;
        }
        Integer storedAge;
        try {
            storedAge = store.preferences.getInt("age_user_personal", -1);
        }
        catch (ClassCastException ex) {
            storedAge = -1;
        }
        Integer age = storedAge;
        if (storedAge == null) {
            age = -1;
        }
        if (age == -1) {
            return 1;
        }
        // The stored value is a bracket code matched exactly: 2534 gives 5, 0 gives 2, and any
        // unlisted value such as 4554 or 30 gives 7.
        final int intValue = age;
        if (intValue == 0) {
            return 2;
        }
        if (intValue == 18) {
            return 3;
        }
        if (intValue == 1824) {
            return 4;
        }
        if (intValue == 2534) {
            return 5;
        }
        if (intValue == 3544) {
            return 6;
        }
        return 7;
    }

    public static String getCity() {
        final PreferenceStore store = PreferenceStore.sInstance;
        if (store == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sInstance");
            throw null;
        }
        Object string;
        try {
            string = store.preferences.getString("city_user", (String)null);
        } catch (ClassCastException e){
            // A non-String value under this key reads as no city, so null is returned.
            string = null;
        }
        return (String)string;
    }

    public static void sendAdEvent(AnalyticsLogger logger, int adType, String adUnit, ResultCode loadStatus, ResultCode showStatus, Integer errorCode, ScreenRoute screen, int flags) {
        AdsHolder.Builder builder = new AdsHolder.Builder();
        builder.adType = adType;
        builder.adUnit = adUnit;
        builder.loadStatus = loadStatus;
        builder.showStatus = showStatus;
        builder.errorCode = errorCode;
        builder.screen = screen;
        builder.city(getCity());
        builder.ageGroup(getAgeGroup());
        // The sequence number is taken before validate() and logEvent, so if either throws, that
        // number is still used up.
        builder.sequence(logger.nextSequence());
        BaseBuilderHolder<?> event = new AdsHolder(builder);
        event.validate();
        logger.logEvent("ev2_g1_ads_show", event);
    }

    public final void sendAdLoadEvent(int adType, String adUnit, ResultCode loadStatus, Integer errorCode) {
        AdsHolder.Builder builder = new AdsHolder.Builder();
        builder.adType = adType;
        builder.adUnit = adUnit;
        builder.loadStatus = loadStatus;
        builder.errorCode = errorCode;
        builder.city(getCity());
        builder.ageGroup(getAgeGroup());
        builder.sequence(nextSequence());
        BaseBuilderHolder<?> event = new AdsHolder(builder);
        event.validate();
        logEvent("ev2_g1_ads_load", event);
    }

    public final void logGoToMenu(String source, int action) {
        SettingsHolder.Builder builder = new SettingsHolder.Builder();
        builder.value = source;
        builder.action = action;
        builder.city(getCity());
        builder.ageGroup(getAgeGroup());
        builder.sequence(nextSequence());
        BaseBuilderHolder<?> event = new SettingsHolder(builder);
        event.validate();
        logEvent("ev2_g8_gotomenu", event);
    }

    public final void logGoToView(int action) {
        PhotoBuilderHolder.Builder builder = new PhotoBuilderHolder.Builder();
        builder.action = action;
        builder.city(getCity());
        builder.ageGroup(getAgeGroup());
        builder.sequence(nextSequence());
        BaseBuilderHolder<?> event = new PhotoBuilderHolder(builder);
        event.validate();
        logEvent("ev2_g8_gotoview", event);
    }

    public final void sendIntroEvent(ResultCode result, ResultCode status, String language, int step) {
        IntroHolder.Builder builder = new IntroHolder.Builder();
        builder.result = result;
        builder.status = status;
        builder.language = language;
        builder.step = step;
        builder.city(getCity());
        builder.ageGroup(getAgeGroup());
        builder.sequence(nextSequence());
        BaseBuilderHolder<?> event = new IntroHolder(builder);
        event.validate();
        logEvent("ev2_g8_intro", event);
    }

    public final void sendRewardEvent(RewardHolder rewardEvent) {
        try {
            // ev2_g1_reward lacks the ev2_g2 prefix, so this check always passes for it.
            if (!validateSendEvent("ev2_g1_reward")) {
                return;
            }
            Bundle bundle = new Bundle();
            // Fields are listed from RewardHolder.class itself, not from the runtime class as
            // logEvent does.
            for (Field property : BaseBuilderHolder.getEventFields(RewardHolder.class)) {
                EventKey keyAnnotation = property.getAnnotation(EventKey.class);
                if (keyAnnotation == null) {
                    throw new IllegalStateException("keyAnnotation == null");
                }
                String key = keyAnnotation.key().toString();
                property.setAccessible(true);
                Object value = property.get(rewardEvent);
                // enum values are sent through their getValue()
                if (value != null && value.getClass().isEnum()) {
                    value = value.getClass().getMethod("getValue").invoke(value);
                }
                if (value == null) {
                    continue;
                }
                // Unlike logEvent, only Integer gets a typed put here; any other non-null value
                // must be a String or the cast below throws ClassCastException.
                if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                    continue;
                }
                bundle.putString(key, (String) value);
            }
            this.analytics.logEvent("ev2_g1_reward", bundle);
            lastSentTimes.put("ev2_g1_reward", System.currentTimeMillis());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public final void logEvent(String name, BaseBuilderHolder<?> event) {
        try {
            if (!validateSendEvent(name)) {
                return;
            }
            Bundle bundle = new Bundle();
            for (Field property : BaseBuilderHolder.getEventFields(event.getClass())) {
                EventKey keyAnnotation = property.getAnnotation(EventKey.class);
                if (keyAnnotation == null) {
                    throw new IllegalStateException("keyAnnotation == null");
                }
                String key = String.valueOf(keyAnnotation.key());
                // setAccessible lets private holder fields be read.
                property.setAccessible(true);
                Object value = property.get(event);
                // enum values are sent through their getValue()
                if (value != null && value.getClass().isEnum()) {
                    // An enum without a public getValue() makes getMethod throw
                    // NoSuchMethodException, which rethrow passes up unchanged.
                    value = value.getClass().getMethod("getValue").invoke(value);
                }
                // Null fields, and enums whose getValue() returns null, are left out of the Bundle
                // rather than sent as empty.
                if (value == null) {
                    continue;
                }
                if (value instanceof Integer) {
                    bundle.putInt(key, ((Number) value).intValue());
                    continue;
                }
                if (value instanceof Double) {
                    bundle.putDouble(key, ((Number) value).doubleValue());
                    continue;
                }
                if (value instanceof Long) {
                    bundle.putLong(key, ((Number) value).longValue());
                    continue;
                }
                // Any type not matched above must be a String; the cast throws ClassCastException
                // otherwise.
                bundle.putString(key, (String) value);
            }
            this.analytics.logEvent(name, bundle);
            // Stamped after the send, so the one-second window for an ev2_g2 name counts from its
            // last actual log.
            lastSentTimes.put(name, System.currentTimeMillis());
        } catch (Throwable t) {
            // Checked reflection exceptions propagate as thrown, without wrapping or a throws
            // clause.
            throw rethrow(t);
        }
    }

    // Only ev2_g2 events are throttled: a repeat within one second is rejected.
    public final boolean validateSendEvent(String name) {
        // Names that do not start with ev2_g2 always pass.
        if (!name.startsWith("ev2_g2")) {
            return true;
        }
        // First check of a name: the time is recorded and the event passes; when called from
        // logEvent, that stamp is overwritten after the send.
        if (lastSentTimes.get(name) == null) {
            lastSentTimes.put(name, System.currentTimeMillis());
            return true;
        }
        long currentTimeMillis = System.currentTimeMillis();
        Long lastSent = lastSentTimes.get(name);
        // Strictly more than 1000 ms: sent at 10,000 and checked at 11,000 gives 1000, rejected;
        // at 11,001 it passes. A rejected check leaves the stored time unchanged.
        return currentTimeMillis - lastSent > 1000L;
    }

    public final int nextSequence() {
        // Post-increment returns 0 for the first event, then 1, 2 and so on; after
        // Integer.MAX_VALUE it wraps to a negative value.
        return this.sequence++;
    }

    /** The time and date of day sent with events, on this device's clock. */
    public static String currentTime() {
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date());
    }

    public static String currentDate() {
        // A new formatter per call, so no SimpleDateFormat instance is shared between threads;
        // Locale.US keeps the digits ASCII.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public final String sessionId() {
        return this.sessionId;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
