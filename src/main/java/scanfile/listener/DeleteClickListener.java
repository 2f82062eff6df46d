package scanfile.listener;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.ralbelio.master.R;

public class DeleteClickListener implements View.OnClickListener {
    public final PhoneScanFileActivity activity;

    public DeleteClickListener(PhoneScanFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Both lists are rebuilt on each click so earlier selections do not carry over.
        this.activity.files.clear();
        this.activity.selectedFileItems.clear();
        if (this.activity.fileItems.size() > 0) {

            for (int i = 0; i < this.activity.fileItems.size(); i++) {
                if (this.activity.fileItems.get(i).checked) {
                    // files and selectedFileItems grow together: each checked item adds its File
                    // and the item itself.
                    this.activity.files.add(this.activity.fileItems.get(i).file);
                    this.activity.fileItems.get(i).file.length();
                    this.activity.selectedFileItems.add(this.activity.fileItems.get(i));
                }
            }
        }
        // With nothing checked only a toast is shown and no dialog opens.
        if (this.activity.files.size() == 0) {
            Toast.makeText(this.activity, "Cannot delete, all items are unchecked!", Toast.LENGTH_LONG).show();
        } else {
            String string = this.activity.getString(R.string.delete_title);
            String string2 = this.activity.getString(R.string.delete_content);
            b.b.k.g_2.a_2 dialogBuilder = new b.b.k.g_2.a_2(this.activity);
            dialogBuilder.a.f = string;
            dialogBuilder.a.h = string2;
            dialogBuilder.d(this.activity.getString(android.R.string.ok), new StorageConfirmListener(this.activity));
            dialogBuilder.c(this.activity.getString(android.R.string.cancel), new CancelClickListener(this.activity));
            Dialog dialog = dialogBuilder.a();
            dialog.show();
        }
    }
}
