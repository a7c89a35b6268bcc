package Z5;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;

public interface FusibleFlow extends Flow {

    /**
     * Returns a flow combined with the given context, capacity and buffer overflow policy.
     */
    Flow fuse(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow);

    abstract class DefaultImpls {
        // Applies the default value of every argument whose bit is set in mask.
        public static Flow fuseWithDefaults(FusibleFlow flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow, int mask, Object superCall) {
            // A non-null superCall always throws, so this helper serves direct calls only.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fuse");
            }
            // Each mask bit defaults one argument: 1 context, 2 capacity, 4 overflow policy; mask
            // 5 keeps only the given capacity.
            if ((mask & 1) != 0) {
                context = EmptyCoroutineContext.INSTANCE;
            }
            if ((mask & 2) != 0) {
                capacity = -3;
            }
            if ((mask & 4) != 0) {
                onBufferOverflow = BufferOverflow.SUSPEND;
            }
            return flow.fuse(context, capacity, onBufferOverflow);
        }
    }
}
