// Stand-in for the ad SDK's AdSize: a banner size in dp, with no ad server to ask for one.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    final int mWidth;
    final int mHeight;

    private AdSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    /**
     * The full given width; the height grows with it from 50 to 90 dp.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, Math.max(50, Math.min(90, Math.round(width * 0.15f))));
    }
}
