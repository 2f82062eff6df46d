/*
 * Smoke-starts whatever activity the manifest marks as launcher. The launcher is found by querying
 * the package manager for MAIN and LAUNCHER in this package, then built, set up and given a
 * drained main looper. The window is then laid out at a fixed 360 by 640 before its texts are
 * walked and it is drawn to disk. Native graphics mode makes the drawing produce real pixels.
 */
package com.ralbelio.master;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/** The start: opens the manifest's launcher activity under Robolectric, prints its texts, saves a screenshot. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CleanMasterApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

  @Test
  public void launch() throws Exception {
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
    // Takes the first match; with no launcher activity the list is empty and get(0) throws,
    // failing the test.
    Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
    // Runs posted work so that views filled after setup show their text before the layout pass.
    shadowOf(android.os.Looper.getMainLooper()).idle();
    View root = activity.getWindow().getDecorView();
    // EXACTLY specs force the decor view to 360 by 640 whatever its layout asks, so the drawing
    // matches the bitmap's size.
    root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 360, 640);
    printTexts(root);
    Bitmap bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File out = new File("target/screens/home.png");
    // Creates target/screens when missing; try-with-resources closes the stream even if compress
    // throws.
    out.getParentFile().mkdirs();
    try (FileOutputStream stream = new FileOutputStream(out)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
    }
    System.out.println("screen saved to " + out.getAbsolutePath());
  }

  private static void printTexts(View view) {
    // A hidden view ends the walk for its whole subtree, so texts inside gone or invisible
    // containers are never printed.
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println(((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
    }
  }
}
