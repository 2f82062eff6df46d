/*
 * The Application subclass. onCreate publishes this object as instance, which PrefsHelper and
 * ToastUtil read for a context, and gives SkipListStore the default preferences.
 */
package com.ralbelio.master;

import android.app.Activity;
import android.app.Application;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import app.core.base.prefs.SkipListStore;

/**
 * Keeps the live activities and gives the context-free singletons the app context.
 */
public class CleanMasterApp extends Application {
  public static List<Activity> activities = new ArrayList<>();
  public static CleanMasterApp instance;

  @Override
  public void onCreate() {
    super.onCreate();
    // Set first, so code that runs after onCreate can use the singletons.
    instance = this;
    SkipListStore.preferences = PreferenceManager.getDefaultSharedPreferences(this);
  }
}
