package Z5;

public final class w_2 implements Y5.f_2 {

    private final X5.v_2 a;

    public w_2(X5.v_2 channel) {
        this.a = channel;
    }

    @Override
    public Object emit(Object value, C5.d_2 continuation) {
        var result = a.u(value, continuation);
        // Only D5.b_2.d() passes through; any other a.u result becomes y5.v_2.a.
        if (result == D5.b_2.d()) {
            return result;
        } else {
            return y5.v_2.a;
        }
    }

}
