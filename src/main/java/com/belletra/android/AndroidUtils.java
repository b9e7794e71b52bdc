/*
 * Asks the home-screen launcher, through a broadcast, to add a shortcut that reopens the calling
 * activity, with its label and icon taken from the given string and drawable resources.
 */
package com.belletra.android;

import android.app.Activity;
import android.content.Intent;

public class AndroidUtils {
	/**
	 * 在桌面添加启动界面的快捷方式
	 */
	public static void addShortcutToDesktop(Activity activity, int nameRes, int iconRes) {
		// The shortcut's target intent reopens this same activity class as a launcher entry.
		Intent launch = new Intent(activity, activity.getClass());
		launch.setAction(Intent.ACTION_MAIN);
		launch.addCategory(Intent.CATEGORY_LAUNCHER);

		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.getString(nameRes));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(activity, iconRes));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
		// False asks the launcher not to add a second copy of the shortcut.
		shortcut.putExtra("duplicate", false);
		activity.sendBroadcast(shortcut);
	}
}
