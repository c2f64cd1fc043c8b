/*
 * Shows a splash ad by opening a full-screen Dialog over the welcome activity, with the ad SDK's
 * SplashAD drawing into it. handle() resolves the config interface, the config center and its
 * activity, then starts the splash timer and reads "appid" and "pid". It builds and shows the
 * dialog, then constructs SplashAD, whose listener reports the show, the close and failure.
 * closeAd() is hooked into sendReqFailAndClose, sendAdClosed and finish(), so failure, timeout,
 * SDK dismissal and finish all remove the dialog before the base class is told.
 */
package com.telnenor.adapters.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.telnenor.adapters.MMUSplashAdapter;
import com.telnenor.config.MMUConfigInterface;
import com.telnenor.mobile.sdk.config.WelcomeProperties;
import com.telnenor.mobile.sdk.config.system.MMLog;
import com.qq.e.ads.cfg.SDKSrcConfig;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.taobao.newxp.network.SDKEntity;

import org.json.JSONObject;

public class GuangDianTongSplashAdapter extends MMUSplashAdapter{

	/**
	 * Dismisses the dialog only while the activity is alive and the dialog is showing. Any
	 * exception, such as configCenter still being null before handle(), is logged instead of
	 * thrown.
	 */
	public void closeAd(){
		try {
			Activity activity = configCenter.getActivity();
			if (activity != null && !activity.isFinishing()
					&& umWelcomeDialog != null && umWelcomeDialog.isShowing()) {
				umWelcomeDialog.dismiss();
			}
		} catch (Exception e) {
        	MMLog.e(e, "");
        }
	}

	public GuangDianTongSplashAdapter(MMUConfigInterface mCon, SDKEntity.Ration ration) {
		super(mCon, ration);
	}
	/**
	 * A new dialog is built on each handle() call, and closeAd() dismisses the current one.
	 */
	private Dialog umWelcomeDialog;
	private WelcomeProperties configCenter;
	private MMUConfigInterface mMUConfigInterface;
	public SDKEntity.Ration click() {
		return null;
	}

	public void finish() {
		// The timer is stopped before the dialog is closed.
		shoutdownTimer();
		MMLog.d(MMLog.ALIMM_TAG, "gdt finish");
		closeAd();
	}

	public void handle() {
		MMLog.d(MMLog.ALIMM_TAG, "gdt splash handle");
		try {

			mMUConfigInterface = mMUConfigInterfaceReference.get();
			if (mMUConfigInterface != null) {

				configCenter = (WelcomeProperties) mMUConfigInterface
						.getMMUConfigCenter();

				if (configCenter != null) {

					Activity activity = configCenter.getActivity();

					if (activity != null) {
						
						startSplashTimer();

						JSONObject json = new JSONObject(getRation().netset);
						String appId = json.getString("appid");
						String pid = json.getString("pid");
						
						SDKSrcConfig.setSdkSrc("ADSMOGO");
						umWelcomeDialog = new Dialog(activity, configCenter
								.getStyle()) {

							// Swallow all key presses, including back, while the splash is shown
							@Override
							public boolean onKeyDown(int keyCode, KeyEvent event) {
								return true;
							}
						};
						umWelcomeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

						ViewGroup viewgroup = configCenter
								.getWelcomeContainer();
						
						ViewGroup view = null;
						// Without a welcome container, a new RelativeLayout is both the dialog
						// content and the ad host. With one, the ad goes into its
						// "telnenor_layout_iv" child, which must be a ViewGroup or the cast throws.
						if (viewgroup == null) {
							view = new RelativeLayout(activity);
							viewgroup = view;
						}else{
							view = viewgroup.findViewById(activity.getResources().getIdentifier("telnenor_layout_iv", "id", activity.getPackageName()));
						}
						// A failure to set the content is only logged, and the dialog is still
						// shown.
						try {
							umWelcomeDialog.setContentView(viewgroup);
						} catch (Exception e1) {
							MMLog.e("can't open welcome with customer viewgroup.",
									e1);
						}
						try {
							// If the activity's window token is gone, the show is skipped with a
							// log, but SplashAD is still constructed below.
							umWelcomeDialog.show();
						} catch (WindowManager.BadTokenException e) {
							MMLog.e("can`t open welcome ads,the parent activity has finished.",
									e);
						}
						
						// No reference to the SplashAD is kept; its listener is the only path back
						// to this adapter, and view is the container it draws into.
						new SplashAD(activity, view, appId, pid, new SplashADListener() {

							@Override
							public void onADPresent() {
								// Request success is reported before the show event.
								sendRequestSuccess(null);
								sendAdShow();
								MMLog.i(MMLog.ALIMM_TAG, "gdt onAdPresent");
							}

							@Override
							public void onADDismissed() {
								MMLog.e(MMLog.ALIMM_TAG, "onAdDismissed ");
								sendAdClosed();
							}

							@Override
							public void onNoAD(int arg) {
								MMLog.e(MMLog.ALIMM_TAG, "onAdFailed code: "+arg);
								// The failure path also dismisses the dialog, through the
								// sendReqFailAndClose override below.
								sendReqFailAndClose(String.format("ad request fail code is %s",arg));
							}

							@Override
							public void onADTick(long millisUntilFinished) {
								
							}

							@Override
							public void onADClicked() {
								
							}
						});
					} else {
						sendReqFailAndClose("activity is null");
					}
				}
			}

		} catch (Exception e) {
			// Exceptions here, such as a missing JSON key, fail the request and close the dialog
			// through the override below.
			MMLog.e(MMLog.ALIMM_TAG, "gdt splash err"+e);
			sendReqFailAndClose(String.format("ad request Exception msg is %s", e.getMessage()));
		}
	}
	@Override
	public void sendReqFailAndClose(String errMsg) {
		// The dialog is closed before the base class handles the failure; sendAdClosed below keeps
		// the same order.
		closeAd();
		super.sendReqFailAndClose(errMsg);
	}
	@Override
	public void sendAdClosed() {
		closeAd();
		super.sendAdClosed();
	}
	public void requestTimeOut() {
		MMLog.e(MMLog.ALIMM_TAG, "gdt splash Time out");
		// The timeout goes through the overridden failure path, so the dialog is dismissed as
		// well.
		sendReqFailAndClose("ad request timeout");
	}
}
