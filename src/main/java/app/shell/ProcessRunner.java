/*
 * Starts a command array with Runtime.exec, without a shell; on IOException it logs through
 * ShellLog and returns null, so callers must check for null.
 */
package app.shell;

import java.io.IOException;
import java.util.Arrays;

public class ProcessRunner {

	public Process run(String[] command){
		Process process = null;
		try {
			process = Runtime.getRuntime().exec(command);
		} catch (IOException e) {
			ShellLog.errorWithCause("Exception while trying to run: " + Arrays.toString(command), e);
		}
		return process;
	}

}
