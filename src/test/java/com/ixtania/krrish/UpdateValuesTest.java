/*
 * End-to-end tests of GetUpdateValues: building a screen queues the fetch on a paused executor,
 * then the test runs it, idles the main looper and checks the preferences and the background. One
 * test serves a values file through UpdateServer on localhost, the other starts no server so the
 * fetch fails.
 */
package com.ixtania.krrish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import updateserver.UpdateServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** GetUpdateValues against the update-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UpdateValuesTest {
	/**
	 * Kept in a field so each test can run the queued fetch with runAll after setup.
	 */
	private final PausedExecutorService background = new PausedExecutorService();

	@Before
	public void runUpdateFetchOnDemand() {
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	@Test
	public void fetchedTrailerUrlIsStoredAndShownAfterResume() throws Exception {
		File values = File.createTempFile("update_values", ".txt");
		values.deleteOnExit();
		// Two lines, so both TRAILER_URL and VERSION (as the string "2") should be stored.
		Files.write(values.toPath(), "TRAILER_URL=http://localhost/trailer\nVERSION=2\n".getBytes("UTF-8"));
		HttpServer server = UpdateServer.start(values.toPath());
		try {
			ActivityController<SynopsisLayout> screen = Robolectric.buildActivity(SynopsisLayout.class)
					.setup();
			// runAll runs doInBackground on the test thread, and idle then runs whatever the task
			// posted back to the main looper.
			background.runAll();
			shadowOf(Looper.getMainLooper()).idle();

			assertEquals("http://localhost/trailer",
					ContentScreensTest.prefs().getString("TRAILER_URL", null));
			assertEquals("2", ContentScreensTest.prefs().getString("VERSION", null));
			// The screen was created before the fetch ran, so only a resume can show the stored
			// URL.
			screen.pause().resume();
			assertTrue(ContentScreensTest.isKrrishNew(screen.get()));
		} finally {
			// stop(0) frees port 8642 at once for later tests.
			server.stop(0);
		}
	}

	@Test
	public void failedFetchLeavesPreferencesAndBackgroundAsTheyWere() {
		ContentScreensTest.prefs().edit().putString("VERSION", "1").commit();
		ActivityController<ScanPosterActivity> screen = Robolectric
				.buildActivity(ScanPosterActivity.class).setup();
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();

		// A size of 1 shows the failed fetch added no key beside the VERSION written above.
		assertEquals(1, ContentScreensTest.prefs().getAll().size());
		assertEquals("1", ContentScreensTest.prefs().getString("VERSION", null));
		screen.pause().resume();
		assertFalse(ContentScreensTest.isKrrishNew(screen.get()));
	}
}
