// Stand-in for kotlinx.coroutines' Flow under its R8 name Y5.e_2 (used by Z5/).
package Y5;

public interface e_2 {
}
