/*
 * Maps playback time to byte offsets for fixed-size blocks that follow a header offset. The block
 * count comes from the input length, and time is linear in the block index.
 */
package app.media.extractor;

import androidx.media3.common.util.Util;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

final class ConstantBitrateSeekMap implements SeekMap {
  private final WavFormat header;
  private final int bitrate;
  private final long firstFrameOffset;
  private final long frameCount;
  private final long durationUs;

  public ConstantBitrateSeekMap(WavFormat header,int bitrate,long firstFrameOffset,long inputLength) {
    this.header = header;
    this.bitrate = bitrate;
    this.firstFrameOffset = firstFrameOffset;
    // For example, an input length of 1044, an offset of 44 and a blockSize of 4 give 250 blocks;
    // any trailing partial block is dropped.
    frameCount = (inputLength - firstFrameOffset) / header.blockSize;
    durationUs = frameIndexToTimeUs(frameCount);
  }

  private long frameIndexToTimeUs(long frameIndex) {
    // Computes frameIndex × bitrate × 1,000,000 / frameRateHz without overflowing the intermediate
    // product.
    return Util.scaleLargeTimestamp(frameIndex * bitrate, 1000000L, header.frameRateHz);
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public SeekMap.SeekPoints getSeekPoints(long timeUs) {
    // Inverts frameIndexToTimeUs, rounding down, then clamps to the valid blocks. With bitrate 1
    // and frameRateHz 1000, 2500 µs gives index 2.
    long frameIndex = Util.constrainValue(
      timeUs * header.frameRateHz / (bitrate * 1000000L),
        0, frameCount - 1);

    long seekPosition = firstFrameOffset + header.blockSize * frameIndex;
    long seekTimeUs = frameIndexToTimeUs(frameIndex);
    SeekPoint seekPoint = new SeekPoint(seekTimeUs, seekPosition);

    // An exact hit, or the last block, returns one point. Otherwise, as with 2000 µs < 2500 µs in
    // that example, the next block at 3000 µs is added to bracket the target.
    if ((seekTimeUs >= timeUs) || (frameIndex == frameCount - 1)) {
      return new SeekMap.SeekPoints(seekPoint);
    }
    long secondSeekPosition = firstFrameOffset + header.blockSize * (frameIndex + 1);
    long secondSeekTimeUs = frameIndexToTimeUs(frameIndex + 1);
    SeekPoint secondSeekPoint = new SeekPoint(secondSeekTimeUs, secondSeekPosition);

    return new SeekMap.SeekPoints(seekPoint, secondSeekPoint);
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

}
