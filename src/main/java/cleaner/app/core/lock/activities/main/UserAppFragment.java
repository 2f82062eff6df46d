/*
 * Reuses the SysAppFragment screen and flips showsSysApps to false, so the same list filters the
 * other way.
 */
package cleaner.app.core.lock.activities.main;

/**
 * Lists the user apps of the full list it gets under "data".
 */
public class UserAppFragment extends SysAppFragment {

    @Override
    public boolean showsSysApps() {
        return false;
    }
}
