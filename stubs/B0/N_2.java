// Stand-in for media3's SeekPoint under its R8 name B0.N_2 (used by app/media/extractor/).
package B0;

public final class N_2 {
    public final long a;
    public final long b;

    public N_2(long timeUs, long position) {
        this.a = timeUs;
        this.b = position;
    }
}
