/*
 * Implements all five ShellListener callbacks with empty bodies, so a subclass overrides only the
 * ones it needs.
 */
package app.shell;

public class FfmpegCallback implements ShellListener {

	@Override
	public void onOutput(String output) {
	}

	@Override
	public void onError(String output) {
	}

	@Override
	public void onWarning(String output) {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onDone() {
	}
}
