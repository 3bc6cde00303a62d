package org.anddev.android.solfa_lite;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** SetAccidental: the sharps and flats each key signature gives its notes. */
public class NoteTest {

	@Test
	public void eachKeySignatureSharpensOrFlattensItsOwnNotes() {
		// Sharps come in the order F C G D A E B, flats in B E A D G C F; G major has one sharp,
		// C sharp major seven, F major one flat, C flat major seven.
		String sharps = "FCGDAEB";
		String flats = "BEADGCF";
		for (Note.majorScale key : Note.majorScale.values()) {
			int k = key.ordinal();
			for (Note.notation pitch : Note.notation.values()) {
				Note note = new Note();
				note.KeySignature(key);
				note.Pitch(pitch);
				note.NoteAccidental(Note.noteAccidental.sharp);
				note.SetAccidental();
				Note.noteAccidental expected = Note.noteAccidental.natural;
				if (k <= 7 && sharps.indexOf(pitch.name()) < k) {
					expected = Note.noteAccidental.sharp;
				}
				if (k >= 8 && flats.indexOf(pitch.name()) < k - 7) {
					expected = Note.noteAccidental.flat;
				}
				assertEquals(key + " " + pitch, expected, note.NoteAccidental());
			}
		}
	}
}
