/*
 * getCommonParam supplies the content shared by a ration's ads. sendResultWithFeedViewHeight adds
 * the feed height and JS tool url to every ad and reports the list as a success. Attach and click
 * events go out with whatever ration the caller passes.
 */
package com.telnenor.adapters;

import android.app.Activity;
import android.view.ViewGroup;

import com.telnenor.config.MMUAdInfo;
import com.telnenor.config.MMUConfigInterface;
import com.taobao.newxp.network.SDKEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class MMUNativeAdapter extends MMUAdapter {

	public MMUNativeAdapter(MMUConfigInterface mCon, SDKEntity.Ration ration) {
		super(mCon, ration);
	}

	/**
	 * The content every ad of this ration shares.
	 */
	public Map<String, Object> getCommonParam() {
		Map<String, Object> param = new HashMap<String, Object>();
		// The netset goes in as raw text; MMUAdInfo.buildNetsetNode can later replace it with a
		// parsed JSONObject.
		param.put("ration_netset", getRation().netset);
		return param;
	}

	public void sendResult(boolean success, List<MMUAdInfo> ads, String message) {
		sendRequestResult(success, message, ads);
	}

	/**
	 * Completes each ad's content with the feed view's height on this activity (the netset's
	 * "feed_height" in dp, wrap content without it) and the JS tool url, then sends the ads as a
	 * success.
	 */
	public void sendResultWithFeedViewHeight(Activity activity, List<MMUAdInfo> ads, Object netset, String jsToolUrl) {
		int height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// netset must already be a JSONObject; raw netset text fails the instanceof check and
		// leaves WRAP_CONTENT.
		if (netset instanceof JSONObject && ((JSONObject) netset).has("feed_height")) {
			float density = activity.getResources().getDisplayMetrics().density;
			// Example: feed_height 90 at density 2.0 gives 180 px, and at density 1.5 gives 135.
			height = Math.round(((JSONObject) netset).optInt("feed_height") * density);
		}
		for (MMUAdInfo ad : ads) {
			ad.putContentValue("feed_view_height", height);
			ad.putContentValue("js_tool_url", jsToolUrl);
		}
		// This is always a success with no message, even when the list is empty.
		sendResult(true, ads, null);
	}

	public void sendOnAttachAdView(SDKEntity.Ration ration) {
		sendAdEvent(ration, "attached", 0);
	}

	/**
	 * count comes from the caller; this class keeps no per-ad click count.
	 */
	public void sendonClickAd(SDKEntity.Ration ration, int count) {
		sendAdEvent(ration, "clicked", count);
	}
}
