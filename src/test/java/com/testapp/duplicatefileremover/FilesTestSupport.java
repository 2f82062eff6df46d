/*
 * Helpers for the file-scanner tests. setUp must run before anything scans; write puts zero-filled
 * files into a test folder under external storage; idle and layout move the main looper and the
 * view tree forward so that posted work runs and lists bind their rows. SecondVolume is a
 * Robolectric shadow of the context that reports an extra external files dir.
 */
package com.testapp.duplicatefileremover;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Shared by the file-scanner tests: files under external storage, granted access, idling. */
public class FilesTestSupport {

  /** Grants storage and usage access and runs scan and delete tasks at once. */
  public static void setUp() {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // Usage stats access is an app op, not a runtime permission, so it is allowed through the
    // AppOpsManager shadow for this process's uid and package.
    shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
  }

  public static File write(String name, int size) throws IOException {
    // Every file goes into test/ under external storage; writing the same name again replaces the
    // file.
    File file = new File(Environment.getExternalStorageDirectory(), "test/" + name);
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write(new byte[size]);
    }
    return file;
  }

  public static void idle() {
    // Runs all work posted up to 300 ms of simulated time ahead; anything posted with a longer
    // delay stays queued.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
  }

  /** Lays the screen out at 360x640, so lists bind their rows. */
  public static void layout(View root) {
    root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 360, 640);
  }

  /** A device with a second storage volume, e.g. an SD card. */
  @Implements(className = ShadowContextImpl.CLASS_NAME)
  public static class SecondVolume extends ShadowContextImpl {
    @Implementation
    protected File[] getExternalFilesDirs(String type) {
      File primary = getExternalFilesDir(type);
      // The second dir is a folder inside the primary one, so its files live on the same disk
      // while the app sees two volumes.
      return new File[] {primary, new File(primary, "sd")};
    }
  }
}
