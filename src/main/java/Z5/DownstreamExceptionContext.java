package Z5;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Context that carries a failure and delegates every operation to another context.
 */
public final class DownstreamExceptionContext implements CoroutineContext {

    /**
     * Kept only for readers of this field; no override below consults it, so lookups, removals,
     * plus and fold all see the delegate alone.
     */
    public final Throwable failure;
    private final CoroutineContext delegate;

    public DownstreamExceptionContext(Throwable failure, CoroutineContext delegate) {
        this.failure = failure;
        this.delegate = delegate;
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        return delegate.get(key);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return delegate.minusKey(key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return delegate.plus(context);
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return delegate.fold(initial, operation);
    }

}
