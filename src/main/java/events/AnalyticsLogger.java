package events;

import android.content.Context;
import android.os.Bundle;

import androidx.datastore.preferences.protobuf.n_2;

import com.google.android.gms.internal.measurement.g2_2;
import com.google.android.gms.internal.measurement.k1_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import e8.e_2;

import eventdata.AdOption;
import eventdata.AdsEvent;
import eventdata.BaseEvent;
import eventdata.EventOption;
import eventdata.IntroEvent;
import eventdata.MenuEvent;
import eventdata.RewardEvent;
import eventdata.ViewEvent;

import eventkey.EventKey;

import gf.p_2;

import java.util.ArrayList;
import java.util.HashMap;

import pc.j_2;

import prefs.PreferenceStore;

import vc.m;

public final class AnalyticsLogger {
    public final String country;
    public final String sdkVersion;
    public final FirebaseAnalytics analytics;
    public final String mobileId;
    public final HashMap<String, Long> lastSentTimes;
    public int sequence;

    public AnalyticsLogger(final Context context, final String mobileId) {
        this.country = "OT";
        this.sdkVersion = "2.0.0";
        this.mobileId = mobileId;
        this.lastSentTimes = new HashMap<>();
        e_2.e(context);
        final FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
        this.analytics = instance;
        // Replaces the shared static store. getAgeGroup and getCity throw until some logger has
        // been constructed.
        PreferenceStore.sInstance = new PreferenceStore(context);
    }

    // Maps the stored age bracket to a group code; 1 means no age stored.
    public static int getAgeGroup() {
        final PreferenceStore store = PreferenceStore.sInstance;
        if (store == null) {
            j_2.l("sInstance");
            throw null;
        }
        Integer storedAge;
        try {
            // A non-int value under this key throws ClassCastException and is treated as no age
            // stored.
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
        final int intValue = age;
        // Values compare exactly: 1824 gives 4, but 20 matches nothing and gives 7.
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
            j_2.l("sInstance");
            throw null;
        }
        Object string;
        try {
            // A missing key or a non-string value gives null.
            string = store.preferences.getString("city_user", (String)null);
        } catch (ClassCastException e){
            string = null;
        }
        return (String)string;
    }

    public static void logAdShow(AnalyticsLogger logger, int adType, String adUnit, EventOption option, EventOption option2, Integer value, AdOption adOption, int flags) {
        AdsEvent.Builder builder = new AdsEvent.Builder();
        getCity();
        getAgeGroup();
        // The counter advances on every attempt, including ones validateSendEvent rejects.
        logger.nextSequence();
        BaseEvent event = new AdsEvent(builder);
        event.validate();
        logger.logEvent("ev2_g1_ads_show", event);
    }

    public final void logAdLoad(int adType, String adUnit, EventOption option, Integer value) {
        AdsEvent.Builder builder = new AdsEvent.Builder();
        getCity();
        getAgeGroup();
        nextSequence();
        BaseEvent event = new AdsEvent(builder);
        event.validate();
        logEvent("ev2_g1_ads_load", event);
    }

    public final void logGoToMenu(String source, int action) {
        MenuEvent.Builder builder = new MenuEvent.Builder();
        getCity();
        getAgeGroup();
        nextSequence();
        BaseEvent event = new MenuEvent(builder);
        event.validate();
        logEvent("ev2_g8_gotomenu", event);
    }

    public final void logGoToView(int action) {
        ViewEvent.Builder builder = new ViewEvent.Builder();
        getCity();
        getAgeGroup();
        nextSequence();
        BaseEvent event = new ViewEvent(builder);
        event.validate();
        logEvent("ev2_g8_gotoview", event);
    }

    public final void logIntro(EventOption option, EventOption option2, String language, int value) {
        IntroEvent.Builder builder = new IntroEvent.Builder();
        getCity();
        getAgeGroup();
        nextSequence();
        BaseEvent event = new IntroEvent(builder);
        event.validate();
        logEvent("ev2_g8_intro", event);
    }

    public final void logReward(RewardEvent rewardEvent) {
        try {
            if (!validateSendEvent("ev2_g1_reward")) {
                return;
            }
            Bundle bundle = new Bundle();
            // Unlike logEvent, only Integer and String values are accepted here. A Long or Double
            // property fails the String cast.
            for (m property : (ArrayList<m>) e6.a_2.P(RewardEvent.class)) {
                EventKey keyAnnotation = e6.a_2.Q(property);
                if (keyAnnotation == null) {
                    // Every property must carry EventKey, otherwise logging stops with this
                    // exception.
                    throw new IllegalStateException("keyAnnotation == null");
                }
                String key = keyAnnotation.key().toString();
                xc.a_2.b(property);
                Object value = property.c(rewardEvent);
                // enum values are sent through their getValue()
                if (value != null && value.getClass().isEnum()) {
                    // An enum without a public getValue() throws NoSuchMethodException, rethrown
                    // unwrapped.
                    value = value.getClass().getMethod("getValue").invoke(value);
                }
                if (value == null) {
                    continue;
                }
                if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                    continue;
                }
                bundle.putString(key, (String) value);
            }
            k1_2 api = this.analytics.a;
            api.f(new g2_2(api, null, "ev2_g1_reward", bundle, false));
            // Recording after sending restarts the one-second window from this send.
            lastSentTimes.put("ev2_g1_reward", System.currentTimeMillis());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public final <B extends n_2, E extends BaseEvent<B>> void logEvent(String name, E event) {
        try {
            if (!validateSendEvent(name)) {
                return;
            }
            Bundle bundle = new Bundle();
            // Properties are read by reflection from the event's runtime class.
            for (m property : (ArrayList<m>) e6.a_2.P(event.getClass())) {
                EventKey keyAnnotation = e6.a_2.Q(property);
                if (keyAnnotation == null) {
                    throw new IllegalStateException("keyAnnotation == null");
                }
                String key = String.valueOf(keyAnnotation.key());
                xc.a_2.b(property);
                Object value = property.c(event);
                // enum values are sent through their getValue()
                if (value != null && value.getClass().isEnum()) {
                    value = value.getClass().getMethod("getValue").invoke(value);
                }
                if (value == null) {
                    continue;
                }
                // Integer, Double and Long get typed entries. Any other non-null type must be
                // String or the cast throws ClassCastException.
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
                bundle.putString(key, (String) value);
            }
            k1_2 api = this.analytics.a;
            api.f(new g2_2(api, null, name, bundle, false));
            // Records every event name, though only ev2_g2 names are checked against it.
            lastSentTimes.put(name, System.currentTimeMillis());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Only ev2_g2 events are throttled: a repeat within one second is rejected.
    public final boolean validateSendEvent(String name) {
        // Names for which p_2.l1(name, "ev2_g2") is false always pass.
        if (!p_2.l1(name, "ev2_g2")) {
            return true;
        }
        if (lastSentTimes.get(name) == null) {
            // A first sighting records the time and passes.
            lastSentTimes.put(name, System.currentTimeMillis());
            return true;
        }
        long currentTimeMillis = System.currentTimeMillis();
        Long lastSent = lastSentTimes.get(name);
        // The gap must be strictly over 1000 ms: last send at 10000 rejects 11000 and accepts
        // 11001. A rejection does not move the timestamp.
        return currentTimeMillis - lastSent > 1000L;
    }

    public final int nextSequence() {
        // Returns the value before incrementing, so the first call gives 0. Past Integer.MAX_VALUE
        // it wraps to negative.
        return this.sequence++;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
