/*
 * Re-exports the feedback address and mail subject string resource ids under plain names.
 */
package lib.rate.dialog;

import com.ralbelio.master.R;

public class RateStrings {
  public static final int email_feedback = R.string.email_feedback;
  public static final int Title_email = R.string.Title_email;
}
