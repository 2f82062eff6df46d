/*
 * A lazy singleton over the private "app_lock" preferences file, which is opened with the
 * Application instance. getInstance must therefore not run before Application.onCreate has set
 * that instance. Other lock classes write directly to its public prefs field as well as going
 * through setLocked.
 */
package cleaner.app.core.lock.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralbelio.master.CleanMasterApp;

import java.util.HashSet;
import java.util.Set;

/**
 * The app-lock store. "is_lock" true means no pattern is stored yet, "app_lock_state" means the
 * lock service is on, "lock_pattern" holds the pattern and "locked_packages" the locked apps.
 */
public class PrefsHelper {

    public static PrefsHelper instance;
    public SharedPreferences prefs;

    public static PrefsHelper getInstance() {
        if (instance == null) {
            instance = new PrefsHelper();
            instance.prefs = CleanMasterApp.instance.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        }
        return instance;
    }

    public Set<String> getLockedPackages() {
        // A missing key gives a new empty set, so callers never get null.
        return prefs.getStringSet("locked_packages", new HashSet<>());
    }

    public void setLocked(String packageName, boolean locked) {
        // The set that getStringSet returns must not be changed in place.
        Set<String> packages = new HashSet<>(getLockedPackages());
        if (locked) {
            packages.add(packageName);
        } else {
            packages.remove(packageName);
        }
        // apply writes in the background; a read right after already sees the new set.
        prefs.edit().putStringSet("locked_packages", packages).apply();
    }
}
