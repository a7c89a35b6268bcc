package interpolator;

import android.animation.TimeInterpolator;

/**
 * Eases a flying coin: it leaves quickly and slows down as it reaches its target.
 */
public class CoinInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return 1f - (1f - input) * (1f - input);
    }
}
