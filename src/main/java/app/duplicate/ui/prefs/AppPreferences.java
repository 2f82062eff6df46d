/*
 * Stores a language index in the default SharedPreferences under language_index, through one
 * shared instance made on first use.
 */
package app.duplicate.ui.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Keeps the chosen language index (0 to 16, see LanguageClickListener).
 */
public class AppPreferences {

    public static AppPreferences instance;
    public final SharedPreferences preferences;

    public AppPreferences(Context context) {
        // The application context is kept, so the static instance does not pin an activity.
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            // Later calls return this same instance and ignore their context.
            instance = new AppPreferences(context);
        }
        return instance;
    }

    public void setLanguageIndex(int index) {
        preferences.edit().putInt("language_index", index).apply();
    }

    /**
     * 2 (en) until a language is chosen.
     */
    public int getLanguageIndex() {
        return preferences.getInt("language_index", 2);
    }
}
