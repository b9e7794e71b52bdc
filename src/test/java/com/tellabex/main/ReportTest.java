/*
 * Checks two analytics reports. One is the time spent on MainActivity, sent when the activity
 * pauses. The other is a crash, reported by the handler BaseActivity installs before that handler
 * passes the exception on to the one that was there before.
 */
package com.tellabex.main;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tellabex.Game;
import com.tellabex.view2d.init2d.Init;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {
	@Test
	public void timeOnTheScreenIsReportedOnPause() {
		Init.load(Game.app());
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// Advancing the clock 5 seconds between setup and pause is what makes the report read
		// 时长=5.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
		main.pause();
		List<String> reports = Game.logs("Analytics");
		// One more line is logged after the duration event, so the event is read from the
		// second-to-last line.
		String last = reports.get(reports.size() - 2);
		assertTrue(last, last.startsWith("event 游戏时长 ") && last.contains("时长=5")
				&& last.contains("界面=MainActivity") && last.contains("新玩家=true"));
	}

	@Test
	public void crashIsReportedThenHandedOn() {
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		final Throwable[] handedOn = new Throwable[1];
		// The recording handler is installed first, so it is the one the crash must be handed on
		// to; finally restores the real handler for later tests.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn[0] = e);
		try {
			BaseActivity.initExceptionHandler(Game.app());
			RuntimeException crash = new RuntimeException("赛车崩溃");
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
			assertSame(crash, handedOn[0]);
			String last = Game.logs("Analytics").get(0);
			assertTrue(last, last.startsWith("event 崩溃 ") && last.contains("赛车崩溃"));
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}
}
