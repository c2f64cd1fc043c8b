/* Stand-in for the GDT ad SDK (an ad service that no registry serves). */
package com.qq.e.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import standin.AdAnswers;

public class BannerView extends FrameLayout {

	private final String appId;
	private final String posId;
	private BannerADListener listener;
	private boolean destroyed;

	public BannerView(Activity activity, ADSize size, String appId, String posId) {
		super(activity);
		this.appId = appId;
		this.posId = posId;
	}

	/** The stand-in loads once a loadAD(), so the refresh interval changes nothing. */
	public void setRefresh(int seconds) {
	}

	public void setADListener(BannerADListener listener) {
		this.listener = listener;
	}

	public void loadAD() {
		AdAnswers.post(() -> {
			if (destroyed) {
				return;
			}
			if (appId.isEmpty() || posId.isEmpty()) {
				listener.onNoAD(AdAnswers.NO_AD);
			} else {
				addView(AdAnswers.adView(getContext()));
				listener.onADReceiv();
			}
		}, 0);
	}

	public void destroy() {
		destroyed = true;
	}
}
