/*
 * Checks that Handler3D passes messages to the race only after startRace: calls made before it log
 * nothing, and calls made after it arrive in order. The expected list pairs each call with its
 * message number and arguments, and the paid AddTime purchase adds the last two entries.
 */
package com.tellabex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tellabex.Game;
import com.tellabex.feiche1059.ydmm.SdkManager;
import com.tellabex.thridparty.Fee;
import com.tellabex.thridparty.PayResult;
import com.belletra.f3d.entity.GameEntity;
import com.belletra.f3d.util.WooUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RaceTest {
	@Test
	public void messagesReachTheRaceOnlyWhileItRuns() {
		Game.start();
		// There is no main-thread handler at start, which is why the calls that follow are
		// expected to reach nothing.
		assertNull(WooUtils.mainThreadHandler);
		Handler3D.pauseGameWithMenu();
		Handler3D.resumeGame();
		Handler3D.sendMessage(3600, new Object[] { 1 });
		Game.idle();
		assertTrue(Game.logs("CarGame").isEmpty());

		GameEntity car = new GameEntity();
		Handler3D.startRace();
		Handler3D.switchOperationMode(2);
		Handler3D.useItem("Missile", car);
		Handler3D.useItem("AddSpeed", null);
		Handler3D.pauseGameWithMenu();
		Handler3D.pauseGameWithoutMenu();
		Handler3D.resumeGame();
		Handler3D.restartGame();
		Handler3D.sendMessage(3600, new Object[] { 1 });
		try {
			// An item name the race doesn't know throws a RuntimeException and adds no message to
			// the list.
			Handler3D.useItem("Rocket", null);
			fail();
		} catch (RuntimeException expected) {
		}
		SdkManager.purchase = new Game.PaidPurchase();
		Fee.getSingleton().pay("AddTime", new PayResult() {
			@Override
			public void paySuccess() {
			}
		});
		Game.answer(true);
		// Messages go through the main looper, so they are handled and logged only once it idles.
		Game.idle();
		assertEquals(Arrays.asList("CAR message 3300 arg1 0 obj null", "CAR message 3504 arg1 0 obj 2",
				"CAR message 3302 arg1 0 obj " + car, "CAR message 3703 arg1 0 obj null",
				"CAR message 3400 arg1 1 obj null", "CAR message 3400 arg1 0 obj null",
				"CAR message 3401 arg1 0 obj null", "CAR message 3402 arg1 0 obj null",
				"CAR message 3600 arg1 0 obj [1]", "CAR message 3400 arg1 0 obj null",
				"CAR message 3401 arg1 0 obj null"), Game.logs("CarGame"));
	}
}
