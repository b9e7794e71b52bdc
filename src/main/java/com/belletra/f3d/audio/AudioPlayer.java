/*
 * Plays one background track at a time through one application-wide instance. createSingleton must
 * run first, or getSingleton returns null. play replaces the underlying MediaPlayer only when the
 * resource id changes. An enabled flag blocks every start while it is off; disable clears it and
 * enable sets it.
 */
package com.belletra.f3d.audio;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * 背景音乐播放器，同一时间只播放一首
 */
public class AudioPlayer {
	private static AudioPlayer sInstance = null;

	private Context mContext;
	private MediaPlayer mPlayer = null;
	private int mRawId = 0;
	private boolean mEnabled = true;

	private AudioPlayer(Context context) {
		mContext = context;
	}

	public static void createSingleton(Context context) {
		if (sInstance == null) {
			// Keeping the application context means the player holds no activity past that
			// activity's life.
			sInstance = new AudioPlayer(context.getApplicationContext());
		}
	}

	public static AudioPlayer getSingleton() {
		return sInstance;
	}

	/**
	 * 播放音乐；该曲目已在播放时继续播放
	 */
	public void play(int rawId, boolean loop) {
		if (!mEnabled) {
			return;
		}
		// The same id with an existing player reuses it, so a track that is already playing
		// carries on instead of restarting.
		if (mPlayer == null || mRawId != rawId) {
			if (mPlayer != null) {
				mPlayer.release();
			}
			// The id is recorded before create. If create returns null, the null player makes the
			// next call build a player again.
			mRawId = rawId;
			// 无法解码时返回null，此时不播放
			mPlayer = MediaPlayer.create(mContext, rawId);
		}
		if (mPlayer != null) {
			mPlayer.setLooping(loop);
			start();
		}
	}

	public void start() {
		if (mEnabled && mPlayer != null && !mPlayer.isPlaying()) {
			mPlayer.start();
		}
	}

	public void pause() {
		if (isPlaying()) {
			mPlayer.pause();
		}
	}

	public boolean isPlaying() {
		return mPlayer != null && mPlayer.isPlaying();
	}

	public void enable() {
		mEnabled = true;
	}

	/**
	 * 停止音乐，直到enable()前不再播放
	 */
	public void disable() {
		pause();
		mEnabled = false;
	}
}
