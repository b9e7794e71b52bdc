/*
 * Lays a half-transparent text view over the top right of an activity's content. It rewrites the
 * text every second with the used and maximum heap in kilobytes, after the given class's simple
 * name.
 */
package com.tellabex.debug;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 调试窗口：在界面上方显示应用的内存使用
 */
public class MemProfilingWindow {
	private static final long REFRESH_MS = 1000;

	public static void enable(final Activity activity, final Class<?> cls) {
		final TextView tv = new TextView(activity);
		tv.setTextColor(Color.YELLOW);
		// 0x80000000 is black at half alpha, so the content stays visible behind the text.
		tv.setBackgroundColor(0x80000000);
		// 等界面设置好内容后再加到最上层
		activity.getWindow().getDecorView().post(new Runnable() {
			@Override
			public void run() {
				((ViewGroup) activity.findViewById(android.R.id.content)).addView(tv,
						new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
				tv.post(new Runnable() {
					@Override
					public void run() {
						Runtime rt = Runtime.getRuntime();
						// Used heap is allocated memory minus free memory. For example, 8 MB total
						// with 3 MB free shows 5120KB.
						tv.setText(cls.getSimpleName() + " " + (rt.totalMemory() - rt.freeMemory()) / 1024
								+ "KB / " + rt.maxMemory() / 1024 + "KB");
						// By reposting itself, the task keeps refreshing for as long as the view's
						// message queue holds it.
						tv.postDelayed(this, REFRESH_MS);
					}
				});
			}
		});
	}
}
