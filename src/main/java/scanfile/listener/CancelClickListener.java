/*
 * Negative-button handler for the delete confirmation. It does nothing itself; the button press
 * dismisses the dialog without deleting anything.
 */
package scanfile.listener;

import com.ralbelio.master.screen.scan.PhoneScanFileActivity;
import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public final PhoneScanFileActivity activity;

    public CancelClickListener(PhoneScanFileActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
