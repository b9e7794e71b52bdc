package com.tellabex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellabex.main.MainActivity;
import com.tellabex.view2d.init2d.Init;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import billing.Purchase;

/** Starts the game as a player does and follows it from screen to screen. */
public class Game {
	/** A first start: no saved player, music files that play. */
	public static MainActivity start() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Init.load(app());
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Opens the screen that {@code from} started last. */
	public static <T extends Activity> T follow(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	public static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The number that Util.showNum put in a group. */
	public static String text(View group) {
		return ((TextView) ((ViewGroup) group).getChildAt(0)).getText().toString();
	}

	/** Confirms (or cancels) the AlertDialog shown last. */
	public static void answer(boolean confirm) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(confirm ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
	}

	public static List<String> logs(String tag) {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	/** The billing service as it answers a player who paid: for tests only. */
	public static class PaidPurchase extends Purchase {
		@Override
		public void order(Context context, String payId, OnPurchaseListener listener) {
			Log.i("Purchase", "order " + payId + ": paid");
			listener.onBillingFinish(payId, true);
		}
	}
}
