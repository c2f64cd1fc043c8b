package standin;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Part of the stand-ins for the Adwo and GDT ad SDKs (ad services that no registry serves): the
 * stand-ins answer on the main looper through here, and their ad is one solid shape with a word.
 */
public final class AdAnswers {

	/** The error code an empty id's request gets. */
	public static final int NO_AD = 1;

	/** Set only by tests: while true, no request is answered, so that timeouts can be seen. */
	public static boolean holdBack;

	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private AdAnswers() {
	}

	public static void post(Runnable answer, long delayMillis) {
		if (!holdBack) {
			MAIN.postDelayed(answer, delayMillis);
		}
	}

	public static TextView adView(Context context) {
		TextView ad = new TextView(context);
		ad.setText("AD");
		ad.setTextColor(Color.WHITE);
		ad.setBackgroundColor(0xFF1565C0);
		ad.setGravity(Gravity.CENTER);
		return ad;
	}
}
