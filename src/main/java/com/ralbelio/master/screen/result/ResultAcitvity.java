/*
 * Result screen opened after a function finishes, with the function's id in the intent. onCreate
 * looks up that function, lists every other function as a suggestion, sets the titles, tells home
 * to refresh and plays the done animation with a ResultAnimationListener built on this activity.
 * isAnimating starts true and blocks back until it is cleared. A tap on a suggestion posts an
 * OpenFunctionEvent and closes this screen.
 */
package com.ralbelio.master.screen.result;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feature.FeatureLauncherActivity;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.ralbelio.master.R;
import com.ralbelio.master.adapter.FunctionAdapter;

import java.util.ArrayList;
import java.util.List;

import lib.cleaner.app.event.bus.EventBus;
import lib.cleaner.app.event.bus.message.HomeRefreshEvent;
import lib.cleaner.app.event.bus.message.OpenFunctionEvent;
import lib.cleaner.app.util.FeatureConfig;
import lib.cleaner.app.util.FeatureConfig.OpenFunction;

import result.listener.ResultAnimationListener;

/**
 * Shown when a function has done its work: a done animation, then the result and other functions
 * to try.
 */
public class ResultAcitvity extends FeatureLauncherActivity implements FunctionAdapter.FunctionClickListener {
  public RecyclerView rcvFunctionSuggest;
  public LinearLayout nativeAds;
  public TextView tvToolbar;
  public ImageView imBack;
  public LottieAnimationView imgDone;
  public LottieAnimationView imCongratulation;
  public NestedScrollView scvInfor;
  public View llDone;
  public View llMainResut;
  public View llBackground;
  public View llToolbar;
  public TextView tvTitle;

  /** Null when the screen was opened without a function. */
  public OpenFunction resultType;
  public boolean isAnimating = true;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_result);
    ButterKnife.bind(this);
    // A missing extra is read as 0.
    resultType = FeatureConfig.fromId(getIntent().getIntExtra("data open result screen", 0));
    List<OpenFunction> suggestions = new ArrayList<>();
    for (OpenFunction[] functions : new OpenFunction[][]{FeatureConfig.primaryFunctions, FeatureConfig.secondaryFunctions}) {
      for (OpenFunction function : functions) {
        // Enum values are compared by identity; with a null resultType, every function is
        // suggested.
        if (function != resultType) {
          suggestions.add(function);
        }
      }
    }
    if (resultType != null) {
      tvToolbar.setText(resultType.title);
      tvTitle.setText(getString(R.string.result_done, getString(resultType.title)));
    }
    rcvFunctionSuggest.setLayoutManager(new LinearLayoutManager(this));
    // The list is turned back into an array because FunctionAdapter takes the same array type as
    // FeatureConfig's lists.
    rcvFunctionSuggest.setAdapter(new FunctionAdapter(suggestions.toArray(new OpenFunction[0]), this));
    // Home figures change after a clean.
    EventBus.getInstance().post(new HomeRefreshEvent());
    imgDone.addAnimatorListener(new ResultAnimationListener(this));
    imgDone.playAnimation();
  }

  @Override
  public void onFunctionClick(OpenFunction function) {
    EventBus.getInstance().post(new OpenFunctionEvent(function));
    finish();
  }

  @Override
  public void onBackPressed() {
    // Back does nothing until isAnimating has been cleared.
    if (!isAnimating) {
      super.onBackPressed();
    }
  }
}
