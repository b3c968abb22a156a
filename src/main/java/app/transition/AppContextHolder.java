package app.transition;

import android.app.Application;
import android.content.Context;

/**
 * The application context for code that has none at hand (the toast).
 */
public final class AppContextHolder {
    private static Application app;

    private AppContextHolder() {
    }

    /** The running Application, found once through the framework's current-application call. */
    public static Context getAppContext() {
        if (app == null) {
            try {
                app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("no application", e);
            }
        }
        return app;
    }
}
