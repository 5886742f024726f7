/*
 * Pins SpeedSmoother's step: each case sets the private static currentSpeed by reflection, calls
 * smooth once and reads smoothedSpeed.
 */
package com.melrivel.netspeed.audio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.lang.reflect.Field;

public class SpeedSmootherTest {

    private static float smoothFrom(float current, float value) throws Exception {
        Field field = SpeedSmoother.class.getDeclaredField("currentSpeed");
        field.setAccessible(true);
        field.setFloat(null, current);
        SpeedSmoother.smooth(value);
        return SpeedSmoother.smoothedSpeed;
    }

    @Test
    public void movesAFifthOfTheGapAndAtLeastATenth() throws Exception {
        // From 40 toward 50, a fifth of the gap of 10 is 2, giving 42; toward 40.2 a fifth is
        // 0.04, under the 0.1 floor, so it moves 0.1; with no gap it still drops 0.1.
        assertEquals(42f, smoothFrom(40f, 50f), 0.0001f);
        assertEquals(38f, smoothFrom(40f, 30f), 0.0001f);
        assertEquals("a small rise still moves 0.1", 40.1f, smoothFrom(40f, 40.2f), 0.0001f);
        assertEquals("an equal value lowers it by 0.1", 39.9f, smoothFrom(40f, 40f), 0.0001f);
    }
}
