// Stand-in for the desugared default method of media3's ExtractorsFactory under its R8 name B0.x_2.
package B0;

import android.net.Uri;

import java.util.Map;

public final class x_2 {
    public static s_2[] a(y_2 factory, Uri uri, Map map) {
        return factory.a();
    }
}
