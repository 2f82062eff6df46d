/*
 * Adds each scan result to the shared static FileScanner.results list and passes that whole list
 * to the wrapped listener once it holds as many entries as the expected list.
 */
package app.duplicate.ui;

import app.files.model.ScanGroup;

public class BatchResultCallback implements FileScanner.ScanListener{
    /**
     * Only its size is read, as the number of results to wait for.
     */
    public final java.util.ArrayList expected;
    public final FileScanner.ScanListener callback;

    @Override
    public void onTitleChanged(String title) {
    }

    @Override
    public void onResult(Object m) {
        ScanGroup res = (ScanGroup) m;
        FileScanner.results.add(res);

        // The callback fires only when the sizes match exactly, e.g. on the third result when
        // expected has three entries.
        if (FileScanner.results.size() == expected.size()) {
            callback.onResult(FileScanner.results);
        }
    }

    public BatchResultCallback(FileScanner fileScanner, java.util.ArrayList expected, FileScanner.ScanListener callback) {
        this.expected = expected;
        this.callback = callback;
    }
}
