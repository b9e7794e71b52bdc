/*
 * Provides static helpers that drive the 3D racing game from outside by posting integer-coded
 * messages. Pause, resume and restart go to WooUtils.mainThreadHandler, while race start, mode
 * switches and item use go to the GameHandler that GameFactory holds under "CAR". The class keeps
 * no state of its own, and each call looks up its target anew.
 */
package com.tellabex.util;

import android.os.Message;

import com.tellabex.feiche1059.ydmm.R;
import com.belletra.f3d.audio.SoundPlayer;
import com.belletra.f3d.components.GameHandler;
import com.belletra.f3d.entity.GameEntity;
import com.belletra.f3d.framework.GameFactory;
import com.belletra.f3d.util.WooUtils;

public class Handler3D {

	public static void restartGame() {
		WooUtils.mainThreadHandler.sendEmptyMessage(3402);
	}

	/**
	 * arg1 carries the menu choice: 1 here and 0 in pauseGameWithoutMenu, both under the same what
	 * code. The null check skips the post when no main-thread handler exists.
	 */
	public static void pauseGameWithMenu() {

		if (WooUtils.mainThreadHandler != null) {
			Message msg = Message.obtain();
			msg.what = 3400;
			msg.arg1 = 1;
			WooUtils.mainThreadHandler.sendMessage(msg);
		}
	}

	public static void pauseGameWithoutMenu() {

		if (WooUtils.mainThreadHandler != null) {
			Message msg = Message.obtain();
			msg.what = 3400;
			msg.arg1 = 0;
			WooUtils.mainThreadHandler.sendMessage(msg);
		}
	}

	public static void resumeGame() {

		if (WooUtils.mainThreadHandler != null) {
			Message msg = Message.obtain();
			msg.what = 3401;
			WooUtils.mainThreadHandler.sendMessage(msg);
		}
	}

	public static void startRace() {
		GameHandler gameHandler = GameFactory.getGameHandler("CAR");
		gameHandler.sendMessage(3300, null);
	}

	public static void switchOperationMode(int mode) {
		GameHandler gameHandler = GameFactory.getGameHandler("CAR");
		gameHandler.sendMessage(3504, mode);
	}

	/**
	 * Unlike the other "CAR" helpers, this one forwards only when GameFactory reports the game
	 * running; otherwise it drops the message.
	 */
	public static void sendMessage(int code, Object[] objects) {
		if (GameFactory.isGameRuning("CAR")) {

			GameHandler gameHandler = GameFactory.getGameHandler("CAR");
			gameHandler.sendMessage(code, objects);
		}
	}

	/**
	 * Item names match the PayItem keys in Fee_GameBase. Missile and Mine also play a sound, and
	 * names with no branch, such as Gold or Map, throw RuntimeException.
	 */
	public static void useItem(String itemName, GameEntity obj) {

		GameHandler gameHandler = GameFactory.getGameHandler("CAR");

		if (itemName.equals("SpeedUp")) {
			gameHandler.sendMessage(3304, obj);
		} else if (itemName.equals("Missile")) {
			gameHandler.sendMessage(3302, obj);
			SoundPlayer.getSingleton().playSound(R.raw.missible);
		} else if (itemName.equals("Mine")) {
			gameHandler.sendMessage(3303, obj);
			SoundPlayer.getSingleton().playSound(R.raw.mine);
		} else if (itemName.equals("AddTime")) {
			gameHandler.sendMessage(3700, obj);
		} else if (itemName.equals("DoublePrize")) {
			gameHandler.sendMessage(3702, obj);
		} else if (itemName.equals("AutoEatGold")) {
			gameHandler.sendMessage(3701, obj);
		} else if (itemName.equals("AddSpeed")) {
			gameHandler.sendMessage(3703, obj);
		} else {
			throw new RuntimeException("尝试使用不存在的道具：" + itemName);
		}
	}

}
