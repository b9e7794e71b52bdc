/*
 * Walks from the main menu through car selection to the enhance screen for the second car, then
 * tests enhancing with enough gold and with too little. With enough gold, the cost is taken, shown
 * and saved along with the enhanced car. With too little, a gold purchase is offered instead, and
 * the car stays unenhanced even when it is paid.
 */
package com.tellabex.view2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import com.tellabex.Game;
import com.tellabex.feiche1059.ydmm.R;
import com.tellabex.feiche1059.ydmm.SdkManager;
import com.tellabex.main.MainActivity;
import com.tellabex.view2d.init2d.Init;
import com.tellabex.view2d.init2d.PlayerInfo;
import com.tellabex.view2d.selectcar.SelectCar;
import com.tellabex.view2d.streng.CarStreng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CarStrengTest {
	private CarStreng streng;

	/** Main menu, begin, the next car, enhance. */
	@Before
	public void openCarStreng() {
		MainActivity main = Game.start();
		main.findViewById(R.id.main_begin).performClick();
		// Beginning a race finishes the main menu, and the selection screen is taken from the
		// activity it started.
		assertTrue(main.isFinishing());
		SelectCar select = Game.follow(main, SelectCar.class);
		select.findViewById(R.id.select_car_next).performClick();
		assertEquals(1, PlayerInfo.CAR_ID);
		select.findViewById(R.id.streng).performClick();
		streng = Game.follow(select, CarStreng.class);
		// 兰博基尼: speed 5, so 7 cells of bar 1
		assertEquals(7, ((LinearLayout) streng.findViewById(R.id.streng_bar1)).getChildCount());
		assertEquals(10, ((LinearLayout) streng.findViewById(R.id.streng_bar_bg1)).getChildCount());
	}

	@Test
	public void enhanceWithEnoughGold() {
		PlayerInfo.setMoney(3500000);
		streng.findViewById(R.id.streng).performClick();
		// 3,500,000 minus a 3,000,000 cost leaves 500,000.
		assertEquals(500000, PlayerInfo.getMoney());
		assertEquals("500000", Game.text(streng.findViewById(R.id.money)));
		Game.idle();
		assertEquals("强化成功！", ShadowToast.getTextOfLatestToast());
		Game.follow(streng, SelectCar.class);
		PlayerInfo.setMoney(0);
		Init.load(Game.app());
		assertEquals(500000, PlayerInfo.getMoney());
		assertTrue(PlayerInfo.streng.contains(1));
	}

	@Test
	public void tooLittleGoldBuysGoldWhenPaid() {
		SdkManager.purchase = new Game.PaidPurchase();
		PlayerInfo.setMoney(1000);
		streng.findViewById(R.id.streng).performClick();
		Game.answer(true);
		// The paid purchase adds 30,000,000 to the 1,000 held, giving 30,001,000; no enhancement
		// is made with it.
		assertEquals(30001000, PlayerInfo.getMoney());
		assertEquals("30001000", Game.text(streng.findViewById(R.id.money)));
		assertTrue(PlayerInfo.streng.isEmpty());
		PlayerInfo.setMoney(0);
		Init.load(Game.app());
		assertEquals(30001000, PlayerInfo.getMoney());
	}
}
