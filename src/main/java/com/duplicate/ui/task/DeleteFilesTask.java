/*
 * Deletes a list of files on a worker thread and then reports back on the UI thread. Each file is
 * first tried with File.delete. If that fails and a document tree is stored under "sdCardUri", the
 * file's path is mapped into that tree and deleted through DocumentsContract. Failures are silent,
 * and the callback fires either way.
 */
package com.duplicate.ui.task;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;

import java.io.File;
import java.util.ArrayList;

/**
 * Deletes the given files in the background, then calls the callback on the UI thread. A file
 * that File.delete cannot remove, e.g. on an SD card, is deleted through the folder stored as
 * "sdCardUri", when there is one.
 */
public class DeleteFilesTask extends AsyncTask<String, Integer, Void> {

    /**
     * Called once all files have been tried, whether or not each one was removed.
     */
    public interface Callback {
        void onDeleteConfirmed();
    }

    public final Activity activity;
    public final ArrayList<File> files;
    public final Callback callback;

    public DeleteFilesTask(Activity activity, ArrayList<File> files, Callback callback) {
        this.activity = activity;
        this.files = files;
        this.callback = callback;
    }

    @Override
    public Void doInBackground(String... params) {
        // Read once per run, so every file in this batch uses the same stored tree.
        String sdCardUri = PreferenceManager.getDefaultSharedPreferences(activity).getString("sdCardUri", "");
        for (File file : files) {
            // The tree is tried only after File.delete has failed and a tree is stored.
            if (!file.delete() && !sdCardUri.equals("")) {
                deleteInTree(Uri.parse(sdCardUri), file);
            }
        }
        return null;
    }

    /**
     * A tree of a volume root has the document id "XXXX-XXXX:", and /storage/XXXX-XXXX/a/b.jpg
     * is its document "XXXX-XXXX:a/b.jpg".
     */
    public void deleteInTree(Uri tree, File file) {
        try {
            String treeId = DocumentsContract.getTreeDocumentId(tree);
            // A tree id with no ':' makes indexOf return -1 and substring throw; the catch below
            // then leaves the file in place.
            String volume = treeId.substring(0, treeId.indexOf(':'));
            String path = file.getPath();
            // Only files whose path holds the volume as a whole folder name map into the tree;
            // other files are skipped.
            int at = path.indexOf("/" + volume + "/");
            if (at >= 0) {
                // Example: volume "V1" and path "/storage/V1/a.jpg" give at 8. The remaining path
                // starts at 8 + 2 + 2 = 12, so the document id is "V1:a.jpg".
                String documentId = volume + ":" + path.substring(at + volume.length() + 2);
                DocumentsContract.deleteDocument(activity.getContentResolver(), DocumentsContract.buildDocumentUriUsingTree(tree, documentId));
            }
        } catch (Exception e) {
            // The file stays.
        }
    }

    @Override
    public void onPostExecute(Void result) {
        // Runs on the UI thread after the background loop ends.
        callback.onDeleteConfirmed();
    }
}
