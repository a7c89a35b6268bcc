// Stand-in for kotlinx.coroutines' BufferOverflow under its R8 name X5.a_2 (used by Z5/).
package X5;

public enum a_2 {
    SUSPEND, DROP_OLDEST, DROP_LATEST
}
