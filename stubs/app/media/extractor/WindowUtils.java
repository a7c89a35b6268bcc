// Stand-in for media3's WavFormat under the name app/media/extractor/ gives it: c is the frame rate in Hz, e the block size.
package app.media.extractor;

final class WindowUtils {
    public final int c;
    public final int e;

    WindowUtils(int frameRateHz, int blockSize) {
        this.c = frameRateHz;
        this.e = blockSize;
    }
}
