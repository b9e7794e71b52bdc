/*
 * Checks the music switch on the settings screen and the shared AudioPlayer. Unticking stops the
 * music and saves the setting as off, and ticking restarts it and saves it as on. Playing the
 * track that is already playing carries on from its position. While the player is disabled,
 * neither play nor start makes sound until enable is called.
 */
package com.tellabex.view2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.widget.CheckBox;

import com.tellabex.Game;
import com.tellabex.feiche1059.ydmm.R;
import com.tellabex.main.MainActivity;
import com.tellabex.view2d.init2d.Init;
import com.tellabex.view2d.init2d.PlayerInfo;
import com.tellabex.view2d.set.Set;
import com.belletra.f3d.audio.AudioPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VoiceTest {
	@Test
	public void voiceSwitchStopsAndRestartsMusicAndIsSaved() {
		MainActivity main = Game.start();
		main.findViewById(R.id.main_set).performClick();
		Set set = Game.follow(main, Set.class);
		CheckBox voice = (CheckBox) set.findViewById(R.id.set_voice);
		assertTrue(voice.isChecked());

		voice.performClick();
		assertFalse(AudioPlayer.getSingleton().isPlaying());
		// Set to true first, so the reload must bring false back from storage.
		PlayerInfo.isVoiceEnable = true;
		Init.load(Game.app());
		assertFalse(PlayerInfo.isVoiceEnable);

		voice.performClick();
		assertTrue(AudioPlayer.getSingleton().isPlaying());
		Init.load(Game.app());
		assertTrue(PlayerInfo.isVoiceEnable);
	}

	@Test
	public void musicGoesOnForTheSameTrackAndStaysOffWhileDisabled() throws Exception {
		Game.start();
		AudioPlayer music = AudioPlayer.getSingleton();
		assertTrue(music.isPlaying());
		// Idling 300 ms lets playback move on, so a position of at least 300 after play shows the
		// same track was not restarted from zero.
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		music.play(R.raw.game_2d, true);
		assertTrue(music.isPlaying());
		// mPlayer is private, so reflection is used to read the MediaPlayer's position.
		Field player = AudioPlayer.class.getDeclaredField("mPlayer");
		player.setAccessible(true);
		assertTrue(((MediaPlayer) player.get(music)).getCurrentPosition() >= 300);

		music.disable();
		assertFalse(music.isPlaying());
		music.play(R.raw.game_2d, true);
		music.start();
		assertFalse(music.isPlaying());
		music.enable();
		music.start();
		assertTrue(music.isPlaying());
	}
}
