/*
 * Keeps a flat marker at the device location on the map and turns it to follow the compass
 * heading. Lifecycle callbacks drive it: onCreate wires the debounced heading flow to the
 * animator, onResume registers the accelerometer and magnetometer and starts following the
 * location flow, onPause undoes both, and onDestroy removes the marker. onSensorChanged turns raw
 * readings into an azimuth and drops small changes. It then publishes the azimuth through
 * rotationFlow, so only a heading that has held for UPDATE_DELAY reaches RotateAngleAnimator.
 */
package com.calberio.maps.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.calberio.maps.MapKit
import com.calberio.maps.R
import com.calberio.maps.model.BitmapDescriptor
import com.calberio.maps.model.BitmapDescriptorFactory
import com.calberio.maps.model.LatLng
import com.calberio.maps.model.Marker
import com.calberio.maps.model.MarkerOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.math.abs

class MapRadarSensorDelegate(
    context: Context,
    private val scope: CoroutineScope,
    private val map: MapKit,
    private val location: StateFlow<LatLng?>
) : SensorEventListener, DefaultLifecycleObserver {
    /**
     * When false, onCreate, onResume and onSensorChanged do nothing, and onPause only cancels the
     * position job.
     */
    private val isRadarEnabled = context.resources.getBoolean(R.bool.show_radar_on_map)
    /**
     * Minimum heading change, in degrees, that onSensorChanged will pass on.
     */
    private val deltaMove = context.resources.getInteger(R.integer.radar_delta_move)
    private val markerSize = context.resources.getDimensionPixelSize(R.dimen.radar_marker_size)
    /**
     * The icon is rasterized once as a markerSize square, and is null if the drawable cannot be
     * loaded.
     */
    private val markerDrawable: BitmapDescriptor? = AppCompatResources.getDrawable(context, R.drawable.ic_marker_radar)
        ?.toBitmap(markerSize, markerSize)
        ?.let { BitmapDescriptorFactory.fromBitmap(it) }
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Both arrays start at zero, and each event overwrites only the array for its own sensor type.
     */
    private val accelerometerReading = FloatArray(3)
    private val magnetometerReading = FloatArray(3)

    private val rotationFlow = MutableStateFlow(0f)
    /**
     * The safe call drops frames that arrive before the marker exists or after it is removed.
     */
    private val markerRotationAnimator = RotateAngleAnimator(ANIMATION_DELAY) {
        radarMarker?.rotation = it
    }
    /**
     * Null until the first accepted reading, so the first azimuth always passes the delta check.
     */
    private var lastAngle: Float? = null
    private var positionUpdateJob: Job? = null
    private var radarMarker: Marker? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        if (isRadarEnabled) {
            // The collector is launched in scope once and is not stopped on pause; pausing only
            // stops the animator.
            rotationFlow
                .debounce(UPDATE_DELAY)
                .onEach { markerRotationAnimator.updateTargetValue(it) }
                .launchIn(scope)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (isRadarEnabled) {
            sensorManager.registerListener(
                this,
                sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                SensorManager.SENSOR_DELAY_NORMAL,
                SensorManager.SENSOR_DELAY_UI
            )
            sensorManager.registerListener(
                this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL,
                SensorManager.SENSOR_DELAY_UI
            )
            // Cancelling first keeps repeated resumes from stacking location collectors.
            positionUpdateJob?.cancel()
            positionUpdateJob = location
                .onEach {
                    if (it != null) {
                        // The first non-null location creates the marker, and later ones only move
                        // it.
                        if (radarMarker == null) addMarkerToMapIfNeeded(it)
                        else radarMarker?.position = it
                    }
                }.launchIn(scope)
        }
    }

    private fun addMarkerToMapIfNeeded(position: LatLng) {
        // The Elvis operator returns the existing marker instead of adding a second one.
        radarMarker ?: map.addMarker(
            MarkerOptions()
                .apply {
                    setFlat(true)
                    zIndex(3f)
                    position(position)
                    icon(markerDrawable)
                }
        ).also {
            radarMarker = it
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        if (isRadarEnabled) {
            sensorManager.unregisterListener(this)
            markerRotationAnimator.stop()
        }
        positionUpdateJob?.cancel()
        super.onPause(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Clearing the reference lets a later onResume add a fresh marker.
        radarMarker?.remove()
        radarMarker = null
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (!isRadarEnabled) return
        event ?: return
        when (event.sensor.type) {
            Sensor.TYPE_MAGNETIC_FIELD -> event.values.copyInto(magnetometerReading, endIndex = magnetometerReading.size)
            Sensor.TYPE_ACCELEROMETER -> event.values.copyInto(accelerometerReading, endIndex = accelerometerReading.size)
        }
        val rotationMatrix = FloatArray(9)
        // The inclination matrix is not needed and is discarded.
        SensorManager.getRotationMatrix(rotationMatrix, FloatArray(9), accelerometerReading, magnetometerReading)
        val orientationAngles = FloatArray(3)
        SensorManager.getOrientation(rotationMatrix, orientationAngles)
        // Azimuth in degrees
        val currentAngle = Math.toDegrees(orientationAngles[0].toDouble()).toFloat()
        // Ignore changes smaller than the configured delta
        lastAngle?.let {
            // With deltaMove 5 and a last angle of 10, a reading of 13 is dropped and 16 is kept,
            // and kept readings become the new baseline.
            if (abs(currentAngle - it) <= deltaMove) return
        }
        lastAngle = currentAngle
        rotationFlow.value = currentAngle
    }

    /**
     * Accuracy changes are ignored.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    companion object {
        const val ANIMATION_DELAY = 50L
        /**
         * That is 150 ms, three animation lengths, so a retarget only comes after the previous
         * animation has had time to finish.
         */
        const val UPDATE_DELAY = ANIMATION_DELAY * 3
    }
}
