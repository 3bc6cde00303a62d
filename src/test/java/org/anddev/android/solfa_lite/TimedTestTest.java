/*
 * Runs a timed test from the options screen's launch button and its Start dialog. It presses one
 * right key and one wrong key, then moves the main looper's clock past the chosen sixty seconds.
 * It then checks the report stored under Score and the stats screen that opens. A second test
 * stores a report by hand and checks the stats screen on its own.
 */
package org.anddev.android.solfa_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 10 and 11: the timed test, its score report and the stats screen. */
public class TimedTestTest extends AppTest {

	@Test
	public void aTimedTestCountsEveryPressAndStoresTheReport() {
		SolfaActivity main = startMain();
		OptionsActivity options = openOptions(main);
		OptionsTest.set(options, true, R.id.SixtySecs);
		touch(options.findViewById(R.id.btnLaunchTest));
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Start is the first child of the dialog's content view.
		Button start = (Button) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Start", start.getText().toString());
		start.performClick();
		assertFalse(dialog.isShowing());

		Solfa solfa = Solfa.getInstance();
		assertTrue(solfa.bolTestMode);
		solfa.currNote.Pitch(Note.notation.C);
		solfa.currNote.NoteAccidental(Note.noteAccidental.natural);
		// C on the C key is right; E on the C key next is wrong, so there are two presses in all.
		touch(main.findViewById(R.id.btnKeyC));
		solfa.currNote.Pitch(Note.notation.E);
		solfa.currNote.NoteAccidental(Note.noteAccidental.natural);
		touch(main.findViewById(R.id.btnKeyC));
		// During a test, Options starts no activity.
		touch(main.findViewById(R.id.btnOptions));
		assertNull(shadowOf(main).getNextStartedActivity());

		// At 58 seconds the test is still running and the metronome image has colour at its
		// centre; 3 seconds more passes 60, which ends the test, clears that pixel to 0 and starts
		// the stats screen.
		idle(58);
		assertTrue(solfa.bolTestMode);
		assertTrue(solfa.MetroBitmap.getPixel(250, 250) != 0);
		idle(3);
		assertFalse(solfa.bolTestMode);
		assertEquals(0, solfa.MetroBitmap.getPixel(250, 250));
		Intent stats = shadowOf(main).getNextStartedActivity();
		assertEquals(StatActivity.class.getName(), stats.getComponent().getClassName());

		String report = settings().getString("Score", "");
		assertTrue(report, report.contains(" Total notes : 2\n\n Correct notes : 1\n Incorrect notes : 1\n"));
		String[] lists = report.split("Incorrect notes \n");
		// The text before the incorrect heading ends with the correct list, with C counted once;
		// the text after it holds the incorrect list, with E counted once.
		assertTrue(report, lists[0].endsWith("\n C major\n    G clef, lower staff\n        C = 1\n\n\n  "));
		assertTrue(report, lists[1].endsWith("\n C major\n    G clef, lower staff\n        E = 1\n"));
	}

	@Test
	public void theStatsScreenShowsTheReportAndBackLeavesWithNoAdLoaded() {
		settings().edit().putString("Score", " Total notes : 4").commit();
		StatActivity stats = Robolectric.buildActivity(StatActivity.class).setup().get();
		assertEquals(" Total notes : 4", text(stats, R.id.txtResults));
		// The report is laid out on the screen, not squeezed to nothing by the banner.
		assertTrue(stats.findViewById(R.id.txtResults).getGlobalVisibleRect(new Rect()));
		// Back finishes the screen without needing an ad to have loaded.
		stats.onBackPressed();
		assertTrue(stats.isFinishing());
	}
}
