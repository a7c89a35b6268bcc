/*
 * Sends each value a flow emits into a SendChannel, so collecting the flow fills the channel. emit
 * suspends exactly when send suspends.
 */
package Z5;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.flow.FlowCollector;

public final class SendingCollector implements FlowCollector {

    private final SendChannel channel;

    public SendingCollector(SendChannel channel) {
        this.channel = channel;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // send gets the caller's continuation, so when the channel is full the collector resumes
        // straight from send.
        var result = channel.send(value, continuation);
        // Only COROUTINE_SUSPENDED passes through; any other send result becomes Unit.INSTANCE.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        } else {
            return Unit.INSTANCE;
        }
    }

}
