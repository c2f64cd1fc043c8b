/* Stand-in for the GDT ad SDK (an ad service that no registry serves). */
package com.qq.e.ads.nativ;

import android.util.Log;
import android.view.View;

/**
 * One native ad, its texts and image urls made from its position id and its place in the load.
 */
public class NativeADDataRef {

	private final String posId;
	private final int index;

	NativeADDataRef(String posId, int index) {
		this.posId = posId;
		this.index = index;
	}

	public String getTitle() {
		return "Ad " + index;
	}

	public String getDesc() {
		return "Ad " + index + " of " + posId;
	}

	public String getImgUrl() {
		return "https://ads.invalid/" + posId + "/" + index + ".png";
	}

	public String getIconUrl() {
		return "https://ads.invalid/" + posId + "/" + index + "-icon.png";
	}

	public void onExposured(View view) {
		Log.i("NativeAD", getTitle() + " exposed");
	}

	public void onClicked(View view) {
		Log.i("NativeAD", getTitle() + " clicked");
	}
}
