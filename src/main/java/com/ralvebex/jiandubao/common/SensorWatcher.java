package com.ralvebex.jiandubao.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.ralvebex.jiandubao.ui.activity.DebugActivity;

/**
 * Shake detector of the login and settings screens: while listening, a shake opens the server
 * switch (DebugActivity).
 */
public class SensorWatcher implements SensorEventListener {
    private final Activity activity;

    public SensorWatcher(Activity activity) {
        this.activity = activity;
    }

    /**
     * A shake is an acceleration above 15 m/s² on any axis (gravity alone gives 9.8).
     */
    public void onSensorChanged(SensorEvent event) {
        for (float value : event.values) {
            if (Math.abs(value) > 15) {
                stopListening();
                activity.startActivity(new Intent(activity, DebugActivity.class));
                return;
            }
        }
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void startListening() {
        SensorManager manager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        manager.registerListener(this, manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void stopListening() {
        ((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
    }
}
