/*
 * Runs as a background service that listens to the accelerometer. When a reading on any axis
 * exceeds the configured shake threshold, it opens the AiSpeak voice screen, vibrates and turns
 * off the AiSpeak shake flag. onCreate fetches the sensor and vibrator services, onStart registers
 * the listener and onDestroy unregisters it, so onStart relies on onCreate having run. The
 * threshold and shake type are read from the "house" preferences on every event, so changes apply
 * without restarting the service.
 */
package com.cylara.guanjia.ai.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.cylara.guanjia.Consts;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.base.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

/**		
 * After launch this service, if there is any shake event detected
 * 
 * It will automatically launch a voice dialog for user to speak.
 * 
 */
public class SensorService extends Service implements SensorEventListener {
    private MyBinder myBinder = new MyBinder();
    
    SensorManager sensorManager=null;
    Vibrator vibrator=null;
    
    private List<String> list = new ArrayList<String>();
    private ArrayAdapter<String> adapter;
    private Spinner mySpinner;
    private TextView myTextView;

    /**
     * Returned from onBind; getService is package-private, so only code in this package can reach
     * the service through it.
     */
    public class MyBinder extends Binder {
        SensorService getService() {
            return SensorService.this;
        }
    }

    @Override
    public IBinder onBind( Intent intent ) {
        Log.d("MyService", "onBind");
        return myBinder;
    }
    
    public void onCreate(){
    	
    	sensorManager=(SensorManager)getSystemService( Service.SENSOR_SERVICE );
    	vibrator=(Vibrator)getSystemService( Service.VIBRATOR_SERVICE );
        
    }
    public void onStart(Intent intent,int startId){
    	super.onStart( intent, startId );
    	// Registration happens in onStart, so a service that is only bound and never started
    	// receives no sensor events.
    	sensorManager.registerListener( this, sensorManager.getDefaultSensor( Sensor.TYPE_ACCELEROMETER ), SensorManager.SENSOR_DELAY_NORMAL );
    	
    }



	@Override
	public void onDestroy() {
		sensorManager.unregisterListener( this );
		super.onDestroy();
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
			
	}



	public void onSensorChanged(SensorEvent event) {
		SharedPreferencesHelper helper = new SharedPreferencesHelper(this,
				"house");
		int sensorType=event.sensor.getType();
		float[] values=event.values;
		
		String yaoYaoSensitity = helper.getValue(Consts.YaoYao_Sensitivity_Val);
		// A default threshold of 100 applies when the preference is missing or empty. For example,
		// a stored "15" makes a reading of 16.2 on any axis count as a shake. A non-numeric value
		// makes parseInt throw.
		int yyVal = 100;
		if(!(yaoYaoSensitity == null || yaoYaoSensitity.equals(""))){
			yyVal = Integer.parseInt(yaoYaoSensitity);
		}
    	
		if(sensorType== Sensor.TYPE_ACCELEROMETER){
			// Each axis is compared by absolute value, so a strong move in either direction on any
			// single axis triggers.
			if((Math.abs( values[0] ) > yyVal ||Math.abs( values[1] ) > yyVal ||Math.abs( values[2] ) > yyVal ))	{
	    		Log.d( "sensor ", "============ values[0] = "+values[0] );
				Log.d( "sensor ", "============ values[1] = "+values[1] );
				Log.d( "sensor ", "============ values[2] = "+values[2] );
				
		    	String yaoYaoSensitityType = helper.getValue(Consts.YaoYao_Sensitivity_Type);
	    		// Fires only while AiSpeak.YaoYao is true and the shake type is not "3".
	    		// setYaoYaoFalse below clears the flag, so one shake opens the screen once until
	    		// the flag is true again.
	    		if(AiSpeak.YaoYao && !"3".equals(yaoYaoSensitityType)){
	    			ActivityManager imActivityManager = (ActivityManager)getApplicationContext().getSystemService(ACTIVITY_SERVICE);
		    		 // Only the top task is inspected; nothing opens when its top activity is the
		    		 // class named below.
		    		 List<ActivityManager.RunningTaskInfo> list1 = imActivityManager.getRunningTasks(1); 
		    		 ActivityManager.RunningTaskInfo nowform=list1.get(0);
		    		if(!nowform.topActivity.getClassName().equals("com.jesson.house.main.Main")){
			    		Intent intent = new Intent(this, AiSpeak.class);
			    		intent.putExtra(AiSpeak.JUMP, Consts.YaoYaoOpenSpeak);
			    		// NEW_TASK is required to start an activity from a service context;
			    		// CLEAR_TOP reuses an AiSpeak already in the task by clearing the
			    		// activities above it.
			    		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			    		startActivity(intent);
			    		
			    		// Vibrates for 500 ms as feedback that the shake was recognised.
			    		vibrator.vibrate(500);
			    		
			    		AiSpeak.setYaoYaoFalse();
		    		}
		    		
	    		}
	    		
	    	}

		}

	}

}
