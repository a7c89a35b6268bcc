/*
 * Supplies no extractors from the no-argument method. The uri/map overload defers to the
 * interface's default implementation.
 */
package app.media.extractor;

import android.net.Uri;

import androidx.media3.extractor.Extractor;

import java.util.Map;

public final class ExtractorsFactory implements androidx.media3.extractor.ExtractorsFactory {
  @Override
  public final Extractor[] createExtractors() {
    return androidx.media3.extractor.ExtractorsFactory.EMPTY.createExtractors();
  }

  @Override
  public Extractor[] createExtractors(Uri uri, Map map) {
    return androidx.media3.extractor.ExtractorsFactory.super.createExtractors(uri, map);
  }
}
