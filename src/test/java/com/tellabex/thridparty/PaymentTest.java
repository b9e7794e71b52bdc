/*
 * Checks that a payment confirmed in the popup but answered unpaid by billing reaches payFail,
 * tells the player and frees Fee for the next purchase. It also checks that cancelling the popup
 * sends no order. The handler counts outcomes and still calls the base payFail, which shows the
 * toast.
 */
package com.tellabex.thridparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tellabex.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
	private int paid, failed;

	private final PayResult handler = new PayResult() {
		@Override
		public void paySuccess() {
			paid++;
		}

		@Override
		public void payFail(Context context, int errorCode) {
			failed++;
			super.payFail(context, errorCode);
		}
	};

	@Test
	public void unpaidTellsThePlayerAndDoesNotBlockTheNext() {
		Game.start();
		Fee.getSingleton().pay("Missile", handler);
		Game.answer(true);
		assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
		// This flag must be cleared after a failure; otherwise the second pay below would be
		// blocked and only one order logged.
		assertFalse(Fee_GameBase.mIsPaying);
		Fee.getSingleton().pay("Map", handler);
		Game.answer(true);
		assertEquals(2, failed);
		assertEquals(0, paid);
		assertEquals(2, Game.logs("Purchase").size());
	}

	@Test
	public void cancelInThePopupPaysNothing() {
		Game.start();
		Fee.getSingleton().pay("Gold", handler);
		Game.answer(false);
		assertEquals(0, paid + failed);
		assertTrue(Game.logs("Purchase").isEmpty());
	}
}
