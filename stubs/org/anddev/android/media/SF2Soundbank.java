/*
 * Stand-in for the SoundFont synthesizer library, which is not to be had (see README). It hands the
 * work to the JDK's own synthesizer (javax.sound.midi), which renders without a sound device.
 */
package org.anddev.android.media;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Soundbank;

public class SF2Soundbank {

	final Soundbank soundbank;

	/**
	 * Reads a SoundFont 2 file; data that is not one is an IOException.
	 */
	public SF2Soundbank(InputStream stream) throws IOException {
		try {
			soundbank = MidiSystem.getSoundbank(new BufferedInputStream(stream));
		} catch (InvalidMidiDataException e) {
			throw new IOException(e);
		}
	}
}
