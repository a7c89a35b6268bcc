/*
 * Collects the R.anim transition identifiers as static fields. Each screen takes an enter and exit
 * pair from here when it calls overridePendingTransition.
 */
package app.resources;

/**
 * Holds the anim identifiers passed to overridePendingTransition.
 */
public abstract class AnimRes
{
    public static int enter = R.anim.enter;
    public static int enterAnim = R.anim.enter_anim;
    public static int exit = R.anim.exit;
    public static int exitAnim = R.anim.exit_anim;
    public static int slideIn = R.anim.slide_in;
    public static int slideInAnimation = R.anim.slide_in_animation;
    public static int slideOut = R.anim.slide_out;
}
