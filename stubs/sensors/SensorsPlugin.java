// Stand-in for the Flutter sensors plugin: five samplers, each holding its SensorManager, sensor,
// the listener while one is registered, and the sampling period it registers with.
package sensors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public final class SensorsPlugin {
    public final Sampler accelerometerStreamHandler;
    public final Sampler magnetometerStreamHandler;
    public final Sampler userAccelStreamHandler;
    public final Sampler gyroscopeStreamHandler;
    public final Sampler barometerStreamHandler;

    public SensorsPlugin(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometerStreamHandler = new Sampler(sensorManager, Sensor.TYPE_ACCELEROMETER);
        magnetometerStreamHandler = new Sampler(sensorManager, Sensor.TYPE_MAGNETIC_FIELD);
        userAccelStreamHandler = new Sampler(sensorManager, Sensor.TYPE_LINEAR_ACCELERATION);
        gyroscopeStreamHandler = new Sampler(sensorManager, Sensor.TYPE_GYROSCOPE);
        barometerStreamHandler = new Sampler(sensorManager, Sensor.TYPE_PRESSURE);
    }

    public static final class Sampler {
        public final SensorManager sensorManager;
        public final Sensor sensor;
        public SensorEventListener listener;
        public int samplingPeriod = SensorManager.SENSOR_DELAY_NORMAL;

        Sampler(SensorManager sensorManager, int type) {
            this.sensorManager = sensorManager;
            this.sensor = sensorManager.getDefaultSensor(type);
        }

        /** Registers listener at the current period, as the plugin does when Dart listens. */
        public void listen(SensorEventListener listener) {
            this.listener = listener;
            sensorManager.registerListener(listener, sensor, samplingPeriod);
        }
    }
}
