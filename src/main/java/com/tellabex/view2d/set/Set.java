/*
 * Settings screen with one voice checkbox that mirrors PlayerInfo.isVoiceEnable. The checkbox
 * switches music and sound effects together and saves the choice.
 */
package com.tellabex.view2d.set;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.tellabex.feiche1059.ydmm.R;
import com.tellabex.main.BaseActivity;
import com.tellabex.view2d.init2d.Init;
import com.tellabex.view2d.init2d.PlayerInfo;
import com.belletra.f3d.audio.AudioPlayer;
import com.belletra.f3d.audio.SoundPlayer;

/**
 * 设置界面：声音开关
 */
public class Set extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_activity);
		((CheckBox) findViewById(R.id.set_voice)).setChecked(PlayerInfo.isVoiceEnable);
	}

	// 声音开关，音乐和音效随之开关
	public void voice(View view) {
		// The checkbox already holds its new state when this click handler runs.
		PlayerInfo.isVoiceEnable = ((CheckBox) view).isChecked();
		if (PlayerInfo.isVoiceEnable) {
			// enable must come before play, because play returns early while the player is
			// disabled.
			AudioPlayer.getSingleton().enable();
			SoundPlayer.getSingleton().enableSound();
			AudioPlayer.getSingleton().play(R.raw.game_2d, true);
		} else {
			// disable only pauses the track, so a later enable followed by play with the same id
			// resumes that track.
			AudioPlayer.getSingleton().disable();
			SoundPlayer.getSingleton().disableSound();
		}
		// Both singletons must already exist; getSingleton returns null until createSingleton has
		// run.
		Init.save(getApplicationContext());
	}

	@Override
	public void back(View view) {
		Init.Voice = true;
		finish();
	}

	@Override
	public void next(View view) {
	}

	@Override
	public void store(View view) {
	}
}
