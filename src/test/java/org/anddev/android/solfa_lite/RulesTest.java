/*
 * Checks the Solfa rules directly on the singleton, calling its methods and click handlers rather
 * than touching views. The rules are matching keys by semitone, folding notes into a staff range,
 * and the random picks of level, scale and clef. Each pick test calls a picker 200 times and
 * gathers the distinct results in a TreeSet, so a pick outside the chosen ones would show up in
 * the set.
 */
package org.anddev.android.solfa_lite;

import static org.junit.Assert.assertEquals;

import java.util.Set;
import java.util.TreeSet;
import java.util.function.Supplier;

import org.junit.Test;

/** The rules the jobs rest on: which key answers which note, and how notes are picked. */
public class RulesTest extends AppTest {

	/** Semitones above C of the notation C..B. */
	static final int[] SEMITONE = { 0, 2, 4, 5, 7, 9, 11 };

	@Test
	public void eachKeyPassesExactlyTheNotesThatSoundAsItsPitch() {
		SolfaActivity main = startMain();
		Solfa solfa = Solfa.getInstance();
		int[] black = { R.id.btnBlackKeyC, R.id.btnBlackKeyD, R.id.btnBlackKeyF, R.id.btnBlackKeyG, R.id.btnBlackKeyA };
		// Semitones above C of the black keys, in the same order as their ids.
		int[] blackSemitone = { 1, 3, 6, 8, 10 };
		for (Note.notation pitch : Note.notation.values()) {
			for (Note.noteAccidental accidental : Note.noteAccidental.values()) {
				// Accidental ordinal 2 raises one semitone and any other ordinal lowers by its own
				// value; + 12 and % 12 keep the result in 0..11. Example: C with ordinal 1 gives
				// (0 - 1 + 12) % 12 = 11, so only the B key passes.
				int sounds = (SEMITONE[pitch.ordinal()] + (accidental.ordinal() == 2 ? 1 : -accidental.ordinal()) + 12) % 12;
				for (int key = 0; key < 12; key++) {
					// The note is set again for every key, because a right answer replaces
					// currNote with a new note.
					solfa.currNote.Pitch(pitch);
					solfa.currNote.NoteAccidental(accidental);
					int keySemitone;
					if (key < 7) {
						keySemitone = SEMITONE[key];
						main.btnWhiteKeyClick((PianoKey) main.findViewById(MainScreenTest.WHITE[key]));
					} else {
						keySemitone = blackSemitone[key - 7];
						main.btnBlackKeyClick((SolfaButton) main.findViewById(black[key - 7]));
					}
					assertEquals(pitch + " " + accidental + " on key " + key, sounds == keySemitone, markIsRight(main));
				}
			}
		}
	}

	@Test
	public void notesOutsideARangeFoldBackIntoIt() {
		startMain();
		Solfa solfa = Solfa.getInstance();
		// Level, pitch in, then pitch and level out.
		String[] cases = { "Seven C C Seven", "Seven D D Seven", "Seven E D Seven", "Seven F C Seven", "Seven G G Six", "Seven B B Six",
				"Four C G Four", "Four D B Four", "Four E A Four", "Four F G Four", "Four G G Four", "Three F F Three", "Three G F Three",
				"Three A E Three", "Three B D Three", "Zero A B Zero", "Zero B B Zero", "Zero C C One", "Zero G G One", "Five C C Five" };
		for (String c : cases) {
			String[] v = c.split(" ");
			// The cases use solfa.note, the note being built, not currNote.
			solfa.note.PitchLevel(Note.pitchLevel.valueOf(v[0]));
			solfa.note.Pitch(Note.notation.valueOf(v[1]));
			// For example, level Seven with E gives D at Seven, while level Seven with G drops to
			// Six.
			solfa.AdjustNoteDisplayForPitch();
			assertEquals(c, v[2] + " " + v[3], solfa.note.Pitch() + " " + solfa.note.PitchLevel());
		}
	}

	static <T> Set<T> picks(Supplier<T> pick) {
		Set<T> seen = new TreeSet<T>();
		for (int i = 0; i < 200; i++) {
			seen.add(pick.get());
		}
		return seen;
	}

	@Test
	public void rangesClefsAndKeysArePickedOnlyAmongThoseChosen() {
		startMain();
		Solfa solfa = Solfa.getInstance();
		// With the defaults, every pick is level 5 and scale 0.
		assertEquals(Set.of(5), picks(() -> solfa.GetRandomPitchLevel_Multi(Solfa.eClef.GClef)));
		assertEquals(Set.of(0), picks(solfa::GetRandomScale));

		solfa.GClefLow = false;
		solfa.FClefBelow = true;
		solfa.GClefAbove = true;
		solfa.C_Major = false;
		solfa.G_Major = true;
		solfa.F_Major = true;
		solfa.C_flat_Major = true;
		// With the low treble off and the below-bass and above-treble ranges on, a grand staff
		// picks among levels 0 and 7, and each single clef picks only its own level.
		assertEquals(Set.of(0, 7), picks(() -> solfa.GetRandomPitchLevel_Multi(Solfa.eClef.GFClef)));
		assertEquals(Set.of(7), picks(() -> solfa.GetRandomPitchLevel_Multi(Solfa.eClef.GClef)));
		assertEquals(Set.of(0), picks(() -> solfa.GetRandomPitchLevel_Multi(Solfa.eClef.FClef)));
		// Ordinals 1, 8 and 14 are G major, F major and C flat major in majorScale order.
		assertEquals(Set.of(1, 8, 14), picks(solfa::GetRandomScale));
		assertEquals(Set.of(Note.majorScale.G, Note.majorScale.F, Note.majorScale.C_flat), picks(solfa::Get_Scale));
		assertEquals(Set.of(Solfa.eClef.GClef, Solfa.eClef.FClef), picks(solfa::Get_Clef));

		solfa.FClefBelow = false;
		// Without a bass range chosen, only the G clef is left to pick.
		assertEquals(Set.of(Solfa.eClef.GClef), picks(solfa::Get_Clef));
		solfa.GFClef = true;
		// Choosing the grand staff overrides the single clefs.
		assertEquals(Set.of(Solfa.eClef.GFClef), picks(solfa::Get_Clef));
	}
}
