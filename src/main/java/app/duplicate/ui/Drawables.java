/*
 * Copies nine R.drawable ids into same-named constants, so other code can refer to them through
 * this class.
 */
package app.duplicate.ui;

import com.testapp.duplicatefileremover.R;

/**
 * Aliases for drawable resource ids. The field named android hides the android package here.
 */
public final class Drawables {

    public static final int ic_error = R.drawable.ic_error;
    public static final int bg_scan_04 = R.drawable.bg_scan_04;
    public static final int audio = R.drawable.audio;
    public static final int document = R.drawable.document;
    public static final int ic_pdf = R.drawable.ic_pdf;
    public static final int ic_excel = R.drawable.ic_excel;
    public static final int ic_zip = R.drawable.ic_zip;
    /**
     * Inside this class, platform types must be reached through imports, since a qualified
     * android.x name would start at this int field.
     */
    public static final int android = R.drawable.android;
    public static final int unknown = R.drawable.unknown;
}
