/*
 * Hides a banner view and requests an ad for it as soon as the listener is built. onAdLoaded then
 * shows the banner, so it appears only after the ad SDK reports a filled ad.
 */
package com.garvavex.graphics.Listeners;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class GoogleAdListener extends AdListener {
    private Context _context;
    private AdView _adView;


    public GoogleAdListener(Context context, AdView adView) {
        this._context=context;
        this._adView=adView;
        // GONE keeps the empty banner from taking layout space until onAdLoaded makes it visible.
        this._adView.setVisibility(View.GONE);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override

    public void onAdLoaded() {

        // Make the banner view visible once the ad has loaded.

        this._adView.setVisibility(View.VISIBLE);
    }
}
