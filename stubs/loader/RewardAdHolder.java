package loader;

import android.os.Bundle;

import com.lorradex.br.ql;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. A loaded tools reward ad: code id, ad,
 * reward extras and listener.
 */
public class RewardAdHolder {
    public String slotId;
    public ql ad;
    public Bundle extra;
    public AdEventCallback callback;
}
