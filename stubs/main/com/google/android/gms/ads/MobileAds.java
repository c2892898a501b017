// Stand-in for Google Mobile Ads MobileAds: no ad service here; initialization never completes, so the listener is not called.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {}
}
