// Stand-in for Google Mobile Ads AdListener: no ad service here; nothing ever calls these.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}
    public void onAdClosed() {}
}
