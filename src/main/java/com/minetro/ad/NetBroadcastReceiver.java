/*
 * Reacts to connectivity-change broadcasts by reading the network state and passing it to the
 * static listener only when it differs from the last state seen; listener and lastState are
 * static, so all receiver instances share them.
 */
package com.minetro.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.minetro.f.NetworkState;

public class NetBroadcastReceiver extends BroadcastReceiver {
	// 用于回调
	public static NetStateListener listener=null;
	/**
	 * Starts at -1 so the first broadcast notifies the listener, unless getState itself returns
	 * -1.
	 */
	public static int lastState=-1;
	
	 private static String connectivityAction = "android.net.conn.CONNECTIVITY_CHANGE";

	
	@Override
	public void onReceive(Context context, Intent intent) {
		try{
	        if (intent.getAction().equals(connectivityAction)) {
	        	int state=NetworkState.getState(context);
	        	Logger.log(intent.getAction()+",+state:"+state);
	        	if( lastState!=state ){
	        		lastState=state;
		        	// 接口回调传过去状态的类型
		        	if( listener!=null )
		            	listener.onStateChanged(lastState);
	        	}
	           
			}
		}
		catch ( Exception e ){
			e.printStackTrace();
			Logger.log(e.getMessage());
		}
	}
}
