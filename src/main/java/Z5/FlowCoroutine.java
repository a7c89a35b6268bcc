package Z5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.internal.ChildCancelledException;
import kotlinx.coroutines.internal.ScopeCoroutine;

final class FlowCoroutine extends ScopeCoroutine {
    public FlowCoroutine(CoroutineContext context, Continuation continuation) {
        super(context, continuation);
    }

    @Override
    public boolean childCancelled(Throwable cause) {
        // Causes of type ChildCancelledException count as handled; any other cause is passed on to
        // cancelImpl.
        if (cause instanceof ChildCancelledException) return true;

        // Every other cause counts as handled only when cancelImpl returns true.
        return cancelImpl$kotlinx_coroutines_core(cause);
    }
}
