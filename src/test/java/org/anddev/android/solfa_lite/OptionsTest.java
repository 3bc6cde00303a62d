/*
 * Checks the options screen by opening it from the main screen, setting its compound buttons and
 * leaving with a back press. Leaving saves the choices to the shared preferences and applies them
 * to the Solfa singleton and the running main activity. The restart tests clear the statics with
 * newProcess and start the main screen again, so only the stored preferences carry settings
 * across. Other tests read the staff bitmap pixel by pixel, the key letters, the tutor chart and
 * the intents that the buttons start.
 */
package org.anddev.android.solfa_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.CompoundButton;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 6 to 9, 12 and 14: the options screen and what it sets. */
public class OptionsTest extends AppTest {

	/**
	 * Casting to CompoundButton lets one helper read check boxes and radio buttons alike.
	 */
	static boolean checked(Activity options, int id) {
		return ((CompoundButton) options.findViewById(id)).isChecked();
	}

	/**
	 * The varargs let one call set several ids; for a choice group, the tests pass only the id to
	 * select.
	 */
	static void set(Activity options, boolean on, int... ids) {
		for (int id : ids) {
			((CompoundButton) options.findViewById(id)).setChecked(on);
		}
	}

	@Test
	public void optionsShowTheSettingsAndLeavingSavesAndAppliesThem() throws Exception {
		SolfaActivity main = startMain();
		OptionsActivity options = openOptions(main);
		// On a fresh install, the buttons for the default choices are already ticked.
		for (int id : new int[] { R.id.chkbxGLow, R.id.chkbxC_Major, R.id.none, R.id.piano, R.id.radio1, R.id.Single, R.id.ThirtySecs }) {
			assertTrue(checked(options, id));
		}
		assertFalse(checked(options, R.id.chkbxGUp));
		assertFalse(checked(options, R.id.chkbxHideLetters));

		set(options, true, R.id.chkbxGUp, R.id.radio3, R.id.violin);
		// The back press is the only save step; everything asserted after it comes from the
		// preferences, the singleton or the main activity.
		options.onBackPressed();

		assertTrue(settings().getBoolean("GClefUp", false));
		// Radio button three is stored as 3, and the singleton then holds three notes.
		assertEquals(3, settings().getInt("NumberOfNotes", 0));
		assertEquals(Solfa.instrument.violin.ordinal(), settings().getInt("Instrument", 0));
		Solfa solfa = Solfa.getInstance();
		assertEquals(3, solfa.ListOfNotes.size());
		// Channel 0 of the synthesizer now plays the violin's enum ordinal as its program.
		assertEquals(Solfa.instrument.violin.ordinal(), program(main));
		assertTrue(options.isFinishing());
	}

	@Test
	public void everySavedOptionIsBackAfterARestart() throws Exception {
		OptionsActivity options = openOptions(startMain());
		set(options, false, R.id.chkbxGLow, R.id.chkbxC_Major);
		set(options, true, R.id.chkbxFUp, R.id.chkbxHideLetters, R.id.chkbxEFlat_Major, R.id.Grand, R.id.radio5, R.id.NinetySecs,
				R.id.oboe, R.id.CDEFGAH);
		options.onBackPressed();

		// newProcess clears the singleton and statics, so what follows can only come from the
		// stored preferences.
		newProcess();
		startMain();
		Solfa solfa = Solfa.getInstance();
		assertFalse(solfa.GClefLow);
		assertTrue(solfa.FClefUp);
		assertTrue(solfa.HideNoteLetters);
		assertFalse(solfa.C_Major);
		assertTrue(solfa.E_flat_Major);
		assertTrue(solfa.GFClef);
		// The grand staff makes the bitmap 2000 wide, two 1000-pixel staves side by side.
		assertEquals(2000, solfa.bitmap.getWidth());
		assertEquals(Solfa.numNotes.Five, solfa.NumberOfNotes);
		assertEquals(Solfa.testTime.ninety, solfa.TestTime);
		assertEquals(Solfa.instrument.oboe, solfa.Instrument);
		assertEquals(Solfa.altNoteIndex.CDEFGAH, solfa.AltNotation);
	}

	@Test
	public void theStaffImageShowsGrandStaffRangesKeySignatureAndEveryNote() {
		SolfaActivity main = startMain();
		OptionsActivity options = openOptions(main);
		set(options, false, R.id.chkbxGLow, R.id.chkbxC_Major);
		set(options, true, R.id.chkbxFBelow, R.id.chkbxGAbove, R.id.chkbxD_Major, R.id.Grand, R.id.radio8);
		options.onBackPressed();

		Solfa solfa = Solfa.getInstance();
		assertEquals(2000, solfa.bitmap.getWidth());
		// The fifth line of each staff, at the top of the image where no note is drawn.
		assertEquals(Color.BLACK, solfa.bitmap.getPixel(700, 100));
		// x = 1700 is x = 700 on the second staff, so the same line is checked on both.
		assertEquals(Color.BLACK, solfa.bitmap.getPixel(1700, 100));
		// D major draws a key signature in the rows where C major left no ink.
		assertTrue(ink(175, 450) > 0);
		assertEquals(8, solfa.ListOfNotes.size());
		for (int slot = 1; slot <= 8; slot++) {
			// Slot n starts at row 270 + n * 192, since 1730 / 9 is 192 in integer division: slot
			// 1 starts at 462 and slot 8 at 1806. Each note head is sought in the 120 rows below
			// that.
			int y = 270 + slot * (1730 / 9);
			assertTrue("note " + slot, ink(y, y + 120) > 0);
			Note note = solfa.ListOfNotes.get(slot - 1);
			assertEquals(Note.majorScale.D, note.KeySignature());
			int level = note.PitchLevel().ordinal();
			// Below the bass staff folds into levels Zero and One, above the treble into Six and Seven.
			assertTrue(note.PitchLevel().toString(), level <= 1 || level >= 6);
		}
	}

	@Test
	public void theKeysAreNamedInTheChosenNotationOrNotAtAll() {
		SolfaActivity main = startMain();
		OptionsActivity options = openOptions(main);
		set(options, true, R.id.DoReMiFaSolLaSi);
		options.onBackPressed();
		// The solfège notation names C "Do" and B "Si".
		assertEquals("Do", text(main, R.id.txtC));
		assertEquals("Si", text(main, R.id.txtB));

		options = openOptions(main);
		// The chosen notation is still ticked when the screen opens again.
		assertTrue(checked(options, R.id.DoReMiFaSolLaSi));
		set(options, true, R.id.chkbxHideLetters);
		options.onBackPressed();
		// Hiding the letters empties every label, even with a notation chosen.
		assertEquals("", text(main, R.id.txtC));
		assertEquals("", text(main, R.id.txtB));
	}

	@Test
	public void withNoClefAndNoKeyChosenTheLowTrebleStaffInCMajorStays() {
		OptionsActivity options = openOptions(startMain());
		set(options, false, R.id.chkbxGLow, R.id.chkbxC_Major);
		// Leaving with neither a staff nor a key ticked brings back the low treble staff and C
		// major, rather than leaving nothing to pick.
		options.onBackPressed();
		Solfa solfa = Solfa.getInstance();
		assertTrue(solfa.GClefLow);
		assertTrue(solfa.C_Major);
		// A default of true in this read shows that GClefUp was actually written, and as false.
		assertFalse(settings().getBoolean("GClefUp", true));
		assertEquals(Note.majorScale.C, solfa.currNote.KeySignature());
	}

	@Test
	public void storedSettingsHaveDefaultsAndUnknownValuesFallBack() throws Exception {
		startMain();
		Solfa solfa = Solfa.getInstance();
		assertTrue(solfa.GClefLow && solfa.C_Major);
		assertFalse(solfa.GFClef || solfa.HideNoteLetters || solfa.FClefBelow);
		assertEquals(Solfa.instrument.piano2, solfa.Instrument);
		assertEquals(Solfa.altNoteIndex.none, solfa.AltNotation);
		assertEquals(Solfa.numNotes.One, solfa.NumberOfNotes);
		assertEquals(Solfa.testTime.thirty, solfa.TestTime);

		// Every stored number lies outside its enum, to check how each read falls back.
		settings().edit().putInt("AltNotation", 99).putInt("NumberOfNotes", 42).putInt("TestTime", 7).putInt("Instrument", 500)
				.putBoolean("FClefLow", true).commit();
		newProcess();
		startMain();
		solfa = Solfa.getInstance();
		// Notation 99 falls back to CDEFGAB, 42 notes to One and time 7 to thirty, while
		// instrument 500 lands on bird; FClefLow stays false even though true was stored under
		// that key.
		assertEquals(Solfa.altNoteIndex.CDEFGAB, solfa.AltNotation);
		assertEquals(Solfa.numNotes.One, solfa.NumberOfNotes);
		assertEquals(Solfa.testTime.thirty, solfa.TestTime);
		assertEquals(Solfa.instrument.bird, solfa.Instrument);
		assertFalse(solfa.FClefLow);
	}

	@Test
	public void theTutorShowsTheChartForTheLocaleWithBothClefs() {
		OptionsActivity options = openOptions(startMain());
		touch(options.findViewById(R.id.btnTutor));
		Intent intent = shadowOf(options).getNextStartedActivity();
		TutorActivity tutor = Robolectric.buildActivity(TutorActivity.class, intent).setup().get();
		// Each clef label is padded with ten spaces on the side that faces the other label.
		assertEquals("G clef          ", text(tutor, R.id.txtGClef));
		assertEquals("          F clef", text(tutor, R.id.txtFClef));
		assertEquals(Color.rgb(255, 243, 200), chart(tutor));

		Locale locale = Locale.getDefault();
		try {
			Locale.setDefault(Locale.FRENCH);
			// Under French, a different chart bitmap is shown, told apart by its corner colour.
			assertEquals(Color.rgb(214, 234, 255), chart(Robolectric.buildActivity(TutorActivity.class, intent).setup().get()));
		} finally {
			// Restoring the default locale keeps the French choice from leaking into later tests
			// in the same JVM.
			Locale.setDefault(locale);
		}
	}

	static int chart(TutorActivity tutor) {
		// Pixel (1, 1) of the background bitmap is enough to tell which chart image is in use.
		return ((BitmapDrawable) tutor.findViewById(R.id.layTutor).getBackground()).getBitmap().getPixel(1, 1);
	}

	@Test
	public void theFullVersionButtonOpensItsStorePage() {
		OptionsActivity options = openOptions(startMain());
		touch(options.findViewById(R.id.btnFullVersion));
		Intent store = shadowOf(options).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The store intent names the full app's package, not this lite one.
		assertEquals("market://details?id=org.anddev.android.solfa", store.getDataString());
	}
}
