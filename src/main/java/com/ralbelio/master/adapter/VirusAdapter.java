/*
 * Shows apps found to be viruses or to hold dangerous permissions. Each row shows the app's icon,
 * its name and a reason line, which is the threat name or the short names of the risky
 * permissions. The uninstall button hands the row position to the listener, and a row tap opens a
 * DialogAppInfor for the app. The static helpers can be used without an adapter.
 */
package com.ralbelio.master.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralbelio.master.R;
import com.ralbelio.master.dialog.DialogAppInfor;

import lib.cleaner.app.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of virus or dangerous apps: icon, name, the threat or the risky permissions, and an
 * uninstall button that goes to the listener. A row tap shows the app's details.
 */
public class VirusAdapter extends RecyclerView.Adapter<VirusAdapter.ViewHolder> {
    public final Context context;
    public final List<AppInfo> apps;
    public final Listener listener;

    public VirusAdapter(Context context, List<AppInfo> apps, Listener listener) {
        this.context = context;
        this.apps = apps;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_virus_app, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AppInfo app = apps.get(position);
        holder.imIcon.setImageDrawable(app.icon);
        holder.tvAppName.setText(app.getAppName());
        holder.tvReason.setText(reason(context, app));
        // The position is captured at bind time, so it is the position of the last bind.
        holder.tvUninstall.setOnClickListener(v -> listener.uninstallApp(position));
        holder.itemView.setOnClickListener(v ->
                DialogAppInfor.newInstance(app).show(((AppCompatActivity) context).getSupportFragmentManager(), DialogAppInfor.class.getName()));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * The threat name of a virus, else the short names of the risky permissions.
     */
    public static String reason(Context context, AppInfo app) {
        // A virus name always wins; permissions are listed only when it is null.
        if (app.virusName != null) {
            return app.virusName;
        }
        List<String> names = new ArrayList<>();
        for (String permission : app.dangerousPermissions) {
            // Only the part after the last dot is kept. Example: "android.permission.READ_SMS"
            // gives "READ_SMS". A name with no dot gives lastIndexOf -1, so the whole string is
            // kept.
            names.add(permission.substring(permission.lastIndexOf('.') + 1));
        }
        // The names are joined with ", " into the string resource. Example: "READ_SMS, CAMERA"; an
        // empty list gives an empty join.
        return context.getString(R.string.av_risky_permissions, TextUtils.join(", ", names));
    }

    /**
     * Opens the system uninstaller for the package.
     */
    public static void uninstall(Context context, String packageName) {
        // ACTION_UNINSTALL_PACKAGE with a package: URI opens the system prompt; whether the app is
        // removed is up to the user.
        context.startActivity(new Intent(Intent.ACTION_UNINSTALL_PACKAGE, Uri.parse("package:" + packageName)));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imIcon;
        public TextView tvAppName;
        public TextView tvReason;
        public TextView tvUninstall;

        public ViewHolder(View view) {
            super(view);
            imIcon = view.findViewById(R.id.im_icon);
            tvAppName = view.findViewById(R.id.tv_app_name);
            tvReason = view.findViewById(R.id.tv_reason);
            tvUninstall = view.findViewById(R.id.tv_uninstall);
        }
    }

    /**
     * Told the row position of an uninstall tap; it looks up the app itself.
     */
    public interface Listener {
        void uninstallApp(int position);
    }
}
