/*
 * Binds the views of the app-selection screen to the activity's fields and attaches a click
 * handler to the toolbar menu icon. When that icon is clicked, the handler collects the package
 * names of every app in the activity's list whose selected flag is set. It saves them under the
 * store that matches the activity's current select mode, then finishes the activity. Calling
 * unbind clears the fields and detaches the listener.
 */
package com.ralbelio.master.screen.listAppSelect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbelio.master.R;
import com.google.gson.Gson;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;

import lib.cleaner.app.model.AppInfo;
import lib.cleaner.app.model.PackageNameList;
import app.core.base.prefs.SkipListStore;

import java.util.ArrayList;

public class AppSelectActivity_ViewBinding implements Unbinder {
  public AppSelectActivity target;

  public View menuToolbarView;

  public AppSelectActivity_ViewBinding(final AppSelectActivity target, View source) {
    this.target = target;

    View view;
    target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back_toolbar, "field 'imBack'", ImageView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.rcvApp = Utils.findRequiredViewAsType(source, R.id.rcv_app, "field 'rcvApp'", RecyclerView.class);
    target.mGoogleProgressBar = Utils.findRequiredViewAsType(source, R.id.google_progress, "field 'mGoogleProgressBar'", GoogleProgressBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // This view is looked up once and used twice: cast into the imActionToolbar field and kept in
    // menuToolbarView, so that unbind can remove its click listener later.
    view = Utils.findRequiredView(source, R.id.id_menu_toolbar, "field 'imActionToolbar' and method 'clickBack'");
    target.imActionToolbar = Utils.castView(view, R.id.id_menu_toolbar, "field 'imActionToolbar'", ImageView.class);
    menuToolbarView = view;
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives right after the
    // first, so a double tap does not save and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        AppSelectActivity activity = target;
        if (v.getId() == R.id.id_menu_toolbar) {
          // Store the package names of the checked apps for the current selection mode
          ArrayList<String> list = new ArrayList<>();
          // An empty or fully unchecked list still produces an empty list, which is saved and
          // replaces whatever was stored before.
          for (AppInfo app : activity.appList) {
            if (app.selected) {
              list.add(app.applicationInfo.packageName);
            }
          }
          // IGNORE and GAME_BOOST write the list as JSON under their own preference keys, and
          // WHILE_LIST_VIRUS goes through saveWhiteListVirus. Any other mode saves nothing, but
          // the screen still closes.
          AppSelectActivity.SelectMode selectMode = activity.selectMode;
          if (selectMode == AppSelectActivity.SelectMode.IGNORE) {
            String json = new Gson().toJson(new PackageNameList(list));
            SkipListStore.preferences.edit().putString("list app skip", json).apply();
          } else if (selectMode == AppSelectActivity.SelectMode.GAME_BOOST) {
            String json = new Gson().toJson(new PackageNameList(list));
            SkipListStore.preferences.edit().putString("list app game boost", json).apply();
          } else if (selectMode == AppSelectActivity.SelectMode.WHILE_LIST_VIRUS) {
            SkipListStore.saveWhiteListVirus(list);
          }
          activity.finish();
        }
      }
    });
  }

  @Override
  public void unbind() {
    AppSelectActivity target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.tvToolbar = null;
    target.rcvApp = null;
    target.mGoogleProgressBar = null;
    target.tvContent = null;
    target.imActionToolbar = null;

    // Removing the listener keeps the view from holding the anonymous handler, which captured the
    // activity.
    menuToolbarView.setOnClickListener(null);
    menuToolbarView = null;
  }
}
