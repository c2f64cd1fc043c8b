/*
 * Records what the ad adapters report so tests can check it: the constructor makes the container
 * the activity's content, the callbacks append one line per outcome to outcomes in the order they
 * arrive, and idle runs the main looper so that callbacks posted there get delivered.
 */
package com.telnenor.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.telnenor.config.MMUConfigInterface;
import com.telnenor.mobile.sdk.config.MMUConfigCenter;
import com.taobao.newxp.network.SDKEntity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part, as the app and the mediation core that load the adapters play it: banner views
 * go into a container on the activity, and each outcome is printed and kept.
 */
public class Host implements MMUConfigInterface {

	public final MMUConfigCenter config;
	public final RelativeLayout container;
	public final List<String> outcomes = new ArrayList<String>();
	/** The ad of the last request that gave one. */
	public Object ad;

	public Host(MMUConfigCenter config) {
		this.config = config;
		// setContentView replaces whatever the activity showed, so a second Host on the same
		// activity detaches the first one's container.
		container = new RelativeLayout(config.getActivity());
		config.getActivity().setContentView(container);
	}

	@Override
	public MMUConfigCenter getMMUConfigCenter() {
		return config;
	}

	@Override
	public void addMogoView(View view, RelativeLayout.LayoutParams params) {
		container.addView(view, params);
	}

	@Override
	public void onRequestResult(SDKEntity.Ration ration, boolean success, String message, Object ad) {
		// A failed request leaves ad unchanged, so after a failure ad can still hold an earlier
		// request's ad.
		if (success) {
			this.ad = ad;
		}
		keep(success ? "request ok" : "request failed: " + message);
	}

	@Override
	public void onAdEvent(SDKEntity.Ration ration, String event, int count) {
		// Only "clicked" keeps its count: a click with count 2 is kept as "clicked 2", while any
		// other event is kept by name alone. event must not be null, since equals is called on it.
		keep(event.equals("clicked") ? event + " " + count : event);
	}

	private void keep(String outcome) {
		System.out.println("  " + outcome);
		outcomes.add(outcome);
	}

	/** Lets the main looper run what is due in the next millis. */
	public static void idle(long millis) {
		// idleFor moves the looper clock forward and runs every task that falls due on the way:
		// idle(3000) runs a task posted with a 3000 ms delay, but idle(2999) does not.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
