package a5;

import com.bytedance.sdk.openadsdk.AdSlot;

/**
 * Stand-in for the mediation ad SDK's ad request under the shrunk name that the app's splash code
 * fills in field by field (code id, sizes in px and dp, count, user, orientation, load type and
 * its mediation part); the SDK stand-in takes it as an {@link AdSlot}.
 */
public class b_2 extends AdSlot {
    public String a;
    public int b;
    public int c;
    public float d;
    public float e;
    public int f;
    public boolean g;
    public boolean h;
    public Object i;
    public String j;
    public int k;
    public int l;
    public boolean m;
    public Object n;
    public int o;
    public Object p;
    public Object q;
    public Object r;
    public Object s;
    public Object t;
    public Object u;
    public s_2 v;
    public e5.g w;
    public int x;
    public Object y;

    /** The code id is [a]. */
    @Override
    public String getCodeId() {
        return a;
    }
}
