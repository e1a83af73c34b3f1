/*
 * Cubic ease-out curve: with duration 1, time 0.5 becomes -0.5 and yields 0.875 × distance.
 */
package com.mivorio.dev461232.app455419;

public final class CubicEase {
    @SuppressWarnings({"UnnecessaryLocalVariable"})
    public static float easeOutCubic(float time, float distance, float duration) {
        time /= duration;
        time = time - 1;
        return distance * (time * time * time + 1);
    }
}
