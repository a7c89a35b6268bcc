/*
 * Pairs a Cue with the start and end times given to its constructor, all fields final.
 */
package androidx.media3.extractor.text.webvtt;

import androidx.media3.common.text.Cue;

/** Timed cue. */
public final class TimedCue {
  public final Cue cue;
  public final long startTimeUs;
  public final long endTimeUs;

  public TimedCue(Cue cue, long startTimeUs, long endTimeUs) {
    this.cue = cue;
    this.startTimeUs = startTimeUs;
    this.endTimeUs = endTimeUs;
  }
}
