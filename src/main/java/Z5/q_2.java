package Z5;

final class q_2 implements C5.d_2 {

    public static final q_2 a = new q_2();

    private static final C5.g_2 b = C5.h_2.a;

    private q_2() {
    }

    @Override
    public C5.g_2 getContext() {
        return b;
    }

    /**
     * Every result is dropped; resuming has no effect and cannot throw.
     */
    @Override
    public void resumeWith(Object result) {

    }

}
