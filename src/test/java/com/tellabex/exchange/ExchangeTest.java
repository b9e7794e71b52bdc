/*
 * Drives the redeem-code dialog on the main menu: it opens the dialog, types a code and presses
 * the positive button, then checks the toast, whether the dialog stays open and the player's gold.
 * One test replaces Exchange.server with a RedeemServer that knows a code, and every test puts the
 * default back afterwards.
 */
package com.tellabex.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;

import com.tellabex.Game;
import com.tellabex.feiche1059.ydmm.R;
import com.tellabex.main.MainActivity;
import com.tellabex.view2d.init2d.Init;
import com.tellabex.view2d.init2d.PlayerInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import redeem.RedeemServer;

@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {
	private AlertDialog redeem(MainActivity main, String code) {
		main.findViewById(R.id.main_exchange).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) org.robolectric.Shadows.shadowOf(dialog).getView()).setText(code);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		return dialog;
	}

	@After
	public void restoreServer() {
		// A fresh default server knows no codes, so a replacement set by one test can't leak into
		// the next.
		Exchange.server = new RedeemServer();
	}

	@Test
	public void emptyAndUnknownCodesGiveNothing() {
		MainActivity main = Game.start();
		int money = PlayerInfo.getMoney();
		// A blank code is refused before any lookup, and the dialog stays open for another try.
		AlertDialog dialog = redeem(main, " ");
		assertEquals("请输入兑换码！", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		redeem(main, "ABC123");
		assertEquals("兑换码无效！", ShadowToast.getTextOfLatestToast());
		assertEquals(money, PlayerInfo.getMoney());
	}

	@Test
	public void rewardedCodeAddsGoldAndSaves() {
		Exchange.server = new RedeemServer() {
			@Override
			public int redeem(String code) {
				return code.equals("GIFT2026") ? 50000 : 0;
			}
		};
		MainActivity main = Game.start();
		int money = PlayerInfo.getMoney();
		AlertDialog dialog = redeem(main, "GIFT2026");
		assertFalse(dialog.isShowing());
		assertEquals("兑换成功，获得50000金币！", ShadowToast.getTextOfLatestToast());
		// Zeroing the gold and then reloading proves the reward was written to storage, not only
		// held in memory.
		PlayerInfo.setMoney(0);
		Init.load(Game.app());
		assertEquals(money + 50000, PlayerInfo.getMoney());
	}
}
