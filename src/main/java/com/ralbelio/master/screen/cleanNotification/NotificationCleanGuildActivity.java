/*
 * First-run guide for the notification cleaner. Allow records the guide as shown before it asks
 * for notification access, so that record is kept even if access is refused. The request's
 * callback opens the cleaner screen and then closes the guide.
 */
package com.ralbelio.master.screen.cleanNotification;

import android.os.Bundle;

import com.ralbelio.master.R;

import app.core.base.prefs.SkipListStore;
import app.feature.FeatureLauncherActivity;
import lib.cleaner.app.util.FeatureConfig;

/**
 * Shown the first time the notification cleaner opens: explains it, then asks for notification
 * access and opens the cleaner.
 */
public class NotificationCleanGuildActivity extends FeatureLauncherActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_clean_guild);
        findViewById(R.id.tv_allow).setOnClickListener(v -> allow());
    }

    public void allow() {
        SkipListStore.setGuideShown(FeatureConfig.OpenFunction.NOTIFICATION_CLEANER);
        try {
            // Closes only once the cleaner opened: the access result comes back to this screen.
            requestNotificationListenerPermission(() -> {
                openNotificationCleanScreen();
                finish();
                return null;
            });
        } catch (Exception e) {
            // Exceptions from the request are only printed, and the guide stays open.
            e.printStackTrace();
        }
    }
}
