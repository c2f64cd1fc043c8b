/*
 * Walks each adapter through one complete job in turn, printing the job's name before giving it a
 * Host, then shows the native ads' content, a network change and the local stream server. Each job
 * idles after the steps whose outcome arrives later, so everything it produces is in before the
 * next job starts.
 */
package com.telnenor.example;

import static com.telnenor.example.Host.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drarilin.android.ForceTV;
import com.minetro.ad.NetBroadcastReceiver;
import com.telnenor.adapters.sdk.AdwoAdapter;
import com.telnenor.adapters.sdk.AdwoInterstitialAdapter;
import com.telnenor.adapters.sdk.AdwoSplashAdapter;
import com.telnenor.adapters.sdk.GuangDianTongAdapter;
import com.telnenor.adapters.sdk.GuangDianTongInterstitialAdapter;
import com.telnenor.adapters.sdk.GuangDianTongSplashAdapter;
import com.telnenor.config.MMUAdInfo;
import com.telnenor.config.MMUSize;
import com.telnenor.mobile.sdk.config.MMUConfigCenter;
import com.telnenor.mobile.sdk.config.WelcomeProperties;
import com.taobao.newxp.network.SDKEntity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Runs each job as the app and the mediation core would, and prints what it gave back:
 * mvn test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	/**
	 * Netset with appid, pid and feed_height 90, which is enough for every adapter here.
	 */
	private static final SDKEntity.Ration RATION = new SDKEntity.Ration("{\"appid\":\"app1\",\"pid\":\"pos1\",\"feed_height\":90}");

	@Test
	public void run() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Banner size, 2 native ads, model type 1 and a JS tool url: one config serves every job
		// except the splash ones.
		MMUConfigCenter config = new MMUConfigCenter(activity, MMUSize.MMUBanner, 2, 1, "https://js.invalid/tool.js");
		// Style 0 and no welcome container, so the splash shows in a dialog.
		WelcomeProperties welcome = new WelcomeProperties(activity, 0, null);

		new AdwoAdapter(job("Adwo banner", config), RATION).handle();
		idle(0);

		AdwoInterstitialAdapter adwoInterstitial = new AdwoInterstitialAdapter(job("Adwo interstitial", config), RATION);
		adwoInterstitial.handle();
		idle(0);
		// Shown only after idling, so the ad has been received by then.
		adwoInterstitial.showInterstitialAd();
		// Cancelling ends the ad and reports "closed".
		adwoInterstitial.sendAdapterCancel();
		idle(0);

		AdwoSplashAdapter adwoSplash = new AdwoSplashAdapter(job("Adwo splash", welcome), RATION);
		adwoSplash.handle();
		idle(0);
		// finish() ends the splash and reports "closed".
		adwoSplash.finish();
		idle(0);

		new GuangDianTongAdapter(job("GDT banner", config), RATION).handle();
		idle(0);

		GuangDianTongInterstitialAdapter gdtInterstitial = new GuangDianTongInterstitialAdapter(job("GDT interstitial", config), RATION);
		gdtInterstitial.handle();
		idle(0);
		gdtInterstitial.showInterstitialAd();
		((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
		// The ad view was clicked once above; dismissing the dialog now reports "closed".
		ShadowDialog.getLatestDialog().dismiss();
		idle(0);

		new GuangDianTongSplashAdapter(job("GDT splash", welcome), RATION).handle();
		// Five seconds covers the splash's automatic close, so "closed" is in before the native
		// job starts.
		idle(5000);

		Host host = job("GDT native", config);
		new com.telnenor.natives.adapters.sdk.GuangDianTongAdapter(host, RATION).handle();
		idle(0);
		@SuppressWarnings("unchecked")
		List<MMUAdInfo> ads = (List<MMUAdInfo>) host.ad;
		// Each ad prints its title, image url and feed view height, e.g. 90 dp shows as 180 at
		// density 2.0.
		for (MMUAdInfo ad : ads) {
			System.out.println("  " + ad.getContentValue("title") + ", " + ad.getContentValue("img_url")
					+ ", feed view height " + ad.getContentValue("feed_view_height"));
		}
		// Attaching counts as the exposure; the click after it reports "clicked 1".
		ads.get(0).getStateReporter().onAttachAdView(new FrameLayout(activity));
		ads.get(0).getStateReporter().onClickAd();

		System.out.println("network change");
		// listener is static, so setting it here catches the broadcast sent below.
		NetBroadcastReceiver.listener = state -> System.out.println("  state " + state);
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle(0);

		System.out.println("local stream server");
		// Afterwards, port holds the port the server listens on.
		ForceTV.startServer();
		System.out.println("  started on port " + ForceTV.port);

		System.out.println("local stream URL");
		System.out.println("  " + ForceTV.toLocalStreamUrl("p2p://stream.invalid/cid42.ts/link1"));
		// The switch command appears in the ForceTV log, which this loop prints.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ForceTV")) {
			System.out.println("  " + item.msg);
		}
	}

	/**
	 * Prints the job's name, then returns a fresh Host so each job's outcomes stay separate.
	 */
	private static Host job(String name, MMUConfigCenter config) {
		System.out.println(name);
		return new Host(config);
	}
}
