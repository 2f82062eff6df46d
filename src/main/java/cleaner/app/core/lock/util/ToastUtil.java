/*
 * Shows a short toast through the Application context, so callers need no activity; it must run on
 * a thread with a Looper, such as the UI thread.
 */
package cleaner.app.core.lock.util;

import android.widget.Toast;

import com.ralbelio.master.CleanMasterApp;

public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(CleanMasterApp.instance, msg, Toast.LENGTH_SHORT).show();
    }
}
