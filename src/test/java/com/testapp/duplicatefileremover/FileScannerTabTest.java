/*
 * Robolectric tests that open the app's real screens over a fixed set of zero-filled files in
 * external storage and check what the scanner tab lists, opens, selects and deletes. The results
 * live in static fields of FileScannerFragment and of this package's MainActivity, and these
 * outlive a single test, so setUp clears them before any file is written. openScannerTab must run
 * before openImages, because the images screen is started from a button in the tab's own list.
 * Every step is followed by idle, and by layout where rows are clicked, so that posted work runs
 * and rows are bound. Other tests cover the duplicate grouping task, a row's play mark, the type
 * codes from extensions and the language setting.
 */
package com.testapp.duplicatefileremover;

import static com.testapp.duplicatefileremover.FilesTestSupport.idle;
import static com.testapp.duplicatefileremover.FilesTestSupport.layout;
import static com.testapp.duplicatefileremover.FilesTestSupport.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.duplicate.ui.FileScanner;
import app.duplicate.ui.prefs.AppPreferences;
import app.duplicate.ui2.FileListAdapter;
import app.duplicate.ui2.LayoutMode;
import app.files.model.FileItem;
import app.files.model.ScanGroup;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralbelio.master.CleanMasterApp;
import com.ralbelio.master.screen.main.scanner.FileScannerFragment;
import app.files.model.FileType;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The file scanner tab, a section's file list, opening and deleting files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CleanMasterApp.class)
public class FileScannerTabTest {
  /**
   * The largest image (big.jpeg, 5000 bytes); the tests expect it at the head of the image section
   * and use it to check deletion.
   */
  File first;

  @Before
  public void setUp() throws Exception {
    // This must come before the writes: it grants the permissions the app checks and makes
    // AsyncTasks run at once, so a scan ends inside the step that starts it.
    FilesTestSupport.setUp();
    // These are static fields, so results left by an earlier test are dropped here.
    FileScannerFragment.duplicateGroups = new ArrayList<>();
    MainActivity.scanResults.clear();
    // 25 images, the largest first in the list
    for (int i = 0; i < 24; i++) write("p" + i + ".jpg", 1000 + i);
    // At 5000 bytes it is larger than every p image (1000 to 1023 bytes), which is why it comes
    // first.
    first = write("big.jpeg", 5000);
    write("song.mp3", 3000);
    write("letter.docx", 100);
    write("notes.txt", 10);
  }

  /**
   * Builds and fully starts the app's main screen (the class in com.ralbelio.master, not this
   * package's MainActivity) and switches the bottom bar to the scanner tab. It then idles so
   * posted work runs, and lays the window out so the tab's recycler view binds rows that the tests
   * can click.
   */
  com.ralbelio.master.screen.main.MainActivity openScannerTab() {
    com.ralbelio.master.screen.main.MainActivity main = Robolectric.buildActivity(com.ralbelio.master.screen.main.MainActivity.class).setup().get();
    ((BottomNavigationView) main.findViewById(R.id.bottom_control_view)).setSelectedItemId(R.id.navigation_file_scanner);
    idle();
    layout(main.getWindow().getDecorView());
    return main;
  }

  /**
   * Reads the static adapter, so it sees whatever the last scan produced; a name that is missing
   * fails the test with that name as the message.
   */
  static ScanGroup section(String name) {
    for (ScanGroup group : FileScannerFragment.fileAdapter.sections) if (group.name.equals(name)) return group;
    throw new AssertionError(name);
  }

  @Test
  public void scannerTabShowsOneSectionPerCategoryAndTotalsOfAllFiles() throws Exception {
    com.ralbelio.master.screen.main.MainActivity main = openScannerTab();
    assertEquals("27 files", ((TextView) main.findViewById(R.id.totalApp)).getText().toString());
    assertEquals(8, FileScannerFragment.fileAdapter.sections.size());
    // duplicates holds all 25 images of the section, while files holds only six of them, with
    // big.jpeg first.
    assertEquals(25, section("Image files").duplicates.size());
    assertEquals(6, section("Image files").files.size());
    assertEquals(first, section("Image files").files.get(0).file);
    assertEquals(1, section("Word files").duplicates.size());

    // This file is written after the scan: selecting the tab again keeps the earlier results, so
    // the image count stays at 25.
    write("late.png", 1);
    ((BottomNavigationView) main.findViewById(R.id.bottom_control_view)).setSelectedItemId(R.id.navigation_file_scanner);
    idle();
    assertEquals(25, section("Image files").duplicates.size());

    // A new view of the tab lists the same sections and hides its progress bar.
    FileScannerFragment fragment = (FileScannerFragment) main.pagerAdapter.getItem(1);
    // Setting the adapter again rebuilds the pager's pages; the rebuilt tab must list all eight
    // sections again without showing its progress bar.
    main.mViewPagerHome.setAdapter(main.pagerAdapter);
    ((BottomNavigationView) main.findViewById(R.id.bottom_control_view)).setSelectedItemId(R.id.navigation_file_scanner);
    idle();
    assertEquals(8, ((RecyclerView) fragment.getView().findViewById(R.id.my_recycler_view)).getAdapter().getItemCount());
    assertNotEquals(View.VISIBLE, fragment.getView().findViewById(R.id.google_progress).getVisibility());
  }

  /**
   * write is called with size 0 only to get the path and create the folder; Files.write then puts
   * size copies of value there. For example, fill("a1.png", 4000, 7) gives 4000 bytes that are all
   * 7.
   */
  static File fill(String name, int size, int value) throws Exception {
    byte[] bytes = new byte[size];
    Arrays.fill(bytes, (byte) value);
    return Files.write(write(name, 0).toPath(), bytes).toFile();
  }

  @Test
  public void duplicateTaskGroupsOnlyFilesOfTheSameContent() throws Exception {
    // a and c files have the same size and differ only in the byte value, so they can be told
    // apart by content alone and never by size.
    fill("a1.png", 4000, 7);
    fill("a2.png", 4000, 7);
    fill("c1.png", 4000, 9);
    fill("c2.png", 4000, 9);
    // Bytes that no text decoding keeps apart
    fill("d1.png", 5000, 0x80);
    // d1 and d2 appear in no expected group, so two files of equal size must never form a group by
    // size alone.
    fill("d2.png", 5000, 0x81);
    FileScanner scanner = new FileScanner();
    scanner.activity = Robolectric.setupActivity(SettingActivity.class);
    FileScanner.DuplicateTask task = scanner.new DuplicateTask(1, null);
    // Because setUp replaced the executor, the background work runs on this thread, so task.groups
    // is filled by the next line.
    task.execute();
    Set<String> groups = new HashSet<>();
    for (ScanGroup group : task.groups) {
      // Names go into a TreeSet and whole groups are compared as a set of strings, so neither the
      // order of files in a group nor the order of groups matters.
      Set<String> names = new TreeSet<>();
      for (FileItem item : group.files) names.add(item.file.getName());
      groups.add(names.toString());
    }
    // setUp's files all have different sizes, except big.jpeg, which shares 5000 bytes with d1 and
    // d2 but not their content, so no third group is expected.
    assertEquals(new HashSet<>(Arrays.asList("[a1.png, a2.png]", "[c1.png, c2.png]")), groups);
  }

  @Test
  public void aRowReboundFromAVideoToAnotherFileHidesThePlayMark() throws Exception {
    FileItem video = new FileItem();
    video.setFile(write("v.mp4", 10));
    // Codes 2 and 3 are the ones that mkv and flac get in typeCodesFollowTheExtension; they are
    // set by hand here, not taken from the name.
    video.fileType = 2;
    FileItem song = new FileItem();
    song.setFile(write("s.mp3", 10));
    song.fileType = 3;
    Activity activity = Robolectric.setupActivity(SettingActivity.class);
    FileListAdapter adapter = new FileListAdapter(activity, new ArrayList<>(Arrays.asList(video, song)), LayoutMode.GRID, null);
    // One holder is bound to both rows in turn, as a recycled row would be; the second bind must
    // hide the play icon that the first one showed.
    FileListAdapter.FileViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
    adapter.onBindViewHolder(holder, 0);
    assertEquals(View.VISIBLE, holder.playIcon.getVisibility());
    adapter.onBindViewHolder(holder, 1);
    assertEquals(View.GONE, holder.playIcon.getVisibility());
  }

  /**
   * Clicks the first btnAddExpense in the tab's list, which the title check shows is the Image
   * files section. Robolectric only records a started activity, so the activity is built here from
   * the intent that the click fired.
   */
  DuplicateActivity openImages(Activity main) {
    main.findViewById(R.id.my_recycler_view).findViewById(R.id.btnAddExpense).performClick();
    Intent intent = shadowOf(main).getNextStartedActivity();
    assertEquals(DuplicateActivity.class.getName(), intent.getComponent().getClassName());
    DuplicateActivity activity = Robolectric.buildActivity(DuplicateActivity.class, intent).setup().get();
    idle();
    layout(activity.getWindow().getDecorView());
    return activity;
  }

  @Test
  public void sectionListPagesSelectsAndDeletesFiles() throws Exception {
    Activity main = openScannerTab();
    DuplicateActivity activity = openImages(main);
    assertEquals("Image files", ((TextView) activity.findViewById(R.id.title)).getText().toString());
    // The first page has 20 of the 25 images; the drag below must load the other 5.
    assertEquals(20, activity.adapter.getItemCount());
    // a drag to the bottom of the list
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
      // action == 0 is ACTION_DOWN at y 300; the move and the up go to y -9000, so the finger
      // travels 9300 px upward and the list scrolls to its end.
      activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, action == 0 ? 300 : -9000, 0));
    }
    idle();
    assertEquals(25, activity.adapter.getItemCount());

    layout(activity.getWindow().getDecorView());
    activity.recyclerView.getChildAt(0).findViewById(R.id.checkboxLayout).performClick();
    // Row 0 is big.jpeg: 5000 / 1024 = 4.88, which is shown as 4.9 KB.
    assertEquals("1 selected, 4.9 KB", ((TextView) activity.findViewById(R.id.tvNumber)).getText().toString());
    // Delete asks first; only the positive button of the dialog removes the file.
    activity.findViewById(R.id.btnDelete).performClick();
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(activity.getString(R.string.delete_content), shadowOf(dialog).getMessage().toString());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The file must be gone from disk, from the screen's group (25 to 24) and from the static
    // section that the tab shows.
    idle();
    assertFalse(first.exists());
    assertEquals(24, activity.allGroups.get(0).files.size());
    assertNotEquals(first, section("Image files").files.get(0).file);

    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }

  /**
   * SecondVolume makes getExternalFilesDirs return two entries. With no stored folder, the first
   * delete must keep the file and ask for the SD folder, and the delete happens only after the
   * picked tree comes back and is stored under sdCardUri.
   */
  @Test
  @Config(shadows = FilesTestSupport.SecondVolume.class)
  public void secondVolumeWithoutStoredFolderAsksForItThenDeletes() throws Exception {
    DuplicateActivity activity = openImages(openScannerTab());
    activity.recyclerView.getChildAt(0).findViewById(R.id.checkboxLayout).performClick();
    activity.findViewById(R.id.btnDelete).performClick();
    ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    assertTrue(first.exists());
    ShadowDialog.getLatestDialog().findViewById(R.id.ok_sd).performClick();
    Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());

    Uri tree = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "1234-5678:");
    // receiveResult delivers the picker's answer to onActivityResult as though the user had chosen
    // this tree; the app must store it and then finish the delete that was waiting.
    shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(tree));
    idle();
    assertEquals(tree.toString(), PreferenceManager.getDefaultSharedPreferences(activity).getString("sdCardUri", ""));
    assertFalse(first.exists());
  }

  @Test
  public void tappingAFileOpensAViewerChooser() throws Exception {
    DuplicateActivity activity = openImages(openScannerTab());
    activity.recyclerView.getChildAt(0).findViewById(R.id.rlCard).performClick();
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The chooser wraps the view intent in EXTRA_INTENT; that intent's data must be a Uri under
    // the app's provider authority.
    Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("image/*", view.getType());
    assertEquals("com.ralbelio.master.provider", view.getData().getAuthority());
  }

  @Test
  public void typeCodesFollowTheExtension() {
    String[] names = {"b.JPG", "b.mkv", "b.flac", "b.txt", ".nomedia", "b.apk", "b.pdf", "b.docx", "b.xlsx", "b.zip", "readme"};
    // Codes 1 to 11 follow the order of the array. The dot in the folder a.d must not be read as
    // an extension, JPG checks upper case, and .nomedia and readme cover a name with no text
    // before its dot and a name with no dot.
    for (int code = 1; code <= 11; code++) assertEquals(names[code - 1], code, FileType.of("/a.d/" + names[code - 1]));
  }

  @Test
  public void settingsLanguageChoiceIsShownStoredAndApplied() {
    // AppPreferences keeps a static instance; clearing it makes this activity read the preferences
    // afresh.
    AppPreferences.instance = null;
    SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    activity.findViewById(R.id.rlLanguage).performClick();
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    // Row 3 of the language list; the label, the stored index and the locale of the activity's
    // resources must all follow that choice.
    shadowOf(dialog).clickOnItem(3);
    assertEquals("Español", ((TextView) activity.findViewById(R.id.tvLanguage)).getText().toString());
    assertEquals(3, AppPreferences.getInstance(activity).getLanguageIndex());
    assertEquals("es", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
    // Puts back the default locale that the whole process shares, so that later tests do not run
    // in Spanish.
    Locale.setDefault(Locale.US);
  }
}
