// Stand-in for media3's Extractor under its R8 name B0.s_2 (used by app/media/extractor/).
package B0;

public interface s_2 {
}
