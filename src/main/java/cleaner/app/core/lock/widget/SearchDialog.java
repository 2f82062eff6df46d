/*
 * A full-screen dialog for finding apps by name. onStart reloads all launchable apps with their
 * current lock state, then applies the text already typed. Each edit refilters the loaded apps
 * into the LockAppAdapter, whose switches write lock changes straight to the store.
 */
package cleaner.app.core.lock.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import cleaner.app.core.lock.adapter.LockAppAdapter;
import cleaner.app.core.lock.mvp.presenter.MainLockPresenter;

import com.ralbelio.master.R;
import com.ralbelio.master.lock.model.CommLockInfo;

import java.util.List;
import java.util.Locale;

/**
 * Full-screen search: lists the apps whose name holds the typed text, each with its lock toggle.
 */
public class SearchDialog extends Dialog {

    public List<CommLockInfo> apps;
    public LockAppAdapter adapter;
    public EditText searchText;

    public SearchDialog(Context context) {
        // A light theme with no action bar makes the dialog fill the screen.
        super(context, android.R.style.Theme_Material_Light_NoActionBar);
        setContentView(R.layout.dialog_lock_search);
        searchText = findViewById(R.id.edit_search);
        adapter = new LockAppAdapter(context);
        ((ListView) findViewById(R.id.list_app)).setAdapter(adapter);
        // Only afterTextChanged acts: every edit, including a paste or a delete, refilters from
        // the full list.
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
    }

    /**
     * The lock states may have changed since the last search, so the apps are read again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // loadApps runs on the UI thread here, so opening the dialog waits for the package query.
        apps = MainLockPresenter.loadApps(getContext());
        filter(searchText.getText().toString());
    }

    public void filter(String query) {
        // Locale.ROOT lowercases the query and the names the same way on every device. An empty
        // query matches every app, since contains("") is true. Example: "cam" matches "Camera".
        String q = query.toLowerCase(Locale.ROOT);
        // The adapter's own list is cleared and refilled, because the adapter keeps reading that
        // same list object.
        adapter.apps.clear();
        for (CommLockInfo info : apps) {
            if (info.appName.toLowerCase(Locale.ROOT).contains(q)) {
                adapter.apps.add(info);
            }
        }
        // Without this the ListView keeps drawing the old rows.
        adapter.notifyDataSetChanged();
    }
}
