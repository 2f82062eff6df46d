/*
 * onReceive first works out whether now is quiet, then picks a branch by action. It hands remind a
 * flag that already combines the switch and the quiet check, plus a fixed notification id, the
 * screen to open and the text. remind posts only when that flag is true.
 */
package com.ralbelio.master.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralbelio.master.R;

import java.util.Calendar;

import app.core.base.prefs.SkipListStore;
import common.util.AppUtils;
import lib.cleaner.app.notification.NotificationHelper;
import lib.cleaner.app.util.FeatureConfig.OpenFunction;

/**
 * Receives the alarms that AppUtils.scheduleAlarm sets (the alarm's name is the action) and posts
 * their reminder, unless its switch is off now or the time is inside the do-not-disturb window.
 * The junk reminder arms itself again; MainActivity re-arms the other three when tapped.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Calendar now = Calendar.getInstance();
        // The time is passed as minutes after midnight, so 14:30 becomes 14 * 60 + 30 = 870.
        boolean quiet = SkipListStore.isInDnd(now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE));
        // String.valueOf turns a null action into the string "null", which matches no case instead
        // of throwing in the switch.
        switch (String.valueOf(intent.getAction())) {
            case "alarm phone boost":
                remind(context, SkipListStore.getBraviRoTime() != 0 && !quiet, 10004, OpenFunction.PHONE_BOOST, R.string.remind_phone_boost);
                break;
            case "alarm cpu cooler":
                remind(context, SkipListStore.getCpuCoolerTime() != 0 && !quiet, 10005, OpenFunction.CPU_COOLER, R.string.remind_cpu_cooler);
                break;
            case "alarm battery save":
                remind(context, SkipListStore.getBatterySaveTime() != 0 && !quiet, 10006, OpenFunction.POWER_SAVING, R.string.remind_battery_save);
                break;
            case "alarm junk file":
                if (SkipListStore.getJunkRemindDays() != 0) {
                    remind(context, !quiet, 10007, OpenFunction.JUNK_FILES, R.string.remind_junk_file);
                    // Re-armed only while the junk setting is nonzero, so turning it off ends the
                    // chain after the next alarm; a quiet time skips the notice but still re-arms.
                    AppUtils.scheduleAlarm(context, "alarm junk file", AppUtils.getReminderInterval(true));
                }
                break;
        }
    }

    public static void remind(Context context, boolean post, int id, OpenFunction function, int text) {
        if (post) {
            // Each reminder kind has its own id, from 10004 to 10007.
            NotificationHelper.getInstance().show(id, function, context.getString(text));
        }
    }
}
