/*
 * Reports a crash as an analytics event whose one entry maps the crashing thread's name to the
 * full stack trace text.
 */
package com.tellabex.main;

import android.content.Context;
import android.util.Log;

import com.tellabex.thridparty.report.Event;
import com.tellabex.thridparty.report.Report;
import com.belletra.f3d.debug.ExceptionHandler;

/**
 * 程序崩溃时上报异常
 */
public class UncaughtExceptionCallBack implements ExceptionHandler.CallBack {
	@Override
	public void onException(Context context, Thread thread, Throwable ex) {
		Report.event.onEvent(context, "崩溃",
				Event.create(thread.getName(), Log.getStackTraceString(ex)));
	}
}
