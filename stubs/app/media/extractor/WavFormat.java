// Stand-in for media3's WavFormat, which media3 keeps package-private: the frame rate in Hz and the block size.
package app.media.extractor;

final class WavFormat {
    public final int frameRateHz;
    public final int blockSize;

    WavFormat(int frameRateHz, int blockSize) {
        this.frameRateHz = frameRateHz;
        this.blockSize = blockSize;
    }
}
