// Stand-in for kotlin's Unit under its R8 name y5.v_2 (used by Z5/).
package y5;

public final class v_2 {
    public static final v_2 a = new v_2();

    private v_2() {
    }
}
