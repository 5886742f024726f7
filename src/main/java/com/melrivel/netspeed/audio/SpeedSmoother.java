package com.melrivel.netspeed.audio;

/**
 * 缓慢变化值
 */
public class SpeedSmoother {

    private static float currentSpeed = 40f;    // Initial value
    public static float smoothedSpeed = 40f;
    private static float minStep = 0.5f; // Minimum size of a step
    private static float speedDelta;          // Last step toward the target value

    /**
     * Moves a fifth of the gap per call, at least 0.1: 40 toward 50 gives 42. An equal value still
     * lowers it by 0.1.
     */
    public static void smooth(float value){
        if (value > currentSpeed) {
            speedDelta = value - currentSpeed > minStep ? value - currentSpeed : minStep;
        } else {
            speedDelta = value - currentSpeed < -minStep ? value - currentSpeed : -minStep;
        }
        currentSpeed += speedDelta * 0.2f;
        smoothedSpeed = currentSpeed;
    }
}
