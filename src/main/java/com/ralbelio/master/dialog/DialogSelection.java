/*
 * The caller fills an Options and assigns it before the dialog is created. onCreateDialog copies
 * its four texts into the bound views, and click routes a tap to the matching listener, passing
 * the dialog so the listener can close it.
 */
package com.ralbelio.master.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbelio.master.R;

/**
 * Asks the user to pick one of two actions; the texts and what each button does come from options.
 */
public class DialogSelection extends DialogFragment {
    /**
     * Must be set before onCreateDialog, since it is read there and on every click.
     */
    public Options options;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_action_1)
    public TextView tvAction1;
    @BindView(R.id.tv_action_2)
    public TextView tvAction2;

    /**
     * Each listener gets this dialog and dismisses it itself.
     */
    @OnClick({R.id.tv_action_1, R.id.tv_action_2})
    public void click(View v) {
        // Any view other than tv_action_1 takes the negative branch; only the two action views are
        // bound to click, so that means tv_action_2.
        if (v.getId() == R.id.tv_action_1) {
            options.positiveListener.onClick(this);
        } else {
            options.negativeListener.onClick(this);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_selection, null);
        ButterKnife.bind(this, view);
        tvTitle.setText(options.title);
        tvContent.setText(options.message);
        tvAction1.setText(options.positiveText);
        tvAction2.setText(options.negativeText);
        return new AlertDialog.Builder(getActivity()).setView(view).create();
    }

    public interface OnClickListener {
        void onClick(DialogSelection dialog);
    }

    /**
     * A plain holder with no defaults: texts and listeners that are not set stay null.
     */
    public static class Options {
        public String title;
        public String message;
        public String positiveText;
        public String negativeText;
        public OnClickListener positiveListener;
        public OnClickListener negativeListener;
    }
}
