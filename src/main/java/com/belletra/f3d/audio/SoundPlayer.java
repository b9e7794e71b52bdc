/*
 * Plays short sound effects from a SoundPool of up to eight streams at once. Each raw resource is
 * loaded on first use, and the pool's sample id is cached under its resource id. Like AudioPlayer
 * it is a singleton created on request, and its enabled flag silences playSound.
 */
package com.belletra.f3d.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * 音效播放器
 */
public class SoundPlayer {
	private static SoundPlayer sInstance = null;

	private Context mContext;
	private SoundPool mPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
	// 资源ID -> SoundPool中的ID
	private SparseIntArray mSounds = new SparseIntArray();
	private boolean mEnabled = true;

	private SoundPlayer(Context context) {
		mContext = context;
	}

	public static void createSingleton(Context context) {
		if (sInstance == null) {
			sInstance = new SoundPlayer(context.getApplicationContext());
		}
	}

	public static SoundPlayer getSingleton() {
		return sInstance;
	}

	public void addSound(int rawId) {
		// load queues the sample and returns its pool id at once, and that id is stored under the
		// resource id.
		mSounds.put(rawId, mPool.load(mContext, rawId, 1));
	}

	public boolean hasSound(int rawId) {
		return mSounds.indexOfKey(rawId) >= 0;
	}

	public void playSound(int rawId) {
		if (!mEnabled) {
			return;
		}
		if (!hasSound(rawId)) {
			addSound(rawId);
		}
		// Both channels play at full volume, with priority 0, no loop and normal rate 1.
		mPool.play(mSounds.get(rawId), 1, 1, 0, 0, 1);
	}

	public void enableSound() {
		mEnabled = true;
	}

	public void disableSound() {
		mEnabled = false;
	}
}
