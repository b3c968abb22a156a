package app.webad.task;

import com.qq.e.ads.nativ.MediaView;
import com.qq.e.comm.pi.LADI;

/**
 * A GDT native ad of the adapter with its media view.
 */
public class UnifiedAdWrapper {
    public LADI adData;
    public MediaView mediaView;

    public MediaView getMediaView() {
        return mediaView;
    }
}
