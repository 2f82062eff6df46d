package app.feature;

import java.util.concurrent.Callable;

// Call the startSmartCharger method and pass its return value
public final class SmartChargerCallable implements Callable {
   public final FeatureLauncherActivity activity;

   public SmartChargerCallable(FeatureLauncherActivity activity) {
      this.activity = activity;
   }

   /**
    * Wraps the activity call so it can wait in pendingActions until write-settings access is
    * granted.
    */
   @Override
   public final Object call() throws Exception {
      return this.activity.startSmartCharger();
   }
}
