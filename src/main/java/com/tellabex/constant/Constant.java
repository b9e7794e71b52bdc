/*
 * Stores an application Context statically, for code such as Report and ReportHelper that has no
 * Context of its own.
 */
package com.tellabex.constant;

import android.content.Context;

public class Constant {
	// 应用的Context，供没有Context的代码使用
	public static Context context = null;

	public static void init(Context appContext) {
		context = appContext;
	}
}
