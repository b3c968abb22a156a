package app.download;

import android.content.Context;

/**
 * Stand-in for a class of the CSJ/Pangle ad SDK (kept under the name the callers use), which cannot
 * be had: only the members this app calls. A paused app download: its context and download.
 */
public class DownloadController {
    /** A download of the SDK's downloader. */
    public static class DownloadInfo {
        public int id;
    }

    public Context context;
    public DownloadInfo downloadInfo;
}
