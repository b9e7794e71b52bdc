/*
 * Shares one static Handler reference, which GameFactory sets when it creates a game.
 */
package com.belletra.f3d.util;

import android.os.Handler;

public class WooUtils {
	// 正在运行的比赛的主线程Handler，比赛创建前为null
	public static Handler mainThreadHandler = null;
}
