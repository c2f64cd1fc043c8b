/* Stand-in for the Adwo ad SDK (an ad service that no registry serves). */
package com.sixth.adwoad;

public interface InterstitialAdListener {

	void onReceiveAd();

	void onLoadAdComplete();

	void onFailedToReceiveAd(ErrorCode code);

	void OnShow();

	void onAdDismiss();
}
