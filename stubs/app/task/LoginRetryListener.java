package app.task;

/**
 * Stand-in for the Baidu OAuth SDK (kept under the names the callers use), which cannot be had:
 * only the members this app calls. The retry of the login page: its error view and page.
 */
public class LoginRetryListener {
    public Object errorView;
    public Object webViewActivity;
}
