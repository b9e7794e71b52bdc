/*
 * Runs the start screen. On create it marks the process as live for BaseActivity and initialises
 * the SDK, the one-time configuration, background music and the layout. It then shows either the
 * new-player gift panel or the start panel, and may grant a timed random gift. Button handlers set
 * Init.Voice before opening other screens; onPause reads that flag, and onWindowFocusChanged
 * clears it. Gifts are written to PlayerInfo and saved with Init.save, while report calls record
 * the gift mission, the memory limit and the player flags.
 */
package com.tellabex.main;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.tellabex.config.AppConfig;
import com.tellabex.config.ExtConfig;
import com.tellabex.constant.Constant;
import com.tellabex.debug.DebugMenu;
import com.tellabex.debug.MemProfilingWindow;
import com.tellabex.exchange.Exchange;
import com.tellabex.feiche1059.ydmm.R;
import com.tellabex.feiche1059.ydmm.SdkManager;
import com.tellabex.report.ReportHelper;
import com.tellabex.thridparty.Fee;
import com.tellabex.thridparty.Fee_GameBase;
import com.tellabex.thridparty.report.Event;
import com.tellabex.thridparty.report.Report;
import com.tellabex.view2d.about.About;
import com.tellabex.view2d.dialog.MyDialogGiftNotice;
import com.tellabex.view2d.help.Help;
import com.tellabex.view2d.init2d.Init;
import com.tellabex.view2d.init2d.PlayerInfo;
import com.tellabex.view2d.selectcar.SelectCar;
import com.tellabex.view2d.set.Set;
import com.tellabex.view2d.store.Store;
import com.tellabex.view2d.util.Util;
import com.belletra.android.AndroidUtils;
import com.belletra.f3d.audio.AudioPlayer;
import com.belletra.f3d.audio.SoundPlayer;
import com.belletra.f3d.config.Config3D;
import com.belletra.f3d.debug.Debug;
import com.belletra.f3d.debug.WLog;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class MainActivity extends BaseActivity {
	/**
	 * One hour in milliseconds (1000 * 60 * 60 = 3,600,000). showNormalGift grants a gift once at
	 * least this long has passed since the recorded login time.
	 */
	private static final long TIME_FOR_GIVING_GIFT = 1000 * 60 * 60;
	/**
	 * 用于判断 进程是否有被系统杀死
	 */
	public static boolean mProcessLive = false;
	/**
	 * Holds the most recently created instance and is assigned in onCreate.
	 */
	public static MainActivity activity = null;
	/**
	 * Static, so initOnlyOnce runs once per process even when this screen is created again.
	 */
	private static boolean mHasInited = false;
	public ProgressDialog mProgressDialog;
	/**
	 * Holds the counts from the last random gift: item1 is speed-up, item2 is missile and item3 is
	 * mine. Every gift case writes all three keys, and the map is handed to the gift dialog.
	 */
	HashMap<String, Integer> randomGiftHashMap = new HashMap<String, Integer>();

	private DebugMenu mDebugMenu;
	/**
	 * Created by exchange on first use and reused afterwards.
	 */
	private Exchange mExchange = null;

	public void about(View view) {
		Init.Voice = true;
		Intent intent = new Intent(this.getApplicationContext(), About.class);
		startActivity(intent);
	}

	public void begin(View view) {
		// The view is disabled while the start screen is launched, and stays so once this one
		// finishes, which blocks a second tap before it leaves the screen.
		view.setEnabled(false);
		Init.Voice = true;
		Intent intent = new Intent(this.getApplicationContext(),
				SelectCar.class);
		startActivity(intent);
		finish();
		view.setEnabled(!isFinishing());
	}

	@Override
	public void back(View view) {
	}

	@Override
	public void next(View view) {
	}

	public void exchange(View v) {
		if (mExchange == null) {
			mExchange = new Exchange(this);
		}
		mExchange.show();
	}

	public void exit(View view) {
		exit();
	}

	public void help(View view) {
		Init.Voice = true;
		Intent intent = new Intent(this.getApplicationContext(), Help.class);
		startActivity(intent);
	}

	public void newPlayer(View view) {
		// Acts only while the gift is unclaimed. It clears the flag, swaps the panels the other
		// way from showNewPlayerGift, saves, and reports the mission as begun and then completed.
		if (PlayerInfo.mNewPlayerGift) {
			PlayerInfo.mNewPlayerGift = false;
			Toast.makeText(this, "领取成功！", Toast.LENGTH_SHORT).show();
			findViewById(R.id.begin_page).setVisibility(View.VISIBLE);
			findViewById(R.id.new_player_layout).setVisibility(View.GONE);
			Init.save(this);
			// 接受任务
			Report.mission.onBegin("领取新手礼包");
			// 完成任务
			Report.mission.onCompleted("领取新手礼包");
		}
	}

	@Override
	public void onBackPressed() {
		exit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return false;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Regaining focus restarts the music if it stopped and clears Init.Voice. The next pause
		// not caused by a navigation handler here then pauses the track.
		if (hasFocus && PlayerInfo.isVoiceEnable) {
			if (!AudioPlayer.getSingleton().isPlaying()) {
				AudioPlayer.getSingleton().start();
			}
			Init.Voice = false;
		}
		super.onWindowFocusChanged(hasFocus);
	}

	public void set(View view) {
		Init.Voice = true;
		Intent intent = new Intent(this.getApplicationContext(), Set.class);
		startActivity(intent);
	}

	@Override
	public void store(View view) {
		Init.Voice = true;
		Intent intent = new Intent(this.getApplicationContext(), Store.class);
		startActivity(intent);
	}

	@Override
	protected boolean hasAppProcessDie() {
		// The start screen never redirects to itself; its onCreate sets mProcessLive instead.
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 ends the process; any other result is ignored.
		if (requestCode == 1) {
			doExit();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Config3D.debug = false;
		Debug.startProfiling("MainActivity onCreate");
		// Set before super.onCreate, so any later screen in this process sees a live process in
		// BaseActivity.onCreate.
		mProcessLive = true;
		super.onCreate(savedInstanceState);
		activity = this;
		SdkManager.sdk_init();
		// initOnlyOnce calls Init.load. initMusic, showNewPlayerGift and showNormalGift below read
		// PlayerInfo, so this must come first.
		if (!mHasInited) {
			initOnlyOnce();
			mHasInited = true;
		}
		initMusic();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The layout must be set before the gift panels and button animations look up their views.
		setContentView(R.layout.main_activity);
		showNewPlayerGift();
		showNormalGift();
		playAnimationOfStoreButton();
		playAnimationOfStartGameButton();
		// 初始化上报所需要传送的参数
		initReportParams();
		Debug.endProfiling("MainActivity onCreate");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SdkManager.sdk_onDestroy();
	}

	@Override
	protected void onPause() {
		// The navigation handlers here set Init.Voice to true before opening another screen. Only
		// when it is false is the track paused, and this happens before BaseActivity.onPause runs.
		if (!Init.Voice) {
			AudioPlayer.getSingleton().pause();
		}
		super.onPause();
		SdkManager.sdk_onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The memory limit is reported only while the new-player gift is still unclaimed.
		if (PlayerInfo.mNewPlayerGift) {
			reportMemoryLimit();
		}
		SdkManager.sdk_onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	private void addShortcutToDesktop() {
		AndroidUtils.addShortcutToDesktop(this, R.string.app_name,
				R.drawable.ic_launcher);
	}

	public void doExit() {
		finish();
		System.exit(0);
	}

	private void exit() {
		exitNotice();
	}

	private void exitNotice() {
		// The back button and exit(View) both end up in the SDK's exit flow. doExit is what
		// finishes the screen and ends the process.
		SdkManager.sdk_exit();
	}

	// random choose gift
	private void giveGift() {
		Random random = new Random();
		int num;
		// num is 1, 2 or 3 and chooses how many item kinds the gift contains.
		num = random.nextInt(3) + 1;
		handleGift(random, num);
	}

	private void handleGift(Random random, int num) {
		int nume1, nume2;
		switch (num) {
		case 1:
			nume1 = random.nextInt(5) + 1;
			PlayerInfo.setItemSpeedUp(PlayerInfo.getItemSpeedUp() + nume1);
			randomGiftHashMap.put("item1", nume1);
			randomGiftHashMap.put("item2", 0);
			randomGiftHashMap.put("item3", 0);
			break;
		case 2:
			nume1 = random.nextInt(5) + 1;
			// Math.max keeps the bound at least 1, because nextInt(0) throws. For nume1 = 5 the
			// bound is 1 and nume2 is 1; for nume1 = 2, nume2 is 1 to 3.
			nume2 = random.nextInt(Math.max(1, 5 - nume1)) + 1;

			PlayerInfo.setItemSpeedUp(PlayerInfo.getItemSpeedUp() + nume1);
			PlayerInfo.setItemMissile(PlayerInfo.getItemMissile() + nume2);
			randomGiftHashMap.put("item1", nume1);
			randomGiftHashMap.put("item2", nume2);
			randomGiftHashMap.put("item3", 0);
			Log.i("msg", "get item1, nume==" + nume1);
			Log.i("msg", "get item2, nume==" + nume2);
			break;
		case 3:
			// Each of the three kinds gets at least one. nume1 is 1 to 3, nume1 + nume2 is at most
			// 4, and nume3 brings the total to at most 5. For example, nume1 = 2 gives nume2 of 1
			// or 2, and with nume2 = 1, nume3 is 1 or 2.
			nume1 = random.nextInt(3) + 1;
			nume2 = random.nextInt(5 - nume1 - 1) + 1;
			int nume3 = random.nextInt(5 - nume2 - nume1) + 1;

			PlayerInfo.setItemSpeedUp(PlayerInfo.getItemSpeedUp() + nume1);
			PlayerInfo.setItemMissile(PlayerInfo.getItemMissile() + nume2);
			PlayerInfo.setItemMine(PlayerInfo.getItemMine() + nume3);
			randomGiftHashMap.put("item1", nume1);
			randomGiftHashMap.put("item2", nume2);
			randomGiftHashMap.put("item3", nume3);
			break;
		default:
			// Reached for any num outside 1 to 3.
			throw new RuntimeException("随机数错误！");
		}
	}

	/**
	 * 初始化音乐
	 */
	private void initMusic() {
		AudioPlayer.createSingleton(getApplicationContext());
		SoundPlayer.createSingleton(getApplicationContext());
		// The singletons are created on every create. The scroller sound is added only when
		// absent, so repeated creates do not register it twice.
		if (!SoundPlayer.getSingleton().hasSound(R.raw.scroller_2d)) {
			SoundPlayer.getSingleton().addSound(R.raw.scroller_2d);
		}
		// With the GAME_BASE fee SDK, the voice setting comes from that SDK (1 means enabled) and
		// is saved at once.
		if (AppConfig.FEE_SDK == Fee.PaySdkType.GAME_BASE) {
			PlayerInfo.isVoiceEnable = Fee_GameBase.getSingleton()
					.GetMusicEnabled() == 1;
			Init.save(this.getApplicationContext());
		}

		if (PlayerInfo.isVoiceEnable) {
			if (!AudioPlayer.getSingleton().isPlaying()) {
				AudioPlayer.getSingleton().play(R.raw.game_2d, true);
			}
		} else {
			// With voice off, both players are disabled, the same way BaseActivity.onPause
			// silences them.
			AudioPlayer.getSingleton().disable();
			SoundPlayer.getSingleton().disableSound();
		}
	}

	/**
	 * @Description: 程序第一次启动的各种初始化设置
	 */
	private void initOnlyOnce() {
		WLog.d("init only once");
		Constant.init(this.getApplicationContext());
		ExtConfig.init(getApplicationContext());
		// The playerData file is checked before Init.load runs; a missing file only produces a log
		// line here.
		if (isNewPlayer()) {
			WLog.d("new player");
		}
		Init.load(this);
		if (AppConfig.ENABLE_DEBUG_WINDOW) {
			MemProfilingWindow.enable(MainActivity.this,
					MemProfilingWindow.class);
		}
	}

	/**
	 * 为上报准备参数
	 * 
	 */
	private void initReportParams() {
		// These report flags are only set true here; this method never resets them to false.
		if (PlayerInfo.mNewPlayerGift) {
			ReportHelper.isNewPlayer = true;
		}

		if (PlayerInfo.Guide) {
			ReportHelper.isFirstRace = true;
		}

	}

	/**
	 * @description 判断是否是新玩家
	 */
	private boolean isNewPlayer() {
		return !Util.isFileExist("playerData", this);
	}

	/**
	 * @description 左右两边两个按钮的动画设置
	 */
	private void playAnimationOfStartGameButton() {
		ImageView begin_left_out = (ImageView) findViewById(R.id.main_begin_left_out);
		ImageView begin_left_inter = (ImageView) findViewById(R.id.main_begin_left_inter);
		ImageView begin_right_out = (ImageView) findViewById(R.id.main_begin_right_out);
		ImageView begin_right_inter = (ImageView) findViewById(R.id.main_begin_right_inter);
		Animation anim_begin_inter = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.anim_main_begin_inter);
		Animation anim_begin_out = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.anim_main_begin_out);
		// Each loaded Animation is shared by two views. inter runs on the left inner and right
		// outer images, and out on the left outer and right inner. One view of each pair uses
		// startAnimation and the other uses setAnimation.
		begin_left_inter.startAnimation(anim_begin_inter);
		begin_left_out.setAnimation(anim_begin_out);
		begin_right_inter.startAnimation(anim_begin_out);
		begin_right_out.setAnimation(anim_begin_inter);
	}

	private void playAnimationOfStoreButton() {
		findViewById(R.id.main_store).startAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.anim_main_begin_inter));
	}

	/**
	 * @description 记录登录的时候的时间
	 */
	private void recordLoginDate() {
		// Stores the current time in milliseconds and saves it, so the one-hour gift interval
		// counts from this moment.
		PlayerInfo.mLastLoginDate = new Date().getTime();
		Init.save(this);
	}

	/**
	 * @description 设备分布：你的APP的内存上限是多大
	 */

	private void reportMemoryLimit() {
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		// ActivityManager管理类, 通过Context.getSystemService(Context.ACTIVITY_SERVICE)
		// 获取, 提供有关正在运行的活动的信息, 和相应的管理。

		int limit = am.getMemoryClass();
		// 获得 APP内存的上限. 返回一个整型表示在memeryClass中的可用内存, 单位是MB

		String id = "APP内存上限";

		// For a memory class of 128, the event carries the value "128" under the distribution key.
		Map<String, Object> desc = Event
				.create("分布", String.valueOf(limit));

		Report.event.onEvent(this.getApplicationContext(), id, desc);
	}

	/**
	 * @description 是否显示新手礼包
	 */
	private void showNewPlayerGift() {
		View begin_page = findViewById(R.id.begin_page);
		View playerGift = findViewById(R.id.new_player_layout);
		if (PlayerInfo.mNewPlayerGift) {
			playerGift.setVisibility(View.VISIBLE);
			begin_page.setVisibility(View.GONE);
		} else {
			playerGift.setVisibility(View.GONE);
			begin_page.setVisibility(View.VISIBLE);
		}
	}

	private void showNormalGift() {
		long lastLoginDate = PlayerInfo.mLastLoginDate;
		long nowDate = new Date().getTime();
		// Zero means no login was ever recorded. The current time is stored and saved, so the
		// offset below is 0 and no gift is given on this first run.
		if (lastLoginDate == 0) {
			lastLoginDate = nowDate;
			PlayerInfo.mLastLoginDate = nowDate;
			recordLoginDate();
		}
		long offsetMilliSecond = nowDate - lastLoginDate;
		// The stored time changes only here and on first run, so the hour is measured from the
		// last gift rather than the last launch. giveGift must run before the builder takes
		// randomGiftHashMap, because it fills that map.
		if (offsetMilliSecond >= TIME_FOR_GIVING_GIFT) {
			giveGift();
			recordLoginDate();
			MyDialogGiftNotice.Builder builder = new MyDialogGiftNotice.Builder(
					this, randomGiftHashMap);
			builder.setGiftGetButton(new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Toast.makeText(getApplicationContext(), "领取成功！",
							Toast.LENGTH_SHORT).show();
				}
			});
			builder.create().show();
		}
	}

	public void showProgressDialog() {
		// Created once and reused; the isShowing check keeps repeated calls from showing it a
		// second time.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}

		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	public void dismissProgressDialog() {
		// Does nothing when the dialog was never created or is not showing.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	public void showDialog(String title, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setIcon(getResources().getDrawable(R.drawable.ic_launcher));
		// A null message is shown as "Undefined error".
		builder.setMessage(msg == null ? "Undefined error" : msg);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	
	public static int px2dip(float pxValue, float scale) {
        // Adding 0.5 before the cast rounds positive results to the nearest integer. 301 px at
        // scale 2.0 gives 150.5 + 0.5 = 151, while 300 px gives 150.5, which is cut to 150.
        return (int) (pxValue / scale + 0.5f);
    }

}
