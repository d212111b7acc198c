/*
 * Robolectric tests of the launch path. The manifest's launcher intent is expected to open
 * SplashActivity, which starts VideoSplashActivity after about three seconds and finishes, unless
 * back was pressed first. The video splash plays its raw clip and hands over to MenuActivity on
 * completion or on error, and the menu buttons open the two content screens.
 */
package com.ixtania.krrish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVideoView;

/** Splash, video splash and menu. */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

	@Test
	public void launcherStartsSplashThatLeadsToVideoSplashAfterAboutThreeSeconds() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Resolving the launcher through the package manager tests which activity the manifest
		// declares, not a class named here.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		long start = System.currentTimeMillis();
		Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
		assertEquals(SplashActivity.class, splash.getClass());
		ShadowActivity shadow = shadowOf(splash);
		assertNull(shadow.peekNextStartedActivity());

		// The wait is in real time: it sleeps 100 ms at a time and idles the main looper so work
		// posted to it runs, giving up after 10 s.
		while (!splash.isFinishing() && System.currentTimeMillis() - start < 10000) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// 2900 ms leaves 100 ms of slack under three seconds for timer jitter.
		assertTrue(System.currentTimeMillis() - start >= 2900);
		assertStarted(splash, VideoSplashActivity.class);
	}

	@Test
	public void splashLeftWithBackStartsNothingLater() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		splash.onBackPressed();
		// Four seconds is longer than the splash delay, so a start still pending would have shown
		// up after this idle.
		Thread.sleep(4000);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(splash).peekNextStartedActivity());
	}

	@Test
	public void videoSplashPlaysItsClipAndOpensMenuWhenItCompletes() {
		VideoSplashActivity activity = Robolectric.buildActivity(VideoSplashActivity.class)
				.setup().get();
		ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.videoSplash));
		// The expected URI joins the package name and the integer id of raw/video_splash.
		assertEquals("android.resource://com.ixtania.krrish/" + R.raw.video_splash,
				video.getVideoURIString());

		// Calling the listener directly stands for playback reaching its end.
		video.getOnCompletionListener().onCompletion(null);
		assertStarted(activity, MenuActivity.class);
	}

	@Test
	public void videoSplashOpensMenuOnPlaybackError() {
		VideoSplashActivity activity = Robolectric.buildActivity(VideoSplashActivity.class)
				.setup().get();
		ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.videoSplash));

		// Handled (true), so the player neither shows its own error dialog nor runs completion.
		assertTrue(video.getOnErrorListener().onError(null, 1, 0));
		assertStarted(activity, MenuActivity.class);
	}

	@Test
	public void menuButtonsOpenTheTwoContentScreens() {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();

		// getNextStartedActivity removes each intent it returns, so the second check sees only the
		// live poster start.
		menu.findViewById(R.id.btn_synopsis).performClick();
		assertEquals(SynopsisLayout.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.findViewById(R.id.btn_live_poster).performClick();
		assertEquals(ScanPosterActivity.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * The source must also be finishing, so the next screen replaces it rather than stacking on
	 * it.
	 */
	private static void assertStarted(Activity from, Class<? extends Activity> next) {
		assertEquals(next.getName(),
				shadowOf(from).getNextStartedActivity().getComponent().getClassName());
		assertTrue(from.isFinishing());
	}
}
