/*
 * Writes the given display-cutout mode into a window's layout attributes.
 */
package dialogs;

import android.view.WindowManager;

public abstract class CutoutHelper {
    public static void setCutoutMode(WindowManager.LayoutParams attrs, int mode) {
        attrs.layoutInDisplayCutoutMode = mode;
    }
}
