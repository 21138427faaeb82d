/*
 * Turns animation progress into a decaying cosine, so the value starts at 0 and swings around 1
 * before it settles there.
 */
package animation;

import android.view.animation.Interpolator;

/**
 * A damped spring: the value overshoots 1 and settles on it, the swing shrinking with the
 * amplitude's time constant and repeating at the given frequency.
 */
public class BounceInterpolator implements Interpolator {
    private final double amplitude;
    private final double frequency;

    public BounceInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // At time 0 this is -1·1·cos(0)+1 = 0; with frequency π, time 1 gives 1 +
        // e^(-1/amplitude), which is above 1.
        return (float) (-1 * Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time) + 1);
    }
}
