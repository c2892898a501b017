// Stand-in for Google Mobile Ads InitializationStatus: no ad service here; never created.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {}
