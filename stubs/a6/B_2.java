// Stand-in for kotlinx.coroutines' ScopeCoroutine under its R8 name a6.B_2 (used by Z5/m_2):
// T is childCancelled, L is cancelImpl, which records the first cause.
package a6;

import java.util.concurrent.CancellationException;

public class B_2 {
    protected final C5.g_2 context;
    protected final C5.d_2 uCont;
    private Throwable cancelCause;

    public B_2(C5.g_2 context, C5.d_2 uCont) {
        this.context = context;
        this.uCont = uCont;
    }

    public boolean T(Throwable cause) {
        return cause instanceof CancellationException || L(cause);
    }

    protected boolean L(Throwable cause) {
        if (cancelCause == null) cancelCause = cause;
        return true;
    }
}
