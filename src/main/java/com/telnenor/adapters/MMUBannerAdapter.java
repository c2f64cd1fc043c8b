/*
 * Lets banner adapters report their outcome with the ad view as the delivered object, which
 * reaches the host through onRequestResult.
 */
package com.telnenor.adapters;

import android.view.View;

import com.telnenor.config.MMUConfigInterface;
import com.taobao.newxp.network.SDKEntity;

public abstract class MMUBannerAdapter extends MMUAdapter {

	public MMUBannerAdapter(MMUConfigInterface mCon, SDKEntity.Ration ration) {
		super(mCon, ration);
	}

	public void sendResult(boolean success, View adView, String message) {
		sendRequestResult(success, message, adView);
	}
}
