/*
 * Lists the notifications held by NotificationListener.instance and lets the user remove them.
 * onResume points the adapter at the listener's own list and registers this screen with the
 * listener. Swipes, handled by NotificationCleanSwipeCallback, and taps both end in
 * removeNotification, while Clean empties the list and opens the result screen. With no running
 * listener, the adapter gets an empty list and the empty view shows.
 */
package com.ralbelio.master.screen.cleanNotification;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;

import butterknife.ButterKnife;

import com.ralbelio.master.R;
import com.ralbelio.master.adapter.NotificationAdapter;
import com.ralbelio.master.service.NotificationListener;

import app.feature.FeatureLauncherActivity;
import app.ui.notification.NotificationCleanSwipeCallback;
import lib.cleaner.app.util.FeatureConfig;

import java.util.ArrayList;

/**
 * The notifications the cleaner took off the shade: a swipe removes one, a tap opens and removes
 * it, Clean removes all and shows the result.
 */
public class NotificationCleanActivity extends FeatureLauncherActivity {
    public ImageView imBackToolbar;
    public TextView tvToolbar;
    public ImageView imActionToolbar;
    public RecyclerView rcvNotificaiton;
    public View llEmpty;
    public NotificationAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_clean);
        ButterKnife.bind(this);
        tvToolbar.setText(R.string.nc_title);
        imActionToolbar.setVisibility(View.VISIBLE);
        // Starts with an empty list, which onResume replaces.
        adapter = new NotificationAdapter(this, new ArrayList<>());
        rcvNotificaiton.setLayoutManager(new LinearLayoutManager(this));
        rcvNotificaiton.setAdapter(adapter);
        // Passes 0 drag directions, so rows can only be swiped, left or right, never dragged.
        new ItemTouchHelper(new NotificationCleanSwipeCallback(this, 0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT)).attachToRecyclerView(rcvNotificaiton);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener's own list, so what is removed here is gone from it too.
        NotificationListener listener = NotificationListener.instance;
        adapter.items = listener != null ? listener.notifications : new ArrayList<>();
        if (listener != null) {
            // Registers this screen with the listener.
            listener.screen = this;
        }
        adapter.notifyDataSetChanged();
        // Called on every resume, because the list may have changed while this screen was hidden.
        showEmpty();
    }

    public void showEmpty() {
        boolean empty = adapter.items.isEmpty();
        llEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        rcvNotificaiton.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    public void removeNotification(int position) {
        // Removes from the shared list itself. notifyItemRemoved animates just that row, and
        // showEmpty switches to the empty view once the last row is gone.
        adapter.items.remove(position);
        adapter.notifyItemRemoved(position);
        showEmpty();
    }

    /** Does what a tap in the shade would have done, then removes the notification. */
    public void openNotification(int position) {
        StatusBarNotification notification = adapter.items.get(position);
        // contentIntent is the notification's tap action; when a notification has none, it is only
        // removed.
        PendingIntent contentIntent = notification.getNotification().contentIntent;
        if (contentIntent != null) {
            try {
                // A CanceledException is printed, and the notification is removed all the same.
                contentIntent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }
        removeNotification(position);
    }

    public void click(View v) {
        switch (v.getId()) {
            case R.id.id_menu_toolbar:
                startActivity(new Intent(this, NotificationCleanSettingActivity.class));
                break;
            case R.id.tv_clean:
                // Clearing the shared list also empties the listener's list, before the result
                // screen opens and this screen finishes.
                adapter.items.clear();
                openResultScreen(FeatureConfig.OpenFunction.NOTIFICATION_CLEANER);
                finish();
                break;
        }
    }
}
