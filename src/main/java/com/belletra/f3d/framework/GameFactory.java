/*
 * Keeps one GameHandler per game name. On the first request for a name it creates a CarGame and
 * publishes it as the shared main-thread Handler. isGameRuning only tells whether a handler was
 * ever created, since this class never removes entries.
 */
package com.belletra.f3d.framework;

import com.belletra.f3d.components.GameHandler;
import com.belletra.f3d.util.WooUtils;

import java.util.HashMap;
import java.util.Map;

public class GameFactory {
	private static Map<String, GameHandler> mGames = new HashMap<String, GameHandler>();

	/**
	 * 返回该游戏的GameHandler，没有时创建游戏
	 */
	public static GameHandler getGameHandler(String name) {
		GameHandler handler = mGames.get(name);
		if (handler == null) {
			CarGame game = new CarGame(name);
			// Set only when a game is created, so a request for a new name replaces the shared
			// handler with that newer game.
			WooUtils.mainThreadHandler = game;
			handler = new GameHandler(game);
			mGames.put(name, handler);
		}
		return handler;
	}

	public static boolean isGameRuning(String name) {
		return mGames.containsKey(name);
	}
}
