/*
 * Models one note of the exercise: a pitch letter, an octave level, a duration, an accidental and
 * a key signature, all null until set. getNoteFrequency turns pitch and level into hertz relative
 * to A at 440 Hz, and getNoteDivisor turns the duration into a fraction of a whole note.
 * RandomNote picks a letter, and SetAccidental derives sharp, flat or natural from that letter and
 * the key signature, so the letter and key must be set before it is called.
 */
package org.anddev.android.solfa_lite;

import java.util.Random;

public class Note {
	/**
	 * RandomNote relies on this order, with B as the last ordinal (6).
	 */
	public enum notation {
		C, D, E, F, G, A, B
	}

	/**
	 * The ordinal is the octave number; Four is the octave holding the 440 Hz A.
	 */
	public enum pitchLevel {
		Zero, One, Two, Three, Four, Five, Six, Seven, Eight
	}

	public enum noteTimeValue {
		doublewhole, whole, half, quarter, eighth, sixteen, thirtysecond, sixtyfourth
	}

	public enum noteAccidental {
		natural, flat, sharp
	}

	public enum majorScale {
		C, G, D, A, E, B, F_sharp, C_sharp, F, B_flat, E_flat, A_flat, D_flat, G_flat, C_flat
	}

	/**
	 * Each minor key sits at the same ordinal as its relative major in majorScale, with none in
	 * C's slot: G (1) pairs with E (1).
	 */
	public enum minorScale {
		none, E, B, F_sharp, C_sharp, G_sharp, D_sharp, A_sharp, D, G, C, F, B_flat, E_flat, A_flat
	}

	public enum correctness {
		right, wrong
	}

	private notation _pitch;
	private pitchLevel _pitchLevel;
	private int _timber;
	private noteTimeValue _noteTimeValue;
	private noteAccidental _noteAccidental;
	private majorScale _keySignature;
	/**
	 * Starts true in the constructor; nothing else in this class reads it.
	 */
	public boolean visible;
	private Random _randomPitch;

	public Note() {
		_pitch = null;
		_pitchLevel = null;
		_noteTimeValue = null;
		_noteAccidental = null;
		_keySignature = null;
		visible = true;
		_randomPitch = new Random();
	}

	public notation Pitch() {
		return _pitch;
	}

	public void Pitch(notation n) {
		_pitch = n;
	}

	public pitchLevel PitchLevel() {
		return _pitchLevel;
	}

	public void PitchLevel(pitchLevel pL) {
		_pitchLevel = pL;
	}

	public majorScale KeySignature() {
		return _keySignature;
	}

	public void KeySignature(majorScale mS) {
		_keySignature = mS;
	}

	public int Timber() {
		return _timber;
	}

	public void Timber(int t) {
		_timber = t;
	}

	public noteTimeValue NoteTimeValue() {
		return _noteTimeValue;
	}

	public void NoteTimeValue(noteTimeValue nTV) {
		_noteTimeValue = nTV;
	}

	public noteAccidental NoteAccidental() {
		return _noteAccidental;
	}

	public void NoteAccidental(noteAccidental nA) {
		_noteAccidental = nA;
	}

	/**
	 * Returns the semitone distance from A within the same octave; B is +2 and C is -9. The -999
	 * sentinel marks a missing pitch, and the accidental is ignored.
	 */
	private int getStep() {
		if (_pitch == null) {
			return (-999);
		}
		int i = 0;
		switch (_pitch) {
			case A:
				i = 0;
				break;
			case B:
				i = 2;
				break;
			case C:
				i = -9;
				break;
			case D:
				i = -7;
				break;
			case E:
				i = -5;
				break;
			case F:
				i = -4;
				break;
			case G:
				i = -2;
				break;
			default:
				break;
		}
		return i;
	}

	public double getNoteFrequency() {
		// Either part missing yields 0 instead of a frequency.
		if ((_pitchLevel == null) || (getStep() == -999)) {
			return 0;
		}
		// n counts semitones from A4: C at level Four gives (4-4)*12-9 = -9, and 440*1.059463^-9
		// is about 261.6 Hz; A at level Five gives 12, about 880 Hz.
		double n = ((_pitchLevel.ordinal() - 4) * 12) + getStep();
		double frequency = 440 * Math.pow(1.059463, n);
		return frequency;
	}

	/**
	 * Switching on a null time value throws NullPointerException; doublewhole maps to 0 rather
	 * than to a fraction.
	 */
	public int getNoteDivisor() {
		int divisor = -1;
		switch (_noteTimeValue) {
			case doublewhole:
				divisor = 0;
				break;
			case whole:
				divisor = 1;
				break;
			case half:
				divisor = 2;
				break;
			case quarter:
				divisor = 4;
				break;
			case eighth:
				divisor = 8;
				break;
			case sixteen:
				divisor = 16;
				break;
			case thirtysecond:
				divisor = 32;
				break;
			case sixtyfourth:
				divisor = 64;
				break;
			default:
				break;
		}
		return divisor;
	}

	public void RandomNote() {
		// nextInt(7) yields 0 to 6, so every letter is equally likely and the default branch is
		// never reached.
		switch (_randomPitch.nextInt((notation.B.ordinal()) + 1)) {
			case 0:
				_pitch = notation.C;
				break;
			case 1:
				_pitch = notation.D;
				break;
			case 2:
				_pitch = notation.E;
				break;
			case 3:
				_pitch = notation.F;
				break;
			case 4:
				_pitch = notation.G;
				break;
			case 5:
				_pitch = notation.A;
				break;
			case 6:
				_pitch = notation.B;
				break;
			default:
				_pitch = notation.C;
				break;
		}
	}

	/**
	 * Walks the order of sharps (F C G D A E B) and then of flats (B E A D G C F); the further a
	 * key lies along the chain, the more letters it alters. For example, key A with pitch G gives
	 * sharp, and key D with pitch G stays natural. Each test pairs a different letter with
	 * disjoint key sets, so at most one branch can match.
	 */
	public void SetAccidental() {
		// Natural remains the result for key C, a null key, or a letter the key does not alter.
		NoteAccidental(noteAccidental.natural);
		// Check For Sharps
		if (((_keySignature == majorScale.G) || (_keySignature == majorScale.D) || (_keySignature == majorScale.A) || (_keySignature == majorScale.E)
				|| (_keySignature == majorScale.B) || (_keySignature == majorScale.F_sharp) || (_keySignature == majorScale.C_sharp)) && (_pitch == notation.F))
			_noteAccidental = noteAccidental.sharp;

		else if (((_keySignature == majorScale.D) || (_keySignature == majorScale.A) || (_keySignature == majorScale.E) || (_keySignature == majorScale.B)
				|| (_keySignature == majorScale.F_sharp) || (_keySignature == majorScale.C_sharp)) && (_pitch == notation.C))
			_noteAccidental = noteAccidental.sharp;

		else if (((_keySignature == majorScale.A) || (_keySignature == majorScale.E) || (_keySignature == majorScale.B) || (_keySignature == majorScale.F_sharp)
				|| (_keySignature == majorScale.C_sharp)) && (_pitch == notation.G))
			_noteAccidental = noteAccidental.sharp;

		else if (((_keySignature == majorScale.E) || (_keySignature == majorScale.B) || (_keySignature == majorScale.F_sharp) || (_keySignature == majorScale.C_sharp))
				&& (_pitch == notation.D))
			_noteAccidental = noteAccidental.sharp;

		else if (((_keySignature == majorScale.B) || (_keySignature == majorScale.F_sharp) || (_keySignature == majorScale.C_sharp)) && (_pitch == notation.A))
			_noteAccidental = noteAccidental.sharp;

		else if (((_keySignature == majorScale.F_sharp) || (_keySignature == majorScale.C_sharp)) && (_pitch == notation.E))
			_noteAccidental = noteAccidental.sharp;

		else if ((_keySignature == majorScale.C_sharp) && (_pitch == notation.B))
			_noteAccidental = noteAccidental.sharp;

		// Check For Flats
		else if (((_keySignature == majorScale.F) || (_keySignature == majorScale.B_flat) || (_keySignature == majorScale.E_flat) || (_keySignature == majorScale.A_flat)
				|| (_keySignature == majorScale.D_flat) || (_keySignature == majorScale.G_flat) || (_keySignature == majorScale.C_flat)) && (_pitch == notation.B))
			_noteAccidental = noteAccidental.flat;

		else if (((_keySignature == majorScale.B_flat) || (_keySignature == majorScale.E_flat) || (_keySignature == majorScale.A_flat) || (_keySignature == majorScale.D_flat)
				|| (_keySignature == majorScale.G_flat) || (_keySignature == majorScale.C_flat)) && (_pitch == notation.E))
			_noteAccidental = noteAccidental.flat;

		else if (((_keySignature == majorScale.E_flat) || (_keySignature == majorScale.A_flat) || (_keySignature == majorScale.D_flat) || (_keySignature == majorScale.G_flat)
				|| (_keySignature == majorScale.C_flat)) && (_pitch == notation.A))
			_noteAccidental = noteAccidental.flat;

		else if (((_keySignature == majorScale.A_flat) || (_keySignature == majorScale.D_flat) || (_keySignature == majorScale.G_flat) || (_keySignature == majorScale.C_flat))
				&& (_pitch == notation.D))
			_noteAccidental = noteAccidental.flat;

		else if (((_keySignature == majorScale.D_flat) || (_keySignature == majorScale.G_flat) || (_keySignature == majorScale.C_flat)) && (_pitch == notation.G))
			_noteAccidental = noteAccidental.flat;

		else if (((_keySignature == majorScale.G_flat) || (_keySignature == majorScale.C_flat)) && (_pitch == notation.C))
			_noteAccidental = noteAccidental.flat;

		else if ((_keySignature == majorScale.C_flat) && (_pitch == notation.F))
			_noteAccidental = noteAccidental.flat;
	}
}
