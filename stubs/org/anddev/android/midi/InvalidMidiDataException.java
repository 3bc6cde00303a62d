/*
 * Stand-in for the SoundFont synthesizer library, which is not to be had (see README). It hands the
 * work to the JDK's own synthesizer (javax.sound.midi), which renders without a sound device.
 */
package org.anddev.android.midi;

public class InvalidMidiDataException extends javax.sound.midi.InvalidMidiDataException {

	public InvalidMidiDataException(String message) {
		super(message);
	}
}
