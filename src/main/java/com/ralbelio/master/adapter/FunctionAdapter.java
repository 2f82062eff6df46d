/*
 * Shows one row per OpenFunction with its icon and title, and passes a tapped row's function to
 * the listener.
 */
package com.ralbelio.master.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbelio.master.R;

import lib.cleaner.app.util.FeatureConfig.OpenFunction;

/**
 * One row per function, its icon and title; a tap goes to the listener.
 */
public class FunctionAdapter extends RecyclerView.Adapter<FunctionAdapter.FunctionHolder> {

  /** Implementers that don't open functions need declare nothing. */
  public interface FunctionClickListener {
    /**
     * A default no-op, so a listener that ignores taps overrides nothing.
     */
    default void onFunctionClick(OpenFunction function) {
    }
  }

  public OpenFunction[] functions;
  public FunctionClickListener listener;

  public FunctionAdapter(OpenFunction[] functions, FunctionClickListener listener) {
    this.functions = functions;
    this.listener = listener;
  }

  @Override
  public FunctionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The parent's context is used, so the adapter holds no context of its own.
    return new FunctionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_function, parent, false));
  }

  @Override
  public void onBindViewHolder(FunctionHolder holder, int position) {
    OpenFunction function = functions[position];
    holder.icon.setImageResource(function.icon);
    holder.title.setText(function.title);
    // The click listener is set on every bind and captures this row's function, so a recycled row
    // reports the function it shows now.
    holder.itemView.setOnClickListener(v -> listener.onFunctionClick(function));
  }

  @Override
  public int getItemCount() {
    // Rows follow the array's length; the array is not copied.
    return functions.length;
  }

  public static class FunctionHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView title;

    public FunctionHolder(View view) {
      super(view);
      icon = view.findViewById(R.id.im_function_icon);
      title = view.findViewById(R.id.tv_function_title);
    }
  }
}
