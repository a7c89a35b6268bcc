// Stand-in for kotlinx.coroutines' SendChannel under its R8 name X5.v_2 (used by Z5/w_2); u is send.
package X5;

public interface v_2 {
    Object u(Object element, C5.d_2 continuation);
}
