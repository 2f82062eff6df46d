/*
 * Wraps the static preferences field in typed getters and setters. They cover per-function
 * cool-down and guide flags keyed by the enum name, JSON-encoded package lists, scan and
 * notification switches, reminder times and a do-not-disturb window. Setters write with apply, so
 * later reads see the value at once while the disk write happens in the background. Every method
 * reads preferences, so it must be assigned before the first call.
 */
package app.core.base.prefs;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import lib.cleaner.app.model.PackageNameList;

import lib.cleaner.app.util.FeatureConfig.OpenFunction;

/**
 * The app's settings and lists, all in the default SharedPreferences that CleanMasterApp sets.
 */
public class SkipListStore {
  /** A boost that ran within this time is not run again; the result screen shows instead. */
  public static final long COOL_DOWN = 5 * 60 * 1000L;

  /**
   * Static and not final; while it is null, every method here throws NullPointerException.
   */
  public static SharedPreferences preferences;

  public static boolean shouldRun(OpenFunction function) {
    // Example: with no stored time the default 0 makes the difference huge, so the first run is
    // allowed. After markRun at 10:00, a call at 10:04 gives false and one at 10:05 gives true.
    return System.currentTimeMillis() - preferences.getLong("last run " + function.name(), 0) >= COOL_DOWN;
  }

  /** Called when a boost finishes, so shouldRun is false until the cool-down ends. */
  public static void markRun(OpenFunction function) {
    // The key matches the one shouldRun reads, built from the enum name, so each function has its
    // own cool-down.
    preferences.edit().putLong("last run " + function.name(), System.currentTimeMillis()).apply();
  }

  public static boolean shouldShowGuide(OpenFunction function) {
    // Reads true until setGuideShown stores the flag for that function's name.
    return !preferences.getBoolean("guide shown " + function.name(), false);
  }

  public static void setGuideShown(OpenFunction function) {
    preferences.edit().putBoolean("guide shown " + function.name(), true).apply();
  }

  public static void saveWhiteListVirus(ArrayList<String> packages) {
    // Takes an ArrayList but stores it like any other package list.
    savePackageList("white list virus", packages);
  }

  public static List<String> getWhiteListVirus() {
    return getPackageList("white list virus");
  }

  /** The boost's ignore list, stored by AppSelectActivity. */
  public static List<String> getSkipList() {
    return getPackageList("list app skip");
  }

  /** The game boost list, stored by AppSelectActivity. */
  public static List<String> getGameList() {
    return getPackageList("list app game boost");
  }

  /** A list stored as PackageNameList JSON; empty when none was saved. */
  public static List<String> getPackageList(String key) {
    String json = preferences.getString(key, null);
    // Each call parses afresh, so changing the returned list alters nothing stored until it is
    // passed to savePackageList.
    return json == null ? new ArrayList<>() : new Gson().fromJson(json, PackageNameList.class).packageNames;
  }

  public static void savePackageList(String key, List<String> packages) {
    // Overwrites the whole list under the key; nothing is merged with what was stored.
    preferences.edit().putString(key, new Gson().toJson(new PackageNameList(packages))).apply();
  }

  public static void saveAlarmDelay(long delay) {
    preferences.edit().putLong("alarm delay", delay).apply();
  }

  public static boolean isUninstallScan() {
    // All three scan switches default to false.
    return preferences.getBoolean("uninstall scan", false);
  }

  public static void setUninstallScan(boolean on) {
    preferences.edit().putBoolean("uninstall scan", on).apply();
  }

  public static boolean isInstallScan() {
    return preferences.getBoolean("install scan", false);
  }

  public static void setInstallScan(boolean on) {
    preferences.edit().putBoolean("install scan", on).apply();
  }

  public static boolean isProtectRealTime() {
    return preferences.getBoolean("protect real time", false);
  }

  public static void setProtectRealTime(boolean on) {
    preferences.edit().putBoolean("protect real time", on).apply();
  }

  /** On by default: MainActivity starts ServiceManager on every launch. */
  public static boolean isNotificationToggle() {
    return preferences.getBoolean("notification toggle", true);
  }

  public static void setNotificationToggle(boolean on) {
    preferences.edit().putBoolean("notification toggle", on).apply();
  }

  // The three reminder times: 0 means the reminder is off.
  public static long getBraviRoTime() {
    return preferences.getLong("time phone boost", 0);
  }

  public static void setBraviRoTime(long time) {
    preferences.edit().putLong("time phone boost", time).apply();
  }

  public static long getCpuCoolerTime() {
    return preferences.getLong("time cpu cooler", 0);
  }

  public static void setCpuCoolerTime(long time) {
    preferences.edit().putLong("time cpu cooler", time).apply();
  }

  public static long getBatterySaveTime() {
    return preferences.getLong("time battery save", 0);
  }

  public static void setBatterySaveTime(long time) {
    preferences.edit().putLong("time battery save", time).apply();
  }

  /** Days between junk reminders; 0 is never. */
  public static int getJunkRemindDays() {
    return preferences.getInt("junk remind days", 0);
  }

  public static void setJunkRemindDays(int days) {
    preferences.edit().putInt("junk remind days", days).apply();
  }

  // Do not disturb: the window's start and stop are minutes of the day.
  public static boolean isDndEnable() {
    return preferences.getBoolean("dnd enable", false);
  }

  public static void setDndEnable(boolean on) {
    preferences.edit().putBoolean("dnd enable", on).apply();
  }

  public static int getDndStart() {
    // Defaults are 22 * 60 = 1320, that is 22:00, here and 7 * 60 = 420, that is 07:00, in
    // getDndStop.
    return preferences.getInt("dnd start", 22 * 60);
  }

  public static void setDndStart(int minutes) {
    preferences.edit().putInt("dnd start", minutes).apply();
  }

  public static int getDndStop() {
    return preferences.getInt("dnd stop", 7 * 60);
  }

  public static void setDndStop(int minutes) {
    preferences.edit().putInt("dnd stop", minutes).apply();
  }

  /** Whether this minute of the day is inside the on window, which may run past midnight. */
  public static boolean isInDnd(int minutes) {
    int start = getDndStart(), stop = getDndStop();
    // With 1320 to 420 the window wraps: 1380 (23:00) and 300 (05:00) are in, and 720 (noon) is
    // out. Equal start and stop take the first branch and match no minute. A disabled window
    // always gives false.
    return isDndEnable() && (start <= stop ? minutes >= start && minutes < stop : minutes >= start || minutes < stop);
  }

  /** The notification cleaner: on/off and the apps whose notifications it takes. */
  public static boolean isCleanNotification() {
    // Defaults to true, unlike the scan switches, which start off.
    return preferences.getBoolean("clean notification", true);
  }

  public static void setCleanNotification(boolean on) {
    preferences.edit().putBoolean("clean notification", on).apply();
  }

  public static List<String> getCleanNotificationApps() {
    // Empty until saveCleanNotificationApps stores a list.
    return getPackageList("list app notification clean");
  }

  public static void saveCleanNotificationApps(List<String> packages) {
    savePackageList("list app notification clean", packages);
  }
}
