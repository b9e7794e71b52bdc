/*
 * Passes analytics calls to the Analytics library through nested static groups for lifecycle,
 * account, mission and free-form events. init ignores the SDK type and uses the application
 * context. account.setLv and the mission calls use Constant.context, so Constant.init must run
 * before them.
 */
package com.tellabex.thridparty.report;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.tellabex.constant.Constant;

import analytics.Analytics;

import java.util.Map;

/**
 * 上报，交给统计SDK
 */
public class Report {
	public enum SdkType {
		ANALYTICS
	}

	public static void init(Activity activity, SdkType type, String appId, String partnerId) {
		Analytics.init(activity.getApplicationContext(), appId, partnerId);
	}

	public static class base {
		public static void onPause(Activity activity) {
			Analytics.onPause(activity);
		}

		public static void onResume(Activity activity) {
			Analytics.onResume(activity);
		}
	}

	public static class account {
		public static void register(Activity activity) {
			Analytics.onEvent(activity, "注册", Event.create("设备", Build.MODEL));
		}

		public static void setLv(int lv) {
			// The level is sent as text; for example, 3 becomes "3".
			Analytics.onEvent(Constant.context, "等级", Event.create("等级", String.valueOf(lv)));
		}
	}

	public static class mission {
		public static void onBegin(String name) {
			Analytics.onEvent(Constant.context, "任务开始", Event.create("任务", name));
		}

		public static void onCompleted(String name) {
			Analytics.onEvent(Constant.context, "任务完成", Event.create("任务", name));
		}
	}

	public static class event {
		public static void onEvent(Context context, String id, Map<String, Object> values) {
			Analytics.onEvent(context, id, values);
		}
	}
}
