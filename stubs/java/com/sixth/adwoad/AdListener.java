/* Stand-in for the Adwo ad SDK (an ad service that no registry serves). */
package com.sixth.adwoad;

import android.view.View;

public interface AdListener {

	void onReceiveAd(Object ad);

	void onFailedToReceiveAd(View view, ErrorCode code);

	void onPresentScreen();

	void onDismissScreen();
}
