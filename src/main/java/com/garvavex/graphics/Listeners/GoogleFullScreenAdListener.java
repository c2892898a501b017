/*
 * Prepares an interstitial ad. It sets the ad unit id, reads shared preferences through CommonAPI,
 * and requests the first ad only when the stored settings enable full-screen ads. After that, each
 * close reported by the SDK starts a fresh load, so the next ad can be ready.
 */
package com.garvavex.graphics.Listeners;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.garvavex.graphics.Common.CommonAPI;
import com.garvavex.graphics.Common.CommonValues;

public class GoogleFullScreenAdListener extends AdListener {
    private Context _context;
    private InterstitialAd mInterstitialAd;

    private String fullScreenAdId = "ca-app-pub-0000000000000000/0000000000";
    public GoogleFullScreenAdListener(Context context, InterstitialAd _interstitialAd) {
        this._context=context;
        mInterstitialAd=_interstitialAd;
        mInterstitialAd.setAdUnitId(fullScreenAdId);
        CommonAPI commonAPIobj=new CommonAPI();
        commonAPIobj.getSharedPref(_context);
        // If getSharedPref leaves no data, the flag counts as off and no first ad is requested.
        if (CommonValues.mySharedPrefDataObj!=null && CommonValues.mySharedPrefDataObj.isFull_Screen_Ad_Enabled()==true) {
            mInterstitialAd.loadAd(new AdRequest.Builder().build()); //Load Full Screen Ad
        }

    }

    /**
     * This reload does not check the preference flag; it relies on an ad having been shown and
     * closed.
     */
    @Override
    public void onAdClosed() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

    }

    @Override

    public void onAdLoaded() {

    }
}
