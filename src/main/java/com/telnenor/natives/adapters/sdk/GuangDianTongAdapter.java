/*
 * Connects the com.qq.e native ad SDK to the MMU native adapter flow. handle reads appid and pid
 * from the ration's netset JSON, starts the base timer and loads ads through NativeAD. Each loaded
 * ad becomes an MMUAdInfo whose content map holds title, description, image, icon and the common
 * parameters, and whose AdapterListener passes exposures and clicks back to both the SDK and the
 * base class. Loaded ads, no-ad errors, exceptions and timeouts each end in sendResult or
 * sendResultWithFeedViewHeight.
 */
package com.telnenor.natives.adapters.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.telnenor.adapters.MMUNativeAdapter;
import com.telnenor.config.MMUAdInfo;
import com.telnenor.config.MMUConfigInterface;
import com.telnenor.listener.MMUAdInfoStateReporter;
import com.telnenor.mobile.sdk.config.system.MMLog;
import com.telnenor.mobile.sdk.config.system.bridge.CMPluginBridge;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.taobao.newxp.network.SDKEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 广点通适配器
 */
public class GuangDianTongAdapter extends MMUNativeAdapter {
	private NativeAD gdtnativead = null;

	public GuangDianTongAdapter(MMUConfigInterface cf,
	                            SDKEntity.Ration ration) {
		super(cf, ration);
	}

	@Override
	public void clearCache() {
		super.clearCache();

	}
	
	public void finish() {
		MMLog.d(MMLog.ALIMM_TAG, "gdt finished");
	}

	@Override
	public void handle() {
		super.handle();
		Activity activity = configData.getActivity();
		if (activity == null) {
			MMLog.e("activity is null!");
			return;
		}
		try {
			// getString throws when appid or pid is absent, which lands in the catch below and
			// reports a failed request.
			JSONObject netset = new JSONObject(getRation().netset);
			String appId = netset.getString("appid");
			String pid = netset.getString("pid");
			startTimer();
			this.gdtnativead = new NativeAD(activity, appId, pid,
					new NativeAD.NativeAdListener() {

						@Override
						public void onADLoaded(List<NativeADDataRef> nads) {
							List<MMUAdInfo> list = new ArrayList<MMUAdInfo>();
							for (NativeADDataRef nad : nads) {
								MMUAdInfo adInfo = new MMUAdInfo();
								Map<String, Object> content = new HashMap<String, Object>();
								try {
									content.put("ration_name", "广点通");
									content.put("title", nad.getTitle());
									content.put("sub_title", nad.getDesc());
									content.put("click_url", "");
									content.put("click_type", "10");
									content.put("rating", "");
									content.put("img_url", nad.getImgUrl());
									content.put("icon_url", nad.getIconUrl());
									content.put("model_type", modelType);
									// Common parameters are added last, so they overwrite any of
									// the fields above that share a key.
									content.putAll(getCommonParam());
								} catch (Exception e) {
									MMLog.e(MMLog.ALIMM_TAG,
											"gdt fail error:" + e.getMessage());
								}
								adInfo.setStateReporter(new AdapterListener(nad));
								adInfo.rtid = modelType;
								adInfo.setContent(content);
								adInfo.buildNetsetNode();
								list.add(adInfo);
							}
							MMLog.d(MMLog.ALIMM_TAG, "gdt request success");
							// A non-empty list is sent with the first ad's ration_netset value for
							// feed view sizing; an empty list from the SDK is still reported as a
							// success.
							if (list != null && list.size() > 0) {
								String url = CMPluginBridge.getMMUConfigJSToolUrl(configData);
								sendResultWithFeedViewHeight(configData.getActivity(), list, 
										list.get(0).getContentValue("ration_netset"), url);
							} else {
								sendResult(true, list, null);
							}
						}

						@Override
						public void onADStatusChanged(NativeADDataRef nad) {
							
						}

						@Override
						public void onADError(NativeADDataRef nad, int errorCode) {
							
						}

						@Override
						public void onNoAD(int errorCode) {
							MMLog.e(MMLog.ALIMM_TAG, "gdt request fail ,errorCode is"
									+ errorCode);
							sendResult(false, null, String.format("ad request fail code is %s",errorCode));

						}
					});
			this.gdtnativead.loadAD(this.reqAD);
		} catch (Exception e) {
			MMLog.e(MMLog.ALIMM_TAG, "gdt fail error:" + e.getMessage());
			sendResult(false, null, String.format("ad request Exception msg is %s",e.getMessage()));

		}

	}
	
	public void requestTimeOut() {
		MMLog.e(MMLog.ALIMM_TAG, "gdt requestTimeOut");
        sendResult(false, null, "ad request timeout");
    }

	/**
	 * Bridges one loaded ad to the SDK's exposure and click calls, keeping the view it was
	 * attached to and a running click count for that ad.
	 */
	private class AdapterListener implements MMUAdInfoStateReporter {

		private NativeADDataRef nad = null;
		private int clickNumber = 0;
		private ViewGroup view;
		public AdapterListener(NativeADDataRef nad) {
			this.nad = nad;
		}

		public void onAttachAdView(ViewGroup _view) {
			view = _view; 
			nad.onExposured(view);
			sendOnAttachAdView(getRation());
		}

		public void onClickAd() {
			// Relies on onAttachAdView having stored the view; before that, view is null.
			nad.onClicked(view);
			// The count is per ad, so a second click on the same ad reports 2.
			++clickNumber;
			sendonClickAd(getRation(), clickNumber);
		}

		public void onDestroy() {
		}

	}

}
