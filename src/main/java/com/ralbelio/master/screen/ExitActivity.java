/*
 * Holds only the static exitApplication; the class adds no screen behaviour of its own.
 */
package com.ralbelio.master.screen;

import android.app.Activity;

import com.ralbelio.master.CleanMasterApp;

import java.util.ArrayList;

/**
 * Closes the app: finishes every live activity.
 */
public class ExitActivity extends Activity {
  public static void exitApplication(Activity activity) {
    // Loops over a copy, so the shared list can change while activities finish.
    for (Activity live : new ArrayList<>(CleanMasterApp.activities)) {
      live.finish();
    }
    activity.finish();
  }
}
