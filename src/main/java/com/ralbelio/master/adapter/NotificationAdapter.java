/*
 * Shows the kept StatusBarNotification items as rows with the posting app's icon, the title and
 * text from the notification's extras, and the post time. A tap hands the row's current position
 * to the activity, which opens the notification.
 */
package com.ralbelio.master.adapter;

import android.app.Notification;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbelio.master.R;
import com.ralbelio.master.screen.cleanNotification.NotificationCleanActivity;

import java.util.Date;
import java.util.List;

/**
 * Rows of the kept notifications: app icon, title, text and time; a tap opens the notification.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.Holder> {
    public final NotificationCleanActivity activity;
    /**
     * The list is held by reference; the activity that changes it must notify the adapter.
     */
    public List<StatusBarNotification> items;

    public NotificationAdapter(NotificationCleanActivity activity, List<StatusBarNotification> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Holder holder = new Holder(LayoutInflater.from(activity).inflate(R.layout.item_notification, parent, false));
        // Set once per holder. The position is read at tap time, so it is right after rows above
        // it are removed.
        holder.itemView.setOnClickListener(v -> activity.openNotification(holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        StatusBarNotification notification = items.get(position);
        // Starts null, so a missing package leaves the row with no icon instead of the last row's
        // icon.
        Drawable icon = null;
        try {
            icon = activity.getPackageManager().getApplicationIcon(notification.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            // The app is gone; the row shows no icon.
        }
        holder.icon.setImageDrawable(icon);
        // Title and text come from the extras bundle; getCharSequence returns null for a missing
        // key, and a null text shows as empty.
        Bundle extras = notification.getNotification().extras;
        holder.title.setText(extras.getCharSequence(Notification.EXTRA_TITLE));
        holder.text.setText(extras.getCharSequence(Notification.EXTRA_TEXT));
        // getTimeFormat follows the device's 12- or 24-hour setting; getPostTime is in
        // milliseconds since the epoch, as Date expects.
        holder.time.setText(DateFormat.getTimeFormat(activity).format(new Date(notification.getPostTime())));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView text;
        public TextView time;

        public Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.im_icon);
            title = view.findViewById(R.id.tv_title);
            text = view.findViewById(R.id.tv_text);
            time = view.findViewById(R.id.tv_time);
        }
    }
}
