/*
 * newInstance stores the AppInfo on the fragment, and onCreateDialog fills the inflated layout
 * from it in two passes: icon, name and size come straight from AppInfo, while version, install
 * date and permissions come from a fresh PackageManager lookup by package name. The permission
 * names go to the nested PermissionAdapter, which the RecyclerView shows as plain rows. click
 * sends an uninstall request through VirusAdapter only for the uninstall button, and dismisses the
 * dialog for any view.
 */
package com.ralbelio.master.dialog;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ralbelio.master.R;
import com.ralbelio.master.adapter.VirusAdapter;

import common.util.AppUtils;

import lib.cleaner.app.model.AppInfo;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Shows one app's icon, name, version, install date, size and requested permissions, with an
 * uninstall button.
 */
public class DialogAppInfor extends DialogFragment {
    public RoundedImageView imIconApp;
    public TextView tvAppName;
    public TextView tvVersion;
    public TextView tvDate;
    public TextView tvSize;
    public RecyclerView rcvPermisson;
    public AppInfo appInfo;

    /**
     * appInfo must be non-null, because onCreateDialog reads its icon, name, size and package name
     * without checks.
     */
    public static DialogAppInfor newInstance(AppInfo appInfo) {
        DialogAppInfor dialog = new DialogAppInfor();
        dialog.appInfo = appInfo;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null parent is passed because AlertDialog.Builder.setView attaches the view itself.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_app_infor, null);
        ButterKnife.bind(this, view);
        imIconApp.setImageDrawable(appInfo.icon);
        tvAppName.setText(appInfo.getAppName());
        tvSize.setText(getString(R.string.av_size, AppUtils.formatFileSize(appInfo.size)));
        // Starts empty so the adapter always gets a usable list, even when the lookup fails or the
        // app requests no permissions.
        List<String> permissions = new ArrayList<>();
        try {
            // GET_PERMISSIONS is needed; without it requestedPermissions is left null.
            PackageInfo info = getActivity().getPackageManager().getPackageInfo(appInfo.packageName, PackageManager.GET_PERMISSIONS);
            tvVersion.setText(getString(R.string.av_version, info.versionName));
            // firstInstallTime is in milliseconds since the epoch, which is what Date takes; the
            // date is formatted for the default locale.
            tvDate.setText(getString(R.string.av_install_date, DateFormat.getDateInstance().format(new Date(info.firstInstallTime))));
            if (info.requestedPermissions != null) {
                // Arrays.asList wraps the array in a fixed-size list, which is enough because the
                // adapter only reads it.
                permissions = Arrays.asList(info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Uninstalled meanwhile: version and date stay empty
        }
        rcvPermisson.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvPermisson.setAdapter(new PermissionAdapter(permissions));
        return new AlertDialog.Builder(getActivity()).setView(view).create();
    }

    public void click(View view) {
        if (view.getId() == R.id.tv_uninstall) {
            VirusAdapter.uninstall(getActivity(), appInfo.packageName);
        }
        // Runs for every view passed in, so any view other than the uninstall button simply closes
        // the dialog.
        dismiss();
    }

    /**
     * One text row per permission name.
     */
    public static class PermissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<String> permissions;

        public PermissionAdapter(List<String> permissions) {
            this.permissions = permissions;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is a bare TextView made in code; the empty anonymous subclass is needed
            // because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(permissions.get(position));
        }

        @Override
        public int getItemCount() {
            return permissions.size();
        }
    }
}
