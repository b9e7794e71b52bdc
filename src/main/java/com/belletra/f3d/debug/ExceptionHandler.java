/*
 * Chains uncaught-exception handling. It keeps the default handler that was installed when it was
 * constructed, runs the optional callback first, then passes the same thread and throwable on to
 * that kept handler.
 */
package com.belletra.f3d.debug;

import android.content.Context;

/**
 * 未捕获异常处理：先回调，再交给之前的处理器
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
	public interface CallBack {
		void onException(Context context, Thread thread, Throwable ex);
	}

	private Context mContext;
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	private CallBack mCallBack = null;

	public ExceptionHandler(Context context) {
		mContext = context;
		// Read only once, at construction; a default handler installed later is not consulted.
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	public void setCallBack(CallBack callBack) {
		mCallBack = callBack;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if (mCallBack != null) {
			mCallBack.onException(mContext, thread, ex);
		}
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}
}
