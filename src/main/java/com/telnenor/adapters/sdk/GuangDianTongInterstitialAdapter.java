/*
 * Wraps the ad SDK's InterstitialAD. handle() reads "appid" and "pid", starts the full-screen
 * timer only after both keys are found, registers an anonymous listener and calls loadAD(). The
 * listener maps SDK events to the base reports: receive to request success, no ad to failure,
 * exposure to show succeeded, click to click count, and close to closed. showInterstitialAd() only
 * calls show(), so the show is reported later by the exposure callback.
 */
package com.telnenor.adapters.sdk;

import android.app.Activity;

import com.telnenor.adapters.MMUInterstitalAdapter;
import com.telnenor.config.MMUConfigInterface;
import com.telnenor.mobile.sdk.config.system.MMLog;
import com.qq.e.ads.cfg.SDKSrcConfig;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.ads.interstitial.InterstitialADListener;
import com.taobao.newxp.network.SDKEntity;

import org.json.JSONObject;

public class GuangDianTongInterstitialAdapter extends MMUInterstitalAdapter{

	public GuangDianTongInterstitialAdapter(MMUConfigInterface mCon, SDKEntity.Ration ration) {
		super(mCon, ration);
	}
	/**
	 * Set by handle(); showInterstitialAd() calls show() on it.
	 */
	private InterstitialAD iad;
	
	public SDKEntity.Ration click() {
		return null;
	}

	public void finish() {
		MMLog.d(MMLog.ALIMM_TAG, "GuangDianTong finish");
	}

	@Override
	public void handle() {
		try {
			super.handle();
		} catch (Exception e1) {
			e1.printStackTrace();
			return;
		}
		
		Activity activity = configCenter.getActivity();
		if(activity != null) {
			try {
				// The JSON is parsed before the timer starts, so a missing key fails the request
				// without a running timer.
				JSONObject json = new JSONObject(getRation().netset);
				
				String appId = json.getString("appid");
				String pid = json.getString("pid");
				
				startFullTimer();
				
				SDKSrcConfig.setSdkSrc("ADSMOGO");
				
				iad = new InterstitialAD(activity, appId, pid);
				iad.setADListener(new InterstitialADListener(){

					@Override
					public void onADClicked() {
						MMLog.d(MMLog.ALIMM_TAG, "GuangDianTong onClicked");
						sendInterstitialClickCount();
					}

					@Override
					public void onADClosed() {
						sendInterstitialCloseed(false);
					}

					@Override
					public void onADExposure() {
						MMLog.i(MMLog.ALIMM_TAG, "GuangDianTong onExposure show");
						sendInterstitialShowSucceed();
					}

					@Override
					public void onADLeftApplication() {
					}

					@Override
					public void onADOpened() {
					}

					@Override
					public void onADReceive() {
						sendInterstitialRequestSuccess();
					}

					@Override
					public void onNoAD(int errorCode) {
						MMLog.e(MMLog.ALIMM_TAG, "GuangDianTong onFail code:"+errorCode);
						sendInterstitialRequestResult(false, String.format("ad request fail code is %s",errorCode));
					}
				});
				iad.loadAD();
				
			} catch (Exception e) {
				MMLog.e(MMLog.ALIMM_TAG, "gdt fail error:"+e.getMessage());
				sendInterstitialRequestResult(false, String.format("ad request Exception msg is %s", e.getMessage()));
			}
		} else {
			sendInterstitialRequestResult(false, "activity is null");
		}
	}
	
	public void sendAdapterCancel() {
	}
	
	@Override
	public void showInterstitialAd() {
		try {
			super.showInterstitialAd();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// No show is reported here; onADExposure reports it when the SDK exposes the ad.
		iad.show();
	}
	
	@Override
	public void requestTimeOut() {
		// The base timeout handling runs first, and then the failure is reported.
		super.requestTimeOut();
		MMLog.e(MMLog.ALIMM_TAG, "gdt requestTimeOut");
		sendInterstitialRequestResult(false, "ad request timeout");
	}
}
