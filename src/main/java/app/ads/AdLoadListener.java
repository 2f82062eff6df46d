/*
 * Hides the banner slot when the Google Mobile Ads SDK reports a failed load. The placeholder and
 * container views are given at construction and only read in the callback.
 */
package app.ads;

import android.view.View;
import android.widget.LinearLayout;

import com.ads.manager.ViewInjector;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;

/**
 * The banner slot: the shimmer placeholder goes away with the slot when no ad comes.
 */
public class AdLoadListener extends AdListener {
  public final LinearLayout bannerContainer;
  public final ShimmerFrameLayout shimmer;

  public AdLoadListener(ViewInjector viewInjector, LinearLayout bannerContainer, ShimmerFrameLayout shimmer) {
    this.bannerContainer = bannerContainer;
    this.shimmer = shimmer;
  }

  @Override
  public void onAdFailedToLoad(int errorCode) {
    // Both views collapse to GONE, so no empty space is left where the banner would sit.
    shimmer.setVisibility(View.GONE);
    bannerContainer.setVisibility(View.GONE);
  }
}
