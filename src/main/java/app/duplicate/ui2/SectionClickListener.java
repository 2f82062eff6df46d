/*
 * Handles a click on a section's button by publishing that section through shared static state and
 * opening DuplicateActivity with the section name as the toolbar title. It builds a new ScanGroup
 * whose name is the section's and whose files and duplicates both point at the section's
 * duplicates list, stores it in FileScannerFragment.currentGroup, and replaces everything in
 * MainActivity.scanResults with it. The statics are written before startActivity, so they already
 * hold this group when the new activity is created.
 */
package app.duplicate.ui2;

import android.content.Intent;
import android.view.View;

import app.files.model.ScanGroup;
import com.ralbelio.master.screen.main.scanner.FileScannerFragment;
import com.testapp.duplicatefileremover.DuplicateActivity;
import com.testapp.duplicatefileremover.MainActivity;
import scanner.listener.ScannerSectionHost;

public class SectionClickListener implements View.OnClickListener {

    public final SectionListAdapter adapter;
    public final ScanGroup section;

    @Override
    public void onClick(View v) {

        // A null host makes the click do nothing. The host must be a ScannerSectionHost, because
        // any other SectionHost makes the cast throw.
        SectionListAdapter.SectionHost host = this.adapter.host;
        if (host != null) {
            ScannerSectionHost scannerHost = (ScannerSectionHost) host;

            // copy of the clicked section, holding its duplicates as the file list
            ScanGroup group = new ScanGroup();
            FileScannerFragment.currentGroup = group;
            group.name = this.section.name;
            // Both fields refer to the same list object as the section's duplicates, so later
            // changes to either show in the other and in the section.
            group.duplicates = group.files = this.section.duplicates;
            MainActivity.scanResults.clear();
            MainActivity.scanResults.add(FileScannerFragment.currentGroup);

            Intent intent = new Intent(scannerHost.fragment.getContext(), DuplicateActivity.class);
            intent.putExtra("title_tool_bar", this.section.name);
            intent.putExtra("componentName", "com.ralbelio.master.screen.main.MainActivity");
            scannerHost.fragment.startActivity(intent);
        }
    }

    public SectionClickListener(SectionListAdapter adapter, ScanGroup section) {
        this.adapter = adapter;
        this.section = section;
    }
}
