/*
 * Turns accelerometer readings into a screen rotation of 0, 90, 180 or 270 degrees and publishes
 * it as the myDegree property through PropertyChangeSupport. The class's own change listener
 * parses the new value and, only while the connection status equals 4, passes it to the adapter
 * and CallingData. addGalnefenSensorListener attaches the change listener, looks up the sensor and
 * registers for readings. removeGalnefenSensorListener undoes those steps. Only every third
 * reading is published, and PropertyChangeSupport drops an update whose value equals the previous
 * one.
 */
package com.galnefen.connectevent.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.galnefen.connectevent.base.GalnefenConnStatus;
import com.galnefen.connectevent.base.CallingData;
import com.galnefen.connectevent.base.ManageLog;
import com.galnefen.connectevent.sdk.GalnefenConnEvtAdapter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class GalnefenSensorListener {
	
	private SensorEventListener proxiListener;
	private SensorManager sensorManager;	
	/**
	 * Keeps the last orientation; it stays unchanged when Z dominates or when the dominant axis
	 * reads exactly 0.
	 */
	private int rorate_degree = 0;
	
	/**
	 * Counts accelerometer readings for throttling and is never reset.
	 */
	int count=0;
	
	private Sensor sensorAcceleromete = null;

	private PropertyChangeSupport lChangeSupport = new PropertyChangeSupport(
			this);

	public void addListner(PropertyChangeListener listener) {
		lChangeSupport.addPropertyChangeListener(listener);
	}

	public void removeListener(PropertyChangeListener listener) {
		lChangeSupport.removePropertyChangeListener(listener);
	}

	public void setSensorDegree(String degree){
		String _new = degree;
		String _old = myDegree;
		
		// firePropertyChange sends nothing when the old and new strings are equal, so only real
		// orientation changes reach the listener.
		bindMyDegree(_new, _old);
	}
	
	private void bindMyDegree(String _new, String _old){
		myDegree = _new ;
		lChangeSupport.firePropertyChange("myDegree", _old, _new);		
		}
	
	/**
	 * Starting at "0" means a first reading of 0 degrees produces no event.
	 */
	private String myDegree = "0";
	
	public void addChangeListen(){
			addListner(propertyChangeListener);
	}

	public void removeChangeListen(){
		removeListener(propertyChangeListener);
}
	
	PropertyChangeListener propertyChangeListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent event) {

			String oldDegree = (String) event.getOldValue();
			String newDegree =  (String)event.getNewValue();
			
			LogUtil.d("oldDegree=" + oldDegree);
			LogUtil.d("newDegree=" + newDegree);
			
			// The sensor path always supplies one of four numeric strings, but setSensorDegree is
			// public, and a non-numeric value would throw NumberFormatException here.
			int degre = Integer.parseInt(newDegree);
				
			onPropertyChanged(degre);
			
		}

		
	};
	
	private void onPropertyChanged(int degree){
		
		GalnefenConnEvtAdapter.getStatus();
		// The rotation is applied only when the status equals 4; any other status is logged and
		// ignored.
		if (GalnefenConnStatus.getCurConnStatus()!= 4) {
			ManageLog.D("GalnefenConnEvtAdapter", "并非通话中getCurConnStatus!=4");
			return;
		}
		
		GalnefenConnEvtAdapter.instance().setLocalRotate(degree);			
		CallingData.setLocalrotate(degree);
		// The remote preview is rotated only when a non-negative remote rotation has been
		// recorded.
		if(CallingData.getRemoterotate()>=0){
			ManageLog.D("slk", "54=set_local_UI_rotate=rorate_degree=" + degree);
			GalnefenConnEvtAdapter.instance().setRemotePreviewUIRotate(degree);
		}
	}
	
	
	/**
	 * 0表示X维度最大，1y维度，2z维度
	 */
	public static int getMaxDimenFactor(float sideX, float sideY, float sideZ) {
		// All comparisons are strict, so ties fall through to 2; for example (5, 5, 1) returns 2,
		// and the caller then keeps the previous rotation.
		if (Math.abs(sideX) > Math.abs(sideY) && Math.abs(sideX) > Math.abs(sideZ)) {
			return 0;
		} else if (Math.abs(sideY) > Math.abs(sideX)
				&& Math.abs(sideY) > Math.abs(sideZ)) {
			return 1;
		} else if (Math.abs(sideZ) > Math.abs(sideY)
				&& Math.abs(sideZ) > Math.abs(sideX)) {
			return 2;
		}
		return 2;
	}
	
	private void sensorService(Context context){
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		sensorAcceleromete = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// The listener is created here, so registerSernsor is a no-op until sensorService has run.
		proxiListener =  new SensorEventListener() {
			public void onSensorChanged(SensorEvent sensorEvent) {
				switch (sensorEvent.sensor.getType()) {
					case Sensor.TYPE_ACCELEROMETER: {
						float dimenX = sensorEvent.values[0];
						float dimenY = sensorEvent.values[1];
						float dimenZ = sensorEvent.values[2];
	
						switch (getMaxDimenFactor(dimenX, dimenY, dimenZ)) {
							case 0:
								// Mapping: X positive gives 0 and X negative gives 180; Y positive
								// gives 90 and Y negative gives 270.
								if (dimenX > 0f) {
									rorate_degree = 0;
								}
								if (dimenX < 0f) {
									//屏幕反向顺时针180度
									rorate_degree = 180;
								}
								break;
							case 1:
								if (dimenY > 0f) {
									//屏幕顺时针90度
									rorate_degree = 90;
								}
								if (dimenY < 0f) {
									//屏幕逆时针90度
									rorate_degree = 270;
								}
								break;
							default:
								break;
						}

						// only every third reading is reported
						count++;
						// Readings 1 and 2 return early and reading 3 is published, so the UI sees
						// a third of the sensor rate.
						if(count%3 != 0) return;
						
						String degree = "" + rorate_degree;
						setSensorDegree(degree);
						
					}
					break;
				}
	
		 }
	
	 	@Override
		 public void onAccuracyChanged(Sensor sensor, int accuracy) {			
		 }
	 };
	

	}
	
	
	private void registerSernsor(){
		// On a device with no accelerometer nothing is registered and no rotation is ever
		// published.
		if(sensorManager != null && sensorAcceleromete !=null ){
			sensorManager.registerListener(proxiListener,
		                sensorAcceleromete,
		                SensorManager.SENSOR_DELAY_NORMAL);
		}
	} 
	
	private void unregisterSernsor(){
		if(sensorManager != null ){
			sensorManager.unregisterListener(proxiListener, sensorAcceleromete);
			// Clearing the manager makes a second unregister a no-op; the next add looks the
			// manager up again.
			sensorManager = null;
		}
	} 

	
	public void addGalnefenSensorListener(Context context){
		// The change listener is attached before the sensor is registered, so the first published
		// reading already reaches onPropertyChanged.
		addChangeListen();
		sensorService(context);
		registerSernsor();
	}
	
	public void removeGalnefenSensorListener(){
		// The sensor is unregistered before the change listener is removed, so no reading arrives
		// after removal.
		unregisterSernsor();
		removeChangeListen();
	}
	
	
	
}
