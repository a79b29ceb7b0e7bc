/*
 * Declares five callbacks; onOutput, onError and onWarning each receive a String.
 */
package app.shell;

public interface ShellListener {
	void onOutput(String output);

	void onError(String output);

	void onWarning(String output);

	void onStart();

	void onDone();
}
