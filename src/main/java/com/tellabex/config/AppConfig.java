/*
 * Compile-time choices. For example, Fee.createSingleton builds its game-base implementation only
 * when FEE_SDK selects that type.
 */
package com.tellabex.config;

import com.tellabex.thridparty.Fee;
import com.tellabex.thridparty.report.Report;

public class AppConfig {
	// 上报使用的SDK
	public static final Report.SdkType REPORT_SDK = Report.SdkType.ANALYTICS;
	// 计费使用的SDK
	public static final Fee.PaySdkType FEE_SDK = Fee.PaySdkType.GAME_BASE;
	// 是否显示调试窗口（发布版为false）
	public static final boolean ENABLE_DEBUG_WINDOW = false;
}
