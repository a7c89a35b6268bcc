// Stand-in for kotlin's CoroutineContext under its R8 name C5.g_2 (used by Z5/), with Element (b_2) and Key (c_2).
package C5;

public interface g_2 {
    b_2 get(c_2 key);

    g_2 minusKey(c_2 key);

    g_2 plus(g_2 context);

    Object fold(Object initial, K5.p_2 operation);

    interface b_2 extends g_2 {
    }

    interface c_2 {
    }
}
