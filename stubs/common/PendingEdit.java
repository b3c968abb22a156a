package common;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. A setting being edited in a dialog: the
 * dialog, the row and the value before.
 */
public class PendingEdit {
    public Object dialog;
    public Object item;
    public Object originalValue;
}
