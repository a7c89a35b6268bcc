/*
 * Exposes six style resource ids as static int fields, so other code can read dialog, theme and
 * window animation styles through this one class.
 */
package resources;

/**
 * Holds theme and window animation style identifiers.
 */
public abstract class StyleIds
{
    public static int dialogAnimation = R.style.dialogAnimation;
    public static int dialogTheme = R.style.dialogTheme;
    public static int fullScreenTheme = R.style.fullScreenTheme;
    public static int fullscreenTheme = R.style.fullscreenTheme;
    public static int storeThemeOverlay = R.style.storeThemeOverlay;
    public static int tileDialogAnimation = R.style.tileDialogAnimation;
}
