/*
 * Shows a rating bar with rate and later buttons. The rate button routes by the stars given,
 * records Show_rate in the default preferences and closes; later only closes and leaves the flag
 * unset.
 */
package lib.rate.dialog;

import android.app.Dialog;
import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.RatingBar;

import com.ralbelio.master.R;

import common.util.AppUtils;

/**
 * Asks for stars: more than lowRating opens the store page, otherwise a feedback mail. Either way
 * the prompt is not shown again.
 */
public class RateDialog extends Dialog {
  public RateDialog(Context context, String email, String subject, int lowRating) {
    super(context);
    setContentView(R.layout.dialog_rate);
    RatingBar ratingBar = findViewById(R.id.rating_bar);
    findViewById(R.id.tv_rate).setOnClickListener(v -> {
      // The comparison is strictly greater: with lowRating 3, three stars sends feedback mail and
      // four opens the store page.
      if (ratingBar.getRating() > lowRating) {
        AppUtils.openUrl(context, "market://details?id=" + context.getPackageName());
      } else {
        AppUtils.sendEmail(context, email, subject);
      }
      PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("Show_rate", true).apply();
      dismiss();
    });
    findViewById(R.id.tv_later).setOnClickListener(v -> dismiss());
  }
}
