/*
 * Measures how long the player stays on a screen. setActivityName and playBegin record the screen
 * and the start time, and playPause reports the elapsed whole seconds together with the new-player
 * and first-race flags.
 */
package com.tellabex.report;

import android.app.Activity;
import android.os.SystemClock;

import com.tellabex.constant.Constant;
import com.tellabex.thridparty.report.Event;
import com.tellabex.thridparty.report.Report;
import com.tellabex.view2d.init2d.PlayerInfo;

import java.util.Map;

/**
 * 上报辅助：记录各界面的游戏时长
 */
public class ReportHelper {
	public static boolean isNewPlayer = false;
	public static boolean isFirstRace = false;

	private static String mActivityName = "";
	private static long mBeginTime = 0;

	public static void setActivityName(Activity activity) {
		mActivityName = activity.getClass().getSimpleName();
	}

	public static void playBegin() {
		mBeginTime = SystemClock.elapsedRealtime();
	}

	/**
	 * 上报在当前界面停留的时间（秒）
	 */
	public static void playPause() {
		// Integer division truncates, so 2999 ms counts as 2 seconds. Called before playBegin, it
		// measures from boot, because the start time is 0.
		long seconds = (SystemClock.elapsedRealtime() - mBeginTime) / 1000;
		Map<String, Object> values = Event.create("界面", mActivityName);
		values.put("时长", seconds);
		values.put("新玩家", isNewPlayer);
		values.put("首次比赛", isFirstRace);
		Report.event.onEvent(Constant.context, "游戏时长", values);
	}

	/**
	 * 玩家等级：1 + 已强化的车辆数
	 */
	public static int getPlayerLv() {
		// For example, two entries in the strengthened list give level 3.
		return 1 + PlayerInfo.streng.size();
	}
}
