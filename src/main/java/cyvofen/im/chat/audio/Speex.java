/*
 * A plain stand-in for the Speex voice codec (a native engine the app's build would link): it keeps
 * the audio as it is, so "encoding" a wav gives a file that "decoding" turns back into the same wav.
 */
package cyvofen.im.chat.audio;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Speex {

	/** wav → spx */
	public void speexenc(String wavPath, String spxPath) {
		copy(wavPath, spxPath);
	}

	/** spx → wav */
	public void speexdec(String spxPath, String wavPath) {
		copy(spxPath, wavPath);
	}

	private static void copy(String from, String to) {
		FileInputStream in = null;
		FileOutputStream out = null;
		try {
			in = new FileInputStream(from);
			out = new FileOutputStream(to);
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) in.close();
				if (out != null) out.close();
			} catch (IOException ignored) {
			}
		}
	}
}
