package dialogs;

/**
 * The name AdDialog and TaskActivity use for CutoutHelper.
 */
public abstract class WindowUtils extends CutoutHelper {
}
