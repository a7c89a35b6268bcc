// Stand-in for kotlin's EmptyCoroutineContext under its R8 name C5.h_2 (used by Z5/): holds no element.
package C5;

public final class h_2 implements g_2 {
    public static final g_2 a = new h_2();

    private h_2() {
    }

    @Override
    public b_2 get(c_2 key) {
        return null;
    }

    @Override
    public g_2 minusKey(c_2 key) {
        return this;
    }

    @Override
    public g_2 plus(g_2 context) {
        return context;
    }

    @Override
    public Object fold(Object initial, K5.p_2 operation) {
        return initial;
    }
}
