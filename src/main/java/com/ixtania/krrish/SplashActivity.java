package com.ixtania.krrish;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class SplashActivity extends BaseScreen {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		 
		setContentView(R.layout.layout_splash);
		Log.i("SplashActivity", "SplashActivity");
		Thread splashTread = new Thread() {
			@Override
			public void run() {
				try {
					int waited = 0;
					// Sleeps in 100 ms steps until 3000 ms have passed, so the splash shows for
					// about three seconds.
					while (waited < 3000) {
						sleep(100);
						waited += 100;
					}
				} catch (InterruptedException e) {
					// do nothing

				} finally {
					// Runs even after an interrupt, so the video splash still follows, unless the
					// user has left the splash with back.
					if (!isFinishing()) {
						Intent intent = new Intent(SplashActivity.this,
								VideoSplashActivity.class);
						startActivity(intent);
						finish();
					}
				}
			}
		};
		splashTread.start();
	}
}
