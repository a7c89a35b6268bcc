// Stand-in for media3's synthetic lambda holder of ExtractorsFactory.EMPTY under the name app/media/extractor/ gives it.
package app.media.extractor;

final class CoinCallback {
    static B0.s_2[] d() {
        return new B0.s_2[0];
    }
}
