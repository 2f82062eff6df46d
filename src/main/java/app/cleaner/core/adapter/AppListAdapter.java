/*
 * Feeds an ExpandableListView from a list of AppGroup. Each header shows the group's title, entry
 * count and formatted total size, and each child row shows an app's icon, label and size text.
 * Positions index straight into the groups list and each group's items, so a change to either
 * needs a notifyDataSetChanged before the list redraws. Headers reuse a platform layout, and child
 * rows reuse the app-select layout with its checkbox and uninstall view hidden.
 */
package app.cleaner.core.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbelio.master.R;

import common.util.AppUtils;
import core.cleaner.app.model.AppEntry;
import core.cleaner.app.model.AppGroup;

import java.util.List;

/**
 * App manager list: a header per AppGroup (title, count, total size) and a row per AppEntry.
 */
public class AppListAdapter extends BaseExpandableListAdapter {
    public interface Listener {
    }

    public final Context context;
    public final List<AppGroup> groups;
    public final Listener listener;

    public AppListAdapter(Context context, List<AppGroup> groups, Listener listener) {
        this.context = context;
        this.groups = groups;
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).items.size();
    }

    @Override
    public AppGroup getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public AppEntry getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).items.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds returns false: the same id can name a
        // different item after the list changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of the platform layout is a TextView, which is why the whole view is cast
            // to TextView below.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        AppGroup group = getGroup(groupPosition);
        ((TextView) convertView).setText(context.getString(R.string.apps_group, group.title, group.count, AppUtils.formatFileSize(group.totalSize)));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The two controls are hidden only when the row is inflated; a recycled row comes from
            // this adapter and is already set up that way.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_app_select, parent, false);
            convertView.findViewById(R.id.cb_select).setVisibility(View.GONE);
            convertView.findViewById(R.id.tv_uninstall).setVisibility(View.GONE);
        }
        AppEntry entry = getChild(groupPosition, childPosition);
        // Icon and label are loaded from PackageManager on the UI thread on every bind, and are
        // not cached on the entry.
        PackageManager pm = context.getPackageManager();
        ((ImageView) convertView.findViewById(R.id.im_icon)).setImageDrawable(entry.applicationInfo.loadIcon(pm));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(entry.applicationInfo.loadLabel(pm));
        ((TextView) convertView.findViewById(R.id.tv_size)).setText(entry.sizeText);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child clicks reach the list's OnChildClickListener.
        return true;
    }
}
