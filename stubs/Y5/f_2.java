// Stand-in for kotlinx.coroutines' FlowCollector under its R8 name Y5.f_2 (used by Z5/).
package Y5;

public interface f_2 {
    Object emit(Object value, C5.d_2 continuation);
}
