package Z5;

public interface p_2 extends Y5.e_2 {

    /**
     * Returns a flow combined with the given context, capacity and buffer overflow policy.
     */
    Y5.e_2 c(C5.g_2 context, int capacity, X5.a_2 onBufferOverflow);

    abstract class a_2 {
        // Applies the default value of every argument whose bit is set in mask.
        public static Y5.e_2 a(p_2 flow, C5.g_2 context, int capacity, X5.a_2 onBufferOverflow, int mask, Object superCall) {
            // A non-null superCall always throws, so this helper serves direct calls only.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fuse");
            }
            // Each mask bit defaults one argument: 1 context, 2 capacity, 4 overflow policy; mask
            // 5 keeps only the given capacity.
            if ((mask & 1) != 0) {
                context = C5.h_2.a;
            }
            if ((mask & 2) != 0) {
                capacity = -3;
            }
            if ((mask & 4) != 0) {
                onBufferOverflow = X5.a_2.SUSPEND;
            }
            return flow.c(context, capacity, onBufferOverflow);
        }
    }
}
