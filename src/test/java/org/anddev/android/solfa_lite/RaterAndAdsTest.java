/*
 * Exercises the rate prompt through the launch count and first-launch date that AppRater keeps in
 * the shared preferences. The tests click the dialog's buttons by their place in its layout. The
 * ad part counts onAdFailedToLoad calls on each banner as loads. ActivityController walks the
 * screens through pause, resume, stop and destroy, to show that each one keeps working and its
 * banner keeps getting loads.
 */
package org.anddev.android.solfa_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 13 and 15: the rate prompt and the screens with their ads. */
public class RaterAndAdsTest extends AppTest {

	/**
	 * 24 * 60 * 60 * 1000 = 86,400,000 milliseconds, kept as a long to match the stored
	 * first-launch date.
	 */
	static final long DAY = 24 * 60 * 60 * 1000L;

	/**
	 * The dialog's content view holds one LinearLayout of buttons. In these tests, child 1 rates
	 * and opens the store, and child 2 closes the prompt without rating.
	 */
	static View rateButton(Dialog dialog, int index) {
		return ((LinearLayout) ((android.view.ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
	}

	/** Counts the loads that reach the screen's banner from now on; the stand-in fills none. */
	static int[] loadsOf(Activity screen, int banner) {
		// A one-element array lets the anonymous listener raise a count that the caller still
		// holds.
		final int[] loads = {0};
		((AdView) screen.findViewById(banner)).setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(LoadAdError error) {
				loads[0]++;
			}
		});
		return loads;
	}

	@Test
	public void theEighthLaunchAsksForAReviewThatOpensTheStorePage() {
		// A stored count of 7 becomes 8 on this launch, the first one that shows the prompt.
		settings().edit().putLong("launch_count", 7).commit();
		SolfaActivity main = startMain();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		rateButton(dialog, 1).performClick();
		assertFalse(dialog.isShowing());
		// Rating stores hasrated, so later launches skip the prompt.
		assertTrue(settings().getBoolean("hasrated", false));
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals("market://details?id=org.anddev.android.solfa_lite", store.getDataString());

		// Once asked, the options screen offers the rate button, which opens the store page too.
		OptionsActivity options = openOptions(main);
		// The Rating button is visible because asking set the static flag that the options screen
		// reads.
		assertEquals(View.VISIBLE, options.findViewById(R.id.btnRating).getVisibility());
		touch(options.findViewById(R.id.btnRating));
		assertEquals(store.getDataString(), shadowOf(options).getNextStartedActivity().getDataString());
	}

	@Test
	public void thePromptWaitsForEightLaunchesOrFiveDaysAndEndsOnceRated() {
		Application app = RuntimeEnvironment.getApplication();
		settings().edit().putLong("launch_count", 6).commit();
		// Calling app_launched directly skips the activity; the count goes from 6 to 7, still
		// short of eight, so there is no dialog and no rate button.
		AppRater.app_launched(app);
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(7, settings().getLong("launch_count", 0));
		assertFalse(Solfa.bolDisplayRateButton);

		// With the count reset to 0, only the date can trigger the prompt: four days back is too
		// soon, five is enough.
		settings().edit().putLong("launch_count", 0).putLong("date_firstlaunch", System.currentTimeMillis() - 4 * DAY).commit();
		AppRater.app_launched(app);
		assertNull(ShadowDialog.getLatestDialog());
		settings().edit().putLong("date_firstlaunch", System.currentTimeMillis() - 5 * DAY).commit();
		AppRater.app_launched(app);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		// Child 2 closes the prompt without rating: hasrated stays false and no store page opens,
		// but the options screen will offer the rate button.
		rateButton(dialog, 2).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(Solfa.bolDisplayRateButton);
		assertFalse(settings().getBoolean("hasrated", false));
		assertNull(shadowOf(app).getNextStartedActivity());

		Solfa.bolDisplayRateButton = false;
		// Once rated, app_launched leaves the count at 20 and opens no new dialog, yet it sets the
		// rate-button flag again.
		settings().edit().putBoolean("hasrated", true).putLong("launch_count", 20).commit();
		AppRater.app_launched(app);
		assertSame(dialog, ShadowDialog.getLatestDialog());
		assertTrue(Solfa.bolDisplayRateButton);
		assertEquals(20, settings().getLong("launch_count", 0));
	}

	@Test
	public void everyScreenWorksWithTheAdStandInFillingNothing() {
		// Each banner outlives a pause: the load on resume reaches it.
		ActivityController<SolfaActivity> main = Robolectric.buildActivity(SolfaActivity.class).setup();
		int[] mainLoads = loadsOf(main.get(), R.id.adViewMain);
		main.pause().resume();
		// The resume brings exactly one load to the banner that was created in setup.
		assertEquals(1, mainLoads[0]);
		Note shown = Solfa.getInstance().currNote;
		touch(main.get().findViewById(MainScreenTest.WHITE[shown.Pitch().ordinal()]));
		assertTrue(markIsRight(main.get()));

		OptionsActivity options = openOptions(main.get());
		main.pause();
		// A second options activity runs its whole lifecycle to destroy while the main screen is
		// paused; the main banner must still get loads when it resumes.
		Robolectric.buildActivity(OptionsActivity.class).setup().pause().resume().pause().stop().destroy();
		options.onBackPressed();
		main.resume();
		assertTrue(mainLoads[0] > 1);

		ActivityController<StatActivity> stats = Robolectric.buildActivity(StatActivity.class).setup();
		int[] statsLoads = loadsOf(stats.get(), R.id.adView);
		stats.pause().resume();
		assertEquals(1, statsLoads[0]);
		// Back finishes the stats screen.
		stats.get().onBackPressed();
		assertTrue(stats.get().isFinishing());
		stats.pause().stop().destroy();
		main.pause().stop().destroy();
	}
}
