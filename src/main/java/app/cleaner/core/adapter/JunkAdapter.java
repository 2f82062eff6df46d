/*
 * Shows JunkGroup headers with name, formatted size and a checkbox, and JunkFileItem rows with
 * name and size. The adapter only renders. Ticks and expansion are passed to the Listener as group
 * positions, and the Listener must update the model and the list's expansion itself. Ids are
 * positions, so any change to groups needs a notifyDataSetChanged to redraw.
 */
package app.cleaner.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralbelio.master.R;

import app.cleaner.core.model.JunkFileItem;
import app.cleaner.core.model.JunkGroup;

import common.util.AppUtils;

import java.util.List;

/**
 * Junk groups with their items. A group's box ticks or clears the whole group and its row
 * expands or collapses it, both through the listener.
 */
public class JunkAdapter extends BaseExpandableListAdapter {
    public final Context context;
    public final List<JunkGroup> groups;
    /**
     * Receives group positions, not JunkGroup objects, so it must index the same groups list.
     */
    public final Listener listener;

    public JunkAdapter(Context context, List<JunkGroup> groups, Listener listener) {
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
        return groups.get(groupPosition).children.size();
    }

    @Override
    public JunkGroup getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public JunkFileItem getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).children.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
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
        // A recycled view is refilled as a whole, so every field set here must be set again on
        // every bind.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_junk_group, parent, false);
        JunkGroup group = groups.get(groupPosition);
        ((TextView) view.findViewById(R.id.tv_name)).setText(group.name);
        ((TextView) view.findViewById(R.id.tv_size)).setText(AppUtils.formatFileSize(group.size));
        CheckBox checkBox = view.findViewById(R.id.cb_checked);
        // setChecked fires no click, so syncing the box from the model reports nothing back. Both
        // click listeners below are replaced on every bind, so a recycled header reports its
        // current position and not the one it was built for.
        checkBox.setChecked(group.checked);
        // The box has already flipped when its click arrives, so its state is the group's new one.
        checkBox.setOnClickListener(v -> listener.setItemChecked(groupPosition, checkBox.isChecked()));
        // The row's own listener takes the tap, so the list does not toggle the group a second time.
        view.setOnClickListener(v -> listener.toggleGroup(groupPosition));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_junk_child, parent, false);
        JunkFileItem item = getChild(groupPosition, childPosition);
        ((TextView) view.findViewById(R.id.tv_name)).setText(item.name);
        ((TextView) view.findViewById(R.id.tv_size)).setText(AppUtils.formatFileSize(item.size));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Item rows take no clicks, and an item row has no checkbox; ticking is offered only per
        // group.
        return false;
    }

    public interface Listener {
        /**
         * Called with the box's new state; the implementation decides how the group's items follow
         * it.
         */
        void setItemChecked(int position, boolean checked);

        void toggleGroup(int position);
    }
}
