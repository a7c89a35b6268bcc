package Z5;

import Y5.B_2;
import Y5.J_2;

final class y_2 extends B_2 implements J_2 {

    public y_2(int initialValue) {
        super(1, Integer.MAX_VALUE, X5.a_2.DROP_OLDEST);
        d(initialValue);
    }

    @Override
    public Integer getValue() {
        synchronized (this) {
            return ((Number) L()).intValue();
        }
    }

    public final boolean Z(int delta) {
        // Read and write share one lock, so concurrent Z calls keep every delta: 3 then Z(2),
        // Z(-1) gives 4.
        synchronized (this) {
            int value = ((Number) L()).intValue();
            Object update = value + delta;
            return d(update);
        }
    }

}
