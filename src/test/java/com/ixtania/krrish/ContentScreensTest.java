/*
 * Robolectric tests of SynopsisLayout and ScanPosterActivity. Both screens are expected to hide
 * imgPromo, finish on btn_back and use the krrish_new background only when TRAILER_URL holds a
 * URL. The scan poster button is expected to open VideoPlayback from API 14 and to toast below it.
 * The static preference and background helpers are shared with UpdateValuesTest.
 */
package com.ixtania.krrish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.qualcomm.QCARSamples.VideoPlayback.VideoPlayback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The synopsis and scan-poster screens. Their update fetch is held back here. */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {

	@Before
	public void holdBackUpdateFetch() {
		// Queued AsyncTask work waits until runAll, which this class never calls, so
		// GetUpdateValues never fetches and TRAILER_URL holds only what storeTrailerUrl writes.
		ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
	}

	@Test
	public void synopsisHidesPromoAndBackClosesIt() {
		assertBackClosesScreenWithPromoHidden(SynopsisLayout.class);
	}

	@Test
	public void scanPosterHidesPromoAndBackClosesIt() {
		assertBackClosesScreenWithPromoHidden(ScanPosterActivity.class);
	}

	@Test
	public void scanButtonOpensArPlayerFromApi14AndShowsMessageBelow() {
		ScanPosterActivity activity = Robolectric.buildActivity(ScanPosterActivity.class)
				.setup().get();
		activity.findViewById(R.id.btn_live_poster).performClick();
		assertEquals(VideoPlayback.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		int sdk = Build.VERSION.SDK_INT;
		// HONEYCOMB_MR2 is API 13, one below ICE_CREAM_SANDWICH, so this click takes the
		// unsupported branch.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.HONEYCOMB_MR2);
		try {
			activity.findViewById(R.id.btn_live_poster).performClick();
		} finally {
			// Restored in finally so the faked level cannot outlast this test even when the click
			// throws.
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
		// The first start was already taken off the queue by getNextStartedActivity, so null means
		// the second click started nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("This feature is not supported on your device.",
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void synopsisBackgroundFollowsTrailerUrlAtCreateAndResume() {
		assertBackgroundFollowsTrailerUrl(SynopsisLayout.class);
	}

	@Test
	public void scanPosterBackgroundFollowsTrailerUrlAtCreateAndResume() {
		assertBackgroundFollowsTrailerUrl(ScanPosterActivity.class);
	}

	private static void assertBackClosesScreenWithPromoHidden(Class<? extends Activity> screen) {
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		assertEquals(View.GONE, activity.findViewById(R.id.imgPromo).getVisibility());
		assertFalse(activity.isFinishing());
		activity.findViewById(R.id.btn_back).performClick();
		assertTrue(activity.isFinishing());
	}

	private static void assertBackgroundFollowsTrailerUrl(Class<? extends Activity> screen) {
		// Robolectric gives each test fresh preferences, so TRAILER_URL is absent for this first
		// screen.
		ActivityController<? extends Activity> unset = Robolectric.buildActivity(screen).setup();
		assertFalse(isKrrishNew(unset.get()));

		// An empty URL is expected to leave the background as when the key is absent.
		storeTrailerUrl("");
		ActivityController<? extends Activity> empty = Robolectric.buildActivity(screen).setup();
		assertFalse(isKrrishNew(empty.get()));

		// Stopping before the value changes makes the resume path, not onCreate, pick up the new
		// URL.
		empty.pause().stop();
		storeTrailerUrl("http://localhost/trailer");
		empty.restart().start().resume();
		assertTrue(isKrrishNew(empty.get()));

		// A new instance created after the value is stored checks the onCreate path.
		assertTrue(isKrrishNew(Robolectric.buildActivity(screen).setup().get()));
	}

	static void storeTrailerUrl(String url) {
		prefs().edit().putString("TRAILER_URL", url).commit();
	}

	static SharedPreferences prefs() {
		Context app = RuntimeEnvironment.getApplication();
		return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
	}

	static boolean isKrrishNew(Activity activity) {
		Drawable background = activity.findViewById(R.id.relative_bg).getBackground();
		// getCreatedFromResId names the drawable resource the background was loaded from.
		return shadowOf(background).getCreatedFromResId() == R.drawable.krrish_new;
	}
}
