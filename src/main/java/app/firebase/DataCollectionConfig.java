/*
 * Works out once, at construction, whether data collection is on, in priority order: a value saved
 * in per-key shared preferences wins, then the application's manifest meta-data flag of the same
 * name, and otherwise it defaults to true. The result sits in a final field, so later changes to
 * either source are not seen by this instance.
 */
package app.firebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import g9.c_2;

public final class DataCollectionConfig {

    public final boolean dataCollectionEnabled;

    public final c_2 dataCollectionHelper;

    public DataCollectionConfig(final Context context, final String persistenceKey, final c_2 dataCollectionHelper) {
        final Object lock = d1.a_2.a;
        final Context applicationContext = d1.a_2.e_2.a(context);
        // The file name is a fixed prefix plus persistenceKey, so each key has its own
        // preferences; mode 0 is MODE_PRIVATE.
        final SharedPreferences sharedPrefs =
                applicationContext.getSharedPreferences("com.google.firebase.common.prefs:" + persistenceKey, 0);

        this.dataCollectionHelper = dataCollectionHelper;

        boolean dataCollectionEnabled;
        if (sharedPrefs.contains("firebase_data_collection_default_enabled")) {
            // The default true is never used here because contains() was checked just before.
            dataCollectionEnabled = sharedPrefs.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            // Each fallback path, including a missing package manager, missing application info or
            // a failed lookup, leaves collection enabled.
            try {
                final PackageManager packageManager = applicationContext.getPackageManager();
                if (packageManager != null) {
                    final ApplicationInfo applicationInfo =
                            packageManager.getApplicationInfo(applicationContext.getPackageName(), 128);
                    if (applicationInfo != null) {
                        if (applicationInfo.metaData != null
                                && applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {

                            dataCollectionEnabled =
                                    applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                        } else {
                            dataCollectionEnabled = true;
                        }
                    } else {
                        dataCollectionEnabled = true;
                    }
                } else {
                    dataCollectionEnabled = true;
                }
            } catch (final PackageManager.NameNotFoundException ignored) {
                dataCollectionEnabled = true;
            }
        }
        this.dataCollectionEnabled = dataCollectionEnabled;
    }
}
