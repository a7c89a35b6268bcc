// Stand-in for kotlin's Continuation under its R8 name C5.d_2 (used by Z5/).
package C5;

public interface d_2 {
    g_2 getContext();

    void resumeWith(Object result);
}
