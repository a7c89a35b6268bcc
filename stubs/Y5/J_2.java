// Stand-in for kotlinx.coroutines' StateFlow under its R8 name Y5.J_2 (used by Z5/y_2).
package Y5;

public interface J_2 {
    Object getValue();
}
