/*
 * Checked exception holding just a message, so callers must catch or declare it.
 */
package app.shell.error;

public class FfmpegException extends Exception {
	public FfmpegException(String message) {
		super(message);
	}
}
