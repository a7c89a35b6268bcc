// Stand-in for kotlin's intrinsics holder under its R8 name D5.b_2 (used by Z5/w_2): d() is COROUTINE_SUSPENDED.
package D5;

public final class b_2 {
    private static final Object COROUTINE_SUSPENDED = new Object();

    public static Object d() {
        return COROUTINE_SUSPENDED;
    }
}
