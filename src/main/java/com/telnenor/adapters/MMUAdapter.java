/*
 * Base of every ad adapter. handle() pulls size, count and model type from the host's
 * MMUConfigCenter. While the network loads, a subclass may start the 30-second timer, and it ends
 * with sendRequestResult, which cancels that timer before reporting. Later events go through
 * sendAdEvent. Both senders look the host up through a weak reference and drop the call once it is
 * gone. The timer posts one shared Runnable on the main looper, so restarting it replaces the
 * pending timeout instead of adding a second one.
 */
package com.telnenor.adapters;

import android.os.Handler;
import android.os.Looper;

import com.telnenor.config.MMUConfigInterface;
import com.telnenor.config.MMUSize;
import com.telnenor.mobile.sdk.config.MMUConfigCenter;
import com.taobao.newxp.network.SDKEntity;

import java.lang.ref.WeakReference;

/**
 * What the banner, interstitial, splash and native adapters share: their ration, the host's
 * config interface (held weakly), the config read from it, the request timer, and the way every
 * outcome reaches the host.
 */
public abstract class MMUAdapter {

	/**
	 * Delay in milliseconds before requestTimeOut runs, unless an outcome cancels the timer first.
	 */
	private static final long TIMEOUT_MILLIS = 30000;

	private final SDKEntity.Ration ration;
	protected final WeakReference<MMUConfigInterface> mMUConfigInterfaceReference;
	/**
	 * Set in handle() and from then on holds the host strongly, unlike the weak reference; null
	 * before handle() runs.
	 */
	protected MMUConfigInterface mMUConfigInterface;
	protected MMUConfigCenter configCenter;
	protected MMUConfigCenter configData;
	protected MMUSize mmuSize;
	protected int reqAD;
	protected int modelType;
	/**
	 * Bound to the main looper, so requestTimeOut runs on the UI thread whichever thread started
	 * the timer.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * A single Runnable instance, so removeCallbacks finds and cancels exactly the timeout that
	 * was posted.
	 */
	private final Runnable timeout = this::requestTimeOut;

	public MMUAdapter(MMUConfigInterface mCon, SDKEntity.Ration ration) {
		this.ration = ration;
		this.mMUConfigInterfaceReference = new WeakReference<MMUConfigInterface>(mCon);
	}

	public SDKEntity.Ration getRation() {
		return ration;
	}

	/**
	 * Reads the host's config; throws NullPointerException when the host's interface is gone.
	 */
	public void handle() {
		mMUConfigInterface = mMUConfigInterfaceReference.get();
		configCenter = mMUConfigInterface.getMMUConfigCenter();
		// configData is the same object as configCenter, not a copy.
		configData = configCenter;
		mmuSize = configCenter.getAdSize();
		reqAD = configCenter.getAdCount();
		modelType = configCenter.getModelType();
	}

	/**
	 * Runs on the main looper when a request started with one of the timers has no outcome in
	 * time.
	 */
	public abstract void requestTimeOut();

	public void clearCache() {
		shoutdownTimer();
	}

	protected void startTimer() {
		// Removing first means a second start pushes the deadline out by a full 30 s instead of
		// leaving two timeouts pending.
		handler.removeCallbacks(timeout);
		handler.postDelayed(timeout, TIMEOUT_MILLIS);
	}

	/**
	 * The full-screen and splash timers are the same 30 s timer under other names.
	 */
	protected void startFullTimer() {
		startTimer();
	}

	protected void startSplashTimer() {
		startTimer();
	}

	protected void shoutdownTimer() {
		handler.removeCallbacks(timeout);
	}

	/**
	 * Stops the timer and hands the request's outcome to the host, if it is still there.
	 */
	protected void sendRequestResult(boolean success, String message, Object ad) {
		// Cancelled before the host is told, so the timeout does not also run for a request that
		// already has its outcome.
		shoutdownTimer();
		MMUConfigInterface host = mMUConfigInterfaceReference.get();
		if (host != null) {
			host.onRequestResult(ration, success, message, ad);
		}
	}

	/**
	 * Unlike sendRequestResult, this leaves the timer running and takes the ration from the
	 * caller, so native adapters can report on any ad's ration.
	 */
	protected void sendAdEvent(SDKEntity.Ration ration, String event, int count) {
		MMUConfigInterface host = mMUConfigInterfaceReference.get();
		if (host != null) {
			host.onAdEvent(ration, event, count);
		}
	}
}
