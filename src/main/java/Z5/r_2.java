package Z5;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class r_2 implements FlowCollector {

    public static final r_2 a = new r_2();

    private r_2() {
    }

    /**
     * Drops every value and returns Unit.INSTANCE without using the continuation.
     */
    @Override
    public Object emit(Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }

}
