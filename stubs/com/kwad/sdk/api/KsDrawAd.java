package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the KS (Kuaishou) ad SDK, which cannot be had: only the members this app calls; ads
 * never fill. A draw (feed video) ad; never handed out, since ads never fill.
 */
public interface KsDrawAd {
    View getDrawView(Context context);
}
