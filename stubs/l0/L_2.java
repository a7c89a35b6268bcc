// Stand-in for media3's Util under its R8 name l0.L_2 (used by app/media/extractor/): J0 is
// scaleLargeTimestamp, p is constrainValue.
package l0;

import java.math.BigInteger;

public final class L_2 {
    public static long J0(long timestamp, long multiplier, long divisor) {
        return BigInteger.valueOf(timestamp).multiply(BigInteger.valueOf(multiplier))
                .divide(BigInteger.valueOf(divisor)).longValue();
    }

    public static long p(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
