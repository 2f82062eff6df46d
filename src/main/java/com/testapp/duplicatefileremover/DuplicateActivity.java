/*
 * Shows the first section of the scan as a paged list with checkboxes. onCreate sets up the
 * RecyclerView, a scroll listener and a delete button whose confirmation passes through
 * SdCardPromptListener, then posts ListRefresher to the handler. allGroups holds every file of the
 * section and loadedGroups the files paged in so far. Counting the selection and deleting always
 * read allGroups[0], not only the loaded page. Deletion runs in DeleteFilesTask. Its callback then
 * removes the files from MainActivity.scanResults and refreshes this list and every open
 * FeatureLauncherActivity.
 */
package com.testapp.duplicatefileremover;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.duplicate.ui.CheckboxListener;
import app.duplicate.ui.ListRefresher;
import app.duplicate.ui.NoOpClickListener;
import app.duplicate.ui.ScrollListener;
import app.duplicate.ui.SdCardPromptListener;
import app.duplicate.ui.util.FileSizeFormatter;
import app.duplicate.ui2.FileListAdapter;
import app.duplicate.ui2.LayoutMode;
import app.feature.FeatureLauncherActivity;
import app.files.model.FileItem;
import app.files.model.ScanGroup;
import androidx.appcompat.app.AppCompatActivity;
import com.duplicate.ui.task.DeleteFilesTask;
import com.ralbelio.master.CleanMasterApp;

import java.io.File;
import java.util.ArrayList;

/**
 * The files of one scanner section (MainActivity.scanResults), 20 a page, with checkboxes and a
 * delete button.
 */
public class DuplicateActivity extends AppCompatActivity {

    /**
     * Only index 0 is read, so a group must be present before loadNextPage, updateSelection or
     * proceedWithAction runs.
     */
    public ArrayList<ScanGroup> allGroups = new ArrayList<>();
    public ArrayList<ScanGroup> loadedGroups = new ArrayList<>();
    public ArrayList<FileItem> displayedFiles = new ArrayList<>();
    public String groupName;
    public FileListAdapter adapter;
    public RecyclerView recyclerView;
    public View progressView;
    public TextView selectionText;
    public boolean canLoadMore;
    public int totalScrollY;
    public SharedPreferences prefs;
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duplicate);
        // The same extra is both the toolbar title and groupName.
        groupName = getIntent().getStringExtra("title_tool_bar");
        ((TextView) findViewById(R.id.title)).setText(groupName);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        progressView = findViewById(R.id.google_progress);
        selectionText = findViewById(R.id.tvNumber);
        recyclerView = findViewById(R.id.my_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FileListAdapter(this, displayedFiles, LayoutMode.LINEAR_VERTICAL, new CheckboxListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollListener(this));
        findViewById(R.id.btnDelete).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle(R.string.delete_title)
                .setMessage(R.string.delete_content)
                .setPositiveButton(R.string.delete_now, new SdCardPromptListener(this))
                .setNegativeButton(android.R.string.cancel, new NoOpClickListener(this))
                .show());
        // Posted instead of run directly, so it runs after onCreate has returned.
        handler.post(new ListRefresher(this, handler));
    }

    /**
     * Appends the next 20 files of allGroups[0] to loadedGroups[0], which is then displayed.
     */
    public void loadNextPage() {
        ArrayList<FileItem> all = allGroups.get(0).files;
        ArrayList<FileItem> loaded = loadedGroups.get(0).files;
        // Takes the files from the loaded count up to 20 more, capped at the total. With 45 files
        // the loaded count goes 0, 20, 40, 45, and after that the slice is empty and nothing
        // changes.
        loaded.addAll(all.subList(loaded.size(), Math.min(loaded.size() + 20, all.size())));
        // displayedFiles now refers to loadedGroups[0]'s own list, so changes to one show in the
        // other.
        displayedFiles = loaded;
    }

    public void updateSelection() {
        int count = 0;
        long size = 0;
        for (FileItem item : allGroups.get(0).files) {
            if (item.checked) {
                count++;
                // Each size is read from disk when counted, and a file that no longer exists adds
                // 0.
                size += item.file.length();
            }
        }
        selectionText.setText(getString(R.string.selected_files_format, count, FileSizeFormatter.format(size)));
    }

    /**
     * Deletes the checked files, drops them from the section's list and rebuilds this list and the
     * scanner tab.
     */
    public void proceedWithAction() {
        progressView.setVisibility(View.VISIBLE);
        // Two parallel lists: the items, for removing from the section, and their File objects,
        // for the delete task.
        ArrayList<FileItem> selected = new ArrayList<>();
        ArrayList<File> files = new ArrayList<>();
        for (FileItem item : allGroups.get(0).files) {
            if (item.checked) {
                selected.add(item);
                files.add(item.file);
            }
        }
        new DeleteFilesTask(this, files, () -> {
            // Removes every item that was checked from the section's duplicates before the list is
            // rebuilt.
            MainActivity.scanResults.get(0).duplicates.removeAll(selected);
            handler.post(new ListRefresher(this, handler));
            // Goes through all activities the app has kept open, not only the one that started
            // this screen.
            for (Activity activity : CleanMasterApp.activities) {
                if (activity instanceof FeatureLauncherActivity) {
                    ((FeatureLauncherActivity) activity).refreshFileScanner();
                }
            }
        }).execute();
    }

    /**
     * The SD card folder picked after SdCardPromptListener's prompt (request code 100) is kept as
     * sdCardUri, then the checked files are deleted.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled pick, does nothing and leaves the files in place.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // Taking persistable read and write grants keeps access to the picked folder after a
            // restart. The URI is then saved under sdCardUri before the delete runs.
            getContentResolver().takePersistableUriPermission(data.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            prefs.edit().putString("sdCardUri", data.getData().toString()).apply();
            proceedWithAction();
        }
    }
}
