package model;

import java.util.ArrayList;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. A row of a tools list: [type] 1 is a group
 * of [children]; [valueType] 1 is text.
 */
public class DebugItem {
    public String title;
    public String value;
    public ArrayList<DebugItem> children;
    public int type;
    public int key;
    public int valueType;
    public boolean signed;
}
