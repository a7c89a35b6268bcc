package Z5;

public final class r_2 implements Y5.f_2 {

    public static final r_2 a = new r_2();

    private r_2() {
    }

    /**
     * Drops every value and returns y5.v_2.a without using the continuation.
     */
    @Override
    public Object emit(Object value, C5.d_2 continuation) {
        return y5.v_2.a;
    }

}
