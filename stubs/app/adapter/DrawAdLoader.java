package app.adapter;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.KsDrawAd;

import java.lang.ref.WeakReference;

/**
 * Stand-in for a class of the mediation SDK's KS adapter (kept under the name the callers use),
 * which cannot be had: only the members this app calls. A KS draw ad of the adapter: its context,
 * view and size; render results go to [listener].
 */
public class DrawAdLoader {
    /** The size of the ad. */
    public static class AdSize {
        public float width;
        public float height;
    }

    /** Hears the render result. */
    public interface RenderListener {
        void onRenderSuccess(float width, float height);
    }

    public KsDrawAd drawAd;
    public WeakReference<Context> contextRef = new WeakReference<>(null);
    public View drawView;
    public AdSize adSize = new AdSize();
    public RenderListener listener;

    public void notifyRenderSuccess(float width, float height) {
        if (listener != null) {
            listener.onRenderSuccess(width, height);
        }
    }
}
