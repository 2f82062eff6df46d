/*
 * Battery saver screen. onCreate reads the last battery broadcast to show the level and whether it
 * is charging. The boost button calls saveBattery, which writes the system brightness and screen
 * timeout, then opens the result screen and finishes.
 */
package com.ralbelio.master.screen.smartCharger;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import com.ralbelio.master.R;

import app.feature.FeatureLauncherActivity;
import lib.cleaner.app.util.FeatureConfig;

/**
 * Shows the battery level and whether it charges, and applies the saving settings: lower screen
 * brightness and a shorter screen-off timeout (needs write-settings access).
 */
public class SmartChargerActivity extends FeatureLauncherActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_charger);
        ((TextView) findViewById(R.id.tv_toolbar)).setText(R.string.function_battery_saver);
        // Registering a null receiver returns the sticky battery broadcast at once and registers
        // nothing.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // The level is scaled to a percent; for example, level 45 on scale 50 gives 4500 / 50 =
        // 90%. EXTRA_PLUGGED below is 0 on battery and nonzero for any charger.
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        ((TextView) findViewById(R.id.tv_battery_level)).setText(level + "%");
        ((TextView) findViewById(R.id.tv_battery_state)).setText(battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0
                ? R.string.battery_charging : R.string.battery_not_charging);
        findViewById(R.id.tv_boost).setOnClickListener(v -> saveBattery());
    }

    /**
     * Lowers brightness to at most 30% and the screen-off timeout to at most 30 s; settings already
     * lower stay.
     */
    public void saveBattery() {
        ContentResolver resolver = getContentResolver();
        // Brightness is switched to manual first, because in automatic mode the stored value is
        // not the one the screen uses.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        // 77 is about 30% of the 0 to 255 range; a missing value reads as 255 and so becomes 77.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS,
                Math.min(Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 255), 77));
        // The timeout is in milliseconds: an unset value reads as 60000, and the result is capped
        // at 30000.
        Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT,
                Math.min(Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 60000), 30000));
        openResultScreen(FeatureConfig.OpenFunction.BATTERY_SAVER);
        finish();
    }
}
