/*
 * Holds fifteen analytics event names in a fixed order; of these, only ev2_g2_content carries the
 * ev2_g2 prefix that AnalyticsLogger throttles.
 */
package events;

import java.util.ArrayList;
import java.util.Arrays;

// Names of the events tracked by the analytics logger.
public final class EventNames {
    public final ArrayList<String> eventNames;

    public EventNames() {
        // Copied into an ArrayList so the list can grow or shrink, which the fixed-size
        // Arrays.asList view cannot.
        this.eventNames = new ArrayList<>(Arrays.asList(new String[]{
                "ev2_g1_ads_load",
                "ev2_g1_ads_show",
                "ev2_g2_content",
                "ev2_g4_iap",
                "ev2_g4_cancel_iap",
                "ev2_g6_loadvideo",
                "ev2_g6_loadpicturedevice",
                "ev2_g7_notify",
                "ev2_g8_openapp",
                "ev2_g8_intro",
                "ev2_g8_gotohome",
                "ev2_g8_gotoview",
                "ev2_g8_gotomenu",
                "ev2_g8_gotoedit",
                "ev2_g8_permission"
        }));
    }
}
