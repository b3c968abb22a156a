package binder;

import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for a class of the test tools' JS bridge / helpers (kept under the name the callers
 * use), which cannot be had: only the members this app calls. A service connection that hands the
 * bound binder over through [binderQueue].
 */
public class BinderServiceConnection {
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>();
}
