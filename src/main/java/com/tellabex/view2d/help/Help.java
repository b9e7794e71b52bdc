/*
 * Shows the help screen and keeps the shared audio player running across screens, using the static
 * Init.Voice flag. Leaving by back sets the flag so onPause skips pausing; gaining focus restarts
 * the player and clears the flag.
 */
package com.tellabex.view2d.help;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.tellabex.feiche1059.ydmm.R;
import com.tellabex.main.BaseActivity;
import com.tellabex.view2d.init2d.Init;
import com.tellabex.view2d.store.Store;
import com.belletra.f3d.audio.AudioPlayer;
import com.belletra.f3d.debug.WLog;

public class Help extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_activity);
	}
	@Override
	public void back(View v)
	{
		back();
	}
	private void back() {
		// Set before finish so the onPause that follows leaves the audio playing for the screen
		// returned to.
		Init.Voice=true;
		finish();
		
	}
	@Override
	public void onBackPressed() {
		back();
	}
	@Override
	protected void onPause() {
		WLog.d("main activity on pause");
		Log.i("msg", "onPause()");
		// Voice is false once focus was gained, so any other pause, such as leaving the app, stops
		// the audio.
		if (!Init.Voice) {
			AudioPlayer.getSingleton().pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		WLog.d("main activity on resume");
		Log.i("msg", "onResume()");
		super.onResume();
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			if (!AudioPlayer.getSingleton().isPlaying()) {
				AudioPlayer.getSingleton().start();
			}
			Init.Voice=false;
		}
		
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void next(View v) {
	}

	@Override
	public void store(View v) {
		Intent intent=new Intent(getApplicationContext(), Store.class);
		startActivity(intent);		
	}
	
}
