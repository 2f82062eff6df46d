/*
 * Starts the lock services and checks whether one is running, always through the context field.
 * That field is shared by every caller of the singleton, so each call uses whatever context was
 * set last. refresh makes LockService read its on/off state again.
 */
package cleaner.app.core.lock.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.ralbelio.master.lock.services.LockService;

/**
 * Starts the lock services. Callers set context before each call. Not the app's foreground
 * service com.ralbelio.master.service.ServiceManager.
 */
public class ServiceManager {

    public static ServiceManager instance;
    public Context context;

    /**
     * Created lazily on the first call; later calls return the same object, whose context is not
     * set here.
     */
    public static ServiceManager getInstance() {
        if (instance == null) {
            instance = new ServiceManager();
        }
        return instance;
    }

    public void startService(Class<? extends Service> cls) {
        // Starting a service that already runs delivers another start command to it rather than
        // making a second instance.
        context.startService(new Intent(context, cls));
    }

    public boolean isServiceRunning(Class<?> cls) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE puts no cap on how many running services are listed; a match is by
        // fully qualified class name.
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(cls.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * LockService reads "app_lock_state" again on every start command: it goes on watching or
     * stops itself.
     */
    public void refresh() {
        startService(LockService.class);
    }
}
