/* Stand-in for the Adwo ad SDK (an ad service that no registry serves). */
package com.sixth.adwoad;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import standin.AdAnswers;

/**
 * A banner whose WebView child shows a plain ad; the request starts when the listener is set.
 */
public class AdwoAdView extends RelativeLayout {

	private final String appId;
	private final WebView web;

	public AdwoAdView(Activity activity, String appId, boolean testMode, int refreshInterval) {
		super(activity);
		this.appId = appId;
		web = new WebView(activity);
		web.loadData("<body style='margin:0;background:#1565C0;color:#FFF;text-align:center'>AD</body>", "text/html", "utf-8");
		addView(web, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setListener(AdListener listener) {
		AdAnswers.post(() -> {
			if (appId.isEmpty()) {
				listener.onFailedToReceiveAd(this, new ErrorCode("no ad for an empty app id"));
			} else {
				listener.onReceiveAd(this);
			}
		}, 0);
	}

	public void setBannerMatchScreenWidth(boolean match) {
		web.getLayoutParams().width = match ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
	}
}
