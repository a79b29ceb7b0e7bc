/*
 * Captures a finished process: success means exit code 0, and output is read from stdout then,
 * stderr otherwise; exitValue throws if the process is still running.
 */
package app.shell;

import app.video.task.util.AppUtils;

public class CommandResult {

	public final boolean success;
	public final String output;

	public static CommandResult fromProcess(final Process process) {
		final String output = process.exitValue() == 0
				? AppUtils.readStream(process.getInputStream())
				: AppUtils.readStream(process.getErrorStream());
		final boolean success = process.exitValue() == 0;
		return new CommandResult(success, output);
	}

	public CommandResult(boolean success, String output) {
		this.success = success;
		this.output = output;
	}
}
