/*
 * Binds a list of CommLockInfo to rows with icon, name and a lock switch. The switch writes the
 * new state both to the row's CommLockInfo and to PrefsHelper, so the shown list and the stored
 * locked set stay in step.
 */
package cleaner.app.core.lock.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cleaner.app.core.lock.util.PrefsHelper;

import com.ralbelio.master.R;
import com.ralbelio.master.lock.model.CommLockInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of apps, each with a toggle that stores the app as locked or not.
 */
public class LockAppAdapter extends BaseAdapter {

    public Context context;
    /**
     * Filled in place by its owner, as SearchDialog's filter does, which then calls
     * notifyDataSetChanged; the adapter never replaces this list.
     */
    public List<CommLockInfo> apps = new ArrayList<>();

    public LockAppAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across refilters.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled row is offered; a recycled row keeps its old views,
            // so every field below is set again.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lock_app, parent, false);
        }
        final CommLockInfo info = apps.get(position);
        ImageView icon = convertView.findViewById(R.id.img_app_icon);
        try {
            icon.setImageDrawable(context.getPackageManager().getApplicationIcon(info.packageName));
        } catch (PackageManager.NameNotFoundException e) {
            // Without this, a recycled row would keep the icon of the app it showed before when
            // the package is gone.
            icon.setImageDrawable(null);
        }
        ((TextView) convertView.findViewById(R.id.tv_appname)).setText(info.appName);
        CompoundButton toggle = convertView.findViewById(R.id.switch_lock);
        // A recycled row must not report the state set for the app it showed before.
        toggle.setOnCheckedChangeListener(null);
        toggle.setChecked(info.isLocked());
        toggle.setOnCheckedChangeListener((button, checked) -> {
            // The change is also stored, so a rebuilt list reads back the same state from the
            // locked set.
            info.setLocked(checked);
            PrefsHelper.getInstance().setLocked(info.packageName, checked);
        });
        return convertView;
    }
}
