package app.tasks;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class TaskRaces {

    /**
     * Continuations run on whichever thread completes the source task, so target settles without
     * waiting for another executor.
     */
    private static final Executor DIRECT_EXECUTOR = Runnable::run;

    // Copies a successful result or an exception of the finished task into target.
    // A cancelled task only cancels target once the other task was cancelled as well.
    private static Task completeFrom(
            TaskCompletionSource target,
            AtomicBoolean settled,
            CancellationTokenSource cancellation,
            Task finished
    ) {
        if (finished.isSuccessful()) {
            // trySet* is used because the second task to finish finds target already settled; a
            // plain set* would throw there.
            target.trySetResult(finished.getResult());
        } else if (finished.getException() != null) {
            target.trySetException(finished.getException());
        } else if (settled.getAndSet(true)) {
            cancellation.cancel();
        }

        // race ignores the relay's result, so any completed Task serves.
        return Tasks.forResult(null);
    }

    // Returns a Task that settles with whichever of a and b first succeeds or fails;
    // it is cancelled only when both are cancelled.
    public static Task race(Task a, Task b) {
        CancellationTokenSource cancellation = new CancellationTokenSource();

        TaskCompletionSource target =
                new TaskCompletionSource<>(cancellation.getToken());
        AtomicBoolean settled = new AtomicBoolean(false);

        Continuation<Object, Task> relay =
                finished -> completeFrom(
                        target,
                        settled,
                        cancellation,
                        finished
                );

        a.continueWithTask(DIRECT_EXECUTOR, relay);
        b.continueWithTask(DIRECT_EXECUTOR, relay);

        return target.getTask();
    }
}
