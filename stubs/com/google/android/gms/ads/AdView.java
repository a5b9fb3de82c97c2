/*
 * Stand-in for the Google Mobile Ads banner view. The ads SDK is not served here and ad services
 * are not rebuilt: this empty view only takes the banner's place in the layouts, and loadAd shows
 * nothing, so it measures to no room.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
