// Stand-in for androidx.appcompat.app.AlertDialog (AndroidX, not reachable here): only the members this app calls.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/** The framework alert dialog: title, message, a view or a list, and two buttons. */
public class AlertDialog extends android.app.AlertDialog {
    /**
     * Unlike AndroidX, where AlertDialog derives from AppCompatDialog, this stub's dialog is a
     * framework android.app.AlertDialog, so Robolectric's ShadowAlertDialog.getLatestAlertDialog
     * returns it.
     */
    AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        final Context context;
        CharSequence title, message, positiveText, negativeText;
        OnClickListener positiveListener, negativeListener, itemListener;
        OnCancelListener cancelListener;
        View view;
        ListAdapter adapter;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setOnCancelListener(OnCancelListener listener) {
            cancelListener = listener;
            return this;
        }

        /** A tapped row calls listener with its position and closes the dialog. */
        public Builder setAdapter(ListAdapter adapter, OnClickListener listener) {
            this.adapter = adapter;
            itemListener = listener;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            dialog.setTitle(title);
            dialog.setOnCancelListener(cancelListener);
            if (message != null) {
                dialog.setMessage(message);
            }
            if (adapter != null) {
                ListView list = new ListView(context);
                list.setAdapter(adapter);
                list.setOnItemClickListener((parent, row, position, id) -> {
                    itemListener.onClick(dialog, position);
                    dialog.dismiss();
                });
                dialog.setView(list);
            } else if (view != null) {
                dialog.setView(view);
            }
            if (positiveText != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            return dialog;
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
