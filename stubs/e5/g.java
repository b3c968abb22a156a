package e5;

import java.util.Map;

/**
 * Stand-in for the mediation ad SDK's mediation part of an ad request under the shrunk name that
 * the app's splash code fills in field by field (scenario, volume, shake button, extras, bid
 * notice, shake view size).
 */
public class g {
    public String a;
    public float b;
    public boolean c;
    public Map<String, Object> d;
    public boolean e;
    public Object f;
    public boolean g;
    public Object h;
    public float i;
    public float j;
}
