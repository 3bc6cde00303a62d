/*
 * Drives the main screen through AppTest's shared steps: start the activity, touch keys with a
 * finger down and up, then read the staff bitmap, the answer mark and the banner text. Each test
 * works on the Solfa singleton the activity fills. Tests often set its current note by hand, so
 * the right key is known before the touch. Before a press whose banner matters, idle(1) lets a
 * second of queued main-looper work run.
 */
package org.anddev.android.solfa_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.anddev.android.midi.Receiver;
import org.anddev.android.midi.ShortMessage;
import org.junit.Test;

/** Jobs 1 to 5: the main screen, its keys, their sound and the answer. */
public class MainScreenTest extends AppTest {

	/**
	 * Resource ids of the white keys from C to B, so an index here equals a note's pitch ordinal.
	 */
	static final int[] WHITE = { R.id.btnKeyC, R.id.btnKeyD, R.id.btnKeyE, R.id.btnKeyF, R.id.btnKeyG, R.id.btnKeyA, R.id.btnKeyB };

	@Test
	public void startShowsANoteOnTheStaffTheKeyLettersAndTheBanner() {
		SolfaActivity main = startMain();

		ImageView staff = main.findViewById(R.id.imageView1);
		// The image view shows the very bitmap the singleton draws into, not a copy of it.
		assertSame(Solfa.getInstance().bitmap, ((BitmapDrawable) staff.getDrawable()).getBitmap());
		// One note: its head lies in the rows 1135..1255, and no key signature is drawn for C major.
		assertTrue(ink(1135, 1255) > 0);
		assertEquals(0, ink(175, 450));
		assertEquals("C", text(main, R.id.txtC));
		assertEquals("B", text(main, R.id.txtB));
		assertEquals(View.VISIBLE, main.findViewById(R.id.txtToast).getVisibility());
		// At start the banner is shown and holds the decorative note glyphs, not an answer.
		assertEquals(" ♩♪♫♬ ", text(main, R.id.txtToast));
	}

	@Test
	public void aWhiteKeyMarksTheAnswerAndARightOneMovesOn() {
		SolfaActivity main = startMain();
		Solfa solfa = Solfa.getInstance();
		Note shown = solfa.currNote;
		idle(1);

		// (ordinal + 1) % 7 takes the next letter up and wraps B to C, so this key is always
		// wrong: for E (ordinal 2) it touches F.
		touch(main.findViewById(WHITE[(shown.Pitch().ordinal() + 1) % 7]));
		assertFalse(markIsRight(main));
		// A wrong key keeps the same Note object and puts its pitch in the banner.
		assertSame(shown, solfa.currNote);
		assertEquals(" Answer: " + shown.Pitch() + "  ", text(main, R.id.txtToast));

		// The right key replaces currNote with another object, which is how moving on is detected.
		touch(main.findViewById(WHITE[shown.Pitch().ordinal()]));
		assertTrue(markIsRight(main));
		assertNotSame(shown, solfa.currNote);
	}

	@Test
	public void aBlackKeyTakesTheSharpBelowAndTheFlatAbove() {
		SolfaActivity main = startMain();
		Solfa solfa = Solfa.getInstance();
		Note shown = solfa.currNote;
		// D flat sounds as C sharp, so the black key between C and D must count as right.
		shown.Pitch(Note.notation.D);
		shown.NoteAccidental(Note.noteAccidental.flat);

		touch(main.findViewById(R.id.btnBlackKeyC));
		assertTrue(markIsRight(main));
		assertNotSame(shown, solfa.currNote);

		shown = solfa.currNote;
		shown.Pitch(Note.notation.A);
		shown.NoteAccidental(Note.noteAccidental.sharp);
		// A sharp sounds as B flat, one key above the black key between G and A, so this press is
		// wrong and the note stays.
		touch(main.findViewById(R.id.btnBlackKeyG));
		assertFalse(markIsRight(main));
		assertSame(shown, solfa.currNote);
	}

	@Test
	public void aKeySoundsItsPitchOnTheChosenInstrumentWhileHeld() throws Exception {
		SolfaActivity main = startMain();
		Solfa solfa = Solfa.getInstance();
		assertEquals(solfa.Instrument.ordinal(), program(main));

		List<ShortMessage> sent = new ArrayList<ShortMessage>();
		Receiver synthesizer = main.recvMain;
		// Every message is recorded, then passed on to the real synthesizer, so the sound path
		// still works.
		main.recvMain = (message, timeStamp) -> {
			sent.add(message);
			synthesizer.send(message, timeStamp);
		};
		// The lower treble staff is octave five: C is MIDI note 60, C sharp 61, both on channel 0.
		solfa.currNote.Pitch(Note.notation.C);
		touch(main.findViewById(R.id.btnKeyC));
		touch(main.findViewById(R.id.btnBlackKeyC));
		// Each touch gives a NOTE_ON on the finger down and a NOTE_OFF on the finger up, so two
		// touches give four.
		assertEquals(4, sent.size());
		int[][] expected = { { ShortMessage.NOTE_ON, 60 }, { ShortMessage.NOTE_OFF, 60 }, { ShortMessage.NOTE_ON, 61 }, { ShortMessage.NOTE_OFF, 61 } };
		for (int i = 0; i < 4; i++) {
			assertEquals(expected[i][0], sent.get(i).getCommand());
			assertEquals(expected[i][1], sent.get(i).getData1());
			assertEquals(0, sent.get(i).getChannel());
		}

		// With nosound chosen, a touch sends nothing and the count stays at four.
		solfa.Instrument = Solfa.instrument.nosound;
		touch(main.findViewById(R.id.btnKeyD));
		assertEquals(4, sent.size());
	}

	@Test
	public void answerShowsTheNoteExceptDuringATest() {
		SolfaActivity main = startMain();
		Solfa solfa = Solfa.getInstance();
		solfa.currNote.Pitch(Note.notation.F);
		solfa.currNote.NoteAccidental(Note.noteAccidental.sharp);
		idle(1);

		touch(main.findViewById(R.id.btnAnswer));
		// A sharp is written after the letter as "(#)".
		assertEquals(" Answer: F (#) ", text(main, R.id.txtToast));
		assertEquals(View.VISIBLE, main.findViewById(R.id.txtToast).getVisibility());

		idle(1);
		// In test mode, the Answer button leaves the banner hidden rather than give the note away.
		solfa.bolTestMode = true;
		touch(main.findViewById(R.id.btnAnswer));
		assertEquals(View.INVISIBLE, main.findViewById(R.id.txtToast).getVisibility());
	}
}
