/*
 * Launches the main screen through Game.start and prints every visible view that has an
 * app-defined id, with its text if it shows any. It then taps the new-player gift button and
 * prints again, so the two listings can be compared. print walks the tree depth first, and a
 * hidden view cuts off its whole subtree.
 */
package com.tellabex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: launches MainActivity as Android does and prints what the screen shows.
 * Not a test; run with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		View root = Game.start().getWindow().getDecorView();
		System.out.println("MainActivity shows:");
		print(root);
		root.findViewById(com.tellabex.feiche1059.ydmm.R.id.new_player_get).performClick();
		System.out.println("After tapping 领取 (the new-player gift), the main menu shows:");
		print(root);
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only ids whose top byte is 0x7f, the app's own resource package, are printed; other
		// views are skipped, but their children are still visited.
		if (view.getId() > 0 && view.getId() >>> 24 == 0x7f) {
			String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
			System.out.println("  " + view.getResources().getResourceEntryName(view.getId()) + text);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
