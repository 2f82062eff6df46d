/*
 * Lists every function the app can open as enum constants. Each constant ties a stored integer to
 * its title, icon, result animation file and colour resources. fromId turns the integer back into
 * a constant, so a function can travel as a number in intent extras and notifications. The two
 * arrays choose which functions the home screen shows and in what order.
 */
package lib.cleaner.app.util;

import com.ralbelio.master.R;

/**
 * Holds the one list of functions the app opens, with the home screen's two groups.
 */
public class FeatureConfig {

  /**
   * Each value is unique and non-zero, so 0 means "none".
   */
  public enum OpenFunction {
    JUNK_FILES(1, R.string.function_junk_files, R.drawable.ic_function_junk_files, "result_clean.json", R.color.function_junk_files),
    CPU_COOLER(2, R.string.function_cpu_cooler, R.drawable.ic_function_cpu_cooler, "result_boost.json", R.color.function_cpu_cooler),
    PHONE_BOOST(3, R.string.function_phone_boost, R.drawable.ic_function_phone_boost, "result_boost.json", R.color.function_phone_boost),
    /**
     * DEEP_CLEAN appears in neither home array below; the launch tests reach its result screen
     * through a launch extra instead.
     */
    DEEP_CLEAN(4, R.string.function_deep_clean, R.drawable.ic_function_deep_clean, "result_clean.json", R.color.function_deep_clean),
    POWER_SAVING(5, R.string.function_power_saving, R.drawable.ic_function_power_saving, "result_boost.json", R.color.function_power_saving),
    BATTERY_SAVER(6, R.string.function_battery_saver, R.drawable.ic_function_battery_saver, "restult_like.json", R.color.function_battery_saver),
    VIRUS(7, R.string.function_virus, R.drawable.ic_function_virus, "restult_like.json", R.color.function_virus),
    NOTIFICATION_CLEANER(8, R.string.function_notification_cleaner, R.drawable.ic_function_notification_cleaner, "result_clean.json", R.color.function_notification_cleaner),
    GAME_BOOST(9, R.string.function_game_boost, R.drawable.ic_function_game_boost, "result_boost.json", R.color.function_game_boost),
    SPEED_BOOST(10, R.string.function_speed_boost, R.drawable.ic_function_speed_boost, "result_boost.json", R.color.function_speed_boost),
    APPS(11, R.string.function_apps, R.drawable.ic_function_apps, "restult_like.json", R.color.function_apps),
    LOCKER(12, R.string.function_locker, R.drawable.ic_function_locker, "restult_like.json", R.color.function_locker),
    CLEAN_UP_JUNK(13, R.string.function_clean_up_junk, R.drawable.ic_function_clean_up_junk, "result_clean.json", R.color.function_clean_up_junk);

    /**
     * The number put in intent extras; fromId maps it back to its constant.
     */
    public final int value;
    /**
     * String resource id of the function's name, also used as its notification title.
     */
    public final int title;
    public final int icon;
    /**
     * A file name shared among functions, e.g. PHONE_BOOST, CPU_COOLER and GAME_BOOST all give
     * result_boost.json.
     */
    public final String animationFile;
    /**
     * A colour resource id, not a colour value.
     */
    public final int colorRes;

    OpenFunction(int value, int title, int icon, String animationFile, int colorRes) {
      this.value = value;
      this.title = title;
      this.icon = icon;
      this.animationFile = animationFile;
      this.colorRes = colorRes;
    }
  }

  /** The home screen's top row. */
  public static OpenFunction[] primaryFunctions = {
      OpenFunction.PHONE_BOOST, OpenFunction.JUNK_FILES, OpenFunction.CPU_COOLER, OpenFunction.POWER_SAVING};

  /** The home screen's list: every other function that openFeature opens. */
  public static OpenFunction[] secondaryFunctions = {
      OpenFunction.CLEAN_UP_JUNK, OpenFunction.VIRUS, OpenFunction.NOTIFICATION_CLEANER, OpenFunction.BATTERY_SAVER,
      OpenFunction.GAME_BOOST, OpenFunction.SPEED_BOOST, OpenFunction.APPS, OpenFunction.LOCKER};

  /** Returns the function with this value, or null for 0 or an unknown value. */
  public static OpenFunction fromId(int id) {
    // Scans all 13 constants in declaration order, and the first match is the only one. For
    // example, fromId(3) returns PHONE_BOOST after three comparisons, while fromId(0) falls
    // through every constant to null.
    for (OpenFunction function : OpenFunction.values()) {
      if (function.value == id) {
        return function;
      }
    }
    return null;
  }
}
