// Stand-in for media3's SeekMap under its R8 name B0.M_2 (used by app/media/extractor/), with SeekPoints (a_2).
package B0;

public interface M_2 {
    boolean e();

    a_2 j(long timeUs);

    long k();

    final class a_2 {
        public final N_2 a;
        public final N_2 b;

        public a_2(N_2 point) {
            this(point, point);
        }

        public a_2(N_2 first, N_2 second) {
            this.a = first;
            this.b = second;
        }
    }
}
