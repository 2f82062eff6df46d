// Stand-in for com.makeramen.roundedimageview.RoundedImageView (RoundedImageView, not reachable here): a plain ImageView, corners not rounded.
package com.makeramen.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {
    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
