// Stand-in for Google Mobile Ads OnInitializationCompleteListener: no ad service here; never called.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
