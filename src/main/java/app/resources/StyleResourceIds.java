package app.resources;

/**
 * Holds the theme applied by the home screen.
 */
public abstract class StyleResourceIds
{
    public static int appTheme = R.style.appTheme;
}
