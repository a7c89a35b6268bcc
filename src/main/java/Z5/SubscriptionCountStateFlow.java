/*
 * Holds an int count as a StateFlow. The one replayed value of the underlying shared flow is the
 * current count, and increment replaces it with the sum under the flow's lock.
 */
package Z5;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlinx.coroutines.flow.StateFlow;

final class SubscriptionCountStateFlow extends SharedFlowImpl implements StateFlow {

    public SubscriptionCountStateFlow(int initialValue) {
        // A replay of one with DROP_OLDEST makes tryEmit replace the stored value rather than
        // suspend.
        super(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
        tryEmit(initialValue);
    }

    @Override
    public Integer getValue() {
        synchronized (this) {
            return ((Number) getLastReplayedLocked()).intValue();
        }
    }

    public final boolean increment(int delta) {
        // Read and write share one lock, so concurrent increment calls keep every delta: 3 then
        // increment(2), increment(-1) gives 4.
        synchronized (this) {
            int value = ((Number) getLastReplayedLocked()).intValue();
            Object update = value + delta;
            return tryEmit(update);
        }
    }

}
