/*
 * Exposes the banner ad unit string resource id as a constant.
 */
package app.ads;

import com.ralbelio.master.R;

public class AdStrings {
  public static final int admob_banner = R.string.admob_banner;
}
