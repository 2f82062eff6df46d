package com.ralbelio.master.screen.main.tool;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralbelio.master.R;
import com.ralbelio.master.adapter.FunctionAdapter;

import app.feature.StatusBarPaddingFragment;

/**
 * Declares the click listener role; holds only its bound list.
 */
public class DeepCleanTool extends StatusBarPaddingFragment implements FunctionAdapter.FunctionClickListener {
    @BindView(R.id.rcv_clean_boost)
    public RecyclerView rcvCleanBoost;
}
