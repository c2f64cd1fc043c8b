/* Stand-in for the GDT ad SDK (an ad service that no registry serves). */
package com.qq.e.ads.nativ;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.AdAnswers;

public class NativeAD {

	public interface NativeAdListener {

		void onADLoaded(List<NativeADDataRef> ads);

		void onNoAD(int errorCode);

		void onADStatusChanged(NativeADDataRef ad);

		void onADError(NativeADDataRef ad, int errorCode);
	}

	private final String appId;
	private final String posId;
	private final NativeAdListener listener;

	public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
		this.appId = appId;
		this.posId = posId;
		this.listener = listener;
	}

	public void loadAD(int count) {
		AdAnswers.post(() -> {
			if (appId.isEmpty() || posId.isEmpty()) {
				listener.onNoAD(AdAnswers.NO_AD);
				return;
			}
			// This stub makes count ads locally from the position id, where the GDT SDK fetches
			// ads from its servers.
			List<NativeADDataRef> ads = new ArrayList<NativeADDataRef>();
			for (int i = 1; i <= count; i++) {
				ads.add(new NativeADDataRef(posId, i));
			}
			listener.onADLoaded(ads);
		}, 0);
	}
}
