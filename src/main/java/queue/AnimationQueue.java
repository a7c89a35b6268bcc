package queue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;

/**
 * Runs timed steps of an activity or dialog on the UI thread. While paused (the activity left the
 * screen) due steps are held and run on resume; steps that come due after the activity finished
 * are dropped.
 */
public class AnimationQueue {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final ArrayList<Runnable> held = new ArrayList<>();
    private boolean paused;

    public AnimationQueue(Activity activity, String name) {
        this.activity = activity;
    }

    public void start(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    public void postDelayed(final Runnable runnable, long delayMillis) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runNow(runnable);
            }
        }, delayMillis);
    }

    /**
     * Runs the step once the window has been laid out, so views have their sizes.
     */
    public void runWhenReady(final Runnable runnable) {
        View decorView = activity.getWindow().getDecorView();
        if (decorView.isLaidOut()) {
            runNow(runnable);
        } else {
            decorView.post(new Runnable() {
                @Override
                public void run() {
                    runNow(runnable);
                }
            });
        }
    }

    private void runNow(Runnable runnable) {
        if (paused) {
            held.add(runnable);
        } else if (!activity.isFinishing()) {
            runnable.run();
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        ArrayList<Runnable> due = new ArrayList<>(held);
        held.clear();
        for (Runnable runnable : due) {
            postDelayed(runnable, 0);
        }
    }
}
