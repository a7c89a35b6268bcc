/*
 * Empty callback hooks; subclasses override only the events they handle, such as onConfirm.
 */
package dialogs;

public abstract class AnimationCallback {
    public void onTick(long ms){}
    public void onConfirm(){}
    public void onStateChanged(int idx, boolean checked){}
    public void onProgress(long timeDelta, int progress, int boundedProgress, int step){}
}
