/* Stand-in for the GDT ad SDK (an ad service that no registry serves). */
package com.qq.e.ads.splash;

public interface SplashADListener {

	void onADPresent();

	void onNoAD(int errorCode);

	void onADTick(long millisUntilFinished);

	void onADClicked();

	void onADDismissed();
}
