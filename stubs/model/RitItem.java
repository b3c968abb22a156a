package model;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. A code id of the rit list.
 */
public class RitItem {
    public String rit;
}
