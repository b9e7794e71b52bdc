/*
 * Checks the main menu's start-up paths. A new player sees the gift panel with music on, and
 * claiming the gift reveals the menu and survives a reload. A start more than an hour after the
 * last login opens a gift dialog whose text matches the items granted, while a start within the
 * hour grants nothing. Exit asks first. Tests save or reload player state through Init, so they
 * check what storage holds.
 */
package com.tellabex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import com.tellabex.Game;
import com.tellabex.feiche1059.ydmm.R;
import com.tellabex.view2d.init2d.Init;
import com.tellabex.view2d.init2d.PlayerInfo;
import com.belletra.f3d.audio.AudioPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	@Test
	public void newPlayerSeesGiftPanelAndHearsMusic() {
		MainActivity main = Game.start();
		assertEquals(View.VISIBLE, main.findViewById(R.id.new_player_layout).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.begin_page).getVisibility());
		assertTrue(AudioPlayer.getSingleton().isPlaying());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(PlayerInfo.mLastLoginDate > 0);
	}

	@Test
	public void claimedGiftIsKeptAfterRestart() {
		MainActivity main = Game.start();
		main.findViewById(R.id.new_player_get).performClick();
		assertEquals("领取成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, main.findViewById(R.id.begin_page).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.new_player_layout).getVisibility());
		assertTrue(Game.logs("Analytics").contains("event 任务完成 {任务=领取新手礼包}"));

		// Set to true only so the reload has something to overwrite; storage must bring back
		// false.
		PlayerInfo.mNewPlayerGift = true;
		Init.load(Game.app());
		assertFalse(PlayerInfo.mNewPlayerGift);
		// An activity built after the reload opens straight on the menu, so the claimed flag is
		// read at start.
		main = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(View.VISIBLE, main.findViewById(R.id.begin_page).getVisibility());
	}

	@Test
	public void hourlyGiftAddsWhatItShowsAndIsSaved() {
		Init.load(Game.app());
		// 61 minutes ago puts the last login just past one hour, which earns the hourly gift; the
		// 59-minute test below covers the other side.
		long lastLogin = System.currentTimeMillis() - 61 * 60 * 1000;
		PlayerInfo.mNewPlayerGift = false;
		PlayerInfo.mLastLoginDate = lastLogin;
		Init.save(Game.app());

		Game.start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String shown = shadowOf(dialog).getMessage().toString();
		int[] counts = { PlayerInfo.getItemSpeedUp(), PlayerInfo.getItemMissile(), PlayerInfo.getItemMine() };
		String[] names = { "终点加速", "导弹", "地雷" };
		assertTrue(counts[0] > 0);
		for (int i = 0; i < 3; i++) {
			// An item appears in the message, as name x count, exactly when its count is above
			// zero.
			assertEquals(counts[i] > 0, shown.contains(names[i] + " x" + counts[i]));
			assertEquals(counts[i] > 0, shown.contains(names[i]));
		}

		PlayerInfo.setItemSpeedUp(0);
		// Clearing and then reloading shows that the items and a newer login time were saved
		// before the dialog was answered.
		PlayerInfo.mLastLoginDate = 0;
		Init.load(Game.app());
		assertEquals(counts[0], PlayerInfo.getItemSpeedUp());
		assertEquals(counts[2], PlayerInfo.getItemMine());
		assertTrue(PlayerInfo.mLastLoginDate > lastLogin);

		Game.answer(true);
		assertFalse(dialog.isShowing());
		assertEquals("领取成功！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void startWithinTheHourGivesNoGift() {
		Init.load(Game.app());
		PlayerInfo.mLastLoginDate = System.currentTimeMillis() - 59 * 60 * 1000;
		Init.save(Game.app());
		Game.start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(0, PlayerInfo.getItemSpeedUp());
	}

	@Test
	public void exitAsksAndCancelKeepsTheGame() {
		MainActivity main = Game.start();
		main.findViewById(R.id.main_exit).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出游戏吗？", shadowOf(dialog).getMessage().toString());
		Game.answer(false);
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());
	}
}
