/*
 * Runs one banner request through the ad SDK's AdwoAdView. handle() reads the app id from the
 * ration's netset JSON, builds the view with this adapter as its listener, starts the timer and
 * gives the view to the config interface, centred. The result comes back through the listener
 * callbacks or requestTimeOut(), and each of these reports through sendResult with adView.
 * clearCache() then tears the view down, so adView is null before handle() and after clearCache().
 */
package com.telnenor.adapters.sdk;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.telnenor.adapters.MMUBannerAdapter;
import com.telnenor.config.MMUConfigInterface;
import com.telnenor.config.MMUSize;
import com.telnenor.mobile.sdk.config.system.MMLog;
import com.sixth.adwoad.AdListener;
import com.sixth.adwoad.AdwoAdView;
import com.sixth.adwoad.ErrorCode;
import com.taobao.newxp.network.SDKEntity;

import org.json.JSONObject;

public class AdwoAdapter extends MMUBannerAdapter implements AdListener{

	/**
	 * Built in handle() and passed to every sendResult after that point; clearCache() detaches its
	 * children and nulls it.
	 */
	private AdwoAdView adView;

	public AdwoAdapter(MMUConfigInterface mCon, SDKEntity.Ration ration) {
		super(mCon, ration);
	}

	@Override
	public void clearCache() {
		try {
			MMLog.d(MMLog.ALIMM_TAG+"adwo clear clearCache");
			if(adView != null) {
				// Only the first WebView child is destroyed, because the loop breaks there; after
				// that every child is detached.
				for(int i=0;i<adView.getChildCount();i++) {
					View child = adView.getChildAt(i);
					if(child instanceof WebView) {
						((WebView) child).removeAllViews();
						((WebView) child).destroy();
						MMLog.d(MMLog.ALIMM_TAG+"adwo clear webview");
						break;
					}
				}
				adView.removeAllViews();
				adView = null;
			}
		} catch (Exception e) {
			MMLog.e(MMLog.ALIMM_TAG+"adwo clear webview e:"+e.getMessage());
		}
		// The base cleanup runs even when the teardown above threw, since the catch only logs.
		super.clearCache();
	}
	
	public SDKEntity.Ration click() {
		return getRation();
	}

	public void finish() {
		MMLog.d(MMLog.ALIMM_TAG+"AdWo finish");
	}

	@Override
	public void handle() {
		
		MMLog.i(MMLog.ALIMM_TAG+"adwo handle");
		try {
			// A NullPointerException from the base setup ends handling without reporting any
			// result.
			super.handle();
		} catch (NullPointerException e) {
			return;
		}
		Activity activity = configCenter.getActivity();
		if(activity == null) {
			sendResult(false, null,"activity is null");
		} else {
			try {
				// The timer starts before the JSON is parsed, so bad JSON or a missing "appid" key
				// fails through the catch below while the timer is already running.
				startTimer();
				JSONObject json = new JSONObject(getRation().netset);
				String appId = json.getString("appid");
				
				adView = new AdwoAdView(activity, appId, false, 0);
				
				adView.setListener(this);
				
				// The automatic screen size stretches the banner to the screen width; every other
				// size leaves that setting off.
				if(mmuSize==MMUSize.MMUAutomaticScreen){
					adView.setBannerMatchScreenWidth(true);
				} else {
					adView.setBannerMatchScreenWidth(false);
				}
				RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				layout.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				mMUConfigInterface.addMogoView(adView, layout);
			} catch (Exception e) {
				// adView is still null here if the JSON step or the view constructor threw.
				sendResult(false,adView,String.format("ad request Exception msg is %s", e.getMessage()));
			}
		}
	}

	@Override
	public void onDismissScreen() {
		
	}

	@Override
	public void onFailedToReceiveAd(View view, ErrorCode code) {
		// A null error code gives an empty message.
		sendResult(false,adView,String.format("ad request fail msg is %s", code!=null?code.getErrorString():""));
	}

	@Override
	public void onPresentScreen() {

	}

	@Override
	public void onReceiveAd(Object ad) {
		sendResult(true, adView, null);
	}
	
	public void requestTimeOut() {
		MMLog.e(MMLog.ALIMM_TAG+"AdWo Time out");
		sendResult(false, adView, "ad request timeout");
	}
}
