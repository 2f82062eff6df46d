/*
 * register builds the filter and returns the registered receiver. onReceive reads the package name
 * from the intent's data URI and checks the matching SkipListStore switch before opening either
 * scan screen.
 */
package com.ralbelio.master.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ralbelio.master.screen.antivirus.ScanAppInstallActivity;
import com.ralbelio.master.screen.antivirus.ScanAppUninstallActivity;

import app.core.base.prefs.SkipListStore;

/**
 * Opens the install check for a newly added app and the leftover check for a removed one, each
 * while its switch is on. These broadcasts reach only a receiver registered at run time, so
 * ServiceManager registers this one while it runs.
 */
public class PackageChangeReceiver extends BroadcastReceiver {

    /**
     * Registers a new receiver on the context; unregister the returned one when done.
     */
    public static PackageChangeReceiver register(Context context) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED);
        // Package broadcasts carry a package: URI, so without this scheme the filter would match
        // none of them.
        filter.addDataScheme("package");
        PackageChangeReceiver receiver = new PackageChangeReceiver();
        // Each call registers a new instance; calling twice without unregistering delivers every
        // broadcast twice.
        context.registerReceiver(receiver, filter);
        return receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // For data such as package:com.example.app, the scheme-specific part is com.example.app.
        String packageName = intent.getData().getSchemeSpecificPart();
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            // An update of an installed app is no new install.
            if (SkipListStore.isInstallScan() && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                ScanAppInstallActivity.start(context, packageName);
            }
        } else if (SkipListStore.isUninstallScan()) {
            ScanAppUninstallActivity.start(context, packageName);
        }
    }
}
