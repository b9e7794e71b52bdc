/*
 * Base class for the game's screens. On create it sends the user back to MainActivity and exits
 * the process when the static process flag is still false. Otherwise it initialises reporting and
 * the fee singleton, and installs the uncaught-exception handler once per process. On pause it
 * silences music and effects and records a reporting pause. On resume it restores the audio and
 * reports the activity name, the play start, the account and the player level. Subclasses supply
 * the back, next and store handlers.
 */
package com.tellabex.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tellabex.config.AppConfig;
import com.tellabex.feiche1059.ydmm.R;
import com.tellabex.report.ReportHelper;
import com.tellabex.thridparty.Fee;
import com.tellabex.thridparty.report.Report;
import com.tellabex.view2d.init2d.PlayerInfo;
import com.belletra.f3d.audio.AudioPlayer;
import com.belletra.f3d.audio.SoundPlayer;
import com.belletra.f3d.debug.ExceptionHandler;
import com.belletra.f3d.debug.WLog;

@SuppressLint("Registered")
public abstract class BaseActivity extends Activity {
	/**
	 * Static, so the exception handler is installed once per process however many screens are
	 * created. It is separate from MainActivity's private flag of the same name.
	 */
	private static boolean mHasInited = false;

	abstract public void back(View view);

	abstract public void next(View view);

	abstract public void store(View view);

	/**
	 * True while MainActivity.mProcessLive is still false, meaning MainActivity's onCreate has not
	 * run in this process.
	 */
	protected boolean hasAppProcessDie() {
		return !MainActivity.mProcessLive;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WLog.d("activity onCreate");
		ReportHelper.setActivityName(this);
		if (hasAppProcessDie()) {
			WLog.d2("process was killed by system! jump to MainActivity!");
			Intent intent = new Intent(this.getApplicationContext(),
					MainActivity.class);
			startActivity(intent);
			finish();
			System.exit(0);
			WLog.d("after exit");
		} else {
			initReport();
			Fee.createSingleton(this);
			// Points the fee singleton at this screen. onResume repeats this, so the singleton
			// follows whichever screen is in front.
			Fee.getSingleton().setContext(this);
			if (!mHasInited) {
				initExceptionHandler(this.getApplicationContext());
				mHasInited = true;
			}
		}
	}

	private void initReport() {
		String partnerId = "YOUR_PARTNER_ID"; // 上报平台ID
		String appId = "YOUR_APP_ID"; // 上报程序ID
		Report.init(this, AppConfig.REPORT_SDK, appId, partnerId);
	}

	public static void initExceptionHandler(Context context) {
		ExceptionHandler hd = new ExceptionHandler(context);
		hd.setCallBack(new UncaughtExceptionCallBack());
		Thread.setDefaultUncaughtExceptionHandler(hd);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Fee.getSingleton().setDestroy(this);
		WLog.d("activity onDestroy");
	}

	@Override
	protected void onPause() {
		super.onPause();
		WLog.d("activity onPause");

		// Both players are silenced here and re-enabled in onResume, and only when voice is
		// enabled.
		if (PlayerInfo.isVoiceEnable) {
			AudioPlayer.getSingleton().disable();
			SoundPlayer.getSingleton().disableSound();
		}
		/**
		 * 上报，暂停埋点（当页面暂停的时候调用）
		 */
		ReportHelper.playPause();
		Report.base.onPause(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		WLog.d("activity onResume");

		if (PlayerInfo.isVoiceEnable) {
			if (!AudioPlayer.getSingleton().isPlaying()) {
				AudioPlayer.getSingleton().enable();
			}
			SoundPlayer.getSingleton().enableSound();
			// play for game_2d with looping is called on every resume, even when the enable step
			// above was skipped because music was already playing.
			AudioPlayer.getSingleton().play(R.raw.game_2d, true);
		}

		ReportHelper.setActivityName(this);
		Report.base.onResume(this);
		/**
		 * 上报，启动埋点
		 */
		ReportHelper.playBegin();

		/**
		 * 上报，注册玩家，参数为上报用的Activity
		 */
		Report.account.register(this);

		WLog.d("set LV: " + ReportHelper.getPlayerLv());
		/**
		 * 上报，等级埋点（上报角色的等级） 参数为：等级
		 */
		Report.account.setLv(ReportHelper.getPlayerLv());

		Fee.getSingleton().setContext(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		WLog.d("activity onStop");
	}

}
