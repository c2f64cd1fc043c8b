/*
 * Requests a banner through the ad SDK's BannerView. handle() rejects the large and medium sizes
 * and reads "appid" and "pid" from netset. It then builds the banner with an anonymous listener,
 * starts loading, and adds the banner to the config interface, centred, at a size chosen from
 * mmuSize. onADReceiv and onNoAD report through sendResult, as do requestTimeOut() and any
 * exception. clearCache() destroys the banner afterwards.
 */
package com.telnenor.adapters.sdk;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.telnenor.adapters.MMUBannerAdapter;
import com.telnenor.config.MMUConfigInterface;
import com.telnenor.config.MMUSize;
import com.telnenor.mobile.sdk.config.system.MMLog;
import com.telnenor.mobile.sdk.config.system.bridge.CMPluginBridge;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.cfg.SDKSrcConfig;
import com.taobao.newxp.network.SDKEntity;

import org.json.JSONObject;

public class GuangDianTongAdapter extends MMUBannerAdapter{

	public GuangDianTongAdapter(MMUConfigInterface mCon, SDKEntity.Ration ration) {
		super(mCon, ration);
	}
	/**
	 * Set by handle() and used in every result after that; clearCache() destroys it and sets it to
	 * null.
	 */
	private BannerView banner;
	/**
	 * Layout width in pixels, or WRAP_CONTENT for the automatic size; height below follows the
	 * same rule.
	 */
	private int width;
	private int height;
	
	@Override
	public void clearCache() {
		if(banner != null) {
			banner.removeAllViews();
			banner.destroy();
			banner = null;
		}
		super.clearCache();
	}
	
	public SDKEntity.Ration click() {
		return getRation();
	}
	

	public void finish() {
		MMLog.d(MMLog.ALIMM_TAG+"GuangDianTong finish");
	}

	@Override
	public void handle() {
		MMLog.d(MMLog.ALIMM_TAG+"GuangDianTong handle");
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
				startTimer();
				// These two sizes fail right after the timer starts and before any SDK object is
				// made, so the result carries a null view.
				if(mmuSize==MMUSize.MMULargerBanner||mmuSize==MMUSize.MMUMediumBanner){
					sendResult(false, null,String.format("ad request Exception msg is %s", "not support size"));
					return;
				}
				JSONObject json = new JSONObject(getRation().netset);
				
				String appId = json.getString("appid");
				String pid = json.getString("pid");
				
				SDKSrcConfig.setSdkSrc("ADSMOGO");
				
				banner = new BannerView(activity, ADSize.BANNER, appId, pid);

				banner.setRefresh(0);
				banner.setADListener(new BannerADListener() {

					@Override
					public void onADReceiv() {
						MMLog.i(MMLog.ALIMM_TAG, "gdt Succeed");
						// The callbacks read the banner field when they fire, so they report
						// whatever view it holds at that moment.
						sendResult(true, banner, null);
					}

					@Override
					public void onNoAD(int errorCode) {
						MMLog.e(MMLog.ALIMM_TAG, "gdt fail code:"+errorCode);
						sendResult(false,banner,String.format("ad request fail code is %s",errorCode));
					}

					@Override
					public void onADClicked() {
					}

					@Override
					public void onADExposure() {
					}

					@Override
					public void onADClosed() {
					}

					@Override
					public void onADOpenOverlay() {
					}

					@Override
					public void onADLeftApplication() {
					}

					@Override
					public void onADCloseOverlay() {
					}
				});
				// Loading starts before the view is attached; the layout code below still runs in
				// this same call.
				banner.loadAD();
				
				
				// The automatic size wraps its content; every other allowed size, MMUBanner
				// included, gets 320 by 50 dp converted to pixels by dipToPixels.
				if(mmuSize==MMUSize.MMUAutomaticScreen){
					width = RelativeLayout.LayoutParams.WRAP_CONTENT;
					height = RelativeLayout.LayoutParams.WRAP_CONTENT;
				} else if(mmuSize==MMUSize.MMUBanner){
					width = (int)CMPluginBridge.dipToPixels(320);
					height = (int)CMPluginBridge.dipToPixels(50);
				} else {
					width = (int)CMPluginBridge.dipToPixels(320);
					height = (int)CMPluginBridge.dipToPixels(50);
				}
				
				RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(width, height);
				layout.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				mMUConfigInterface.addMogoView(banner, layout);
				
			} catch (Exception e) {
				MMLog.e(MMLog.ALIMM_TAG+"gdt fail error:"+e.getMessage());
				// banner is still null here if the exception came before the BannerView was
				// constructed.
				sendResult(false, banner,String.format("ad request Exception msg is %s", e.getMessage()));
			}
		}
	}
	
	public void requestTimeOut() {
		MMLog.e(MMLog.ALIMM_TAG+"gdt requestTimeOut");
		sendResult(false, banner, "ad request timeout");
	}
}
