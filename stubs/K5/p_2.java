// Stand-in for kotlin's Function2 under its R8 name K5.p_2 (used by Z5/).
package K5;

public interface p_2 {
}
