/*
 * Shows a short guide over a settings screen that other code opens. start passes the settings
 * action, onCreate picks the hint text from it, and a tap on the hint finishes the activity.
 */
package com.ralbelio.master.screen.guildPermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import com.ralbelio.master.R;

/**
 * A see-through hint over a system settings screen; a tap closes it.
 */
public class GuildPermissionActivity extends Activity {

  public static void start(Context context, String settingsAction) {
    // The extra key must match the one read in onCreate, or the action arrives as null and the
    // list hint is shown.
    context.startActivity(new Intent(context, GuildPermissionActivity.class).putExtra("settings action", settingsAction));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_guild_permission);
    String action = getIntent().getStringExtra("settings action");
    TextView hint = findViewById(R.id.tv_guide);
    // These two settings screens open on this app's own page; the others list every app.
    if (Settings.ACTION_MANAGE_WRITE_SETTINGS.equals(action) || Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(action)) {
      hint.setText(R.string.guide_own_page);
    } else {
      // The app name goes into the hint so the user can find this app in the system's list.
      hint.setText(getString(R.string.guide_switch_on, getString(R.string.app_name)));
    }
    hint.setOnClickListener(v -> finish());
  }
}
