package app.adapter;

import com.kwad.sdk.api.KsNativeAd;

/**
 * Stand-in for a class of the mediation SDK's KS adapter (kept under the name the callers use),
 * which cannot be had: only the members this app calls. A KS native ad of the adapter.
 */
public class NativeAdLoader {
    public KsNativeAd nativeAd;
}
