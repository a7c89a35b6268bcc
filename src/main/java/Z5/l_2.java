package Z5;

/**
 * Context that carries a failure and delegates every operation to another context.
 */
public final class l_2 implements C5.g_2 {

    /**
     * Kept only for readers of this field; no override below consults it, so lookups, removals,
     * plus and fold all see the delegate alone.
     */
    public final Throwable a;
    private final C5.g_2 b;

    public l_2(Throwable failure, C5.g_2 delegate) {
        this.a = failure;
        this.b = delegate;
    }

    @Override
    public C5.g_2.b_2 get(C5.g_2.c_2 key) {
        return b.get(key);
    }

    @Override
    public C5.g_2 minusKey(C5.g_2.c_2 key) {
        return b.minusKey(key);
    }

    @Override
    public C5.g_2 plus(C5.g_2 context) {
        return b.plus(context);
    }

    @Override
    public Object fold(Object initial, K5.p_2 operation) {
        return b.fold(initial, operation);
    }

}
