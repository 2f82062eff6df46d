/*
 * Wraps one AppScanner.scan call as a Runnable so it can be given to a thread or executor. The
 * callback then runs on whichever thread calls run().
 */
package core.cleaner.app.scan;

import android.content.Context;

public class ScanRunnable implements Runnable {
    public final AppScanner scanner;
    public final Context context;
    public final AppScanner.ScanCallback callback;

    public ScanRunnable(AppScanner scanner, Context context, AppScanner.ScanCallback callback) {
        this.scanner = scanner;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        scanner.scan(context, callback);
    }
}
