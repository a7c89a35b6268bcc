package Z5;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class NopCollector implements FlowCollector {

    public static final NopCollector INSTANCE = new NopCollector();

    private NopCollector() {
    }

    /**
     * Drops every value and returns Unit.INSTANCE without using the continuation.
     */
    @Override
    public Object emit(Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }

}
