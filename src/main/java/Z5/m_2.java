package Z5;

import a6.B_2;

final class m_2 extends B_2 {
    public m_2(C5.g_2 context, C5.d_2 continuation) {
        super(context, continuation);
    }

    @Override
    public boolean T(Throwable cause) {
        // Causes of type j_2 count as handled; any other cause is passed on to L.
        if (cause instanceof j_2) return true;

        // Every cause other than j_2 counts as handled only when L returns true.
        return L(cause);
    }
}
