/*
 * One RecyclerView adapter for three kinds of row. The mode fixes the controls: UNINSTALL hides
 * the tick box and wires the row and button to two listeners, while the other modes hide the
 * button and wire the tick box. Binding goes by the item's class instead. setChecked writes the
 * tick into the item and reports the total ticked to appSelectListener.
 */
package com.ralbelio.master.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbelio.master.R;

import app.files.model.FileItem;
import common.util.AppUtils;
import core.cleaner.app.model.AppEntry;
import lib.cleaner.app.model.AppInfo;

import java.util.List;

/**
 * Rows of one list, by mode: UNINSTALL shows AppEntry rows (tap opens details, the button
 * uninstalls), DUPLICATE shows FileItem rows ticked on checked, SELECT shows AppInfo rows ticked on
 * selected. items is held by reference; callers repoint it and notify.
 */
public class AppSelectAdapter extends RecyclerView.Adapter<AppSelectAdapter.Holder> {
    public enum Mode { UNINSTALL, DUPLICATE, SELECT }

    public interface DetailsListener {
        void openAppDetails(int position);
    }

    public interface UninstallListener {
        void uninstallApp(int position);
    }

    public interface SelectListener {
        void onAppSelected(int selectedCount);
    }

    public Context context;
    /**
     * A raw List, since it may hold AppEntry, FileItem or AppInfo objects; anything that is not an
     * AppEntry or a FileItem is treated as an AppInfo.
     */
    public List items;
    public Mode mode;
    public DetailsListener detailsListener;
    public UninstallListener uninstallListener;
    public SelectListener appSelectListener;

    public AppSelectAdapter(Context context, List<?> items) {
        // The two-argument form means UNINSTALL mode.
        this(context, items, Mode.UNINSTALL);
    }

    public AppSelectAdapter(Context context, List<?> items, Mode mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Holder holder = new Holder(LayoutInflater.from(context).inflate(R.layout.item_app_select, parent, false));
        // Listeners are set once per holder. getAdapterPosition is read at tap time, so a tap
        // reports the row's current position even after rows move.
        if (mode == Mode.UNINSTALL) {
            holder.check.setVisibility(View.GONE);
            // In UNINSTALL mode detailsListener and uninstallListener are called without a null
            // check, so they must be set before the first tap.
            holder.itemView.setOnClickListener(v -> detailsListener.openAppDetails(holder.getAdapterPosition()));
            holder.uninstall.setOnClickListener(v -> uninstallListener.uninstallApp(holder.getAdapterPosition()));
        } else {
            holder.uninstall.setVisibility(View.GONE);
            // A CheckBox has already toggled when its click listener runs, so isChecked is the new
            // state.
            holder.check.setOnClickListener(v -> setChecked(holder.getAdapterPosition(), holder.check.isChecked()));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Object item = items.get(position);
        // The branch follows the item's class, not the mode.
        if (item instanceof AppEntry) {
            PackageManager pm = context.getPackageManager();
            AppEntry entry = (AppEntry) item;
            // The icon and label are loaded from the package manager on every bind.
            holder.icon.setImageDrawable(entry.applicationInfo.loadIcon(pm));
            holder.name.setText(entry.applicationInfo.loadLabel(pm));
            holder.size.setText(entry.sizeText);
        } else if (item instanceof FileItem) {
            FileItem file = (FileItem) item;
            holder.name.setText(file.file.getName());
            holder.size.setText(AppUtils.formatFileSize(file.file.length()));
            // The tick is set on every bind, so a recycled row never keeps another item's tick.
            holder.check.setChecked(file.checked);
        } else {
            AppInfo app = (AppInfo) item;
            holder.icon.setImageDrawable(app.icon);
            holder.name.setText(app.getAppName());
            // A size of 0 or less shows an empty text.
            holder.size.setText(app.size > 0 ? AppUtils.formatFileSize(app.size) : "");
            holder.check.setChecked(app.selected);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Writes the row's tick and tells the listener how many rows are ticked now. */
    public void setChecked(int position, boolean checked) {
        Object item = items.get(position);
        if (item instanceof FileItem) {
            ((FileItem) item).checked = checked;
        } else {
            ((AppInfo) item).selected = checked;
        }
        // The whole list is counted again on each change. Example: three FileItems with two
        // ticked; ticking the third gives 3.
        int count = 0;
        for (Object each : items) {
            if (each instanceof FileItem ? ((FileItem) each).checked : ((AppInfo) each).selected) {
                count++;
            }
        }
        // The listener is optional; without it the tick is still stored in the item.
        if (appSelectListener != null) {
            appSelectListener.onAppSelected(count);
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public TextView size;
        public CheckBox check;
        public View uninstall;

        public Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.im_icon);
            name = view.findViewById(R.id.tv_name);
            size = view.findViewById(R.id.tv_size);
            check = view.findViewById(R.id.cb_select);
            uninstall = view.findViewById(R.id.tv_uninstall);
        }
    }
}
