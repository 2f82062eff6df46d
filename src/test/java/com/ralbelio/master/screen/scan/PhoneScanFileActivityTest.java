/*
 * Drives PhoneScanFileActivity over five files written by FilesTestSupport. The scan lists them
 * unticked, select all and row checkboxes set FileItem.checked, and delete removes ticked files
 * after a confirm dialog. With the second volume shadow, deletion first asks for a folder through
 * the document picker and stores the granted tree URI before deleting. Each test opens the
 * activity with open, which runs pending work and lays out the window so list rows exist.
 */
package com.ralbelio.master.screen.scan;

import static com.testapp.duplicatefileremover.FilesTestSupport.idle;
import static com.testapp.duplicatefileremover.FilesTestSupport.layout;
import static com.testapp.duplicatefileremover.FilesTestSupport.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.files.model.FileItem;
import com.ralbelio.master.CleanMasterApp;
import com.ralbelio.master.MainActivityTest;
import com.ralbelio.master.R;
import com.ralbelio.master.screen.main.MainActivity;
import com.testapp.duplicatefileremover.FilesTestSupport;

import java.io.File;

import lib.cleaner.app.util.FeatureConfig.OpenFunction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** "Scan Duplicate File": scan, select all, delete the ticked files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CleanMasterApp.class)
public class PhoneScanFileActivityTest {
  /**
   * Kept so tests can check that these two files are gone after a delete.
   */
  File image;
  File song;

  @Before
  public void setUp() throws Exception {
    FilesTestSupport.setUp();
    // Five files with distinct sizes and extensions. Each is expected to show up as exactly one
    // list item.
    image = write("a.jpg", 300);
    write("b.png", 200);
    song = write("c.mp3", 100);
    write("d.vcf", 50);
    write("e.txt", 10);
  }

  PhoneScanFileActivity open() {
    PhoneScanFileActivity activity = Robolectric.buildActivity(PhoneScanFileActivity.class).setup().get();
    idle();
    // The layout pass gives rcvAppRunning child rows, which the row clicks reach through
    // getChildAt.
    layout(activity.getWindow().getDecorView());
    return activity;
  }

  void tick(PhoneScanFileActivity activity) {
    activity.cbSelectAll.performClick();
    idle();
  }

  @Test
  public void scanListsEveryFoundFileOnceUntickedAndBackWaitsForIt() {
    MainActivity main = MainActivityTest.start(new Intent());
    main.openFeature(OpenFunction.CLEAN_UP_JUNK);
    // The activity is built from the intent MainActivity started, with create only. Back is
    // pressed while the scan is still pending and must not finish the screen.
    PhoneScanFileActivity activity = Robolectric.buildActivity(PhoneScanFileActivity.class, shadowOf(main).getNextStartedActivity()).create().get();
    activity.onBackPressed();
    assertFalse(activity.isFinishing());
    // After idling, the scan has listed all five files once and none is ticked, so back now
    // finishes.
    idle();
    assertEquals(5, activity.appSelectAdapter.getItemCount());
    for (FileItem item : activity.fileItems) assertFalse(item.checked);
    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void selectAllTicksEveryRowAndARowToggles() {
    PhoneScanFileActivity activity = open();
    tick(activity);
    for (FileItem item : activity.fileItems) assertTrue(item.checked);
    activity.rcvAppRunning.getChildAt(0).findViewById(R.id.cb_select).performClick();
    // A row click toggles only its own item: item 0 goes off and item 1 stays ticked.
    assertFalse(activity.fileItems.get(0).checked);
    assertTrue(activity.fileItems.get(1).checked);
  }

  @Test
  public void deleteAsksThenRemovesTheTickedFiles() {
    PhoneScanFileActivity activity = open();
    // With nothing ticked, delete only shows a toast and removes nothing.
    activity.tvBoost.performClick();
    assertEquals("Cannot delete, all items are unchecked!", ShadowToast.getTextOfLatestToast());

    tick(activity);
    activity.tvBoost.performClick();
    ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    assertFalse(image.exists());
    assertFalse(song.exists());
    assertEquals(0, activity.appSelectAdapter.getItemCount());
  }

  @Test
  @Config(shadows = FilesTestSupport.SecondVolume.class)
  public void secondVolumeWithoutStoredFolderAsksForItThenDeletes() {
    PhoneScanFileActivity activity = open();
    tick(activity);
    activity.tvBoost.performClick();
    ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // With the second volume and no stored folder, confirming does not delete yet, so the files
    // stay until a folder is granted.
    idle();
    assertTrue(image.exists());
    ShadowDialog.getLatestDialog().findViewById(R.id.ok_sd).performClick();
    Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;

    Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/1234-5678%3A");
    // The picker result carries a tree URI. The activity stores it under "sdCardUri" and then uses
    // it to finish the delete, which empties the list.
    shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(tree));
    idle();
    assertEquals(tree.toString(), activity.preferences.getString("sdCardUri", ""));
    assertFalse(image.exists());
    assertEquals(0, activity.appSelectAdapter.getItemCount());
  }
}
