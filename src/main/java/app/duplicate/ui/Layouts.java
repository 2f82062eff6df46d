/*
 * Gives three R.layout ids same-named constants holding the same int values.
 */
package app.duplicate.ui;

import com.testapp.duplicatefileremover.R;

/**
 * Aliases for layout resource ids, like ViewIds for views.
 */
public final class Layouts {

    public static final int item_custom_row_dupicate = R.layout.item_custom_row_dupicate;
    public static final int section_custom_row_dupicate = R.layout.section_custom_row_dupicate;
    public static final int sdcard_dialog_dupicate = R.layout.sdcard_dialog_dupicate;
}
