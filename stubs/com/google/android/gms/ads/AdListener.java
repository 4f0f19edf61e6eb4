// Stand-in for the ad SDK's AdListener: AdView tells it when its placeholder banner is shown.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
