package app.shell;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStreamReader;
import java.io.Reader;

import app.shell.error.FfmpegException;

/**
 * Runs the ffmpeg program, one job at a time, and reports to a ShellListener on the main thread:
 * each line of its error stream to onError, then onWarning (exit 0) or onOutput (failure), then
 * onDone. A cancelled job reports nothing more.
 */
public class FfmpegRunner {

	private static FfmpegRunner instance;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ProcessRunner processRunner = new ProcessRunner();
	private boolean loaded;
	private Job job;

	public static synchronized FfmpegRunner getInstance(Context context) {
		if (instance == null) {
			instance = new FfmpegRunner();
		}
		return instance;
	}

	/**
	 * Checks once that the device has a supported CPU and that `ffmpeg -version` answers.
	 */
	public void load() {
		if (loaded || cpuArch() == CpuArch.NONE) {
			return;
		}
		Process process = processRunner.run(new String[]{"ffmpeg", "-version"});
		if (process == null) {
			return;
		}
		try {
			process.waitFor();
			loaded = CommandResult.fromProcess(process).success;
		} catch (InterruptedException e) {
			ShellLog.errorWithCause("ffmpeg -version was interrupted", e);
		}
	}

	private static CpuArch cpuArch() {
		switch (Build.SUPPORTED_ABIS[0]) {
			case "armeabi-v7a":
				return CpuArch.ARMv7;
			case "arm64-v8a":
				return CpuArch.ARM64;
			case "x86":
				return CpuArch.x86;
			case "x86_64":
				return CpuArch.x86_64;
			default:
				return CpuArch.NONE;
		}
	}

	public boolean isRunning() {
		return job != null;
	}

	public void execute(String[] args, ShellListener listener) throws FfmpegException {
		if (job != null) {
			throw new FfmpegException("An ffmpeg job is already running");
		}
		if (!loaded) {
			throw new FfmpegException("FFmpeg cannot run on this device");
		}
		String[] command = new String[args.length + 1];
		command[0] = "ffmpeg";
		System.arraycopy(args, 0, command, 1, args.length);
		ShellLog.debug("Running: " + String.join(" ", command));
		listener.onStart();
		job = new Job(processRunner.run(command), listener);
		job.start();
	}

	/**
	 * Ends the running process; the job then reports nothing more.
	 */
	public void cancel() {
		if (job != null && job.process != null) {
			job.process.destroy();
		}
		job = null;
	}

	private class Job extends Thread {
		final Process process;
		final ShellListener listener;

		Job(Process process, ShellListener listener) {
			this.process = process;
			this.listener = listener;
		}

		@Override
		public void run() {
			final StringBuilder output = new StringBuilder();
			boolean success = false;
			if (process != null) {
				try {
					// ffmpeg ends its progress lines with '\r', so both '\r' and '\n' end a line.
					Reader reader = new InputStreamReader(process.getErrorStream());
					StringBuilder line = new StringBuilder();
					int c;
					do {
						c = reader.read();
						if (c != -1 && c != '\r' && c != '\n') {
							line.append((char) c);
						} else if (line.length() > 0) {
							report(line.toString());
							output.append(line).append('\n');
							line.setLength(0);
						}
					} while (c != -1);
					process.waitFor();
					CommandResult result = CommandResult.fromProcess(process);
					success = result.success;
					output.append(result.output);
				} catch (Exception e) {
					ShellLog.errorWithCause("ffmpeg job failed", e);
				}
			}
			final boolean succeeded = success;
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (job != Job.this) {
						return;
					}
					job = null;
					if (succeeded) {
						listener.onWarning(output.toString());
					} else {
						listener.onOutput(output.toString());
					}
					listener.onDone();
				}
			});
		}

		private void report(final String line) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (job == Job.this) {
						listener.onError(line);
					}
				}
			});
		}
	}
}
