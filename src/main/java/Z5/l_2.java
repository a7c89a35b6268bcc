package Z5;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Context that carries a failure and delegates every operation to another context.
 */
public final class l_2 implements CoroutineContext {

    /**
     * Kept only for readers of this field; no override below consults it, so lookups, removals,
     * plus and fold all see the delegate alone.
     */
    public final Throwable a;
    private final CoroutineContext b;

    public l_2(Throwable failure, CoroutineContext delegate) {
        this.a = failure;
        this.b = delegate;
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        return b.get(key);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return b.minusKey(key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return b.plus(context);
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return b.fold(initial, operation);
    }

}
