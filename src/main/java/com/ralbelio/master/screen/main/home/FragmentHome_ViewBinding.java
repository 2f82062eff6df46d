/*
 * Fills the view fields of a FragmentHome from its inflated layout: the constructor finds each id
 * under source, casts the view to the field's type and assigns it to target. The quoted field text
 * is used only in the exception message when an id is absent or the view is of another type.
 */
package com.ralbelio.master.screen.main.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbelio.master.R;
import com.ralbelio.master.widget.circularprogressindicator.CircularProgressIndicator;

public class FragmentHome_ViewBinding implements Unbinder {
  /**
   * source must be the root that holds all eight ids; an exception at one lookup stops the
   * constructor, so the fields after it stay unset.
   */
  public FragmentHome_ViewBinding(FragmentHome target, View source) {
    target.tvPersionalHeader = Utils.findRequiredViewAsType(source, R.id.tv_header_persional, "field 'tvPersionalHeader'", TextView.class);
    target.rcvHorizontal = Utils.findRequiredViewAsType(source, R.id.rcv_home_horizontal, "field 'rcvHorizontal'", RecyclerView.class);
    target.rcvVertical = Utils.findRequiredViewAsType(source, R.id.rcv_home_vertical, "field 'rcvVertical'", RecyclerView.class);
    target.prgStorageUsed = Utils.findRequiredViewAsType(source, R.id.prg_storage_used, "field 'prgStorageUsed'", CircularProgressIndicator.class);
    target.prgMemoryUsed = Utils.findRequiredViewAsType(source, R.id.prg_memory_used, "field 'prgMemoryUsed'", CircularProgressIndicator.class);
    target.tvMemoryUsed = Utils.findRequiredViewAsType(source, R.id.tv_memory_used, "field 'tvMemoryUsed'", TextView.class);
    target.tvStorageUsed = Utils.findRequiredViewAsType(source, R.id.tv_storage_used, "field 'tvStorageUsed'", TextView.class);
    target.sizeVideo = Utils.findRequiredViewAsType(source, R.id.sizeVideo, "field 'sizeVideo'", TextView.class);
  }

  /**
   * Clears nothing, so target keeps its view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
