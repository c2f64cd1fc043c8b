/*
 * Adapts the ad SDK's InterstitialAd to the interstitial flow. handle() starts the full-screen
 * timer, reads "appid" from netset and calls prepareAd(). After that, onLoadAdComplete reports
 * success, and onFailedToReceiveAd or requestTimeOut report failure. showInterstitialAd() displays
 * the prepared ad and reports the show, and onAdDismiss reports the close. The ad field links
 * these calls, so showing and cancelling act on the ad made by the last handle().
 */
package com.telnenor.adapters.sdk;

import android.app.Activity;

import com.telnenor.adapters.MMUInterstitalAdapter;
import com.telnenor.config.MMUConfigInterface;
import com.telnenor.mobile.sdk.config.system.MMLog;
import com.sixth.adwoad.ErrorCode;
import com.sixth.adwoad.InterstitialAd;
import com.sixth.adwoad.InterstitialAdListener;
import com.taobao.newxp.network.SDKEntity;

import org.json.JSONObject;

public class AdwoInterstitialAdapter extends MMUInterstitalAdapter implements InterstitialAdListener{

	public AdwoInterstitialAdapter(MMUConfigInterface mCon, SDKEntity.Ration ration) {
		super(mCon, ration);
	}

	/**
	 * Null until handle() gets past the JSON step; sendAdapterCancel() checks for that before
	 * dismissing.
	 */
	private InterstitialAd ad;
	
	@Override
	public void OnShow() {
		
	}

	public SDKEntity.Ration click() {
		return getRation();
	}

	public void finish() {
		MMLog.d(MMLog.ALIMM_TAG, "AdWo finish");
	}

	@Override
	public void handle() {

		try {
			// Any exception from the base setup is printed, and handling stops without reporting
			// anything.
			super.handle();
		} catch (Exception e1) {
			e1.printStackTrace();
			return;
		}
		
		Activity activity = configCenter.getActivity();
		// With no activity nothing is requested and the request fails.
		if(activity != null) {
			try {
				startFullTimer();
				JSONObject json = new JSONObject(getRation().netset);
				String appId = json.getString("appid");
				ad = new InterstitialAd(activity,appId, false, this);
				// Form 0 and type 0 are requested here; the splash adapter asks for form 1 with
				// the same type.
				ad.setDesireAdForm((byte) 0);
				ad.setDesireAdType((byte) 0);
				ad.prepareAd();
				MMLog.d("FullScreenActivity", "onCreate");
			} catch (Exception e) {
				sendInterstitialRequestResult(false,String.format("ad request fail msg is %s", e.getMessage()));
			}
		} else {
			sendInterstitialRequestResult(false, "activity is null");
		}
	}

	@Override
	public void onAdDismiss() {
		MMLog.i(MMLog.ALIMM_TAG,"adwo onAdDismiss");
		sendInterstitialCloseed(false);
	}

	@Override
	public void onFailedToReceiveAd(ErrorCode code) {
		MMLog.d(MMLog.ALIMM_TAG, "AdWo failure, code is "+(code!=null?code.getErrorString():"") );
		sendInterstitialRequestResult(false, String.format("ad request fail msg is %s", code!=null?code.getErrorString():""));
	}

	@Override
	public void onLoadAdComplete() {
		MMLog.i(MMLog.ALIMM_TAG, "adwo onLoadAdComplete");
		// onReceiveAd below only logs, so success is reported only once loading completes.
		sendInterstitialRequestSuccess();
	}

	@Override
	public void onReceiveAd() {
		MMLog.i(MMLog.ALIMM_TAG, "AdWo onReceiveAd");
	}
	
	@Override
	public void requestTimeOut() {
		MMLog.e(MMLog.ALIMM_TAG, "AdWo Time out");
		sendInterstitialRequestResult(false, "ad request timeout");
	}
	
	public void sendAdapterCancel() {
		if(ad != null){
			ad.dismiss();
		}
	}
	
	@Override
	public void showInterstitialAd() {
		try {
			// If the base check throws, nothing is displayed and no show is reported.
			super.showInterstitialAd();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		ad.displayAd();
		sendInterstitialShowSucceed();
	}
}
