/*
 * Copies two R view ids into constants that ads code can refer to.
 */
package app.ads;

import com.ralbelio.master.R;

/** The banner slot's views. */
public class AdIds {
  public static final int shimmer_container = R.id.shimmer_container;
  public static final int banner_container = R.id.banner_container;
}
