/*
 * Plays the bundled video_splash clip and then moves to MenuActivity. It finishes itself so that
 * back does not return to the video. A playback error takes the same route as normal completion.
 */
package com.ixtania.krrish;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.VideoView;

public class VideoSplashActivity extends BaseScreen {
	Button btnBack;
	VideoView vvSplash;
	      

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_video_splash);

		vvSplash = findViewById(R.id.videoSplash);
		// The android.resource URI combines the package name with the raw resource id.
		vvSplash.setVideoURI(Uri.parse("android.resource://"
				+ getPackageName() + "/" + R.raw.video_splash));

		vvSplash.setMediaController(new MediaController(this));
		vvSplash.requestFocus();
		vvSplash.start();
		// Clearing the controller after start leaves the video without on-screen playback
		// controls.
		vvSplash.setMediaController(null);

		vvSplash.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				Intent intent = new Intent(VideoSplashActivity.this,
						MenuActivity.class);
				startActivity(intent);
				finish();
				
				// Returning true marks the error as handled, so the completion listener does not
				// also fire and open the menu a second time.
				return true;
			}
		});
		
		vvSplash.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {

				Intent intent = new Intent(VideoSplashActivity.this,
						MenuActivity.class);
				startActivity(intent);
				finish();				
			}
		});
	}
}
