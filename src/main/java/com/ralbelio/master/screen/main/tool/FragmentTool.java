package com.ralbelio.master.screen.main.tool;

import com.ralbelio.master.adapter.FunctionAdapter;

import app.feature.StatusBarPaddingFragment;

/**
 * Declares the click listener role; defines no members of its own.
 */
public class FragmentTool extends StatusBarPaddingFragment implements FunctionAdapter.FunctionClickListener {
}
