package app.resources;

/**
 * Holds dialog theme and window animation style identifiers.
 */
public abstract class StyleIds
{
    public static int DefaultPopupAnimation = R.style.DefaultPopupAnimation;
    public static int MyDialogTheme = R.style.MyDialogTheme;
    public static int dialogAnimation = R.style.dialogAnimation;
    public static int dialogTheme = R.style.dialogTheme;
}
