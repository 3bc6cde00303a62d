/*
 * Stand-in for the SoundFont synthesizer library, which is not to be had (see README). It hands the
 * work to the JDK's own synthesizer (javax.sound.midi), which renders without a sound device.
 */
package org.anddev.android.midi;

public class ShortMessage extends javax.sound.midi.ShortMessage {

	@Override
	public void setMessage(int command, int channel, int data1, int data2) throws InvalidMidiDataException {
		try {
			super.setMessage(command, channel, data1, data2);
		} catch (javax.sound.midi.InvalidMidiDataException e) {
			throw new InvalidMidiDataException(e.getMessage());
		}
	}
}
