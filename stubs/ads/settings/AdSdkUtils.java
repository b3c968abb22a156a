// Stand-in for the Alipay SDK's log helper (the SDK can't be had): only the member app.utils.CommonUtils
// calls. It prints the stack trace of what it is given.
package ads.settings;

public final class AdSdkUtils {

    private AdSdkUtils() {
    }

    public static void logStackTrace(Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }
}
