/* Stand-in for the GDT ad SDK (an ad service that no registry serves). */
package com.qq.e.ads.interstitial;

public interface InterstitialADListener {

	void onADReceive();

	void onNoAD(int errorCode);

	void onADOpened();

	void onADExposure();

	void onADClicked();

	void onADClosed();

	void onADLeftApplication();
}
