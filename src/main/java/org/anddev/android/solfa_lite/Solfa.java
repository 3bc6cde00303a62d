/*
 * Keeps the shared state of a sight-reading drill in one lazily created object and draws it onto
 * Android bitmaps. Settings flags choose which clef ranges and major keys may appear.
 * GetRandomScale, Get_Clef and GetRandomPitchLevel_Multi turn those flags into random picks that
 * fill the working note. Render_Next__Multi_Note copies the picks into ListOfNotes, chooses
 * currNote, then paints clef, five vertical staff lines, note heads, stems, ledger lines and key
 * signature onto canvas, which backs bitmap. Pitch rises along X and successive notes are spaced
 * along Y. A second bitmap holds a metronome drawing, arrStat counts answers per key, level and
 * pitch, and static helpers map saved indexes to enum values and string resources.
 */
package org.anddev.android.solfa_lite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Only getInstance creates an instance, through the private constructor, so every caller reads and
 * writes one set of fields. The staff-drawing methods all target the current canvas field, which
 * ChangeToSmallCanvas and ChangeToGrandCanvas replace.
 */
public class Solfa {

	public Paint ClefPaint;
	/**
	 * Shared black paint for staff lines, note heads, stems, ledger lines, flats and the bars of
	 * sharps. The flat routines switch it to STROKE and back to FILL, so any new user must leave
	 * it in FILL or the note-head ovals stop being solid.
	 */
	public Paint paint;
	/**
	 * Black paint thirty units wide, used only for the two thick crossing strokes of each sharp.
	 */
	public Paint SFPaint;

	/**
	 * Builds every buffer once: the name table, the statistics array, a 1000 by 2000 drawing
	 * bitmap and a 500 by 500 metronome bitmap. It then sets defaults of piano1, the thirty test
	 * time, one note per round and zeroed totals. Initialization runs last to create the working
	 * notes and paints.
	 */
	private Solfa() {
		// Seven rows of seven names, each row in C-to-B order, so a pitch ordinal in GetNote's
		// numbering picks a column; altNoteIndex lists none plus seven further constants.
		altNotation = new String[][] { { "C", "D", "E", "F", "G", "A", "B" }, { "C", "D", "E", "F", "G", "A", "H" },
				{ "Do", "R\u00e9", "Mi", "Fa", "Sol", "La", "Si" }, { "Do", "Re", "Mi", "Fa", "Sol", "La", "Si" },
				{ "Ni", "Pa", "Vu", "Ga", "Di", "Ke", "Zo-" }, { "Sa", "Re", "Ga", "Ma", "Pa", "Dha", "Ni" },
				{ "\u30cf", "\u30cb", "\u30db", "\u30d8", "\u30c8", "\u30a4", "\u30ed" } };
		// Indexes are key signature, pitch level, pitch and correctness. Each dimension is the
		// ordinal of the named constant plus one, so RecordStats and ResetStats stay in bounds
		// only while C_flat, Eight, B and wrong remain the highest ordinals of their enums.
		arrStat = new int[Note.majorScale.C_flat.ordinal() + 1][Note.pitchLevel.Eight.ordinal() + 1][Note.notation.B
				.ordinal() + 1][Note.correctness.wrong.ordinal() + 1];
		Instrument = instrument.piano1;
		AltNotation = altNoteIndex.none;
		TestTime = testTime.thirty;
		bolTestMode = false;
		intCorrectTotals = 0;
		intIncorrectTotals = 0;
		// Starts equal to intCountdown30, matching the default TestTime of thirty set above.
		intCountdown = 30000;
		intCountdown30 = 30000;
		intCountdown60 = 60000;
		intCountdown90 = 90000;
		intCountdownInterval = 1000;
		ListOfNotes = new ArrayList<Note>();
		NumberOfNotes = numNotes.One;
		canvas = new Canvas();
		// ARGB_8888 stores four bytes per pixel, so this buffer takes 1000 × 2000 × 4 = 8,000,000
		// bytes; the canvas draws into it only once setBitmap binds them.
		bitmap = Bitmap.createBitmap(CanvasWidth, CanvasHeight, Bitmap.Config.ARGB_8888);
		canvas.setBitmap(bitmap);
		MetroCanvas = new Canvas();
		// The metronome buffer is 500 × 500 × 4 = 1,000,000 bytes and is drawn through MetroCanvas
		// only.
		MetroBitmap = Bitmap.createBitmap(MetroCanvasWidth, MetroCanvasHeight, Bitmap.Config.ARGB_8888);
		MetroCanvas.setBitmap(MetroBitmap);
		// A static field assigned from the instance constructor: 2000 / 2 = 1000 with the default
		// EndPosition.
		StartYPosition = EndPosition / 2;
		// Creates note, currNote, paint and oval, which the random and drawing methods dereference
		// without null checks, so it has to run before the instance is returned.
		Initialization();
	}

	/**
	 * The paints take their stroke widths from PenStrokeWidth and SFPenStrokeWidth as they stand
	 * at this moment; changing those statics later does not alter these paints.
	 */
	private void Initialization() {
		note = new Note();
		currNote = new Note();
		paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(PenStrokeWidth);
		// One reusable RectF for the flat arcs; each flat routine overwrites it with set before
		// drawing.
		oval = new RectF();
		ClefPaint = new Paint();
		ClefPaint.setColor(Color.BLUE);
		ClefPaint.setStrokeWidth(PenStrokeWidth);
		SFPaint = new Paint();
		SFPaint.setColor(Color.BLACK);
		SFPaint.setStrokeWidth(SFPenStrokeWidth);
	}

	private static Solfa objSolfa;

	/**
	 * The first call builds the object and every later call returns that same instance, so
	 * settings, notes and statistics persist between callers.
	 */
	public static Solfa getInstance() {
		if (objSolfa == null) {
			objSolfa = new Solfa();
		}

		return objSolfa;
	}

	/**
	 * Holds 129 constants; SetInstrument maps the integer n from 0 to 128 to the constant at
	 * ordinal n.
	 */
	public enum instrument {
		piano1,
		piano2,
		piano3,
		honkytonk,
		epiano1,
		epiano2,
		harpsichord,
		clavichord,
		celesta,
		glockenspiel,
		musicbox,
		vibraphone,
		marimba,
		xylophone,
		tubularbell,
		santur,
		organ1,
		organ2,
		organ3,
		churchorgan1,
		reedorgan,
		accordionfr,
		harmonica,
		banoneon,
		nylonstrgt,
		steelstrgt,
		jazzgt,
		cleangt,
		mutedgt,
		overdrivegt,
		distortiongt,
		gtharmonics,
		accousticbs,
		fingeredbs,
		pickedbs,
		fretlessbs,
		slapbass1,
		slapbass2,
		synthbass1,
		synthbass2,
		violin,
		viola,
		cello,
		contrabass,
		tremolostr,
		pizzicatostr,
		harp,
		timpani,
		strings,
		slowstrings,
		synstrings1,
		synstrings2,
		choiraahs,
		voiceoohs,
		synvox,
		orchestrahit,
		trumpet,
		trombone,
		tuba,
		mutedtrumpet,
		frenchhorns,
		brass1,
		synthbrass1,
		synthbrass2,
		sopranosax,
		altosax,
		tenorsax,
		baritonesax,
		oboe,
		englishhorn,
		bassoon,
		clarinet,
		piccolo,
		flute,
		recorder,
		panflute,
		bottleblow,
		shakuhachi,
		whistle,
		ocarina,
		squarewave,
		sawwave,
		syncalliope,
		chifferlead,
		charang,
		solovox,
		fifthsawwave,
		basslead,
		fantasia,
		warmpad,
		polysynth,
		spacevoice,
		bowedglass,
		metalpad,
		halopad,
		sweeppad,
		icerain,
		soundtrack,
		crystal,
		atmosphere,
		brightness,
		goblin,
		echodrops,
		startheme,
		sitar,
		banjo,
		shamisen,
		koto,
		kalimba,
		bagpipe,
		fiddle,
		shanai,
		tinklebell,
		agogo,
		steeldrums,
		woodblock,
		taiko,
		melotom1,
		synthdrum,
		reversecym,
		gtfretnoise,
		breathnoise,
		seashore,
		bird,
		telephone1,
		helicopter,
		applause,
		gunshot,
		nosound
	}
	
	/**
	 * NumberOfNotes.ordinal() is used directly as the count of notes per round, and that ordinal
	 * plus one as the number of gaps the notes are spaced across along Y.
	 */
	public enum numNotes {
		Zero, One, Two, Three, Four, Five, Six, Seven, Eight
	}

	public enum testTime {
		thirty, sixty, ninety
	}

	/**
	 * Staff line indices: First to Fifth have ordinals 1 to 5 and give X = StartXPosition +
	 * DistanceApart × (DistanceApartFactor + ordinal), which is 300 to 700 with the defaults. Zero
	 * gives 200, one spacing below the First line.
	 */
	public enum Line {
		Zero, First, Second, Third, Fourth, Fifth
	}

	/**
	 * GFClef means the grand staff: both F and G ranges feed the random pick and both staves are
	 * drawn.
	 */
	public enum eClef {
		GClef, FClef, GFClef
	}

	public instrument Instrument;

	public altNoteIndex AltNotation;

	/**
	 * Running totals updated by RecordStats and cleared by ResetStats.
	 */
	public int intCorrectTotals;
	public int intIncorrectTotals;


	/**
	 * Top-left corners of the clef bitmaps; the grand G clef adds CanvasWidth to GPosX so it lands
	 * on the right-hand staff.
	 */
	private static final int FPosX = 330;
	private static final int FPosY = 10;
	private static final int GPosX = 155;
	private static final int GPosY = 10;

	public int[][][][] arrStat;

	public testTime TestTime;
	public boolean bolTestMode;
	public static boolean bolDisplayRateButton;

	public int intCountdown;
	public int intCountdown30;
	public int intCountdown60;
	public int intCountdown90;
	public int intCountdownInterval;

	public numNotes NumberOfNotes;

	public Bitmap bitmap;

	public Canvas canvas;
	public Bitmap MetroBitmap;
	public Canvas MetroCanvas;

	/**
	 * EndPosition is both the length of each staff line along Y and the far bound of the note
	 * spacing.
	 */
	public static int EndPosition = 2000;
	public static int StartYPosition;
	/**
	 * StartXPosition, DistanceApart and DistanceApartFactor together place everything along X;
	 * with the defaults the staff lines sit 100 apart starting at 300.
	 */
	public static int StartXPosition = 100;
	/**
	 * Y where the note area begins; note slots divide the 2000 − 270 = 1730 units after it.
	 */
	public static int StartNotePosition = 270;
	public static int OriginalYPos = 100;
	public static int DistanceApart = 100;
	public static int DistanceApartFactor = 1;
	/**
	 * Default drawing size. The grand layout places the G staff CanvasWidth further along X, at
	 * 1300 to 1700, which only fits in the 2000-wide buffer from ChangeToGrandCanvas.
	 */
	public static int CanvasWidth = 1000;
	public static int CanvasHeight = 2000;
	public static int MetroCanvasWidth = 500;
	public static int MetroCanvasHeight = 500;
	
	public static int GrandCanvasHeight = 2000;
	public static int GrandCanvasWidth = 2000;
	
	public int ClefGap = 20;

	/**
	 * Y of the first key-signature accidental; later ones step by DistBetAccidentals for sharps or
	 * by 10 less for flats.
	 */
	public int StartKeySignature = 180;

	public int DistBetAccidentals = 40;

	/**
	 * NoteHeight is the oval's extent along X, the pitch direction, and NoteWidth its extent along
	 * Y. Stems start at NotePosX + NoteHeight / 2 = +47, the oval's centre.
	 */
	public static int NoteHeight = 95;

	public static int NoteWidth = 120;

	/**
	 * Stem tip offset from the note's left X: up stems end at +250, down stems at NoteHeight − 250
	 * = −155.
	 */
	public static int NoteStemLength = 250;

	public static int PenStrokeWidth = 10;
	public static int SFPenStrokeWidth = 30;

	public Note note;

	public Note currNote;

	public RectF oval;
	/**
	 * Only the clef bitmap width is scaled by these factors; the G clef keeps its full height,
	 * while Draw_FClef halves the F clef's height separately.
	 */
	final double GScaleFactor = 1.7;

	final double FScaleFactor = 1.0;

	/**
	 * Clef range switches read by Get_Clef and GetRandomPitchLevel_Multi. With the defaults only
	 * GClefLow is on, so each random note comes from pitch level Five.
	 */
	public boolean GClefAbove = false;
	public boolean GClefUp = false;
	public boolean GClefLow = true;
	public boolean GClefBelow = false;
	public boolean FClefAbove = false;
	public boolean FClefUp = false;
	public boolean FClefLow = false;
	public boolean FClefBelow = false;
	public boolean HideNoteLetters = false;
	/**
	 * When set, Get_Clef returns GFClef and Render_Next__Multi_Note takes the grand-staff drawing
	 * path.
	 */
	public boolean GFClef = false;
	/**
	 * Key switches read by GetRandomScale. At least one must be on, since a count of zero makes
	 * Random.nextInt(0) throw IllegalArgumentException. C_Major starts on.
	 */
	public boolean C_Major = true;
	public boolean G_Major = false;
	public boolean D_Major = false;
	public boolean A_Major = false;
	public boolean E_Major = false;
	public boolean B_Major = false;
	public boolean F_sharp_Major = false;
	public boolean C_sharp_Major = false;
	public boolean F_Major = false;
	public boolean B_flat_Major = false;
	public boolean E_flat_Major = false;
	public boolean A_flat_Major = false;
	public boolean D_flat_Major = false;
	public boolean G_flat_Major = false;
	public boolean C_flat_Major = false;

	/**
	 * Notes of the current round in display order; the entry at position i is drawn in slot i + 1
	 * along Y.
	 */
	public List<Note> ListOfNotes;
	/**
	 * Last note appended by Render_Next__Multi_Note; each entry is a separate copy of the working
	 * note.
	 */
	public Note newNote;
	/**
	 * Three separate generators for the pitch range, key and clef choices.
	 */
	public Random _randomPitchLevel = new Random();
	public Random _randomScale = new Random();
	public Random _randomClef = new Random();

	/**
	 * Draws uniformly among the enabled keys. It counts them, picks i in 1..count, then walks the
	 * flags in the same fixed order and returns the fixed index of the i-th enabled one (0 for C
	 * through 14 for C_flat, the numbering Get_Scale decodes). For example, with G_Major and
	 * E_Major on the count is 2; i = 2 passes G at ScaleCount 1 and matches E, returning 4.
	 */
	public int GetRandomScale() {
		int intNumOfScales = 0;
		if (C_Major)
			intNumOfScales++;
		if (G_Major)
			intNumOfScales++;
		if (D_Major)
			intNumOfScales++;
		if (A_Major)
			intNumOfScales++;
		if (E_Major)
			intNumOfScales++;
		if (B_Major)
			intNumOfScales++;
		if (F_sharp_Major)
			intNumOfScales++;
		if (C_sharp_Major)
			intNumOfScales++;
		if (F_Major)
			intNumOfScales++;
		if (B_flat_Major)
			intNumOfScales++;
		if (E_flat_Major)
			intNumOfScales++;
		if (A_flat_Major)
			intNumOfScales++;
		if (D_flat_Major)
			intNumOfScales++;
		if (G_flat_Major)
			intNumOfScales++;
		if (C_flat_Major)
			intNumOfScales++;

		// nextInt(n) yields 0..n−1, so adding one aligns i with ScaleCount, which counts from 1.
		int i = _randomScale.nextInt(intNumOfScales) + 1;

		int intReturnScale = 0;
		int ScaleCount = 0;
		// C counts toward position but needs no assignment, because its index 0 is already
		// intReturnScale's starting value.
		if (C_Major)
			ScaleCount++;
		if (G_Major) {
			ScaleCount++;
			if (ScaleCount == i)
				intReturnScale = 1;
		}
		if (D_Major) {
			ScaleCount++;
			if (ScaleCount == i)
				intReturnScale = 2;
		}
		if (A_Major) {
			ScaleCount++;
			if (ScaleCount == i)
				intReturnScale = 3;
		}
		if (E_Major) {
			ScaleCount++;
			if (ScaleCount == i)
				intReturnScale = 4;
		}
		if (B_Major) {
			ScaleCount++;
			if (ScaleCount == i)
				intReturnScale = 5;
		}
		if (F_sharp_Major) {
			ScaleCount++;
			if (ScaleCount == i)
				intReturnScale = 6;
		}
		if (C_sharp_Major) {
			ScaleCount++;
			if (ScaleCount == i)
				intReturnScale = 7;
		}
		if (F_Major) {
			ScaleCount++;
			if (ScaleCount == i)
				intReturnScale = 8;
		}
		if (B_flat_Major) {
			ScaleCount++;
			if (ScaleCount == i)
				intReturnScale = 9;
		}
		if (E_flat_Major) {
			ScaleCount++;
			if (ScaleCount == i)
				intReturnScale = 10;
		}
		if (A_flat_Major) {
			ScaleCount++;
			if (ScaleCount == i)
				intReturnScale = 11;
		}
		if (D_flat_Major) {
			ScaleCount++;
			if (ScaleCount == i)
				intReturnScale = 12;
		}
		if (G_flat_Major) {
			ScaleCount++;
			if (ScaleCount == i)
				intReturnScale = 13;
		}
		if (C_flat_Major) {
			ScaleCount++;
			if (ScaleCount == i)
				intReturnScale = 14;
		}
		return intReturnScale;
	}

	/**
	 * Uses the same scheme as GetRandomScale for pitch ranges, counting only the F flags, only the
	 * G flags or both, depending on the clef. The i-th enabled range returns 0 to 3 for F Below,
	 * Low, Up and Above, and 4 to 7 for G Below, Low, Up and Above. These numbers match pitch
	 * levels Zero to Seven in RandomPitchLevel_Note_Scale_Multi and the names in
	 * GetPitchLevelName. The chosen clef's group must have a flag on, or nextInt(0) throws.
	 */
	public int GetRandomPitchLevel_Multi(eClef clef) {

		int intNumOfPitches = 0;

		if (clef == eClef.FClef || clef == eClef.GFClef) {
			if (FClefBelow)
				intNumOfPitches++;
			if (FClefLow)
				intNumOfPitches++;
			if (FClefUp)
				intNumOfPitches++;
			if (FClefAbove)
				intNumOfPitches++;
		}

		if (clef == eClef.GClef || clef == eClef.GFClef) {
			if (GClefBelow)
				intNumOfPitches++;
			if (GClefLow)
				intNumOfPitches++;
			if (GClefUp)
				intNumOfPitches++;
			if (GClefAbove)
				intNumOfPitches++;
		}

		int intReturnPitch = 0;

		int i = _randomPitchLevel.nextInt(intNumOfPitches) + 1;
		int j = 0;
		// j keeps counting from the F group into the G group when clef is GFClef, so a grand-staff
		// pick is uniform over both groups together. Example: with FClefLow and GClefLow on and i
		// = 2, F Low makes j 1, then G Low makes j 2 and returns 5.
		if (clef == eClef.FClef || clef == eClef.GFClef) {
			// FClefBelow maps to 0, intReturnPitch's starting value, so it only advances j.
			if (FClefBelow)
				j++;
			if (FClefLow) {
				j++;
				if (j == i)
					intReturnPitch = 1;
			}
			if (FClefUp) {
				j++;
				if (j == i)
					intReturnPitch = 2;
			}
			if (FClefAbove) {
				j++;
				if (j == i)
					intReturnPitch = 3;
			}
		}

		if (clef == eClef.GClef || clef == eClef.GFClef) {
			if (GClefBelow) {
				j++;
				if (j == i)
					intReturnPitch = 4;
			}
			if (GClefLow) {
				j++;
				if (j == i)
					intReturnPitch = 5;
			}
			if (GClefUp) {
				j++;
				if (j == i)
					intReturnPitch = 6;
			}
			if (GClefAbove) {
				j++;
				if (j == i)
					intReturnPitch = 7;
			}
		}
		return intReturnPitch;
	}

	/**
	 * Maps 0 to 6 onto C to B; any other value falls through the switch and returns C.
	 */
	private Note.notation GetNote(int i) {
		Note.notation pitchName = Note.notation.C;
		
		switch (i) {
		case 0:
			pitchName = Note.notation.C;
			break;
		case 1:
			pitchName = Note.notation.D;
			break;
		case 2:
			pitchName = Note.notation.E;
			break;
		case 3:
			pitchName = Note.notation.F;
			break;
		case 4:
			pitchName = Note.notation.G;
			break;
		case 5:
			pitchName = Note.notation.A;
			break;
		case 6:
			pitchName = Note.notation.B;
			break;
		}
		return pitchName;
	}

	/**
	 * Folds a random pitch back inside fixed bounds at four pitch levels by reflecting it across a
	 * boundary, rewriting the working note in place. The four checks run in sequence, but none of
	 * their outputs meets a later test, so at most one fires. The arithmetic relies on pitch
	 * ordinals C = 0 to B = 6, the numbering GetNote uses.
	 */
	public void AdjustNoteDisplayForPitch() {
		// At level Seven, pitches above D are moved: G, A and B drop to level Six keeping their
		// letter, while E and F are mirrored below the D/E boundary.
		if (note.PitchLevel().ordinal() == Note.pitchLevel.Seven.ordinal() && note.Pitch().ordinal() > Note.notation.D.ordinal()) {
			if (note.Pitch().ordinal() > Note.notation.F.ordinal()) {
				note.PitchLevel(Note.pitchLevel.Six);
			} else {
				// Diff is the distance past D plus the distance past E: E gives 1 + 0 = 1 and
				// becomes D; F gives 2 + 1 = 3 and becomes C.
				int Diff = (note.Pitch().ordinal() - Note.notation.D.ordinal()) + (note.Pitch().ordinal() - Note.notation.E.ordinal());
				note.Pitch(GetNote(note.Pitch().ordinal() - Diff));
			}
		}

		// At level Four only G, A and B stay: C jumps straight to G, and D, E and F are mirrored
		// upward across the F/G boundary.
		if (note.PitchLevel().ordinal() == Note.pitchLevel.Four.ordinal() && note.Pitch().ordinal() < Note.notation.G.ordinal()) {
			if (note.Pitch().ordinal() < Note.notation.D.ordinal()) {
				note.Pitch(Note.notation.G);
			} else {
				// F gives 1 + 0 = 1 and becomes G; E gives 2 + 1 = 3 and becomes A; D gives 3 + 2
				// = 5 and becomes B.
				int Diff = (Note.notation.G.ordinal() - note.Pitch().ordinal()) +(Note.notation.F.ordinal() - note.Pitch().ordinal());
				note.Pitch(GetNote(note.Pitch().ordinal() + Diff));
			}
		}

		// At level Three, pitches above F are mirrored down across the F/G boundary: G gives 1 + 0
		// = 1 and becomes F, A gives 3 and becomes E, B gives 5 and becomes D.
		if (note.PitchLevel().ordinal() == Note.pitchLevel.Three.ordinal() && note.Pitch().ordinal() > Note.notation.F.ordinal()) {
			int Diff = (note.Pitch().ordinal() - Note.notation.F.ordinal()) + (note.Pitch().ordinal() - Note.notation.G.ordinal());
			note.Pitch(GetNote(note.Pitch().ordinal() - Diff));
		}

		// At level Zero only B stays: C to G move up to level One with the same letter, and A
		// gives 1 + 0 = 1 and becomes B.
		if (note.PitchLevel().ordinal() == Note.pitchLevel.Zero.ordinal() && note.Pitch().ordinal() < Note.notation.B.ordinal()) {
			if (note.Pitch().ordinal() < Note.notation.A.ordinal()) {
				note.PitchLevel(Note.pitchLevel.One);
			} else {
				int Diff = (Note.notation.B.ordinal() - note.Pitch().ordinal()) + (Note.notation.A.ordinal() - note.Pitch().ordinal());
				note.Pitch(GetNote(note.Pitch().ordinal() + Diff));
			}
		}
	}

	/**
	 * Fills the working note with one random question. The range index becomes a pitch level, Note
	 * picks the letter, the key is attached, AdjustNoteDisplayForPitch folds the letter, and the
	 * accidental is set. SetAccidental runs last, after both the key and the folded pitch are in
	 * place.
	 */
	public void RandomPitchLevel_Note_Scale_Multi(eClef clef, Note.majorScale Scale) {
		int i;

		i = GetRandomPitchLevel_Multi(clef);
		switch (i) {
		case 0:
			note.PitchLevel(Note.pitchLevel.Zero);
			break;
		case 1:
			note.PitchLevel(Note.pitchLevel.One);
			break;
		case 2:
			note.PitchLevel(Note.pitchLevel.Two);
			break;
		case 3:
			note.PitchLevel(Note.pitchLevel.Three);
			break;
		case 4:
			note.PitchLevel(Note.pitchLevel.Four);
			break;
		case 5:
			note.PitchLevel(Note.pitchLevel.Five);
			break;
		case 6:
			note.PitchLevel(Note.pitchLevel.Six);
			break;
		case 7:
			note.PitchLevel(Note.pitchLevel.Seven);
			break;
		// GetRandomPitchLevel_Multi returns only 0 to 7, so this default applies just to other
		// values.
		default:
			note.PitchLevel(Note.pitchLevel.Four);
			break;
		}

		// Must precede AdjustNoteDisplayForPitch, which reads the freshly chosen letter.
		note.RandomNote();

		note.KeySignature(Scale);

		AdjustNoteDisplayForPitch();

		note.SetAccidental();
	}

	/**
	 * Derives the staff from the range switches: G if any G range is on, F if any F range is on,
	 * and a coin flip between them when both are. When no G range is on at all, the result is F.
	 * GFClef overrides every case.
	 */
	public eClef Get_Clef() {
		eClef clef = eClef.GClef;
		boolean bolGClef = false;
		boolean bolFClef = false;
		if (GClefAbove) {
			bolGClef = true;
		}
		if (GClefUp) {
			bolGClef = true;
		}
		if (GClefLow) {
			bolGClef = true;
		}
		if (GClefBelow) {
			bolGClef = true;
		}

		if (FClefAbove) {
			bolFClef = true;
		}
		if (FClefUp) {
			bolFClef = true;
		}
		if (FClefLow) {
			bolFClef = true;
		}
		if (FClefBelow) {
			bolFClef = true;
		}

		if (bolGClef == true && bolFClef == true) {
			// Both clefs are selected
			if (_randomClef.nextInt(2) == 0) {
				clef = eClef.GClef;
			} else {
				clef = eClef.FClef;
			}
		} else if (bolGClef == true) {
			clef = eClef.GClef;
		} else {
			clef = eClef.FClef;
		}

		if (GFClef)
		{
			clef = eClef.GFClef;
		}
		return clef;
	}

	/**
	 * Decodes GetRandomScale's 0 to 14 into a majorScale. GetKeySignatureName and
	 * SetSavedPitchLevelAndNote use the same numbering, so changing the order here means changing
	 * all of them together.
	 */
	public Note.majorScale Get_Scale() {
		
		Note.majorScale scale = Note.majorScale.C;
		
		switch (GetRandomScale()) {

		case 0:
			scale = Note.majorScale.C;

			break;
		case 1:
			scale = Note.majorScale.G;

			break;
		case 2:
			scale = Note.majorScale.D;

			break;
		case 3:
			scale = Note.majorScale.A;

			break;
		case 4:
			scale = Note.majorScale.E;
			break;
		case 5:
			scale = Note.majorScale.B;
			break;
		case 6:
			scale = Note.majorScale.F_sharp;
			break;
		case 7:
			scale = Note.majorScale.C_sharp;
			break;
		case 8:
			scale = Note.majorScale.F;
			break;
		case 9:
			scale = Note.majorScale.B_flat;
			break;
		case 10:
			scale = Note.majorScale.E_flat;
			break;
		case 11:
			scale = Note.majorScale.A_flat;
			break;
		case 12:
			scale = Note.majorScale.D_flat;
			break;
		case 13:
			scale = Note.majorScale.G_flat;
			break;
		case 14:
			scale = Note.majorScale.C_flat;
			break;
		}

		return scale;
	}

	/**
	 * Looks for the first entry of ListOfNotes whose visible flag is set; on success currNote
	 * becomes that entry and true is returned. An empty list, or one with every note hidden,
	 * returns false and leaves currNote as it was, which tells Render_Next__Multi_Note to build a
	 * new round.
	 */
	public boolean FoundNextNoteInLine() {
		boolean bolFoundNextNoteInLine = false;
		Note ScanNote = null;
		for (int intNoteCount = 0; intNoteCount < ListOfNotes.size(); intNoteCount++) {

			ScanNote = ListOfNotes.get(intNoteCount);
			if (ScanNote.visible) {
				bolFoundNextNoteInLine = true;
				break;
			}

		}

		// The break keeps ScanNote on the visible entry; without this flag check, a hidden last
		// entry left in ScanNote would be taken.
		if (bolFoundNextNoteInLine) {
			currNote = ScanNote;
		}

		return bolFoundNextNoteInLine;

	}

	/**
	 * Draws the current round, first building a fresh one when no note is left visible. Clef and
	 * key are picked before that check, so random draws are consumed even on a plain redraw, and
	 * one clef and one key serve every note of a new round. The bitmap is wiped to white each
	 * time, then clef, staff, notes and key signature are painted in that order, each over the
	 * last.
	 */
	public void Render_Next__Multi_Note(Bitmap GClefBitmap, Bitmap FClefBitmap) {

		eClef clef = Get_Clef();
		Note.majorScale scale = Get_Scale();

		boolean bolDoneSearchingForNextNote = FoundNextNoteInLine();

		if (!bolDoneSearchingForNextNote) {
			ListOfNotes.clear();

			// With NumberOfNotes at Zero this loop adds nothing and the get(0) below finds an
			// empty list, so the count must be at least One here.
			for (int j = 0; j < NumberOfNotes.ordinal(); j++) {
				// currNote is reused as a snapshot of the previous working note: the prior entry
				// of this round, or the last note generated before it for the first entry. It may
				// still be an object from the cleared list; overwriting it does not touch the new
				// entries.
				currNote.Pitch(note.Pitch());
				currNote.PitchLevel(note.PitchLevel());
				currNote.KeySignature(note.KeySignature());
				// Makes up to five draws. The loop breaks on the first note that differs from the
				// snapshot in pitch, level or key, and if all five match, the fifth is kept
				// anyway.
				for (int i = 0; i < 5; i++) {

					RandomPitchLevel_Note_Scale_Multi(clef, scale);

					if (((currNote.Pitch() != null) || (currNote.PitchLevel() != null) || (currNote.KeySignature() != null))
							&& ((currNote.Pitch().ordinal() == note.Pitch().ordinal())
							&& (currNote.PitchLevel().ordinal() == note.PitchLevel().ordinal()))
							&& (currNote.KeySignature().ordinal() == note.KeySignature().ordinal())) {
						// Same note as the previous one, try again
					} else {
						break;
					}
				}
				// Needs a separate Note per entry, because the working note is overwritten on the
				// next iteration; only pitch, level, key and accidental are copied.
				newNote = new Note();
				newNote.Pitch(note.Pitch());
				newNote.PitchLevel(note.PitchLevel());
				newNote.KeySignature(note.KeySignature());
				newNote.NoteAccidental(note.NoteAccidental());
				ListOfNotes.add(newNote);
			}
		// The first entry becomes currNote, so the clef bitmap and key signature follow the first
		// note.
		currNote = ListOfNotes.get(0);
		}
		// eraseColor clears the whole buffer; without it, the previous round's marks would remain
		// under the new drawing.
		bitmap.eraseColor(Color.WHITE);
		if (GFClef) {
			Draw_Grand_Clef(GClefBitmap, FClefBitmap);
			Draw_Grand_Staff();
			Draw_Grand_Notes();
			Draw_Grand_KeySignature();
		} else {
			Draw_Clef(GClefBitmap, FClefBitmap);
			Draw_Staff();
			Draw_Notes();
			Draw_KeySignature();
		}
	}

	/**
	 * On a single staff, shows the G clef bitmap for currNote levels above Three and the F clef
	 * otherwise, the same split the note routines use.
	 */
	public void Draw_Clef(Bitmap GClefBitmap, Bitmap FClefBitmap) {
		if (this.currNote.PitchLevel().ordinal() > Note.pitchLevel.Three.ordinal()) {
			Draw_GClef(GClefBitmap);

		} else {
			Draw_FClef(FClefBitmap);

		}
	}

	/**
	 * The grand staff shows both clefs: F at its normal place, G shifted by CanvasWidth.
	 */
	public void Draw_Grand_Clef(Bitmap GClefBitmap, Bitmap FClefBitmap) {
		Draw_Grand_GClef(GClefBitmap);
		Draw_Grand_FClef(FClefBitmap);
	}

	/**
	 * Keys whose ordinal exceeds C_sharp get flats and everything else gets sharps; C major goes
	 * down the sharp path and draws none, since each sharp requires an ordinal above C.
	 */
	public void Draw_KeySignature() {
		if (this.currNote.KeySignature().ordinal() > Note.majorScale.C_sharp.ordinal()) {
			Draw_FlatKeySignature();
		} else {
			Draw_SharpKeySignature();
		}
	}

	/**
	 * Uses the same flat-or-sharp split as Draw_KeySignature, with the two-staff helpers.
	 */
	public void Draw_Grand_KeySignature() {
		if (this.currNote.KeySignature().ordinal() > Note.majorScale.C_sharp.ordinal()) {
			Draw_Grand_FlatKeySignature();
		} else {
			Draw_Grand_SharpKeySignature();
		}
	}

	/**
	 * Passes i + 1 so the first entry takes slot 1 rather than the start of the note area. Hidden
	 * notes are skipped but keep their slot, so the remaining notes do not move.
	 */
	public void Draw_Grand_Notes() {
		for (int i = 0; i < ListOfNotes.size(); i++) {
			Note NoteToDraw = ListOfNotes.get(i);

			if (NoteToDraw.visible) {
				Draw_Grand_NoteHead(i + 1, NoteToDraw);
				Draw_Grand_Stem(i + 1, NoteToDraw);
				Draw_Grand_Extra_Lines(i + 1, NoteToDraw);
			}
		}
	}

	/**
	 * Uses the same slot numbering and skipping as Draw_Grand_Notes, with the single-staff
	 * helpers.
	 */
	public void Draw_Notes() {
		for (int i = 0; i < ListOfNotes.size(); i++) {
			Note NoteToDraw = ListOfNotes.get(i);

			if (NoteToDraw.visible) {
				Draw_NoteHead(i + 1, NoteToDraw);
				Draw_Stem(i + 1, NoteToDraw);
				Draw_Extra_Lines(i + 1, NoteToDraw);
			}
		}
	}

	/**
	 * Levels above Three use the G staff counts and the rest the F staff counts, the same split
	 * Draw_Grand_NoteHead uses.
	 */
	public void Draw_Grand_Extra_Lines(int i, Note NoteToDraw) {
		if (NoteToDraw.PitchLevel().ordinal() > Note.pitchLevel.Three.ordinal()) {
			Draw_Extra_Lines_For_Grand_GClef(i, NoteToDraw);

		} else {
			Draw_Extra_Lines_For_Grand_FClef(i, NoteToDraw);

		}
	}

	public void Draw_Extra_Lines(int i, Note NoteToDraw) {
		if (NoteToDraw.PitchLevel().ordinal() > Note.pitchLevel.Three.ordinal()) {
			Draw_Extra_Lines_For_GClef(i, NoteToDraw);

		} else {
			Draw_Extra_Lines_For_FClef(i, NoteToDraw);

		}
	}

	/**
	 * Computes the same counts as Draw_Extra_Lines_For_GClef but draws with the
	 * CanvasWidth-shifted helpers on the right-hand staff.
	 */
	public void Draw_Extra_Lines_For_Grand_GClef(int i, Note NoteToDraw) {
		int TotalSteps = NoteToDraw.Pitch().ordinal() + ((NoteToDraw.PitchLevel().ordinal() - 5) * 7);
		if (TotalSteps >= 12) {
			int Lines = TotalSteps / 2;
			Lines -= 5;

			Draw_Top_Lines_GClef(Lines, i);
		}

		if (TotalSteps <= 0) {
			if (NoteToDraw.Pitch().ordinal() == Note.notation.C.ordinal()) {
				TotalSteps = -((NoteToDraw.PitchLevel().ordinal() - 5) * 7);
				TotalSteps += 2;
			} else {
				TotalSteps = -((NoteToDraw.PitchLevel().ordinal() - 5) * 6);
				TotalSteps -= NoteToDraw.Pitch().ordinal();
				TotalSteps -= NoteToDraw.PitchLevel().ordinal() - 5;
				TotalSteps += 2;
			}
			int Lines = TotalSteps / 2;

			Draw_Bottom_Lines_GClef(Lines, i);

		}
	}

	public void Draw_Extra_Lines_For_GClef(int i, Note NoteToDraw) {
		int TotalSteps = NoteToDraw.Pitch().ordinal() + ((NoteToDraw.PitchLevel().ordinal() - 5) * 7);
		if (TotalSteps >= 12) {
			int Lines = TotalSteps / 2;
			Lines -= 5;

			Draw_Top_Lines(Lines, i);
		}

		if (TotalSteps <= 0) {
			if (NoteToDraw.Pitch().ordinal() == Note.notation.C.ordinal()) {
				TotalSteps = -((NoteToDraw.PitchLevel().ordinal() - 5) * 7);
				TotalSteps += 2;
			} else {
				TotalSteps = -((NoteToDraw.PitchLevel().ordinal() - 5) * 6);
				TotalSteps -= NoteToDraw.Pitch().ordinal();
				TotalSteps -= NoteToDraw.PitchLevel().ordinal() - 5;
				TotalSteps += 2;
			}
			int Lines = TotalSteps / 2;

			Draw_Bottom_Lines(Lines, i);

		}
	}

	public void Draw_Extra_Lines_For_FClef(int i, Note NoteToDraw) {
		int TotalSteps = NoteToDraw.Pitch().ordinal() + ((NoteToDraw.PitchLevel().ordinal() - 2) * 7) + 1;
		int Lines = TotalSteps;
		if (TotalSteps >= 8) {

			Lines /= 2;
			Lines -= 3;
			Draw_Top_Lines(Lines, i);

		}

		// From −3 down, (−TotalSteps + 1) / 2 − 1 lines go below the staff. E at level One gives 2
		// − 7 + 1 = −4, then 5 / 2 − 1 = 1, so lines appear at 300 and 200 under an oval spanning
		// 150 to 245.
		if (TotalSteps <= -3) {
			int Line2 = -TotalSteps + 1;
			Line2 = Line2 / 2;
			Line2 = Line2 - 1;
			Draw_Bottom_Lines(Line2, i);
		}

	}

	/**
	 * Identical to Draw_Extra_Lines_For_FClef except that it calls the _FClef line helpers, which
	 * use the same unshifted X because the F staff keeps its single-staff position in the grand
	 * layout.
	 */
	public void Draw_Extra_Lines_For_Grand_FClef(int i, Note NoteToDraw) {
		int TotalSteps = NoteToDraw.Pitch().ordinal() + ((NoteToDraw.PitchLevel().ordinal() - 2) * 7) + 1;
		int Lines = TotalSteps;
		if (TotalSteps >= 8) {

			Lines /= 2;
			Lines -= 3;
			Draw_Top_Lines_FClef(Lines, i);

		}

		if (TotalSteps <= -3) {
			int Line2 = -TotalSteps + 1;
			Line2 = Line2 / 2;
			Line2 = Line2 - 1;
			Draw_Bottom_Lines_FClef(Line2, i);
		}

	}

	/**
	 * Levels above Three are placed on the G staff; Three and below on the F staff.
	 */
	public void Draw_NoteHead(int i, Note NoteToDraw) {
		if (NoteToDraw.PitchLevel().ordinal() > Note.pitchLevel.Three.ordinal()) {
			Draw_NoteHead_For_GClef(i, NoteToDraw);

		} else {
			Draw_NoteHead_For_FClef(i, NoteToDraw);

		}
	}

	public void Draw_Grand_NoteHead(int i, Note NoteToDraw) {
		if (NoteToDraw.PitchLevel().ordinal() > Note.pitchLevel.Three.ordinal()) {
			Draw_NoteHead_For_Grand_GClef(i, NoteToDraw);

		} else {
			Draw_NoteHead_For_Grand_FClef(i, NoteToDraw);

		}
	}

	public void Draw_Stem(int i, Note NoteToDraw) {
		if (NoteToDraw.PitchLevel().ordinal() > Note.pitchLevel.Three.ordinal()) {
			Draw_Stem_For_GClef(i, NoteToDraw);
		} else {
			Draw_Stem_For_FClef(i, NoteToDraw);
		}
	}

	public void Draw_Grand_Stem(int i, Note NoteToDraw) {
		if (NoteToDraw.PitchLevel().ordinal() > Note.pitchLevel.Three.ordinal()) {
			Draw_Stem_For_Grand_GClef(i, NoteToDraw);
		} else {
			Draw_Stem_For_Grand_FClef(i, NoteToDraw);
		}
	}

	/**
	 * Levels Six and Seven get down stems; Four and Five get up stems.
	 */
	public void Draw_Stem_For_GClef(int i, Note NoteToDraw) {
		if (NoteToDraw.PitchLevel().ordinal() > Note.pitchLevel.Five.ordinal()) {
			Draw_Stem_Down_For_GClef(i, NoteToDraw);
		} else {
			Draw_Stem_Up_For_GClef(i, NoteToDraw);
		}
	}

	/**
	 * Uses the same level split as Draw_Stem_For_GClef, with the shifted helpers.
	 */
	public void Draw_Stem_For_Grand_GClef(int i, Note NoteToDraw) {
		if (NoteToDraw.PitchLevel().ordinal() > Note.pitchLevel.Five.ordinal()) {
			Draw_Stem_Down_For_Grand_GClef(i, NoteToDraw);
		} else {
			Draw_Stem_Up_For_Grand_GClef(i, NoteToDraw);
		}
	}

	/**
	 * Gives a down stem when the pitch is E or higher at level Two or above, or at level Three for
	 * any pitch, since the C test holds for every pitch when C has the lowest ordinal. Everything
	 * else stems up.
	 */
	public void Draw_Stem_For_FClef(int i, Note NoteToDraw) {
		if ((NoteToDraw.Pitch().ordinal() >= Note.notation.E.ordinal()) && (NoteToDraw.PitchLevel().ordinal() >= Note.pitchLevel.Two.ordinal())) {
			Draw_Stem_Down_For_FClef(i, NoteToDraw);
		} else if ((NoteToDraw.Pitch().ordinal() >= Note.notation.C.ordinal()) && (NoteToDraw.PitchLevel().ordinal() == Note.pitchLevel.Three.ordinal())) {
			Draw_Stem_Down_For_FClef(i, NoteToDraw);
		} else {
			Draw_Stem_Up_For_FClef(i, NoteToDraw);
		}
	}

	/**
	 * Follows the same rules as Draw_Stem_For_FClef; F stems need no CanvasWidth shift.
	 */
	public void Draw_Stem_For_Grand_FClef(int i, Note NoteToDraw) {
		if ((NoteToDraw.Pitch().ordinal() >= Note.notation.E.ordinal()) && (NoteToDraw.PitchLevel().ordinal() >= Note.pitchLevel.Two.ordinal())) {
			Draw_Stem_Down_For_Grand_FClef(i, NoteToDraw);
		} else if ((NoteToDraw.Pitch().ordinal() >= Note.notation.C.ordinal()) && (NoteToDraw.PitchLevel().ordinal() == Note.pitchLevel.Three.ordinal())) {
			Draw_Stem_Down_For_Grand_FClef(i, NoteToDraw);
		} else {
			Draw_Stem_Up_For_Grand_FClef(i, NoteToDraw);
		}
	}

	/**
	 * Recomputes the note's X as Draw_NoteHead_For_GClef does. The stem runs along X from the
	 * oval's centre (+47) to +250, toward higher pitch, at the oval's far Y edge less half the
	 * stroke, so the line's width stays inside the oval.
	 */
	public void Draw_Stem_Up_For_GClef(int i, Note NoteToDraw) {
		int NotePosX = StartXPosition + (DistanceApart / 2) * (NoteToDraw.Pitch().ordinal() + 1);
		NotePosX += (DistanceApart / 2) * (NoteToDraw.PitchLevel().ordinal() - 5) * 7;
		// Uses integer spacing: with three notes, (2000 − 270) / 4 = 432, so slots 1 to 3 sit at Y
		// 702, 1134 and 1566.
		int NotePosY = StartNotePosition + i * ((EndPosition - StartNotePosition) / (NumberOfNotes.ordinal() + 1));
		canvas.drawLine(NotePosX + (NoteHeight / 2), NotePosY + NoteWidth - (PenStrokeWidth / 2), NotePosX + NoteStemLength,
				NotePosY + NoteWidth - (PenStrokeWidth / 2), paint);
	}

	/**
	 * Same as Draw_Stem_Up_For_GClef plus CanvasWidth, which puts it on the right-hand staff.
	 */
	public void Draw_Stem_Up_For_Grand_GClef(int i, Note NoteToDraw) {
		int NotePosX = StartXPosition + CanvasWidth + (DistanceApart / 2) * (NoteToDraw.Pitch().ordinal() + 1);
		NotePosX += (DistanceApart / 2) * (NoteToDraw.PitchLevel().ordinal() - 5) * 7;
		int NotePosY = StartNotePosition + i * ((EndPosition - StartNotePosition) / (NumberOfNotes.ordinal() + 1));
		canvas.drawLine(NotePosX + (NoteHeight / 2), NotePosY + NoteWidth - (PenStrokeWidth / 2), NotePosX + NoteStemLength,
				NotePosY + NoteWidth - (PenStrokeWidth / 2), paint);
	}

	/**
	 * F staff X adds 19 half-spacings (950) to a level offset counted from Four, so G at level One
	 * maps to 100 + 250 − 1050 + 950 = 250, centring its oval on the First line at 300.
	 */
	public void Draw_Stem_Up_For_FClef(int i, Note NoteToDraw) {
		int NotePosX = StartXPosition + (DistanceApart / 2) * (NoteToDraw.Pitch().ordinal() + 1);
		NotePosX += (DistanceApart / 2) * (NoteToDraw.PitchLevel().ordinal() - 4) * 7;
		NotePosX += (DistanceApart / 2) * 19;
		int NotePosY = StartNotePosition + i * ((EndPosition - StartNotePosition) / (NumberOfNotes.ordinal() + 1));
		canvas.drawLine(NotePosX + (NoteHeight / 2), NotePosY + NoteWidth - (PenStrokeWidth / 2), NotePosX + NoteStemLength,
				NotePosY + NoteWidth - (PenStrokeWidth / 2), paint);
	}

	/**
	 * Identical to Draw_Stem_Up_For_FClef, since the grand F staff stays at the single-staff
	 * position.
	 */
	public void Draw_Stem_Up_For_Grand_FClef(int i, Note NoteToDraw) {
		int NotePosX = StartXPosition + (DistanceApart / 2) * (NoteToDraw.Pitch().ordinal() + 1);
		NotePosX += (DistanceApart / 2) * (NoteToDraw.PitchLevel().ordinal() - 4) * 7;
		NotePosX += (DistanceApart / 2) * 19;
		int NotePosY = StartNotePosition + i * ((EndPosition - StartNotePosition) / (NumberOfNotes.ordinal() + 1));
		canvas.drawLine(NotePosX + (NoteHeight / 2), NotePosY + NoteWidth - (PenStrokeWidth / 2), NotePosX + NoteStemLength,
				NotePosY + NoteWidth - (PenStrokeWidth / 2), paint);
	}

	/**
	 * The down stem runs from the oval's centre to NotePosX + 95 − 250, which is 155 before the
	 * note's left X, along the oval's near Y edge plus half the stroke.
	 */
	public void Draw_Stem_Down_For_GClef(int i, Note NoteToDraw) {
		int NotePosX = StartXPosition + (DistanceApart / 2) * (NoteToDraw.Pitch().ordinal() + 1);
		NotePosX += (DistanceApart / 2) * (NoteToDraw.PitchLevel().ordinal() - 5) * 7;
		int NotePosY = StartNotePosition + i * ((EndPosition - StartNotePosition) / (NumberOfNotes.ordinal() + 1));
		canvas.drawLine(NotePosX + (NoteHeight / 2), NotePosY + (PenStrokeWidth / 2), NotePosX + NoteHeight - NoteStemLength, NotePosY
				+ (PenStrokeWidth / 2), paint);

	}

	/**
	 * Same as Draw_Stem_Down_For_GClef, shifted by CanvasWidth.
	 */
	public void Draw_Stem_Down_For_Grand_GClef(int i, Note NoteToDraw) {
		int NotePosX = StartXPosition + CanvasWidth + (DistanceApart / 2) * (NoteToDraw.Pitch().ordinal() + 1);
		NotePosX += (DistanceApart / 2) * (NoteToDraw.PitchLevel().ordinal() - 5) * 7;
		int NotePosY = StartNotePosition + i * ((EndPosition - StartNotePosition) / (NumberOfNotes.ordinal() + 1));
		canvas.drawLine(NotePosX + (NoteHeight / 2), NotePosY + (PenStrokeWidth / 2), NotePosX + NoteHeight - NoteStemLength, NotePosY
				+ (PenStrokeWidth / 2), paint);

	}

	/**
	 * Uses the same down-stem geometry as the G version, with the F staff's X formula.
	 */
	public void Draw_Stem_Down_For_FClef(int i, Note NoteToDraw) {
		int NotePosX = StartXPosition + (DistanceApart / 2) * (NoteToDraw.Pitch().ordinal() + 1);
		NotePosX += (DistanceApart / 2) * (NoteToDraw.PitchLevel().ordinal() - 4) * 7;
		NotePosX += (DistanceApart / 2) * 19;
		int NotePosY = StartNotePosition + i * ((EndPosition - StartNotePosition) / (NumberOfNotes.ordinal() + 1));
		canvas.drawLine(NotePosX + (NoteHeight / 2), NotePosY + (PenStrokeWidth / 2), NotePosX + NoteHeight - NoteStemLength, NotePosY + (PenStrokeWidth / 2),
				paint);
	}

	/**
	 * Identical to Draw_Stem_Down_For_FClef, with no shift for the grand layout.
	 */
	public void Draw_Stem_Down_For_Grand_FClef(int i, Note NoteToDraw) {
		int NotePosX = StartXPosition + (DistanceApart / 2) * (NoteToDraw.Pitch().ordinal() + 1);
		NotePosX += (DistanceApart / 2) * (NoteToDraw.PitchLevel().ordinal() - 4) * 7;
		NotePosX += (DistanceApart / 2) * 19;
		int NotePosY = StartNotePosition + i * ((EndPosition - StartNotePosition) / (NumberOfNotes.ordinal() + 1));
		canvas.drawLine(NotePosX + (NoteHeight / 2), NotePosY + (PenStrokeWidth / 2), NotePosX + NoteHeight - NoteStemLength, NotePosY + (PenStrokeWidth / 2),
				paint);
	}

	/**
	 * X = 100 + 50 × (pitch + 1) + 350 × (level − 5), so each letter moves half a spacing and each
	 * level moves seven letters. E at level Five gives 250, so the 95-wide oval spans 250 to 345
	 * and centres near the First line at 300.
	 */
	public void Draw_NoteHead_For_GClef(int i, Note NoteToDraw) {
		int NotePosX = StartXPosition + (DistanceApart / 2) * (NoteToDraw.Pitch().ordinal() + 1);
		NotePosX += (DistanceApart / 2) * (NoteToDraw.PitchLevel().ordinal() - 5) * 7;
		int NotePosY = StartNotePosition + i * ((EndPosition - StartNotePosition) / (NumberOfNotes.ordinal() + 1));
		// A new RectF each call; the oval comes out filled because paint is left in FILL style.
		RectF NoteOval = new RectF(NotePosX, NotePosY, NotePosX + NoteHeight, NotePosY + NoteWidth);
		canvas.drawOval(NoteOval, paint);
	}

	/**
	 * Same as Draw_NoteHead_For_GClef plus CanvasWidth, so E at level Five lands at 1250.
	 */
	public void Draw_NoteHead_For_Grand_GClef(int i, Note NoteToDraw) {
		int NotePosX = StartXPosition + CanvasWidth + (DistanceApart / 2) * (NoteToDraw.Pitch().ordinal() + 1);
		NotePosX += (DistanceApart / 2) * (NoteToDraw.PitchLevel().ordinal() - 5) * 7;
		int NotePosY = StartNotePosition + i * ((EndPosition - StartNotePosition) / (NumberOfNotes.ordinal() + 1));
		RectF NoteOval = new RectF(NotePosX, NotePosY, NotePosX + NoteHeight, NotePosY + NoteWidth);
		canvas.drawOval(NoteOval, paint);
	}

	/**
	 * CurrLine is the F staff's reference level, 4, so level Three shifts by −350 before the fixed
	 * 950 offset.
	 */
	public void Draw_NoteHead_For_FClef(int i, Note NoteToDraw) {
		int NotePosX = StartXPosition + (DistanceApart / 2) * (NoteToDraw.Pitch().ordinal() + 1);
		int CurrLine = 4;
		int ActualOffset = NoteToDraw.PitchLevel().ordinal() - CurrLine;
		NotePosX += (DistanceApart / 2) * ActualOffset * 7;
		NotePosX += (DistanceApart / 2) * 19;
		int NotePosY = StartNotePosition + i * ((EndPosition - StartNotePosition) / (NumberOfNotes.ordinal() + 1));
		RectF NoteOval = new RectF(NotePosX, NotePosY, NotePosX + NoteHeight, NotePosY + NoteWidth);
		canvas.drawOval(NoteOval, paint);
	}

	/**
	 * Identical to Draw_NoteHead_For_FClef; the grand F staff is not shifted.
	 */
	public void Draw_NoteHead_For_Grand_FClef(int i, Note NoteToDraw) {
		int NotePosX = StartXPosition + (DistanceApart / 2) * (NoteToDraw.Pitch().ordinal() + 1);
		int CurrLine = 4;
		int ActualOffset = NoteToDraw.PitchLevel().ordinal() - CurrLine;
		NotePosX += (DistanceApart / 2) * ActualOffset * 7;
		NotePosX += (DistanceApart / 2) * 19;
		int NotePosY = StartNotePosition + i * ((EndPosition - StartNotePosition) / (NumberOfNotes.ordinal() + 1));
		RectF NoteOval = new RectF(NotePosX, NotePosY, NotePosX + NoteHeight, NotePosY + NoteWidth);
		canvas.drawOval(NoteOval, paint);
	}

	/**
	 * Draws flats on the G staff, then restarts Offset at StartKeySignature for the F staff, so
	 * both columns share the same Y slots. When called from Render_Next__Multi_Note, GFClef is
	 * set, so both sections run whatever currNote's level. Offset advances even when a flat is
	 * skipped, keeping each flat at a fixed slot.
	 */
	public void Draw_Grand_FlatKeySignature() {
		int Offset = StartKeySignature;
		// Flats sit 30 apart, closer than the 40 between sharps.
		int DistBetFlats = DistBetAccidentals - 10;
		boolean bolGClef = false;
		boolean bolFClef = false;

		if (this.currNote.PitchLevel().ordinal() > Note.pitchLevel.Three.ordinal()) {
			bolGClef = true;
		} else {
			bolFClef = true;
		}

		if ((bolGClef) || (GFClef)) {
			// Each further flat needs the key's ordinal to pass one more threshold (C_sharp, F,
			// B_flat, E_flat, A_flat, D_flat, G_flat). A key that passes the first three but not
			// E_flat gets three flats, at Y 180, 210 and 240.
			if (this.currNote.KeySignature().ordinal() > Note.majorScale.C_sharp.ordinal()) {
				Draw_Flat_GClef(Line.Third.ordinal(), Offset, false);
			}
			Offset += DistBetFlats;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.F.ordinal()) {
				Draw_Flat_GClef(Line.Fourth.ordinal(), Offset, true);
			}
			Offset += DistBetFlats;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.B_flat.ordinal()) {
				Draw_Flat_GClef(Line.Second.ordinal(), Offset, true);
			}
			Offset += DistBetFlats;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.E_flat.ordinal()) {
				Draw_Flat_GClef(Line.Fourth.ordinal(), Offset, false);
			}
			Offset += DistBetFlats;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.A_flat.ordinal()) {
				Draw_Flat_GClef(Line.Second.ordinal(), Offset, false);
			}
			Offset += DistBetFlats;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.D_flat.ordinal()) {
				Draw_Flat_GClef(Line.Third.ordinal(), Offset, true);
			}
			Offset += DistBetFlats;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.G_flat.ordinal()) {
				Draw_Flat_GClef(Line.First.ordinal(), Offset, true);
			}
		}

		// Uses the same thresholds as the G section with every line one lower; the last flat sits
		// on Line.Zero, one spacing below the First line.
		if ((bolFClef) || (GFClef)) {
			Offset = StartKeySignature;
			if (this.currNote.KeySignature().ordinal() > Note.majorScale.C_sharp.ordinal()) {
				Draw_Flat_FClef(Line.Second.ordinal(), Offset, false);
			}
			Offset += DistBetFlats;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.F.ordinal()) {
				Draw_Flat_FClef(Line.Third.ordinal(), Offset, true);
			}
			Offset += DistBetFlats;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.B_flat.ordinal()) {
				Draw_Flat_FClef(Line.First.ordinal(), Offset, true);
			}
			Offset += DistBetFlats;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.E_flat.ordinal()) {
				Draw_Flat_FClef(Line.Third.ordinal(), Offset, false);
			}
			Offset += DistBetFlats;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.A_flat.ordinal()) {
				Draw_Flat_FClef(Line.First.ordinal(), Offset, false);
			}
			Offset += DistBetFlats;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.D_flat.ordinal()) {
				Draw_Flat_FClef(Line.Second.ordinal(), Offset, true);
			}
			Offset += DistBetFlats;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.G_flat.ordinal()) {
				Draw_Flat_FClef(Line.Zero.ordinal(), Offset, true);
			}

		}
	}

	/**
	 * Draws a flat whose stem lies along X and whose bowl hangs toward larger Y. linenum picks X =
	 * 100 + 100 × (1 + linenum), less 50 when bolHasUpStem is false; yPos is its slot in the
	 * key-signature column. For example, Line.Third with false gives XOffset 450, a stem to 650,
	 * and a bowl spanning X 500 to 550 and Y yPos to yPos + 48.
	 */
	public void Draw_Flat(int linenum, int yPos, boolean bolHasUpStem) {
		int DistBtwnLines = DistanceApart / 3;
		int YOffset = yPos + DistBtwnLines;
		int XOffset = StartXPosition + (DistanceApart * (DistanceApartFactor + linenum));
		if (!bolHasUpStem) {
			XOffset = XOffset - (DistanceApart / 2);
		}

		int Xupper = XOffset + (DistanceApart * 2);
		canvas.drawLine(XOffset, yPos, Xupper, yPos, paint);

		// Diagonal from the stem's base toward the bowl, 60 along X and 38 along Y.
		canvas.drawLine(XOffset, yPos, XOffset + (DistanceApart / 2) + 10, YOffset + 5, paint);

		int XLeft = XOffset;
		XLeft = XLeft + (DistanceApart / 2);

		// The bowl is an unfilled arc, so the shared paint is switched to STROKE here and reset to
		// FILL afterwards, which later note-head ovals depend on.
		paint.setStyle(Paint.Style.STROKE);

		int XRight = XOffset;
		XRight = XRight + DistanceApart;

		int YTop = yPos;

		int YBottom = YOffset;
		YBottom = YBottom + 15;

		oval.set(XLeft, YTop, XRight, YBottom);
		// The arc starts at −60 degrees and sweeps 215 degrees clockwise inside the oval.
		canvas.drawArc(oval, -60, 215, false, paint);
		paint.setStyle(Paint.Style.FILL);
	}

	/**
	 * Same as Draw_Flat, shifted by CanvasWidth onto the right-hand staff.
	 */
	public void Draw_Flat_GClef(int linenum, int yPos, boolean bolHasUpStem) {
		int DistBtwnLines = DistanceApart / 3;
		int YOffset = yPos + DistBtwnLines;
		int XOffset = StartXPosition + CanvasWidth + (DistanceApart * (DistanceApartFactor + linenum));
		if (!bolHasUpStem) {
			XOffset = XOffset - (DistanceApart / 2);
		}

		int Xupper = XOffset + (DistanceApart * 2);
		canvas.drawLine(XOffset, yPos, Xupper, yPos, paint);

		canvas.drawLine(XOffset, yPos, XOffset + (DistanceApart / 2) + 10, YOffset + 5, paint);

		int XLeft = XOffset;
		XLeft = XLeft + (DistanceApart / 2);

		paint.setStyle(Paint.Style.STROKE);

		int XRight = XOffset;
		XRight = XRight + DistanceApart;

		int YTop = yPos;

		int YBottom = YOffset;
		YBottom = YBottom + 15;

		oval.set(XLeft, YTop, XRight, YBottom);
		canvas.drawArc(oval, -60, 215, false, paint);
		paint.setStyle(Paint.Style.FILL);
	}

	/**
	 * Same geometry as Draw_Flat, with no shift.
	 */
	public void Draw_Flat_FClef(int linenum, int yPos, boolean bolHasUpStem) {
		int DistBtwnLines = DistanceApart / 3;
		int YOffset = yPos + DistBtwnLines;
		int XOffset = StartXPosition + (DistanceApart * (DistanceApartFactor + linenum));
		if (!bolHasUpStem) {
			XOffset = XOffset - (DistanceApart / 2);
		}

		int Xupper = XOffset + (DistanceApart * 2);
		canvas.drawLine(XOffset, yPos, Xupper, yPos, paint);

		canvas.drawLine(XOffset, yPos, XOffset + (DistanceApart / 2) + 10, YOffset + 5, paint);

		int XLeft = XOffset;
		XLeft = XLeft + (DistanceApart / 2);

		paint.setStyle(Paint.Style.STROKE);

		int XRight = XOffset;
		XRight = XRight + DistanceApart;

		int YTop = yPos;

		int YBottom = YOffset;
		YBottom = YBottom + 15;

		oval.set(XLeft, YTop, XRight, YBottom);
		canvas.drawArc(oval, -60, 215, false, paint);

		paint.setStyle(Paint.Style.FILL);
	}

	/**
	 * Only the staff matching currNote is drawn: the G thresholds and lines when its level is
	 * above Three, otherwise the F set, which places each flat one line lower.
	 */
	public void Draw_FlatKeySignature() {
		int Offset = StartKeySignature;
		int DistBetFlats = DistBetAccidentals - 10;
		boolean bolGClef = false;
		boolean bolFClef = false;

		if (this.currNote.PitchLevel().ordinal() > Note.pitchLevel.Three.ordinal()) {
			bolGClef = true;
		} else {
			bolFClef = true;
		}

		if (bolGClef) {
			if (this.currNote.KeySignature().ordinal() > Note.majorScale.C_sharp.ordinal()) {
				Draw_Flat(Line.Third.ordinal(), Offset, false);
			}
			Offset += DistBetFlats;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.F.ordinal()) {
				Draw_Flat(Line.Fourth.ordinal(), Offset, true);
			}
			Offset += DistBetFlats;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.B_flat.ordinal()) {
				Draw_Flat(Line.Second.ordinal(), Offset, true);
			}
			Offset += DistBetFlats;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.E_flat.ordinal()) {
				Draw_Flat(Line.Fourth.ordinal(), Offset, false);
			}
			Offset += DistBetFlats;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.A_flat.ordinal()) {
				Draw_Flat(Line.Second.ordinal(), Offset, false);
			}
			Offset += DistBetFlats;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.D_flat.ordinal()) {
				Draw_Flat(Line.Third.ordinal(), Offset, true);
			}
			Offset += DistBetFlats;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.G_flat.ordinal()) {
				Draw_Flat(Line.First.ordinal(), Offset, true);
			}
		}

		if (bolFClef) {
			Offset = StartKeySignature;
			if (this.currNote.KeySignature().ordinal() > Note.majorScale.C_sharp.ordinal()) {
				Draw_Flat(Line.Second.ordinal(), Offset, false);
			}
			Offset += DistBetFlats;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.F.ordinal()) {
				Draw_Flat(Line.Third.ordinal(), Offset, true);
			}
			Offset += DistBetFlats;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.B_flat.ordinal()) {
				Draw_Flat(Line.First.ordinal(), Offset, true);
			}
			Offset += DistBetFlats;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.E_flat.ordinal()) {
				Draw_Flat(Line.Third.ordinal(), Offset, false);
			}
			Offset += DistBetFlats;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.A_flat.ordinal()) {
				Draw_Flat(Line.First.ordinal(), Offset, false);
			}
			Offset += DistBetFlats;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.D_flat.ordinal()) {
				Draw_Flat(Line.Second.ordinal(), Offset, true);
			}
			Offset += DistBetFlats;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.G_flat.ordinal()) {
				Draw_Flat(Line.Zero.ordinal(), Offset, true);
			}
		}
	}

	/**
	 * Sharps step 40 along Y from 180. Each further sharp needs the key's ordinal to exceed the
	 * next of C, G, D, A, E, B and F_sharp, so a key passing C and G but not D gets two sharps, at
	 * 180 and 220. The F staff's line list is separate, not a uniform shift of the G list.
	 */
	public void Draw_SharpKeySignature() {
		int Offset = StartKeySignature;
		int DistBetSharps = DistBetAccidentals;
		boolean bolGClef = false;
		boolean bolFClef = false;

		if (this.currNote.PitchLevel().ordinal() > Note.pitchLevel.Three.ordinal()) {
			bolGClef = true;
		} else {
			bolFClef = true;
		}

		if (bolGClef) {
			if (this.currNote.KeySignature().ordinal() > Note.majorScale.C.ordinal()) {
				Draw_Sharp(Line.Fifth.ordinal(), Offset, false);
			}

			Offset += DistBetSharps;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.G.ordinal()) {
				Draw_Sharp(Line.Third.ordinal(), Offset, true);
			}
			Offset += DistBetSharps;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.D.ordinal()) {
				Draw_Sharp(Line.Fifth.ordinal(), Offset, true);
			}
			Offset += DistBetSharps;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.A.ordinal()) {
				Draw_Sharp(Line.Fourth.ordinal(), Offset, false);
			}
			Offset += DistBetSharps;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.E.ordinal()) {
				Draw_Sharp(Line.Second.ordinal(), Offset, true);
			}
			Offset += DistBetSharps;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.B.ordinal()) {
				Draw_Sharp(Line.Fourth.ordinal(), Offset, true);
			}
			Offset += DistBetSharps;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.F_sharp.ordinal()) {
				Draw_Sharp(Line.Third.ordinal(), Offset, false);
			}

		}

		if (bolFClef) {
			Offset = StartKeySignature;
			if (this.currNote.KeySignature().ordinal() > Note.majorScale.C.ordinal()) {
				Draw_Sharp(Line.Fourth.ordinal(), Offset, false);
			}

			Offset += DistBetSharps;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.G.ordinal()) {
				Draw_Sharp(Line.Second.ordinal(), Offset, true);
			}
			Offset += DistBetSharps;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.D.ordinal()) {
				Draw_Sharp(Line.Fourth.ordinal(), Offset, true);
			}
			Offset += DistBetSharps;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.A.ordinal()) {
				Draw_Sharp(Line.Third.ordinal(), Offset, false);
			}
			Offset += DistBetSharps;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.E.ordinal()) {
				Draw_Sharp(Line.Fifth.ordinal(), Offset, false);
			}
			Offset += DistBetSharps;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.B.ordinal()) {
				Draw_Sharp(Line.Third.ordinal(), Offset, true);
			}
			Offset += DistBetSharps;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.F_sharp.ordinal()) {
				Draw_Sharp(Line.Fifth.ordinal(), Offset, true);
			}
		}
	}

	/**
	 * The G section uses Draw_Sharp_GClef on the right-hand staff; the F section restarts Offset
	 * at 180 and uses the unshifted helper. With GFClef set, both sections run.
	 */
	public void Draw_Grand_SharpKeySignature() {
		int Offset = StartKeySignature;
		int DistBetSharps = DistBetAccidentals;
		boolean bolGClef = false;
		boolean bolFClef = false;

		if (this.currNote.PitchLevel().ordinal() > Note.pitchLevel.Three.ordinal()) {
			bolGClef = true;
		} else {
			bolFClef = true;
		}

		if ((bolGClef) || (GFClef)) {
			if (this.currNote.KeySignature().ordinal() > Note.majorScale.C.ordinal()) {
				Draw_Sharp_GClef(Line.Fifth.ordinal(), Offset, false);
			}
			Offset += DistBetSharps;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.G.ordinal()) {
				Draw_Sharp_GClef(Line.Third.ordinal(), Offset, true);
			}
			Offset += DistBetSharps;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.D.ordinal()) {
				Draw_Sharp_GClef(Line.Fifth.ordinal(), Offset, true);
			}
			Offset += DistBetSharps;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.A.ordinal()) {
				Draw_Sharp_GClef(Line.Fourth.ordinal(), Offset, false);
			}
			Offset += DistBetSharps;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.E.ordinal()) {
				Draw_Sharp_GClef(Line.Second.ordinal(), Offset, true);
			}
			Offset += DistBetSharps;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.B.ordinal()) {
				Draw_Sharp_GClef(Line.Fourth.ordinal(), Offset, true);
			}
			Offset += DistBetSharps;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.F_sharp.ordinal()) {
				Draw_Sharp_GClef(Line.Third.ordinal(), Offset, false);
			}
		}

		if ((bolFClef) || (GFClef)) {
			Offset = StartKeySignature;
			if (this.currNote.KeySignature().ordinal() > Note.majorScale.C.ordinal()) {
				Draw_Sharp_FClef(Line.Fourth.ordinal(), Offset, false);
			}
			Offset += DistBetSharps;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.G.ordinal()) {
				Draw_Sharp_FClef(Line.Second.ordinal(), Offset, true);
			}
			Offset += DistBetSharps;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.D.ordinal()) {
				Draw_Sharp_FClef(Line.Fourth.ordinal(), Offset, true);
			}
			Offset += DistBetSharps;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.A.ordinal()) {
				Draw_Sharp_FClef(Line.Third.ordinal(), Offset, false);
			}
			Offset += DistBetSharps;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.E.ordinal()) {
				Draw_Sharp_FClef(Line.Fifth.ordinal(), Offset, false);
			}
			Offset += DistBetSharps;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.B.ordinal()) {
				Draw_Sharp_FClef(Line.Third.ordinal(), Offset, true);
			}
			Offset += DistBetSharps;

			if (this.currNote.KeySignature().ordinal() > Note.majorScale.F_sharp.ordinal()) {
				Draw_Sharp_FClef(Line.Fifth.ordinal(), Offset, true);
			}
		}
	}

	/**
	 * Same as Draw_Sharp, shifted by CanvasWidth onto the right-hand staff.
	 */
	public void Draw_Sharp_GClef(int linenum, int yPos, boolean bolHasUpStem) {
		int DistBtwnLines = DistanceApart / 4;
		int DistBtwnLines2 = DistanceApart / 3;
		int LineIndex = linenum - 1;
		int XOffset = StartXPosition + CanvasWidth + (DistanceApart * (DistanceApartFactor + LineIndex));
		if (!bolHasUpStem) {
			XOffset = XOffset - (DistanceApart / 2);
		}

		int Xupper = XOffset + (DistanceApart * 3) - (DistanceApart / 2);
		canvas.drawLine(XOffset, yPos, Xupper, yPos, paint);

		int YOffset = yPos + DistBtwnLines;

		XOffset += DistBtwnLines2;
		Xupper = XOffset + (DistanceApart * 3) - (DistanceApart / 2);

		canvas.drawLine(XOffset, YOffset, Xupper, YOffset, paint);

		int XsymbolPos = StartXPosition + CanvasWidth + (DistanceApart * (DistanceApartFactor + LineIndex + 1));
		if (!bolHasUpStem) {
			XsymbolPos = XsymbolPos - (DistanceApart / 2);
		}

		// Each stroke slants from 20 before to 20 past its centre X, and from 8 before yPos to 8
		// past yPos + 25 (25 / 3 = 8 in integer division).
		canvas.drawLine(XsymbolPos - (DistanceApart / 5), yPos - (DistBtwnLines / 3), XsymbolPos + (DistanceApart / 5), YOffset
				+ (DistBtwnLines / 3), SFPaint);

		XsymbolPos = StartXPosition + CanvasWidth + (DistanceApart * (DistanceApartFactor + LineIndex + 2));
		if (!bolHasUpStem) {
			XsymbolPos = XsymbolPos - (DistanceApart / 2);
		}

		canvas.drawLine(XsymbolPos - (DistanceApart / 5), yPos - (DistBtwnLines / 3), XsymbolPos + (DistanceApart / 5), YOffset
				+ (DistBtwnLines / 3), SFPaint);

	}

	/**
	 * Same geometry as Draw_Sharp, with no shift.
	 */
	public void Draw_Sharp_FClef(int linenum, int yPos, boolean bolHasUpStem) {
		int DistBtwnLines = DistanceApart / 4;
		int DistBtwnLines2 = DistanceApart / 3;
		int LineIndex = linenum - 1;
		int XOffset = StartXPosition + (DistanceApart * (DistanceApartFactor + LineIndex));
		if (!bolHasUpStem) {
			XOffset = XOffset - (DistanceApart / 2);
		}

		int Xupper = XOffset + (DistanceApart * 3) - (DistanceApart / 2);
		canvas.drawLine(XOffset, yPos, Xupper, yPos, paint);

		int YOffset = yPos + DistBtwnLines;

		XOffset += DistBtwnLines2;
		Xupper = XOffset + (DistanceApart * 3) - (DistanceApart / 2);

		canvas.drawLine(XOffset, YOffset, Xupper, YOffset, paint);

		int XsymbolPos = StartXPosition + (DistanceApart * (DistanceApartFactor + LineIndex + 1));
		if (!bolHasUpStem) {
			XsymbolPos = XsymbolPos - (DistanceApart / 2);
		}

		canvas.drawLine(XsymbolPos - (DistanceApart / 5), yPos - (DistBtwnLines / 3), XsymbolPos + (DistanceApart / 5), YOffset
				+ (DistBtwnLines / 3), SFPaint);

		XsymbolPos = StartXPosition + (DistanceApart * (DistanceApartFactor + LineIndex + 2));
		if (!bolHasUpStem) {
			XsymbolPos = XsymbolPos - (DistanceApart / 2);
		}

		canvas.drawLine(XsymbolPos - (DistanceApart / 5), yPos - (DistBtwnLines / 3), XsymbolPos + (DistanceApart / 5), YOffset
				+ (DistBtwnLines / 3), SFPaint);

	}

	/**
	 * Draws a sharp as two long parallel bars along X, the second 25 further along Y and 33
	 * further along X, crossed by two short thick SFPaint strokes 100 apart. Unlike the flat, X is
	 * based on linenum − 1. For example, Line.Fifth with false gives bars from 550 to 800 at yPos
	 * and from 583 to 833 at yPos + 25, with strokes centred at 650 and 750.
	 */
	public void Draw_Sharp(int linenum, int yPos, boolean bolHasUpStem) {
		int DistBtwnLines = DistanceApart / 4;
		int DistBtwnLines2 = DistanceApart / 3;
		int LineIndex = linenum - 1;
		int XOffset = StartXPosition + (DistanceApart * (DistanceApartFactor + LineIndex));
		if (!bolHasUpStem) {
			XOffset = XOffset - (DistanceApart / 2);
		}

		int Xupper = XOffset + (DistanceApart * 3) - (DistanceApart / 2);
		canvas.drawLine(XOffset, yPos, Xupper, yPos, paint);

		int YOffset = yPos + DistBtwnLines;

		XOffset += DistBtwnLines2;
		Xupper = XOffset + (DistanceApart * 3) - (DistanceApart / 2);

		canvas.drawLine(XOffset, YOffset, Xupper, YOffset, paint);

		int XsymbolPos = StartXPosition + (DistanceApart * (DistanceApartFactor + LineIndex + 1));
		if (!bolHasUpStem) {
			XsymbolPos = XsymbolPos - (DistanceApart / 2);
		}

		canvas.drawLine(XsymbolPos - (DistanceApart / 5), yPos - (DistBtwnLines / 3), XsymbolPos + (DistanceApart / 5), YOffset
				+ (DistBtwnLines / 3), SFPaint);

		XsymbolPos = StartXPosition + (DistanceApart * (DistanceApartFactor + LineIndex + 2));
		if (!bolHasUpStem) {
			XsymbolPos = XsymbolPos - (DistanceApart / 2);
		}

		canvas.drawLine(XsymbolPos - (DistanceApart / 5), yPos - (DistBtwnLines / 3), XsymbolPos + (DistanceApart / 5), YOffset
				+ (DistBtwnLines / 3), SFPaint);

	}

	/**
	 * Same as Draw_Top_Lines plus CanvasWidth, starting at 1700.
	 */
	public void Draw_Top_Lines_GClef(int Lines, int i) {
		int NotePosY = StartNotePosition + i * ((EndPosition - StartNotePosition) / (NumberOfNotes.ordinal() + 1));
		for (int x = 0; x <= Lines; x++) {
			int NotePosX = StartXPosition + CanvasWidth + (DistanceApart * (DistanceApartFactor + Line.Fifth.ordinal() + x));
			canvas.drawLine(NotePosX, NotePosY - (NoteHeight / 2), NotePosX, NotePosY + NoteWidth + (NoteHeight / 2), paint);
		}
	}

	/**
	 * Draws Lines + 1 strokes along Y at X = 700 + 100 × x; x = 0 retraces the Fifth staff line
	 * over the note's span. Each stroke runs from 47 before to 47 past the 120-unit note, 214
	 * units long.
	 */
	public void Draw_Top_Lines(int Lines, int i) {
		int NotePosY = StartNotePosition + i * ((EndPosition - StartNotePosition) / (NumberOfNotes.ordinal() + 1));
		for (int x = 0; x <= Lines; x++) {
			int NotePosX = StartXPosition + (DistanceApart * (DistanceApartFactor + Line.Fifth.ordinal() + x));
			canvas.drawLine(NotePosX, NotePosY - (NoteHeight / 2), NotePosX, NotePosY + NoteWidth + (NoteHeight / 2), paint);
		}
	}

	/**
	 * Uses the same X as Draw_Top_Lines, because the grand F staff is unshifted.
	 */
	public void Draw_Top_Lines_FClef(int Lines, int i) {
		int NotePosY = StartNotePosition + i * ((EndPosition - StartNotePosition) / (NumberOfNotes.ordinal() + 1));
		for (int x = 0; x <= Lines; x++) {
			int NotePosX = StartXPosition + (DistanceApart * (DistanceApartFactor + Line.Fifth.ordinal() + x));
			canvas.drawLine(NotePosX, NotePosY - (NoteHeight / 2), NotePosX, NotePosY + NoteWidth + (NoteHeight / 2), paint);
		}
	}

	/**
	 * Same as Draw_Bottom_Lines plus CanvasWidth, stepping down from 1300.
	 */
	public void Draw_Bottom_Lines_GClef(int Lines, int i) {
		int NotePosY = StartNotePosition + i * ((EndPosition - StartNotePosition) / (NumberOfNotes.ordinal() + 1));
		for (int x = 0; x <= Lines; x++) {
			int NotePosX = StartXPosition + CanvasWidth + (DistanceApart * (DistanceApartFactor + Line.First.ordinal() - x));
			canvas.drawLine(NotePosX, NotePosY - (NoteHeight / 2), NotePosX, NotePosY + NoteWidth + (NoteHeight / 2), paint);
		}
	}

	/**
	 * Mirrors Draw_Top_Lines, stepping down from the First line at 300: X = 300 − 100 × x.
	 */
	public void Draw_Bottom_Lines(int Lines, int i) {
		int NotePosY = StartNotePosition + i * ((EndPosition - StartNotePosition) / (NumberOfNotes.ordinal() + 1));
		for (int x = 0; x <= Lines; x++) {
			int NotePosX = StartXPosition + (DistanceApart * (DistanceApartFactor + Line.First.ordinal() - x));
			canvas.drawLine(NotePosX, NotePosY - (NoteHeight / 2), NotePosX, NotePosY + NoteWidth + (NoteHeight / 2), paint);
		}
	}

	/**
	 * Uses the same X as Draw_Bottom_Lines.
	 */
	public void Draw_Bottom_Lines_FClef(int Lines, int i) {
		int NotePosY = StartNotePosition + i * ((EndPosition - StartNotePosition) / (NumberOfNotes.ordinal() + 1));
		for (int x = 0; x <= Lines; x++) {
			int NotePosX = StartXPosition + (DistanceApart * (DistanceApartFactor + Line.First.ordinal() - x));
			canvas.drawLine(NotePosX, NotePosY - (NoteHeight / 2), NotePosX, NotePosY + NoteWidth + (NoteHeight / 2), paint);
		}
	}

	/**
	 * Draws ten full-height lines: X 300 to 700 for the F staff and 1300 to 1700 for the G staff,
	 * which needs the 2000-wide buffer.
	 */
	public void Draw_Grand_Staff() {

		int XPos = StartXPosition + (DistanceApart * (DistanceApartFactor + Line.First.ordinal()));

		canvas.drawLine(XPos, 0, XPos, EndPosition, paint);

		XPos = StartXPosition + (DistanceApart * (DistanceApartFactor + Line.Second.ordinal()));

		canvas.drawLine(XPos, 0, XPos, EndPosition, paint);

		XPos = StartXPosition + (DistanceApart * (DistanceApartFactor + Line.Third.ordinal()));

		canvas.drawLine(XPos, 0, XPos, EndPosition, paint);

		XPos = StartXPosition + (DistanceApart * (DistanceApartFactor + Line.Fourth.ordinal()));

		canvas.drawLine(XPos, 0, XPos, EndPosition, paint);

		XPos = StartXPosition + (DistanceApart * (DistanceApartFactor + Line.Fifth.ordinal()));

		canvas.drawLine(XPos, 0, XPos, EndPosition, paint);
		
		XPos = StartXPosition + CanvasWidth + (DistanceApart * (DistanceApartFactor + Line.First.ordinal()));

		canvas.drawLine(XPos, 0, XPos, EndPosition, paint);

		XPos = StartXPosition + CanvasWidth + (DistanceApart * (DistanceApartFactor + Line.Second.ordinal()));

		canvas.drawLine(XPos, 0, XPos, EndPosition, paint);

		XPos = StartXPosition + CanvasWidth + (DistanceApart * (DistanceApartFactor + Line.Third.ordinal()));

		canvas.drawLine(XPos, 0, XPos, EndPosition, paint);

		XPos = StartXPosition + CanvasWidth + (DistanceApart * (DistanceApartFactor + Line.Fourth.ordinal()));

		canvas.drawLine(XPos, 0, XPos, EndPosition, paint);

		XPos = StartXPosition + CanvasWidth + (DistanceApart * (DistanceApartFactor + Line.Fifth.ordinal()));

		canvas.drawLine(XPos, 0, XPos, EndPosition, paint);

	}	
	
	/**
	 * Draws five lines along Y from 0 to EndPosition at X 300, 400, 500, 600 and 700; the staff is
	 * vertical, which is why pitch moves along X.
	 */
	public void Draw_Staff() {

		int XPos = StartXPosition + (DistanceApart * (DistanceApartFactor + Line.First.ordinal()));

		canvas.drawLine(XPos, 0, XPos, EndPosition, paint);

		XPos = StartXPosition + (DistanceApart * (DistanceApartFactor + Line.Second.ordinal()));

		canvas.drawLine(XPos, 0, XPos, EndPosition, paint);

		XPos = StartXPosition + (DistanceApart * (DistanceApartFactor + Line.Third.ordinal()));

		canvas.drawLine(XPos, 0, XPos, EndPosition, paint);

		XPos = StartXPosition + (DistanceApart * (DistanceApartFactor + Line.Fourth.ordinal()));

		canvas.drawLine(XPos, 0, XPos, EndPosition, paint);

		XPos = StartXPosition + (DistanceApart * (DistanceApartFactor + Line.Fifth.ordinal()));

		canvas.drawLine(XPos, 0, XPos, EndPosition, paint);

	}

	/**
	 * Scales only the width by 1.7 and keeps the bitmap's height, drawing the whole source (null
	 * src) into that box at (155, 10). A 100 × 200 source lands in (155, 10)–(325, 210).
	 */
	public void Draw_GClef(Bitmap GClefBitmap) {
		int ClefWidth = (int) (GClefBitmap.getWidth() * GScaleFactor);
		int ClefHeight = GClefBitmap.getHeight();

		Rect dst = new Rect(GPosX, GPosY, GPosX + ClefWidth, GPosY + ClefHeight);
		canvas.drawBitmap(GClefBitmap, null, dst, null);
	}

	/**
	 * Keeps the width and halves the height: a 100 × 200 source lands in (330, 10)–(430, 110).
	 */
	public void Draw_FClef(Bitmap FClefBitmap) {
		int ClefWidth = (int) (FClefBitmap.getWidth() * FScaleFactor);
		int ClefHeight = (int) (FClefBitmap.getHeight() * 0.5);
		Rect dst = new Rect(FPosX, FPosY, FPosX + ClefWidth, FPosY + ClefHeight);
		canvas.drawBitmap(FClefBitmap, null, dst, null);
	}

	/**
	 * Same size rule as Draw_GClef, placed at 155 + CanvasWidth = 1155.
	 */
	public void Draw_Grand_GClef(Bitmap GClefBitmap) {
		int ClefWidth = (int) (GClefBitmap.getWidth() * GScaleFactor);
		int ClefHeight = GClefBitmap.getHeight();

		Rect dst = new Rect(GPosX + CanvasWidth, GPosY, GPosX + CanvasWidth
				+ ClefWidth, GPosY + ClefHeight);
		canvas.drawBitmap(GClefBitmap, null, dst, null);
	}

	/**
	 * Same box as Draw_FClef, since the F staff keeps the left position.
	 */
	public void Draw_Grand_FClef(Bitmap FClefBitmap) {
		int ClefWidth = (int) (FClefBitmap.getWidth() * FScaleFactor);
		int ClefHeight = (int) (FClefBitmap.getHeight() * 0.5);
		Rect dst = new Rect(FPosX, FPosY, FPosX + ClefWidth, FPosY + ClefHeight);
		canvas.drawBitmap(FClefBitmap, null, dst, null);
	}

	/**
	 * Swaps in a fresh 1000 × 2000 buffer and a new Canvas bound to it. The old bitmap is recycled
	 * first, so anyone holding the previous bitmap or canvas reference must re-read the fields
	 * afterwards.
	 */
	public void ChangeToSmallCanvas() {
		if (bitmap != null) {
			bitmap.recycle();
		}
		bitmap = null;
		canvas = new Canvas();
		bitmap = Bitmap.createBitmap(Solfa.CanvasWidth, Solfa.CanvasHeight,
				Bitmap.Config.ARGB_8888);
		canvas.setBitmap(bitmap);
	}
	
	/**
	 * Allocates 2000 × 2000 × 4 = 16,000,000 bytes, wide enough for the right-hand G staff at 1300
	 * to 1700; it has to be in place before drawing in the grand layout, or that staff falls
	 * outside the buffer.
	 */
	public void ChangeToGrandCanvas() {
		if (bitmap != null) {
			bitmap.recycle();
		}
		bitmap = null;
		canvas = new Canvas();
		bitmap = Bitmap.createBitmap(Solfa.GrandCanvasWidth, Solfa.GrandCanvasHeight,
				Bitmap.Config.ARGB_8888);
		canvas.setBitmap(bitmap);
	}
	/**
	 * Indexes 0 to 14 follow Get_Scale's numbering. Any other value leaves the id at 0, which
	 * getString cannot resolve, so it throws Resources.NotFoundException.
	 */
	public static String GetKeySignatureName(Context context, int KeySig) {
		int Str;
		switch (KeySig) {

		case 0:
			Str = R.string.strC_Major;
			break;
		case 1:
			Str = R.string.strG_Major;
			break;
		case 2:
			Str = R.string.strD_Major;
			break;
		case 3:
			Str = R.string.strA_Major;
			break;
		case 4:
			Str = R.string.strE_Major;
			break;
		case 5:
			Str = R.string.strB_Major;
			break;
		case 6:
			Str = R.string.strFSharp_Major;
			break;
		case 7:
			Str = R.string.strCSharp_Major;
			break;
		case 8:
			Str = R.string.strF_Major;
			break;
		case 9:
			Str = R.string.strBFlat_Major;
			break;
		case 10:
			Str = R.string.strEFlat_Major;
			break;
		case 11:
			Str = R.string.strAFlat_Major;
			break;
		case 12:
			Str = R.string.strDFlat_Major;
			break;
		case 13:
			Str = R.string.strGFlat_Major;
			break;
		case 14:
			Str = R.string.strCFlat_Major;
			break;
		default:
			Str = 0;
			break;

		}
		return context.getString(Str);
	}

	/**
	 * Indexes 0 to 7 use GetRandomPitchLevel_Multi's numbering: F Below, Low, Up, Above, then G
	 * Below, Low, Up, Above. Other values reach getString with id 0.
	 */
	public static String GetPitchLevelName(Context context, int PitchLevel) {
		int Str;
		switch (PitchLevel) {

		case 0:
			Str = R.string.strOptFBelow;
			break;

		case 1:
			Str = R.string.strOptFLow;
			break;

		case 2:
			Str = R.string.strOptFUp;
			break;

		case 3:
			Str = R.string.strOptFAbove;
			break;

		case 4:
			Str = R.string.strOptGBelow;
			break;

		case 5:
			Str = R.string.strOptGLow;
			break;

		case 6:
			Str = R.string.strOptGUp;
			break;

		case 7:
			Str = R.string.strOptGAbove;
			break;
		default:
			Str = 0;
			break;

		}
		return context.getString(Str);
	}

	/**
	 * Indexes 0 to 6 are C to B, as in GetNote.
	 */
	public static String GetPitchName(Context context, int Pitch) {
		int Str;
		switch (Pitch) {

		case 0:
			Str = R.string.btnKeyC;
			break;
		case 1:
			Str = R.string.btnKeyD;
			break;
		case 2:
			Str = R.string.btnKeyE;
			break;
		case 3:
			Str = R.string.btnKeyF;
			break;
		case 4:
			Str = R.string.btnKeyG;
			break;
		case 5:
			Str = R.string.btnKeyA;
			break;
		case 6:
			Str = R.string.btnKeyB;
			break;
		default:
			Str = 0;
			break;

		}
		return context.getString(Str);
	}

	public String[][] altNotation;

	/**
	 * Paints the metronome body as a quadrilateral tapering from the full left edge, Y 100 to 400,
	 * to the right edge, Y 200 to 300, with a vertical gray-to-black gradient over the 500-unit
	 * height.
	 */
	private void DrawMetroOutside() {
		LinearGradient LG = new LinearGradient(0, 0, 0, MetroCanvasHeight,
				Color.GRAY, Color.BLACK, Shader.TileMode.CLAMP);
		Path p = new Path();
		p.moveTo(0, (float) ((MetroCanvasHeight) * 0.20));
		p.lineTo(MetroCanvasWidth, (float) ((MetroCanvasHeight) * 0.40));
		p.lineTo(MetroCanvasWidth, (float) ((MetroCanvasHeight) * 0.60));
		p.lineTo(0, (float) ((MetroCanvasHeight) * 0.80));
		p.lineTo(0, (float) ((MetroCanvasHeight) * 0.20));
		Paint pnt = new Paint();
		pnt.setShader(LG);
		MetroCanvas.drawPath(p, pnt);
	}

	/**
	 * Draws the inner panel inset from the body, with corners (100, 150), (475, 225), (475, 275)
	 * and (100, 350), shaded from light to dark gray.
	 */
	private void DrawMetroInside() {
		LinearGradient LG = new LinearGradient(0, 0, 0, MetroCanvasHeight,
				Color.LTGRAY, Color.DKGRAY, Shader.TileMode.CLAMP);
		Path p = new Path();
		p.moveTo((float) ((MetroCanvasWidth) * 0.20),
				(float) ((MetroCanvasHeight) * 0.30));
		p.lineTo((float) ((MetroCanvasWidth) * 0.95),
				(float) ((MetroCanvasHeight) * 0.45));
		p.lineTo((float) ((MetroCanvasWidth) * 0.95),
				(float) ((MetroCanvasHeight) * 0.55));
		p.lineTo((float) ((MetroCanvasWidth) * 0.20),
				(float) ((MetroCanvasHeight) * 0.70));
		p.lineTo((float) ((MetroCanvasWidth) * 0.20),
				(float) ((MetroCanvasHeight) * 0.30));
		Paint pnt = new Paint();
		pnt.setShader(LG);
		MetroCanvas.drawPath(p, pnt);
	}

	/**
	 * Draws a green bar from X 125 to 400 × f between Y 235 and 265; f = 0.5 ends it at 200. The
	 * gradient runs green to green, so the fill is solid.
	 */
	private void DrawInitialLength(float f) {
		float f1 = (float) ((MetroCanvasWidth) * 0.80) * f;
		LinearGradient LG1 = new LinearGradient(0, 0, 0,
				(float) ((MetroCanvasHeight) * 0.20), Color.GREEN, Color.GREEN,
				Shader.TileMode.CLAMP);
		Path p1 = new Path();
		p1.moveTo((float) ((MetroCanvasWidth) * 0.25),
				(float) ((MetroCanvasHeight) * 0.47));
		p1.lineTo(f1, (float) ((MetroCanvasHeight) * 0.47));
		p1.lineTo(f1, (float) ((MetroCanvasHeight) * 0.53));
		p1.lineTo((float) ((MetroCanvasWidth) * 0.25),
				(float) ((MetroCanvasHeight) * 0.53));
		p1.lineTo((float) ((MetroCanvasWidth) * 0.25),
				(float) ((MetroCanvasHeight) * 0.47));
		Paint pnt1 = new Paint();
		pnt1.setShader(LG1);
		MetroCanvas.drawPath(p1, pnt1);
	}

	/**
	 * Fills the white remainder of the same bar, from 400 × f to 400; f = 1 leaves no white.
	 */
	private void DrawSubsequentLength(float f) {
		float f2 = (float) ((MetroCanvasWidth) * 0.80) * f;
		LinearGradient LG2 = new LinearGradient(0, 0, 0,
				(float) ((MetroCanvasHeight) * 0.20), Color.WHITE, Color.WHITE,
				Shader.TileMode.CLAMP);
		Path p2 = new Path();
		p2.moveTo(f2, (float) ((MetroCanvasHeight) * 0.47));
		p2.lineTo((float) ((MetroCanvasWidth) * 0.80),
				(float) ((MetroCanvasHeight) * 0.47));
		p2.lineTo((float) ((MetroCanvasWidth) * 0.80),
				(float) ((MetroCanvasHeight) * 0.53));
		p2.lineTo(f2, (float) ((MetroCanvasHeight) * 0.53));
		p2.lineTo(f2, (float) ((MetroCanvasHeight) * 0.47));
		Paint pnt2 = new Paint();
		pnt2.setShader(LG2);
		MetroCanvas.drawPath(p2, pnt2);
	}

	/**
	 * Green goes first, then white, the two sharing the boundary at 400 × f.
	 */
	private void DrawMetroScale(float f) {
		DrawInitialLength(f);
		DrawSubsequentLength(f);
	}

	private void DrawLeftNeedle() {
		Path p3 = new Path();
		p3.moveTo((float) ((MetroCanvasWidth) * 0.25),
				(float) ((MetroCanvasHeight) * 0.5));
		p3.lineTo((float) ((MetroCanvasWidth) * 0.80),
				(float) ((MetroCanvasHeight) * 0.20));
		Paint pnt3 = new Paint();
		pnt3.setColor(Color.BLUE);
		pnt3.setStyle(Paint.Style.STROKE);
		pnt3.setStrokeWidth(10);
		MetroCanvas.drawPath(p3, pnt3);
	}

	/**
	 * Mirrors the left needle across Y 250, ending at (400, 400).
	 */
	private void DrawRightNeedle() {
		Path p3 = new Path();
		p3.moveTo((float) ((MetroCanvasWidth) * 0.25),
				(float) ((MetroCanvasHeight) * 0.5));
		p3.lineTo((float) ((MetroCanvasWidth) * 0.80),
				(float) ((MetroCanvasHeight) * 0.80));
		Paint pnt3 = new Paint();
		pnt3.setColor(Color.BLUE);
		pnt3.setStyle(Paint.Style.STROKE);
		pnt3.setStrokeWidth(10);
		MetroCanvas.drawPath(p3, pnt3);
	}

	/**
	 * Redraws the whole metronome each call. It clears to transparent, then paints body, panel,
	 * scale and one needle in that order, each over the last, so the needle stays on top.
	 * bolLeftNeedle picks which of the two fixed positions is shown.
	 */
	public void DrawMetronome(boolean bolLeftNeedle, float f) {
		MetroBitmap.eraseColor(Color.TRANSPARENT);
		DrawMetroOutside();
		DrawMetroInside();
		DrawMetroScale(f);
		if (bolLeftNeedle) {
			DrawLeftNeedle();
		} else

		{
			DrawRightNeedle();
		}

	}

	/**
	 * Counts one answer against currNote's key, level and pitch, so it must run while currNote is
	 * still the note just answered; the fourth index is the ordinal of right or wrong. The totals
	 * move in step with the array.
	 */
	public void RecordStats(boolean bolCorrectAnswer) {
		arrStat[currNote.KeySignature().ordinal()][currNote.PitchLevel()
				.ordinal()][currNote.Pitch().ordinal()][(bolCorrectAnswer ? Note.correctness.right
				: Note.correctness.wrong).ordinal()]++;
		if (bolCorrectAnswer) {
			intCorrectTotals++;
		} else

		{
			intIncorrectTotals++;
		}
	}

	/**
	 * The loop bounds are the same ordinal-plus-one sizes used to allocate arrStat, so every cell
	 * is zeroed.
	 */
	public void ResetStats() {
		intCorrectTotals = 0;
		intIncorrectTotals = 0;
		for (int KeySignature = 0; KeySignature < Note.majorScale.C_flat
				.ordinal() + 1; KeySignature++) {
			for (int PitchLevel = 0; PitchLevel < Note.pitchLevel.Eight
					.ordinal() + 1; PitchLevel++) {
				for (int Pitch = 0; Pitch < Note.notation.B.ordinal() + 1; Pitch++) {
					for (int right_or_wrong = 0; right_or_wrong < Note.correctness.wrong
							.ordinal() + 1; right_or_wrong++) {
						arrStat[KeySignature][PitchLevel][Pitch][right_or_wrong] = 0;
					}
				}
			}
		}

	}

	/**
	 * Starts with none, followed by seven constants; AltNotation starts at none.
	 */
	public enum altNoteIndex {
		none, CDEFGAB, CDEFGAH, DoReeMiFaSolLaSi, DoReMiFaSolLaSi, NiPaVuGaDiKeZo, SaReGaMaPaDhaNi, HaNiHoHeToIRo
	}

	/**
	 * Maps 0 to 128 onto the instrument constant with that ordinal, and any other value to bird.
	 * The int parameter obscures the enum type inside this method, which is why every case writes
	 * Solfa.instrument.
	 */
	public void SetInstrument(int instrument) {
		switch (instrument) {
		case 0:
			Instrument = Solfa.instrument.piano1;
			break;
		case 1:
			Instrument = Solfa.instrument.piano2;
			break;
		case 2:
			Instrument = Solfa.instrument.piano3;
			break;
		case 3:
			Instrument = Solfa.instrument.honkytonk;
			break;
		case 4:
			Instrument = Solfa.instrument.epiano1;
			break;
		case 5:
			Instrument = Solfa.instrument.epiano2;
			break;
		case 6:
			Instrument = Solfa.instrument.harpsichord;
			break;
		case 7:
			Instrument = Solfa.instrument.clavichord;
			break;
		case 8:
			Instrument = Solfa.instrument.celesta;
			break;
		case 9:
			Instrument = Solfa.instrument.glockenspiel;
			break;
		case 10:
			Instrument = Solfa.instrument.musicbox;
			break;
		case 11:
			Instrument = Solfa.instrument.vibraphone;
			break;
		case 12:
			Instrument = Solfa.instrument.marimba;
			break;
		case 13:
			Instrument = Solfa.instrument.xylophone;
			break;
		case 14:
			Instrument = Solfa.instrument.tubularbell;
			break;
		case 15:
			Instrument = Solfa.instrument.santur;
			break;
		case 16:
			Instrument = Solfa.instrument.organ1;
			break;
		case 17:
			Instrument = Solfa.instrument.organ2;
			break;
		case 18:
			Instrument = Solfa.instrument.organ3;
			break;
		case 19:
			Instrument = Solfa.instrument.churchorgan1;
			break;
		case 20:
			Instrument = Solfa.instrument.reedorgan;
			break;
		case 21:
			Instrument = Solfa.instrument.accordionfr;
			break;
		case 22:
			Instrument = Solfa.instrument.harmonica;
			break;
		case 23:
			Instrument = Solfa.instrument.banoneon;
			break;
		case 24:
			Instrument = Solfa.instrument.nylonstrgt;
			break;
		case 25:
			Instrument = Solfa.instrument.steelstrgt;
			break;
		case 26:
			Instrument = Solfa.instrument.jazzgt;
			break;
		case 27:
			Instrument = Solfa.instrument.cleangt;
			break;
		case 28:
			Instrument = Solfa.instrument.mutedgt;
			break;
		case 29:
			Instrument = Solfa.instrument.overdrivegt;
			break;
		case 30:
			Instrument = Solfa.instrument.distortiongt;
			break;
		case 31:
			Instrument = Solfa.instrument.gtharmonics;
			break;
		case 32:
			Instrument = Solfa.instrument.accousticbs;
			break;
		case 33:
			Instrument = Solfa.instrument.fingeredbs;
			break;
		case 34:
			Instrument = Solfa.instrument.pickedbs;
			break;
		case 35:
			Instrument = Solfa.instrument.fretlessbs;
			break;
		case 36:
			Instrument = Solfa.instrument.slapbass1;
			break;
		case 37:
			Instrument = Solfa.instrument.slapbass2;
			break;
		case 38:
			Instrument = Solfa.instrument.synthbass1;
			break;
		case 39:
			Instrument = Solfa.instrument.synthbass2;
			break;
		case 40:
			Instrument = Solfa.instrument.violin;
			break;
		case 41:
			Instrument = Solfa.instrument.viola;
			break;
		case 42:
			Instrument = Solfa.instrument.cello;
			break;
		case 43:
			Instrument = Solfa.instrument.contrabass;
			break;
		case 44:
			Instrument = Solfa.instrument.tremolostr;
			break;
		case 45:
			Instrument = Solfa.instrument.pizzicatostr;
			break;
		case 46:
			Instrument = Solfa.instrument.harp;
			break;
		case 47:
			Instrument = Solfa.instrument.timpani;
			break;
		case 48:
			Instrument = Solfa.instrument.strings;
			break;
		case 49:
			Instrument = Solfa.instrument.slowstrings;
			break;
		case 50:
			Instrument = Solfa.instrument.synstrings1;
			break;
		case 51:
			Instrument = Solfa.instrument.synstrings2;
			break;
		case 52:
			Instrument = Solfa.instrument.choiraahs;
			break;
		case 53:
			Instrument = Solfa.instrument.voiceoohs;
			break;
		case 54:
			Instrument = Solfa.instrument.synvox;
			break;
		case 55:
			Instrument = Solfa.instrument.orchestrahit;
			break;
		case 56:
			Instrument = Solfa.instrument.trumpet;
			break;
		case 57:
			Instrument = Solfa.instrument.trombone;
			break;
		case 58:
			Instrument = Solfa.instrument.tuba;
			break;
		case 59:
			Instrument = Solfa.instrument.mutedtrumpet;
			break;
		case 60:
			Instrument = Solfa.instrument.frenchhorns;
			break;
		case 61:
			Instrument = Solfa.instrument.brass1;
			break;
		case 62:
			Instrument = Solfa.instrument.synthbrass1;
			break;
		case 63:
			Instrument = Solfa.instrument.synthbrass2;
			break;
		case 64:
			Instrument = Solfa.instrument.sopranosax;
			break;
		case 65:
			Instrument = Solfa.instrument.altosax;
			break;
		case 66:
			Instrument = Solfa.instrument.tenorsax;
			break;
		case 67:
			Instrument = Solfa.instrument.baritonesax;
			break;
		case 68:
			Instrument = Solfa.instrument.oboe;
			break;
		case 69:
			Instrument = Solfa.instrument.englishhorn;
			break;
		case 70:
			Instrument = Solfa.instrument.bassoon;
			break;
		case 71:
			Instrument = Solfa.instrument.clarinet;
			break;
		case 72:
			Instrument = Solfa.instrument.piccolo;
			break;
		case 73:
			Instrument = Solfa.instrument.flute;
			break;
		case 74:
			Instrument = Solfa.instrument.recorder;
			break;
		case 75:
			Instrument = Solfa.instrument.panflute;
			break;
		case 76:
			Instrument = Solfa.instrument.bottleblow;
			break;
		case 77:
			Instrument = Solfa.instrument.shakuhachi;
			break;
		case 78:
			Instrument = Solfa.instrument.whistle;
			break;
		case 79:
			Instrument = Solfa.instrument.ocarina;
			break;
		case 80:
			Instrument = Solfa.instrument.squarewave;
			break;
		case 81:
			Instrument = Solfa.instrument.sawwave;
			break;
		case 82:
			Instrument = Solfa.instrument.syncalliope;
			break;
		case 83:
			Instrument = Solfa.instrument.chifferlead;
			break;
		case 84:
			Instrument = Solfa.instrument.charang;
			break;
		case 85:
			Instrument = Solfa.instrument.solovox;
			break;
		case 86:
			Instrument = Solfa.instrument.fifthsawwave;
			break;
		case 87:
			Instrument = Solfa.instrument.basslead;
			break;
		case 88:
			Instrument = Solfa.instrument.fantasia;
			break;
		case 89:
			Instrument = Solfa.instrument.warmpad;
			break;
		case 90:
			Instrument = Solfa.instrument.polysynth;
			break;
		case 91:
			Instrument = Solfa.instrument.spacevoice;
			break;
		case 92:
			Instrument = Solfa.instrument.bowedglass;
			break;
		case 93:
			Instrument = Solfa.instrument.metalpad;
			break;
		case 94:
			Instrument = Solfa.instrument.halopad;
			break;
		case 95:
			Instrument = Solfa.instrument.sweeppad;
			break;
		case 96:
			Instrument = Solfa.instrument.icerain;
			break;
		case 97:
			Instrument = Solfa.instrument.soundtrack;
			break;
		case 98:
			Instrument = Solfa.instrument.crystal;
			break;
		case 99:
			Instrument = Solfa.instrument.atmosphere;
			break;
		case 100:
			Instrument = Solfa.instrument.brightness;
			break;
		case 101:
			Instrument = Solfa.instrument.goblin;
			break;
		case 102:
			Instrument = Solfa.instrument.echodrops;
			break;
		case 103:
			Instrument = Solfa.instrument.startheme;
			break;
		case 104:
			Instrument = Solfa.instrument.sitar;
			break;
		case 105:
			Instrument = Solfa.instrument.banjo;
			break;
		case 106:
			Instrument = Solfa.instrument.shamisen;
			break;
		case 107:
			Instrument = Solfa.instrument.koto;
			break;
		case 108:
			Instrument = Solfa.instrument.kalimba;
			break;
		case 109:
			Instrument = Solfa.instrument.bagpipe;
			break;
		case 110:
			Instrument = Solfa.instrument.fiddle;
			break;
		case 111:
			Instrument = Solfa.instrument.shanai;
			break;
		case 112:
			Instrument = Solfa.instrument.tinklebell;
			break;
		case 113:
			Instrument = Solfa.instrument.agogo;
			break;
		case 114:
			Instrument = Solfa.instrument.steeldrums;
			break;
		case 115:
			Instrument = Solfa.instrument.woodblock;
			break;
		case 116:
			Instrument = Solfa.instrument.taiko;
			break;
		case 117:
			Instrument = Solfa.instrument.melotom1;
			break;
		case 118:
			Instrument = Solfa.instrument.synthdrum;
			break;
		case 119:
			Instrument = Solfa.instrument.reversecym;
			break;
		case 120:
			Instrument = Solfa.instrument.gtfretnoise;
			break;
		case 121:
			Instrument = Solfa.instrument.breathnoise;
			break;
		case 122:
			Instrument = Solfa.instrument.seashore;
			break;
		case 123:
			Instrument = Solfa.instrument.bird;
			break;
		case 124:
			Instrument = Solfa.instrument.telephone1;
			break;
		case 125:
			Instrument = Solfa.instrument.helicopter;
			break;
		case 126:
			Instrument = Solfa.instrument.applause;
			break;
		case 127:
			Instrument = Solfa.instrument.gunshot;
			break;
		case 128:
			Instrument = Solfa.instrument.nosound;
			break;

		default:
			Instrument = Solfa.instrument.bird;
			break;

		}

	}

	/**
	 * Writes saved integer codes into the working note only, leaving currNote and ListOfNotes
	 * untouched. Out-of-range codes fall back to C, level Zero, natural and C major. Unlike the
	 * random path, level 8 (Eight) is accepted here.
	 */
	public void SetSavedPitchLevelAndNote(int Pitch, int PitchLevel, int Accidental,
			int KeySignature) {
		switch (Pitch) {
		case 0:
			note.Pitch(Note.notation.C);
			break;
		case 1:
			note.Pitch(Note.notation.D);
			break;
		case 2:
			note.Pitch(Note.notation.E);
			break;
		case 3:
			note.Pitch(Note.notation.F);
			break;
		case 4:
			note.Pitch(Note.notation.G);
			break;
		case 5:
			note.Pitch(Note.notation.A);
			break;
		case 6:
			note.Pitch(Note.notation.B);
			break;
		default:
			note.Pitch(Note.notation.C);
			break;

		}

		switch (PitchLevel) {
		case 0:
			note.PitchLevel(Note.pitchLevel.Zero);
			break;
		case 1:
			note.PitchLevel(Note.pitchLevel.One);
			break;
		case 2:
			note.PitchLevel(Note.pitchLevel.Two);
			break;
		case 3:
			note.PitchLevel(Note.pitchLevel.Three);
			break;
		case 4:
			note.PitchLevel(Note.pitchLevel.Four);
			break;
		case 5:
			note.PitchLevel(Note.pitchLevel.Five);
			break;
		case 6:
			note.PitchLevel(Note.pitchLevel.Six);
			break;
		case 7:
			note.PitchLevel(Note.pitchLevel.Seven);
			break;
		case 8:
			note.PitchLevel(Note.pitchLevel.Eight);
			break;
		default:
			note.PitchLevel(Note.pitchLevel.Zero);
			break;

		}

		// Accidental codes are 0 for natural, 1 for flat and 2 for sharp.
		switch (Accidental) {
		case 0:
			note.NoteAccidental(Note.noteAccidental.natural);
			break;
		case 1:
			note.NoteAccidental(Note.noteAccidental.flat);
			break;
		case 2:
			note.NoteAccidental(Note.noteAccidental.sharp);
			break;
		default:
			note.NoteAccidental(Note.noteAccidental.natural);
			break;

		}

		// Uses the same 0 to 14 key numbering as Get_Scale.
		switch (KeySignature) {
		case 0:
			note.KeySignature(Note.majorScale.C);
			break;
		case 1:
			note.KeySignature(Note.majorScale.G);
			break;
		case 2:
			note.KeySignature(Note.majorScale.D);
			break;
		case 3:
			note.KeySignature(Note.majorScale.A);
			break;
		case 4:
			note.KeySignature(Note.majorScale.E);
			break;
		case 5:
			note.KeySignature(Note.majorScale.B);
			break;
		case 6:
			note.KeySignature(Note.majorScale.F_sharp);
			break;
		case 7:
			note.KeySignature(Note.majorScale.C_sharp);
			break;
		case 8:
			note.KeySignature(Note.majorScale.F);
			break;
		case 9:
			note.KeySignature(Note.majorScale.B_flat);
			break;
		case 10:
			note.KeySignature(Note.majorScale.E_flat);
			break;
		case 11:
			note.KeySignature(Note.majorScale.A_flat);
			break;
		case 12:
			note.KeySignature(Note.majorScale.D_flat);
			break;
		case 13:
			note.KeySignature(Note.majorScale.G_flat);
			break;
		case 14:
			note.KeySignature(Note.majorScale.C_flat);
			break;
		default:
			note.KeySignature(Note.majorScale.C);
			break;
		}

	}

}
