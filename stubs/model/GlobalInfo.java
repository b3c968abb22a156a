package model;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. A tools setting: its id and value.
 */
public class GlobalInfo {
    public int id;
    public String value;
}
