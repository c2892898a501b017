// Stand-in for Google Mobile Ads AdView: no ad service here; no ad ever loads, so the listener is never told of one.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) { super(context); }
    public AdView(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setAdListener(AdListener listener) {}
    public void loadAd(AdRequest request) {}
}
