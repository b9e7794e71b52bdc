/*
 * Opens the store from the main menu and checks buying with gold and with the paid gold pack.
 * Picking an item highlights its tile and opens a dialog whose arrows change the count and the
 * total. Confirming takes the gold, adds the items and saves both. Too little gold offers a gold
 * pack instead, which changes nothing while unpaid and adds six million when paid.
 */
package com.tellabex.view2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.tellabex.Game;
import com.tellabex.feiche1059.ydmm.R;
import com.tellabex.feiche1059.ydmm.SdkManager;
import com.tellabex.main.MainActivity;
import com.tellabex.view2d.init2d.Init;
import com.tellabex.view2d.init2d.PlayerInfo;
import com.tellabex.view2d.store.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	private Store store;

	@Before
	public void openStore() {
		MainActivity main = Game.start();
		main.findViewById(R.id.main_store).performClick();
		store = Game.follow(main, Store.class);
	}

	@Test
	public void buyTwoMissilesWithGold() {
		PlayerInfo.setMoney(2000000);
		store.findViewById(R.id.store_two).performClick();
		assertEquals(R.drawable.store_item_bg_down, shadowOf(store.findViewById(R.id.store_2).getBackground()).getCreatedFromResId());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("600000", Game.text(dialog.findViewById(R.id.store_total)));
		// The left arrow at a count of 1 leaves the total at 600,000, so the count does not drop
		// below one.
		dialog.findViewById(R.id.store_left).performClick();
		assertEquals("600000", Game.text(dialog.findViewById(R.id.store_total)));
		dialog.findViewById(R.id.store_right).performClick();
		assertEquals("2", Game.text(dialog.findViewById(R.id.store_num)));
		// Two missiles at 600,000 each make 1,200,000.
		assertEquals("1200000", Game.text(dialog.findViewById(R.id.store_total)));
		dialog.findViewById(R.id.store_ok).performClick();

		assertEquals(2, PlayerInfo.getItemMissile());
		// 2,000,000 minus 1,200,000 leaves 800,000.
		assertEquals(800000, PlayerInfo.getMoney());
		assertEquals("800000", Game.text(store.findViewById(R.id.money)));
		assertEquals("购买成功！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		PlayerInfo.setMoney(0);
		Init.load(Game.app());
		assertEquals(800000, PlayerInfo.getMoney());
		assertEquals(2, PlayerInfo.getItemMissile());
	}

	@Test
	public void tooLittleGoldOffersGoldPackAndUnpaidChangesNothing() {
		PlayerInfo.setMoney(100000);
		store.findViewById(R.id.store_one).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.store_ok).performClick();
		// With 100,000 gold the first item can't be bought, so the popup shown is the gold pack
		// offer, drawn with buy_pop_money4.
		assertEquals(R.drawable.buy_pop_money4, shadowOf(((android.widget.ImageView) shadowOf(
				ShadowAlertDialog.getLatestAlertDialog()).getView()).getDrawable()).getCreatedFromResId());
		Game.answer(true);
		assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
		assertEquals(100000, PlayerInfo.getMoney());
		assertEquals(0, PlayerInfo.getItemSpeedUp());
		// The logged order id shows which pay code the gold pack sends to billing.
		assertTrue(Game.logs("Purchase").contains("order 30000895316205: unpaid"));
	}

	@Test
	public void paidGoldPackAddsSixMillion() {
		SdkManager.purchase = new Game.PaidPurchase();
		PlayerInfo.setMoney(0);
		store.findViewById(R.id.store_four).performClick();
		Game.answer(true);
		// Starting from 0, the paid pack adds 6,000,000, which is shown on the store and survives
		// the reload below.
		assertEquals(6000000, PlayerInfo.getMoney());
		assertEquals("6000000", Game.text(store.findViewById(R.id.money)));
		PlayerInfo.setMoney(0);
		Init.load(Game.app());
		assertEquals(6000000, PlayerInfo.getMoney());
	}
}
