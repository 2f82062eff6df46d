/*
 * Binds the toolbar, list and title views of ListAppVirusFragment, and gives a listener only to
 * the back icon. Unlike the other bindings, this listener does not call into the fragment: it pops
 * the fragment manager's back stack itself. The fragment is reached only through the captured
 * constructor parameter, and no field is kept for it.
 */
package com.ralbelio.master.screen.antivirus.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbelio.master.R;

public class ListAppVirusFragment_ViewBinding implements Unbinder {
  public View viewBackToolbar;

  public ListAppVirusFragment_ViewBinding(final ListAppVirusFragment target, View source) {
    View view;
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.layout_padding, "field 'llToolbar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.im_back_toolbar, "field 'imBackToolbar' and method 'click'");
    target.imBackToolbar = Utils.castView(view, R.id.im_back_toolbar, "field 'imBackToolbar'", ImageView.class);
    viewBackToolbar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The fragment is widened to Fragment so that getFragmentManager can be called on it
        // directly.
        Fragment fragment = target;
        // The back button leaves this screen through the fragment's manager
        if (v.getId() == R.id.im_back_toolbar) {
          // Popping the back stack removes the top entry, which returns the user to the previous
          // screen.
          fragment.getFragmentManager().popBackStack();
        }
      }
    });
    // The toolbar title, list and header title are required lookups without listeners, so a
    // missing id throws here during construction.
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.rcvApp = Utils.findRequiredViewAsType(source, R.id.rcv_app, "field 'rcvApp'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  /**
   * Detaches the back listener, which holds the fragment; the fragment keeps its bound views.
   */
  public void unbind() {
    viewBackToolbar.setOnClickListener(null);
    viewBackToolbar = null;
  }
}
