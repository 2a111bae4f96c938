/*
 * Adds an accelerometer and a proximity sensor to the shadow SensorManager, re-registers
 * SensorControl's listener so it hears them, and sends built events to read its state. One test
 * pins the z thresholds for face up, face down and turning, and the proximity cutoff. The other
 * checks that focusing starts at once when face down and covered, ends face up, and when uncovered
 * waits for still samples. Each test unregisters in finally so the listener is not left attached.
 */
package com.ralrilor.app.noxocean.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.util.function.BooleanSupplier;

/** Limit mode's face-down detection, fed with accelerometer and proximity events. */
@RunWith(RobolectricTestRunner.class)
public class SensorControlTest {
    /**
     * The instance from SensorControl.get() keeps its listener and focusing flag between calls, so
     * each test resets them explicitly before use.
     */
    final SensorControl control = SensorControl.get();
    final SensorManager manager = control.sensorManager;
    final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    final Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);

    /**
     * Delivers one event with the given values to the listeners registered on the manager.
     */
    void send(Sensor sensor, float... values) {
        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
    }

    /** The sensor loop runs on its own thread in real time and posts its status: polls for up to 5 s. */
    static boolean within5s(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return condition.getAsBoolean();
    }

    /**
     * Both the flag and the posted status value must agree; the posted value reaches the LiveData
     * only after the main looper is drained.
     */
    boolean focusingPosted(boolean focusing) {
        return control.isFocusing() == focusing && Boolean.valueOf(focusing).equals(control.getStatusData().getValue());
    }

    /**
     * Sends z alone, with x and y at 0, and reports the first of the three states that holds, or
     * none.
     */
    String orientation(float z) {
        send(accelerometer, 0f, 0f, z);
        return control.isFaceUp() ? "up" : control.isFaceDown() ? "down" : control.isTurning() ? "turning" : "none";
    }

    @Test
    public void orientationAndProximityThresholds() {
        shadowOf(manager).addSensor(accelerometer);
        shadowOf(manager).addSensor(proximity);
        control.unregisterListener();
        control.registerListener();
        try {
            // Worked thresholds: face up holds from 9.7 to 10.9 and 11 is turning; face down holds
            // from -8.6 to -11.9, while -8.5 and -12 are turning; 1 is turning too.
            assertEquals("up", orientation(9.7f));
            assertEquals("up", orientation(10.9f));
            assertEquals("turning", orientation(1f));
            assertEquals("turning", orientation(11f));
            assertEquals("turning", orientation(-8.5f));
            assertEquals("down", orientation(-8.6f));
            assertEquals("down", orientation(-11.9f));
            assertEquals("turning", orientation(-12f));
            // A proximity value below 5 counts as close; 5 itself does not.
            send(proximity, 4.9f);
            assertTrue(control.isClose());
            send(proximity, 5f);
            assertFalse(control.isClose());
        } finally {
            control.unregisterListener();
        }
    }

    @Test
    public void faceDownStartsAtOnceWhenCoveredOrAfterBeingStillAndEndsFaceUp() throws InterruptedException {
        shadowOf(manager).addSensor(accelerometer);
        shadowOf(manager).addSensor(proximity);
        control.unregisterListener();
        // Clearing focusing before registering makes the first check start from not focusing.
        control.setFocusing(false);
        control.registerListener();
        try {
            // Proximity 0 counts as covered, so the face-down sample that follows starts focusing
            // without the still count.
            send(proximity, 0f);
            send(accelerometer, 0f, 0f, -9.7f);
            assertTrue(within5s(() -> focusingPosted(true)));

            send(accelerometer, 0f, 0f, 9.7f);
            assertTrue(within5s(() -> focusingPosted(false)));

            // Uncovered and face down: starts only after 7 still samples; any axis moving 0.15 or more restarts the count.
            send(proximity, 8f);
            // x grows by 0.2 per sample, above the 0.15 step, so the count keeps restarting and
            // focusing stays off through all 30 samples (about 1.5 s); after the last event the
            // values stop changing, and focusing must follow within 5 s.
            for (int i = 0; i < 30; i++) {
                send(accelerometer, i * 0.2f, 0f, -9.7f);
                Thread.sleep(50);
                assertFalse(control.isFocusing());
            }
            assertTrue(within5s(() -> focusingPosted(true)));
        } finally {
            control.unregisterListener();
            // endFocusing ends the focusing state this test started, so it is not left on.
            control.endFocusing();
        }
    }
}
