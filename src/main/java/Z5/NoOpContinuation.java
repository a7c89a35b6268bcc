/*
 * A single shared continuation with an empty context whose resume does nothing, usable wherever a
 * continuation is required but no result is wanted.
 */
package Z5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

final class NoOpContinuation implements Continuation {

    public static final NoOpContinuation INSTANCE = new NoOpContinuation();

    private static final CoroutineContext context = EmptyCoroutineContext.INSTANCE;

    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private NoOpContinuation() {
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    /**
     * Every result is dropped; resuming has no effect and cannot throw.
     */
    @Override
    public void resumeWith(Object result) {

    }

}
