/*
 * init copies the installed package's version name into a static field. If the package lookup
 * fails, the field keeps its empty default.
 */
package com.tellabex.config;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 从安装包读取的配置
 */
public class ExtConfig {
	// 游戏版本号
	public static String versionName = "";

	public static void init(Context context) {
		try {
			versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
