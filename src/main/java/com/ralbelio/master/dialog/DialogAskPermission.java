/*
 * Shows a permission prompt whose message is picked from the action string given to newInstance.
 * Its action button closes the dialog and hands control back through OnActionListener, and its
 * privacy link closes it and opens the privacy page. onCreateDialog builds the content and binds
 * the views, and onStart later adjusts the window. show prevents a second copy while one is still
 * registered with the fragment manager.
 */
package com.ralbelio.master.dialog;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import common.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbelio.master.R;

public class DialogAskPermission extends DialogFragment {
    /**
     * Set only through newInstance. When it is null, the action button just dismisses the dialog.
     */
    public OnActionListener listener;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    public String permissionAction;


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // A value of 0.7 darkens the activity behind by 70%, but only because FLAG_DIM_BEHIND
            // is ORed in on the next line.
            params.dimAmount = 0.7f;
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
            window.setAttributes(params);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            // Removes the default window background so only the inflated layout is drawn.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @OnClick({R.id.tv_action_1, R.id.privacy})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_action_1:
                // Dismissal comes first, so the listener runs after the prompt has already been
                // asked to close.
                dismiss();
                if (listener != null) {
                    listener.onAction();
                }
                break;
            case R.id.privacy:
                dismiss();
                AppUtils.openUrl(getActivity(), getResources().getString(R.string.link_privacy_app));
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_ask_permission, null);
        // Binding must come before the setText calls below, because tvContent stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this, view);
        builder.setView(view);
        // permissionAction must be non-null, since equals is called on it. For example,
        // Settings.ACTION_USAGE_ACCESS_SETTINGS selects R.string.grant_app_permission. A value
        // matching none of the six branches leaves the layout's default text.
        if(permissionAction.equals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)) {
            tvContent.setText(getString(R.string.overlay_permission));
        }
        else if(permissionAction.equals(Settings.ACTION_ACCESSIBILITY_SETTINGS)) {
            tvContent.setText(getString(R.string.accessibility_setting_permission));
        }
        else if(permissionAction.equals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)) {
            tvContent.setText(getString(R.string.listen_notification_permission));
        }
        else if(permissionAction.equals(Settings.ACTION_MANAGE_WRITE_SETTINGS)) {
            tvContent.setText(getString(R.string.write_setting_permission));
        }
        else if(permissionAction.equals(Settings.ACTION_USAGE_ACCESS_SETTINGS)) {
            tvContent.setText(getString(R.string.grant_app_permission));
        }
        else if(permissionAction.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            tvContent.setText(getString(R.string.external_storage_permission));
        }
        return builder.create();
    }


    public static DialogAskPermission newInstance(String permissionAction, OnActionListener listener) {
        DialogAskPermission dialog = new DialogAskPermission();
        dialog.listener = listener;
        dialog.permissionAction = permissionAction;
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Only one instance of this dialog is shown at a time
        String fragmentTag = DialogAskPermission.class.getSimpleName();
        // The caller's tag is replaced by the class's simple name, so the lookup and the show use
        // the same key.
        if (manager.findFragmentByTag(fragmentTag) == null) {
            super.show(manager, fragmentTag);
        }
    }

    public interface OnActionListener {
        void onAction();
    }
}
