/*
 * Drives the GuangDianTong banner, interstitial, splash and native adapters against recording
 * Hosts. The banner size decides the layout: 320×50 dp for MMUBanner, wrap content for
 * MMUAutomaticScreen, and a failure for other sizes. The splash shows either in a dialog or in the
 * host's welcome container. Native ads carry content built from the ration and report events per
 * ad. An empty pid makes every ad type fail with the network's no-ad code, and AdAnswers.holdBack,
 * reset after each test, forces the timeout path.
 */
package com.telnenor.adapters;

import static com.telnenor.example.Host.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner.BannerView;
import com.telnenor.adapters.sdk.GuangDianTongAdapter;
import com.telnenor.adapters.sdk.GuangDianTongInterstitialAdapter;
import com.telnenor.adapters.sdk.GuangDianTongSplashAdapter;
import com.telnenor.config.MMUAdInfo;
import com.telnenor.config.MMUSize;
import com.telnenor.example.Host;
import com.telnenor.mobile.sdk.config.MMUConfigCenter;
import com.telnenor.mobile.sdk.config.WelcomeProperties;
import com.taobao.newxp.network.SDKEntity;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import standin.AdAnswers;

@RunWith(RobolectricTestRunner.class)
public class GuangDianTongAdaptersTest {

	/**
	 * The native test converts feed_height 90 to pixels using the screen density.
	 */
	private static final SDKEntity.Ration RATION = new SDKEntity.Ration("{\"appid\":\"app1\",\"pid\":\"pos1\",\"feed_height\":90}");
	private static final SDKEntity.Ration NO_AD = new SDKEntity.Ration("{\"appid\":\"app1\",\"pid\":\"\"}");
	/**
	 * The failure text carries the network's code AdAnswers.NO_AD.
	 */
	private static final String NO_AD_MESSAGE = "request failed: ad request fail code is " + AdAnswers.NO_AD;
	private Activity activity;
	private float density;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Density is read from the same activity the adapters use, so the expected sizes match on
		// any test screen.
		density = activity.getResources().getDisplayMetrics().density;
	}

	@After
	public void answerAgain() {
		AdAnswers.holdBack = false;
	}

	private Host host(MMUSize size) {
		// Count 2 and model type 3 are checked on the native ads, and the JS tool url must reach
		// each ad's content.
		return new Host(new MMUConfigCenter(activity, size, 2, 3, "https://js.invalid/tool.js"));
	}

	private Host splashHost(ViewGroup welcomeContainer) {
		return new Host(new WelcomeProperties(activity, 0, welcomeContainer));
	}

	@Test
	public void bannerIs320x50dpAndDestroyedOnClear() {
		Host host = host(MMUSize.MMUBanner);
		GuangDianTongAdapter adapter = new GuangDianTongAdapter(host, RATION);
		adapter.handle();
		idle(0);
		BannerView banner = (BannerView) host.ad;
		assertEquals(Arrays.asList("request ok"), host.outcomes);
		assertSame(host.container, banner.getParent());
		// The expected sizes truncate dp times density with an int cast; at density 1.0 this is
		// 320 by 50 px.
		assertEquals((int) (320 * density), banner.getLayoutParams().width);
		assertEquals((int) (50 * density), banner.getLayoutParams().height);
		adapter.clearCache();
		// After clearCache the banner view has no children.
		assertEquals(0, banner.getChildCount());
	}

	@Test
	public void bannerWrapsOnAutomaticScreenAndFailsOnOtherSizesOrMissingPid() {
		Host automatic = host(MMUSize.MMUAutomaticScreen);
		new GuangDianTongAdapter(automatic, RATION).handle();
		Host larger = host(MMUSize.MMULargerBanner);
		new GuangDianTongAdapter(larger, RATION).handle();
		Host noPid = host(MMUSize.MMUBanner);
		new GuangDianTongAdapter(noPid, new SDKEntity.Ration("{\"appid\":\"app1\"}")).handle();
		// One 31 s idle covers all three hosts; the automatic banner succeeds and the other two
		// fail at once, each with a single outcome and no timeout.
		idle(31000);
		// MMUAutomaticScreen sizes the banner's width to wrap its content.
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, ((View) automatic.ad).getLayoutParams().width);
		assertEquals(Arrays.asList("request failed: ad request Exception msg is not support size"), larger.outcomes);
		assertEquals(Arrays.asList("request failed: ad request Exception msg is No value for pid"), noPid.outcomes);
	}

	@Test
	public void interstitialReportsReceiveExposureClicksAndClose() {
		Host host = host(null);
		GuangDianTongInterstitialAdapter adapter = new GuangDianTongInterstitialAdapter(host, RATION);
		adapter.handle();
		idle(0);
		// The ad was received before show, so the dialog opens and "shown" is sent.
		adapter.showInterstitialAd();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The ad view is the first child of the dialog's content frame.
		View ad = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		// Two clicks report the running count, 1 then 2.
		ad.performClick();
		ad.performClick();
		// Dismissing the dialog reports "closed".
		dialog.dismiss();
		idle(0);
		assertEquals(Arrays.asList("request ok", "shown", "clicked 1", "clicked 2", "closed"), host.outcomes);
	}

	@Test
	public void interstitialFailsOnNoAdOrTimeout() {
		Host host = host(null);
		new GuangDianTongInterstitialAdapter(host, NO_AD).handle();
		idle(0);
		AdAnswers.holdBack = true;
		new GuangDianTongInterstitialAdapter(host, RATION).handle();
		// With no answer, the 31 s idle passes the 30 s timer and the adapter reports a timeout.
		idle(31000);
		assertEquals(Arrays.asList(NO_AD_MESSAGE, "request failed: ad request timeout"), host.outcomes);
	}

	@Test
	public void splashShowsTheAdInADialogUntilDismissed() {
		Host host = splashHost(null);
		new GuangDianTongSplashAdapter(host, RATION).handle();
		// The dialog already exists right after handle(), before the ad arrives during the idle.
		Dialog dialog = ShadowDialog.getLatestDialog();
		idle(0);
		// The ad goes into a holder view inside the dialog's content.
		ViewGroup adHost = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(dialog.isShowing());
		assertEquals(1, adHost.getChildCount());
		assertEquals(Arrays.asList("request ok", "shown"), host.outcomes);
		// About 3 s later the splash closes by itself, dismissing the dialog and reporting
		// "closed".
		idle(3000);
		assertFalse(dialog.isShowing());
		assertEquals(Arrays.asList("request ok", "shown", "closed"), host.outcomes);
	}

	@Test
	public void splashGoesIntoTheWelcomeContainersChild() {
		FrameLayout welcome = new FrameLayout(activity);
		FrameLayout child = new FrameLayout(activity);
		// The adapter finds the container's child by the telnenor_layout_iv resource id, so the
		// test gives its own child that id.
		child.setId(activity.getResources().getIdentifier("telnenor_layout_iv", "id", activity.getPackageName()));
		welcome.addView(child);
		new GuangDianTongSplashAdapter(splashHost(welcome), RATION).handle();
		idle(0);
		// The ad view lands in that child, not in a dialog.
		assertEquals(1, child.getChildCount());
	}

	@Test
	public void splashNoAdFailsAndClosesTheDialog() {
		Host host = splashHost(null);
		new GuangDianTongSplashAdapter(host, NO_AD).handle();
		idle(0);
		// With no ad, the dialog is closed and the host hears the failure, then "closed".
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(Arrays.asList(NO_AD_MESSAGE, "closed"), host.outcomes);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void nativeAdsCarryTheirContentAndReportExposureAndClicksPerAd() throws Exception {
		Host host = host(null);
		// The native adapter in the other package has the same class name, hence the fully
		// qualified name.
		new com.telnenor.natives.adapters.sdk.GuangDianTongAdapter(host, RATION).handle();
		idle(0);
		List<MMUAdInfo> ads = (List<MMUAdInfo>) host.ad;
		MMUAdInfo ad = ads.get(0);
		// Two ads, because the config asks for 2.
		assertEquals(2, ads.size());
		assertEquals("Ad 1", ad.getContentValue("title"));
		// Content values follow the ad number and the pid pos1, e.g. "Ad 1 of pos1".
		assertEquals("Ad 1 of pos1", ad.getContentValue("sub_title"));
		assertEquals("https://ads.invalid/pos1/1.png", ad.getContentValue("img_url"));
		assertEquals("https://ads.invalid/pos1/1-icon.png", ad.getContentValue("icon_url"));
		assertEquals(3, ad.getContentValue("model_type"));
		// ration_netset arrives as a parsed JSONObject, not as the raw netset text.
		assertEquals("pos1", ((JSONObject) ad.getContentValue("ration_netset")).getString("pid"));
		// Example: 90 dp gives 90 at density 1.0 and 180 at density 2.0.
		assertEquals(Math.round(90 * density), ad.getContentValue("feed_view_height"));
		assertEquals("https://js.invalid/tool.js", ad.getContentValue("js_tool_url"));
		// Attaching a view counts as the exposure: it logs under NativeAD and reports "attached".
		ad.getStateReporter().onAttachAdView(new FrameLayout(activity));
		ad.getStateReporter().onClickAd();
		ad.getStateReporter().onClickAd();
		// The second ad's first click reports 1, so click counts are kept per ad.
		ads.get(1).getStateReporter().onClickAd();
		assertEquals("Ad 1 exposed", ShadowLog.getLogsForTag("NativeAD").get(0).msg);
		assertEquals(Arrays.asList("request ok", "attached", "clicked 1", "clicked 2", "clicked 1"), host.outcomes);
	}

	@Test
	public void nativeNoAdFails() {
		Host host = host(null);
		// An empty pid fails the native request with the no-ad code.
		new com.telnenor.natives.adapters.sdk.GuangDianTongAdapter(host, NO_AD).handle();
		idle(0);
		assertEquals(Arrays.asList(NO_AD_MESSAGE), host.outcomes);
	}
}
