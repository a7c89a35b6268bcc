/*
 * Runs submitted work one job at a time on a wrapped ExecutorService by chaining each job onto the
 * Task of the job before it. A lock guards the single lastTask that enqueue and submit both
 * extend; execute skips the chain entirely.
 */
package app.tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class SerialExecutor implements Executor {

    private final ExecutorService executor;
    private final Object lock = new Object();
    /**
     * Starts already complete, so the first queued job can run at once.
     */
    private Task lastTask = Tasks.forResult(null);

    SerialExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    // Runs runnable and returns an already completed Task.
    private static Task runAndReturn(Runnable runnable, Task unused) {
        runnable.run();
        return Tasks.forResult(null);
    }

    // Returns the Task produced by callable; any exception is rethrown unchecked.
    private static Task callAndReturn(Callable callable, Task unused) {
        try {
            return (Task) callable.call();
        } catch (Throwable err) {
            throw rethrow(err);
        }
    }

    public ExecutorService getExecutor() {
        return this.executor;
    }

    @Override
    public void execute(Runnable runnable) {
        this.executor.execute(runnable);
    }

    // Runs a Runnable in the serial work queue.
    public Task enqueue(Runnable runnable) {
        synchronized (this.lock) {
            // continueWithTask fires when the prior task finishes in any state, so one failing job
            // does not stop later ones.
            this.lastTask = this.lastTask.continueWithTask(this.executor, (Continuation<Object, Task>) (task) -> runAndReturn(runnable, task));
            return this.lastTask;
        }
    }

    // Runs a Callable in the serial work queue.
    public Task submit(Callable callable) {
        synchronized (this.lock) {
            // The next job waits until the Task the callable returns completes, not just until
            // call() returns.
            this.lastTask = this.lastTask.continueWithTask(this.executor, (Continuation<Object, Task>) (task) -> callAndReturn(callable, task));
            return this.lastTask;
        }
    }

    /**
     * Casting to the type parameter lets checked exceptions escape unwrapped; the RuntimeException
     * return type only lets callers write throw rethrow(err).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T)x;
    }

}
