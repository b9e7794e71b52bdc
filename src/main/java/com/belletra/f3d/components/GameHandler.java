/*
 * Wraps a Handler so callers can send a message code and payload to that handler's thread in one
 * call.
 */
package com.belletra.f3d.components;

import android.os.Handler;

/**
 * 把消息交给它的游戏
 */
public class GameHandler {
	private Handler mGame;

	public GameHandler(Handler game) {
		mGame = game;
	}

	public void sendMessage(int what, Object obj) {
		mGame.obtainMessage(what, obj).sendToTarget();
	}
}
