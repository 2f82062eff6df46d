/*
 * Turns a drawn pattern into a digit string, which it stores in or compares with the app-lock
 * store through PrefsHelper's preferences.
 */
package cleaner.app.core.lock.util;

import android.content.Context;

import com.ralbelio.master.lock.widget.LockPatternView;

import java.util.List;

/**
 * Stores and checks the unlock pattern, kept as its cell numbers (row * 3 + column).
 */
public class PatternUtils {

    public PatternUtils(Context context) {
    }

    /**
     * Example: cells (0,0), (1,1), (2,2) give 0, 4 and 8, so the string is "048"; an empty pattern
     * gives an empty string.
     */
    public static String patternToString(List<LockPatternView.Cell> pattern) {
        StringBuilder sb = new StringBuilder();
        for (LockPatternView.Cell cell : pattern) {
            sb.append(cell.getRow() * 3 + cell.getColumn());
        }
        return sb.toString();
    }

    /**
     * Saving the pattern ends the first setup ("is_lock" false) and turns the lock on.
     */
    public void saveLockPattern(List<LockPatternView.Cell> pattern) {
        if (pattern == null) {
            // A null pattern writes nothing, so the setup flags stay as they were.
            return;
        }
        // One editor writes all three keys, so they are applied together; apply commits in memory
        // at once and to disk later.
        PrefsHelper.getInstance().prefs.edit()
                .putString("lock_pattern", patternToString(pattern))
                .putBoolean("is_lock", false)
                .putBoolean("app_lock_state", true)
                .apply();
    }

    public boolean checkPattern(List<LockPatternView.Cell> pattern) {
        // With no pattern stored, getString returns null and equals(null) is false, so no drawn
        // pattern ever matches.
        return patternToString(pattern).equals(PrefsHelper.getInstance().prefs.getString("lock_pattern", null));
    }
}
