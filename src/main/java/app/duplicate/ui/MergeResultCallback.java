/*
 * Merges the duplicates lists of several scan results into mergedItems and, once one result has
 * arrived for each entry of expectedLists, hands the merged list to the wrapped listener; title
 * changes pass straight through.
 */
package app.duplicate.ui;

import app.files.model.FileItem;
import app.files.model.ScanGroup;

public class MergeResultCallback implements FileScanner.ScanListener{
    public final java.util.ArrayList mergedItems;
    public final java.util.ArrayList counts;
    public final java.util.ArrayList expectedLists;
    public final FileScanner.ScanListener callback;

    public MergeResultCallback(FileScanner fileScanner, java.util.ArrayList mergedItems, java.util.ArrayList counts, java.util.ArrayList expectedLists, FileScanner.ScanListener callback) {
        this.mergedItems = mergedItems;
        this.counts = counts;
        this.expectedLists = expectedLists;
        this.callback = callback;
    }

    @Override
    public void onTitleChanged(String title) {
        callback.onTitleChanged(title);
    }

    @Override
    public void onResult(Object m) {
        ScanGroup res = (ScanGroup) m;
        java.util.ArrayList<FileItem> items = res.duplicates;
        if (items != null) {
            mergedItems.addAll(items);
        }
        // The counter entry is added even when duplicates is null, so a result with no list still
        // moves the merge toward completion.
        counts.add(0);

        if (counts.size() == expectedLists.size()) {
            callback.onResult(mergedItems);
        }
    }
}
