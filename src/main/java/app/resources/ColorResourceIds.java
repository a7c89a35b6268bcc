/*
 * Holds integer IDs in static fields: six numbered ones whose decimal values equal their hex
 * suffixes, then four named ones copied from R.style, so those four are style IDs despite the
 * class name.
 */
package app.resources;

public abstract class ColorResourceIds
{
    public static int color_7f130002 = 2131951618;
    public static int color_7f13014b = 2131951947;
    public static int color_7f1302a9 = 2131952297;
    public static int color_7f1302ab = 2131952299;
    public static int color_7f13031e = 2131952414;
    public static int color_7f13031f = 2131952415;

    // Named fields the code reads, pointing at the generated R.
    public static int dialogAnimation = R.style.dialogAnimation;
    public static int dialogTheme = R.style.dialogTheme;
    public static int dialogWindowAnimations = R.style.dialogWindowAnimations;
    public static int splashTheme = R.style.splashTheme;
}
