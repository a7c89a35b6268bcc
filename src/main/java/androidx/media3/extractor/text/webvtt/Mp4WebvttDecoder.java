/*
 * Parses one sample of MP4-packed WebVTT made of boxes, each a 4-byte big-endian size followed by
 * a 4-byte type. Each top-level vttc box becomes one Cue and every other top-level box is skipped.
 * Inside a vttc box, the payloads of the sttg and payl child boxes are read as UTF-8 and handed to
 * WebvttCueParser for settings and text. The cues from one call reach the consumer together in a
 * single CuesWithTiming whose timing values are both unset.
 */
package androidx.media3.extractor.text.webvtt;

import static androidx.media3.common.util.Assertions.checkArgument;

import androidx.media3.common.C;
import androidx.media3.common.text.Cue;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A {@link SubtitleParser} for mp4/vtt. */
public final class Mp4WebvttDecoder implements SubtitleParser {

  /**
   * The size field counts these 8 header bytes, so a box of size 8 has an empty payload.
   */
  private static final int BOX_HEADER_SIZE = 8;

  // Box types "vttc", "sttg" and "payl".
  private static final int TYPE_VTTC = 0x76747463;
  private static final int TYPE_SETTINGS = 0x73747467;
  private static final int TYPE_PAYLOAD = 0x7061796c;

  /**
   * Shared by every parse call, so each call first rebinds it to that call's array.
   */
  private final ParsableByteArray boxRootData;

  @SuppressWarnings("unused")
  public Mp4WebvttDecoder() {
    boxRootData = new ParsableByteArray();
  }

  @Override
  public int getCueReplacementBehavior() {
    return androidx.media3.common.Format.CUE_REPLACEMENT_BEHAVIOR_REPLACE;
  }

  @Override
  public void parse(
      byte[] data, int offset, int length, OutputOptions outputOptions, Consumer<CuesWithTiming> resultConsumer) {
    // The limit is offset + length, so reading stops at the end of the slice; for example, offset
    // 4 and length 20 give limit 24 and read bytes 4 to 23.
    boxRootData.reset(data, length + offset);
    boxRootData.setPosition(offset);
    List<Cue> vttCues = new ArrayList<>();

    while (boxRootData.bytesLeft() > 0) {
      checkArgument(
          boxRootData.bytesLeft() >= BOX_HEADER_SIZE, "Incomplete Mp4Webvtt Top Level box header found.");
      int boxSize = boxRootData.readInt();
      int boxType = boxRootData.readInt();
      // This rejects a size below the header, including a negative value from a size field of 2^31
      // or more, and a payload longer than the rest of the slice.
      checkArgument(
          boxSize >= BOX_HEADER_SIZE && boxSize - BOX_HEADER_SIZE <= boxRootData.bytesLeft(),
          "Invalid Mp4Webvtt Top Level box size found.");
      if (boxType == TYPE_VTTC) {
        vttCues.add(parseVttCue(boxRootData, boxSize - BOX_HEADER_SIZE));
      } else {
        boxRootData.skipBytes(boxSize - BOX_HEADER_SIZE);
      }
    }
    resultConsumer.accept(
        new CuesWithTiming(vttCues, C.TIME_UNSET, C.TIME_UNSET));
  }

  /**
   * remainingCueBoxBytes is the vttc payload size, and the loop uses it up child box by child box.
   */
  private static Cue parseVttCue(ParsableByteArray boxData, int remainingCueBoxBytes) {
    CharSequence cueText = null;
    Cue.Builder cueBuilder = null;

    while (remainingCueBoxBytes > 0) {
      checkArgument(
          remainingCueBoxBytes >= BOX_HEADER_SIZE, "Incomplete vtt cue box header found.");
      int boxSize = boxData.readInt();
      int boxType = boxData.readInt();
      remainingCueBoxBytes -= BOX_HEADER_SIZE;
      int payloadLength = boxSize - BOX_HEADER_SIZE;
      // A child payload must fit both inside its vttc box and inside the buffer, so a bad child
      // can't read into the next top-level box.
      checkArgument(
          boxSize >= BOX_HEADER_SIZE
              && payloadLength <= remainingCueBoxBytes
              && payloadLength <= boxData.bytesLeft(),
          "Invalid vtt cue box size found.");
      String boxPayload =
          Util.fromUtf8Bytes(boxData.getData(), boxData.getPosition(), payloadLength);
      boxData.skipBytes(payloadLength);
      remainingCueBoxBytes -= payloadLength;
      // If several sttg or payl boxes appear, the last one wins; child boxes of any other type are
      // read and then dropped.
      if (boxType == TYPE_SETTINGS) {
        cueBuilder = WebvttCueParser.parseCueSettingsList(boxPayload);
      } else if (boxType == TYPE_PAYLOAD) {
        cueText =
            WebvttCueParser.parseCueText(
                /* id= */ null, boxPayload.trim(), Collections.emptyList());
      }
    }
    // A vttc box with no payl child still yields a cue, with empty text.
    if (cueText == null) {
      cueText = "";
    }
    // Settings from sttg supply the builder; without them the cue is built from the text alone.
    return cueBuilder != null
        ? cueBuilder.setText(cueText).build()
        : WebvttCueParser.newCueForText(cueText);
  }
}
