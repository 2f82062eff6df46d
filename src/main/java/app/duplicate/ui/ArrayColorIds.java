/*
 * Re-exports two array resource ids from the app's generated R class.
 */
package app.duplicate.ui;

import com.testapp.duplicatefileremover.R;

public final class ArrayColorIds {

    public static final int arrLanguage = R.array.arrLanguage;
    public static final int google_colors = R.array.google_colors;
}
