/*
 * Re-exports the dialog theme style resource id under a plain name.
 */
package lib.rate.dialog;

import com.ralbelio.master.R;

public class RateStyles {
  public static final int DialogTheme = R.style.DialogTheme;
}
