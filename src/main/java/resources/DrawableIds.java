/*
 * Drawable ids for the enabled and disabled next and previous arrows, copied from R when the class
 * loads.
 */
package resources;

/**
 * Holds the help screen arrow backgrounds.
 */
public abstract class DrawableIds
{
    public static int nextDisabled = R.drawable.next_disabled;
    public static int nextEnabled = R.drawable.next_enabled;
    public static int prevDisabled = R.drawable.prev_disabled;
    public static int prevEnabled = R.drawable.prev_enabled;
}
