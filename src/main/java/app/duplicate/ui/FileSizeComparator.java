/*
 * Sorts FileItem lists by on-disk length.
 */
package app.duplicate.ui;

import app.files.model.FileItem;

import java.util.Comparator;

// Orders items by file size, largest first.
public class FileSizeComparator implements Comparator<FileItem> {
    public FileSizeComparator(FileScanner.ScanTask task) {
    }

    @Override
    public int compare(FileItem obj1, FileItem obj2) {
        // The swapped arguments give descending order; the length is read from disk on each
        // compare.
        return java.lang.Long.compare(obj2.file.length(), obj1.file.length());
    }
}
