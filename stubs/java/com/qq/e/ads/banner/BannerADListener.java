/* Stand-in for the GDT ad SDK (an ad service that no registry serves). */
package com.qq.e.ads.banner;

public interface BannerADListener {

	void onADReceiv();

	void onNoAD(int errorCode);

	void onADExposure();

	void onADClicked();

	void onADClosed();

	void onADOpenOverlay();

	void onADCloseOverlay();

	void onADLeftApplication();
}
