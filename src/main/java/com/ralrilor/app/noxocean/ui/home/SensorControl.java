/*
 * Detects when the phone lies still and face down, and turns that into a focusing on/off signal.
 * The sensor callbacks write the latest accelerometer axes into volatile fields, along with an
 * orientation flag (face up, face down or turning) and a proximity flag. A loop on a pooled thread
 * reads these fields; registerListener starts it and unregisterListener stops it. The loop counts
 * still face-down ticks and calls startFocusing or endFocusing, which post true or false on
 * statusData. While focusing, sudden movement is posted on touchData.
 */
package com.ralrilor.app.noxocean.ui.home;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.ralrilor.app.noxocean.ui.utils.UnRepeatLiveData;

public class SensorControl implements SensorEventListener, Runnable{

    public static class SingletonHolder  {
        /**
         * One shared instance, created when the holder class is first loaded. get() returns it.
         */
        public static SensorControl instance = new SensorControl();
        public static SensorControl getInstance() {
            return instance;
        }
    }

    public static SensorControl get(){
       return SingletonHolder.getInstance();
    }

    /**
     * Number of consecutive 100ms face-down ticks in which no axis moved by 0.15 or more. Seven
     * ticks start focusing even when the proximity flag is not set.
     */
    public int faceDownCount = 0;
    public volatile boolean close = false;
    public volatile boolean faceDown = false;
    public volatile boolean faceUp = true;
    public volatile boolean focusing = false;
    public volatile boolean running = false;
    public volatile boolean turning = false;
    private volatile Thread loopThread;
    public SensorManager sensorManager;
    public UnRepeatLiveData<Boolean> statusData;
    public UnRepeatLiveData<Boolean> touchData;
    /**
     * The sample from the previous stillness check. The large negative value marks it as unset
     * until the first accelerometer reading copies x, y and z into it.
     */
    public float prevX = -9999999f, prevY = -9999999f, prevZ = -9999999f;
    public float x,y,z;

    public SensorControl() {
        sensorManager = (SensorManager) Utils.getApp().getSystemService(Context.SENSOR_SERVICE);
        statusData = new UnRepeatLiveData<>();
        touchData = new UnRepeatLiveData<>();
    }




    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) { }



    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                handleAccelerometer(event);
                break;
            case Sensor.TYPE_PROXIMITY:
                handleProximity(event);
                break;
        }
    }

    /**
     * Movement is the summed absolute change across the three axes since the last event. For
     * example, going from (0,0,9.8) to (0.5,0.4,9.0) gives 0.5+0.4+0.8 = 1.7. After that, all
     * three orientation flags are cleared and exactly one is set from the z value.
     */
    public final void handleAccelerometer(SensorEvent event) {
        //检测摇晃动作
        float deltaX = Math.abs(event.values[0] - x);
        float deltaY = Math.abs(event.values[1] - y);
        float deltaZ = Math.abs(event.values[2] - z);
        emitTouch(deltaX + deltaY + deltaZ);
        x = event.values[0];
        y = event.values[1];
        z = event.values[2];

        if(prevX < -99999f){
            prevX = x;
            prevY = y;
            prevZ = z;
        }

        int orientation = classifyOrientation(event.values[2]);
        turning = false;
        faceDown = false;
        faceUp = false;
        if(orientation == 0){
            faceUp = true;
        }
        else if(orientation == 1){
            faceDown = true;
        }
        else if(orientation == 2){
            turning = true;
        }
    }

    public final void handleProximity(SensorEvent event) {
        // A reading under 5 counts as the sensor being covered. The value is the distance the
        // platform reports for the proximity sensor.
        if (event.values[0] < 5f) {
            close = true;
        } else {
            close = false;
        }

    }


    public void endFocusing(){
        focusing = false;
        faceDownCount = 0;
        postStatus(false);
    }

    public int getFaceDownCount() {
        return faceDownCount;
    }

    public UnRepeatLiveData<Boolean> getStatusData() {
        return statusData;
    }

    public UnRepeatLiveData<Boolean> getTouchData() {
        return touchData;
    }

    /**
     * The loop calls this every 100ms while the phone is face down and not focusing. A change of
     * 0.15 or more on any axis since the last tick resets the count; otherwise the count grows.
     * The prev values are then updated, so each tick is compared with the one before it.
     */
    public void increaseFaceDownCount(){
        float deltaX = Math.abs(prevX - x);
        float deltaY = Math.abs(prevY - y);
        float deltaZ = Math.abs(prevZ - z);
        float thread = 0.15f;
        if(deltaX >= thread || deltaY >= thread || deltaZ >= thread){
            faceDownCount = 0;
        }else {
            faceDownCount++;
        }
        prevX = x;
        prevY = y;
        prevZ = z;
    }

    public boolean isClose() {
        return close;
    }

    public boolean isFaceDown() {
        return faceDown;
    }

    public boolean isFaceUp() {
        return faceUp;
    }

    public boolean isFocusing() {
        return focusing;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isTurning() {
        return turning;
    }

    public void registerListener(){
        // The running check stops repeated calls from registering the listener twice or starting a
        // second loop.
        if (!running) {
            running = true;
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
            startSensorThread();
        }


    }

    @Override
    public void run() {
        Thread me = Thread.currentThread();
        // Recording the owning thread lets a newer loop take over. Once another run() overwrites
        // loopThread, the older loop sees the mismatch and exits.
        loopThread = me;
        while (running && loopThread == me){
            // Focus starts when the phone is face down and is either covered or has been still for
            // seven ticks, about 700ms of sleep. It ends only when the phone is face up, so the
            // turning state leaves the current status unchanged.
            if(!focusing && faceDown && (close || faceDownCount >= 7)){
                startFocusing();
            }
            else if(faceUp && focusing){
                endFocusing();
            }
            try {
                // How long the loop sleeps depends on the orientation. The still count advances
                // only in the face-down branch, after its sleep.
                if(faceUp){
                    Thread.sleep(25);
                }else if(faceDown){
                    Thread.sleep(100);
                    if(!focusing){
                        increaseFaceDownCount();
                    }
                }else if(turning){
                    Thread.sleep(20);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void setFocusing(boolean focusing) {
        this.focusing = focusing;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setTouchData(UnRepeatLiveData<Boolean> touchData) {
        this.touchData = touchData;
    }

    public void startFocusing(){
        focusing = true;
        faceDownCount = 0;
        postStatus(true);
    }

    public void startSensorThread(){
       ThreadUtils.getCachedPool().execute(this);
    }

    public void unregisterListener(){
        sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
        sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY));
        // Clearing running ends the loop once its current sleep finishes.
        running = false;
    }

    /**
     * Checks run at most once every 500ms. lastEmitTime is updated even when nothing is posted, so
     * a large movement that follows a small one within that window is not checked. Only a summed
     * change above 1.5 while focusing posts true.
     */
    public final void emitTouch(float vaule){
        long current = System.currentTimeMillis();
        if (current - lastEmitTime < 500) {
            return;
        }
        lastEmitTime = current;
        if (focusing) {
            if(vaule > 1.5f){
                touchData.postValue(true);
            }

        }

    }

    public long lastEmitTime;



    public final void postStatus(boolean status){
        statusData.postValue(status);
    }


    /**
     * Classifies the phone by gravity on the z axis, which reads about +9.8 when the screen faces
     * up and about -9.8 when it faces down. For example, z = 9.7 gives 0, z = -9.8 gives 1, and z
     * = -3 gives 2.
     */
    public final int classifyOrientation(float z) {
        if (z > 1f && z < 11f){
            // 面朝上
            return 0;
        } else if (z > -12f && z < -8.5) {
            // 面朝下
            return 1;
        } else {
            // 中间状态
            return 2;
        }
    }

    public void setISensorChangedListener(ISensorChangedListener iSensorChangedListener) {
    }

    public interface ISensorChangedListener{
        void changed(boolean focus);
    }
}
