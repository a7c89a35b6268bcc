package app.media.extractor;

import B0.s_2;
import B0.x_2;
import B0.y_2;

import android.net.Uri;

import java.util.Map;

public final class ExtractorsFactory implements y_2 {
  @Override
  public final s_2[] a() {
    return CoinCallback.d();
  }

  @Override
  public s_2[] b(Uri uri, Map map) {
    return x_2.a(this, uri, map);
  }
}
