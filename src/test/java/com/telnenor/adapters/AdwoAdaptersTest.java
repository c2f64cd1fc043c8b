/*
 * Drives the Adwo banner, interstitial and splash adapters against a Host that records each
 * outcome as text. The cases cover success, a missing app id, an empty app id (no ad), a held-back
 * answer that ends in a timeout, and a host that is gone. AdAnswers.holdBack stops answers and is
 * reset after every test, so the tests stay independent.
 */
package com.telnenor.adapters;

import static com.telnenor.example.Host.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.sixth.adwoad.AdwoAdView;
import com.telnenor.adapters.sdk.AdwoAdapter;
import com.telnenor.adapters.sdk.AdwoInterstitialAdapter;
import com.telnenor.adapters.sdk.AdwoSplashAdapter;
import com.telnenor.config.MMUSize;
import com.telnenor.example.Host;
import com.telnenor.mobile.sdk.config.MMUConfigCenter;
import com.telnenor.mobile.sdk.config.WelcomeProperties;
import com.taobao.newxp.network.SDKEntity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.AdAnswers;

@RunWith(RobolectricTestRunner.class)
public class AdwoAdaptersTest {

	private static final SDKEntity.Ration RATION = new SDKEntity.Ration("{\"appid\":\"app1\"}");
	/**
	 * The empty appid gets the network's no-ad failure, while a netset with no appid key fails on
	 * JSON parsing instead.
	 */
	private static final SDKEntity.Ration NO_AD = new SDKEntity.Ration("{\"appid\":\"\"}");
	private static final String NO_AD_MESSAGE = "request failed: ad request fail msg is no ad for an empty app id";
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void answerAgain() {
		// holdBack is static; without this reset a failing test would leave later tests waiting
		// for the timeout.
		AdAnswers.holdBack = false;
	}

	private Host host(MMUSize size) {
		// These adapters do not use count, model type or JS tool url, so 0 and null are enough.
		return new Host(new MMUConfigCenter(activity, size, 0, 0, null));
	}

	@Test
	public void bannerIsAddedReportedOnceAndFreed() {
		Host host = host(MMUSize.MMUAutomaticScreen);
		AdwoAdapter adapter = new AdwoAdapter(host, RATION);
		adapter.handle();
		// Idling 60 s runs past the 30 s timeout, which shows that the success cancelled it: the
		// outcome list holds one entry only.
		idle(60000);
		AdwoAdView view = (AdwoAdView) host.container.getChildAt(0);
		WebView web = (WebView) view.getChildAt(0);
		assertEquals(Arrays.asList("request ok"), host.outcomes);
		assertSame(view, host.ad);
		// With MMUAutomaticScreen the web view fills its parent's width.
		assertEquals(RelativeLayout.LayoutParams.MATCH_PARENT, web.getLayoutParams().width);
		// clearCache destroys the web view and empties the ad view.
		adapter.clearCache();
		assertTrue(shadowOf(web).wasDestroyCalled());
		assertEquals(0, view.getChildCount());
	}

	@Test
	public void bannerFailsWithoutAppIdOrAnswer() {
		Host host = host(MMUSize.MMUBanner);
		// This ration fails at once on the missing appid; the second adapter gets no answer and
		// times out during the 31 s idle.
		new AdwoAdapter(host, new SDKEntity.Ration("{}")).handle();
		AdAnswers.holdBack = true;
		new AdwoAdapter(host, RATION).handle();
		idle(31000);
		assertEquals(Arrays.asList("request failed: ad request Exception msg is No value for appid",
				"request failed: ad request timeout"), host.outcomes);
	}

	@Test
	public void lostHostIsSentNothing() {
		Host host = host(MMUSize.MMUBanner);
		AdwoAdapter adapter = new AdwoAdapter(host, RATION);
		// With the reference cleared, the adapter must neither add a view nor report, even after
		// the timeout period has passed.
		adapter.mMUConfigInterfaceReference.clear();
		adapter.handle();
		idle(31000);
		assertTrue(host.outcomes.isEmpty());
		assertEquals(0, host.container.getChildCount());
	}

	@Test
	public void interstitialShowsOnlyOnceReceivedAndCloses() {
		Host host = host(null);
		AdwoInterstitialAdapter adapter = new AdwoInterstitialAdapter(host, RATION);
		adapter.handle();
		// Called before the ad arrives, show must report nothing; only the second call, after
		// idling, opens the dialog and reports "shown".
		adapter.showInterstitialAd();
		idle(0);
		adapter.showInterstitialAd();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Cancelling ends the ad, which reaches the host as "closed".
		adapter.sendAdapterCancel();
		idle(0);
		assertEquals(Arrays.asList("request ok", "shown", "closed"), host.outcomes);
	}

	@Test
	public void interstitialFailureCarriesTheErrorString() {
		Host host = host(null);
		// The network's own error text ends up in the failure message.
		new AdwoInterstitialAdapter(host, NO_AD).handle();
		idle(0);
		assertEquals(Arrays.asList(NO_AD_MESSAGE), host.outcomes);
	}

	@Test
	public void splashShowsOnLoadAndCloses() {
		Host host = new Host(new WelcomeProperties(activity, 0, null));
		AdwoSplashAdapter adapter = new AdwoSplashAdapter(host, RATION);
		adapter.handle();
		idle(0);
		// finish() ends the splash and produces the "closed" event.
		adapter.finish();
		idle(0);
		assertEquals(Arrays.asList("request ok", "shown", "closed"), host.outcomes);
	}

	@Test
	public void splashFailsAndClosesOnNoAdBadNetsetOrTimeoutAndIgnoresALateLoad() {
		Host host = new Host(new WelcomeProperties(activity, 0, null));
		new AdwoSplashAdapter(host, NO_AD).handle();
		// The "{}" ration fails inside handle(), before NO_AD's answer arrives during the idle,
		// which is why its failure comes first in the list.
		new AdwoSplashAdapter(host, new SDKEntity.Ration("{}")).handle();
		idle(0);
		AdAnswers.holdBack = true;
		AdwoSplashAdapter late = new AdwoSplashAdapter(host, RATION);
		late.handle();
		idle(31000);
		// A load that arrives after the timeout must add nothing to the outcomes.
		late.onLoadAdComplete();
		assertEquals(Arrays.asList("request failed: ad request Exception msg is No value for appid", "closed",
				NO_AD_MESSAGE, "closed", "request failed: ad request timeout", "closed"), host.outcomes);
	}
}
