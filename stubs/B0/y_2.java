// Stand-in for media3's ExtractorsFactory under its R8 name B0.y_2 (used by app/media/extractor/).
package B0;

import android.net.Uri;

import java.util.Map;

public interface y_2 {
    s_2[] a();

    s_2[] b(Uri uri, Map map);
}
