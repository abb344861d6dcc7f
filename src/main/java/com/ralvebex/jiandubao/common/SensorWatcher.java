package com.ralvebex.jiandubao.common;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Both sensor callbacks ignore everything they receive.
 */
public class SensorWatcher implements SensorEventListener {
    public void onSensorChanged(SensorEvent event) {
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void startListening() {
        throw null;
    }
}
