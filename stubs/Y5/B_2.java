// Stand-in for kotlinx.coroutines' SharedFlowImpl under its R8 name Y5.B_2 (used by Z5/y_2): d is
// tryEmit into a replay buffer that drops the oldest value when full, L the last replayed value.
package Y5;

import java.util.ArrayDeque;

public class B_2 {
    private final int replay;
    private final ArrayDeque<Object> buffer = new ArrayDeque<>();

    public B_2(int replay, int bufferCapacity, X5.a_2 onBufferOverflow) {
        this.replay = replay;
    }

    public synchronized boolean d(Object value) {
        if (replay == 0) return true;
        if (buffer.size() == replay) buffer.removeFirst();
        buffer.addLast(value);
        return true;
    }

    protected synchronized Object L() {
        return buffer.peekLast();
    }
}
