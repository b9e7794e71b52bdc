package com.belletra.f3d.framework;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for the engine's 3D race (a renderer, not rebuilt here): it receives the messages that
 * Handler3D sends to the race on the main thread and logs each one.
 */
public class CarGame extends Handler {
	private String mName;

	public CarGame(String name) {
		super(Looper.getMainLooper());
		mName = name;
	}

	@Override
	public void handleMessage(Message msg) {
		Object obj = msg.obj instanceof Object[] ? Arrays.toString((Object[]) msg.obj) : msg.obj;
		Log.i("CarGame", mName + " message " + msg.what + " arg1 " + msg.arg1 + " obj " + obj);
	}
}
