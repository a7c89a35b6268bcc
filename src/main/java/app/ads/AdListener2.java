package app.ads;

/**
 * Outcome of a shown ad or of a confirm prompt. The ad wrappers report onAdClosed(shown),
 * onRewardEarned and onAdFailed, which reach the listeners' onResult, onDone and onError. The
 * confirm prompt (GameUtils.showConfirmDialog) reports onConfirmShown, then onComplete, onConfirm
 * and onFinished. Every method is a no-op unless forwarded or overridden.
 */
public abstract class AdListener2 {

    public void onAdClosed(boolean shown) {
        onResult(shown);
    }

    public void onRewardEarned() {
        onDone();
    }

    public void onAdFailed() {
        onError();
    }

    public void onResult(boolean shown) {
    }

    public void onDone() {
    }

    public void onError() {
    }

    public void onClosed() {
    }

    public void onConfirmShown() {
    }

    public void onComplete() {
    }

    public void onConfirm() {
    }

    public void onFinished() {
    }
}
