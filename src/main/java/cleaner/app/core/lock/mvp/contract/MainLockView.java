/*
 * What the app-list load reports to the screen: progress on, progress off, then the sorted apps.
 */
package cleaner.app.core.lock.mvp.contract;

import com.ralbelio.master.lock.model.CommLockInfo;

import java.util.List;

public interface MainLockView {

    /** The list is an ArrayList. */
    void onAppsLoaded(List<CommLockInfo> data);

    void showProgress(boolean isShow);
}
