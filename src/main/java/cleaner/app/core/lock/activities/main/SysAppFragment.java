/*
 * Builds a ListView of LockAppAdapter rows from the CommLockInfo list in the fragment's arguments,
 * keeping the entries whose isSysApp matches showsSysApps.
 */
package cleaner.app.core.lock.activities.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import cleaner.app.core.lock.adapter.LockAppAdapter;

import com.ralbelio.master.lock.model.CommLockInfo;

import java.util.ArrayList;

/**
 * Lists the system apps of the full list it gets under "data" (UserAppFragment: the others).
 */
public class SysAppFragment extends Fragment {

    /**
     * A subclass that returns false here keeps the non-system entries instead.
     */
    public boolean showsSysApps() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must exist and hold the list under "data", or the loop below throws.
        ArrayList<CommLockInfo> data = getArguments().getParcelableArrayList("data");
        LockAppAdapter adapter = new LockAppAdapter(getContext());
        for (CommLockInfo info : data) {
            if (info.isSysApp() == showsSysApps()) {
                adapter.apps.add(info);
            }
        }
        // The list view is built in code, with no layout file.
        ListView listView = new ListView(getContext());
        listView.setAdapter(adapter);
        return listView;
    }
}
