package app.shell;

import c.f.b.b.e.a.bo;

public class CommandResult {

	public final boolean success;
	public final String output;

	/**
	 * Call only after the process has exited; exitValue() throws IllegalThreadStateException while
	 * it still runs.
	 */
	public static CommandResult fromProcess(final Process process) {
		// Exit code 0 returns stdout text, any other code returns stderr.
		final String output = process.exitValue() == 0
				? bo.g(process.getInputStream())
				: bo.g(process.getErrorStream());
		final boolean success = process.exitValue() == 0;
		return new CommandResult(success, output);
	}

	public CommandResult(boolean success, String output) {
		this.success = success;
		this.output = output;
	}
}
