package Z5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

final class q_2 implements Continuation {

    public static final q_2 a = new q_2();

    private static final CoroutineContext b = EmptyCoroutineContext.INSTANCE;

    private q_2() {
    }

    @Override
    public CoroutineContext getContext() {
        return b;
    }

    /**
     * Every result is dropped; resuming has no effect and cannot throw.
     */
    @Override
    public void resumeWith(Object result) {

    }

}
