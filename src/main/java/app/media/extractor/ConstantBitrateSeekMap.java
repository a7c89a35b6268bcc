package app.media.extractor;

import B0.M_2;
import B0.N_2;

import l0.L_2;

final class ConstantBitrateSeekMap implements M_2 {
  private final WindowUtils header;
  private final int bitrate;
  private final long firstFrameOffset;
  private final long frameCount;
  private final long durationUs;

  public ConstantBitrateSeekMap(WindowUtils header,int bitrate,long firstFrameOffset,long inputLength) {
    this.header = header;
    this.bitrate = bitrate;
    this.firstFrameOffset = firstFrameOffset;
    frameCount = (inputLength - firstFrameOffset) / header.e;
    durationUs = frameIndexToTimeUs(frameCount);
  }

  private long frameIndexToTimeUs(long frameIndex) {
    return L_2.J0(frameIndex * bitrate, 1000000L, header.c);
  }

  @Override
  public boolean e() {
    return true;
  }

  @Override
  public M_2.a_2 j(long timeUs) {
    long frameIndex = L_2.p(
      timeUs * header.c / (bitrate * 1000000L),
        0, frameCount - 1);

    long seekPosition = firstFrameOffset + header.e * frameIndex;
    long seekTimeUs = frameIndexToTimeUs(frameIndex);
    N_2 seekPoint = new N_2(seekTimeUs, seekPosition);

    if ((seekTimeUs >= timeUs) || (frameIndex == frameCount - 1)) {
      return new M_2.a_2(seekPoint);
    }
    long secondSeekPosition = firstFrameOffset + header.e * (frameIndex + 1);
    long secondSeekTimeUs = frameIndexToTimeUs(frameIndex + 1);
    N_2 secondSeekPoint = new N_2(secondSeekTimeUs, secondSeekPosition);

    return new M_2.a_2(seekPoint, secondSeekPoint);
  }

  @Override
  public long k() {
    return durationUs;
  }

}
