/*
 * Drives a splash ad through the ad SDK's InterstitialAd, requested in form 1. handle() resolves
 * the config interface, the welcome config center and its activity, then starts the splash timer
 * and prepares the ad. onLoadAdComplete displays the ad and reports request success and the show.
 * Failures and the timeout end in sendReqFailAndClose, and the SDK's dismiss ends in sendAdClosed.
 * requestTimeOut() and finish() both dismiss and clear display, which turns a later load
 * completion into a no-op.
 */
package com.telnenor.adapters.sdk;

import android.app.Activity;

import com.telnenor.adapters.MMUSplashAdapter;
import com.telnenor.config.MMUConfigInterface;
import com.telnenor.mobile.sdk.config.WelcomeProperties;
import com.telnenor.mobile.sdk.config.system.MMLog;
import com.sixth.adwoad.ErrorCode;
import com.sixth.adwoad.InterstitialAd;
import com.sixth.adwoad.InterstitialAdListener;
import com.taobao.newxp.network.SDKEntity;

import org.json.JSONObject;

public class AdwoSplashAdapter extends MMUSplashAdapter implements InterstitialAdListener{

	boolean isSucces = false;
	public AdwoSplashAdapter(MMUConfigInterface mCon, SDKEntity.Ration ration) {
		super(mCon, ration);
	}

	/**
	 * Holds the ad from prepareAd() until it is displayed; null before handle(), after finish()
	 * and after a timeout.
	 */
	private InterstitialAd display;
	/**
	 * These two fields are filled again by each handle() call from the base class's reference and
	 * its config center.
	 */
	private WelcomeProperties configCenter;
	private MMUConfigInterface mMUConfigInterface;
	@Override
	public void OnShow() {
		
	}

	public SDKEntity.Ration click() {
		return null;
	}

	public void finish() {
		MMLog.d(MMLog.ALIMM_TAG, "adwoSplash finish");
		if(display != null) {
			display.dismiss();
			display = null;
		}
	}

	public void handle() {
		MMLog.d(MMLog.ALIMM_TAG, "adwo splash handle");
		try {
			isSucces = false;
			mMUConfigInterface = mMUConfigInterfaceReference.get();
			// A missing config interface or config center ends handle() with no timer and no
			// result; a missing activity fails the request.
			if (mMUConfigInterface != null) {

				configCenter = (WelcomeProperties) mMUConfigInterface
						.getMMUConfigCenter();

				if (configCenter != null) {

					Activity activity = configCenter.getActivity();

					if (activity != null) {
						startSplashTimer();

						JSONObject json = new JSONObject(getRation().netset);
						String appId = json.getString("appid");
						display = new InterstitialAd(activity,appId, false, this);
						display.setDesireAdForm((byte) 1);
						display.setDesireAdType((byte) 0);
						display.prepareAd();
					} else {
						sendReqFailAndClose("activity is null");
					}
				}
			}

		} catch (Exception e) {
			MMLog.e(MMLog.ALIMM_TAG, "adwo splash err"+e);
			// The timer is shut down here because the exception can come after startSplashTimer(),
			// for example from a missing "appid" key.
			shoutdownTimer();
			sendReqFailAndClose(String.format("ad request Exception msg is %s", e.getMessage()));
		}
	}

	@Override
	public void onAdDismiss() {
		MMLog.d(MMLog.ALIMM_TAG, "adwo splash onSplashDismiss");
		sendAdClosed();
	}

	@Override
	public void onFailedToReceiveAd(ErrorCode code) {
		MMLog.e(MMLog.ALIMM_TAG, "adwo splash onFailedToReceiveAd: "+code);
		// A null error code gives an empty message.
		sendReqFailAndClose(String.format("ad request fail msg is %s", code!=null?code.getErrorString():""));
	}

	@Override
	public void onLoadAdComplete() {
		MMLog.i(MMLog.ALIMM_TAG, "adwo splash onLoadAdComplete");
		// A load that ends after the timeout or finish() cleared display is not shown.
		if (display == null) {
			return;
		}
		// Order matters here: stop the timer, display the ad, then report request success followed
		// by the show event.
		shoutdownTimer();
		display.displayAd();
		sendRequestSuccess(null);
		sendAdShow();
	}

	@Override
	public void onReceiveAd() {
		MMLog.i(MMLog.ALIMM_TAG, "adwo splash onReceiveAd");
	}

	public void requestTimeOut() {
		MMLog.e(MMLog.ALIMM_TAG, "AdWo splash Time out");
		// Clearing display here makes a late onLoadAdComplete return early instead of showing the
		// ad.
		if(display != null) {
			display.dismiss();
			display = null;
		}
		sendReqFailAndClose("ad request timeout");
	}
	
	
}
