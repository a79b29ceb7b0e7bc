/*
 * Gates Android logging behind the static enabled flag, which is false by default, so nothing is
 * logged until it is set; debug and errorWithCause log an empty string for a null message.
 */
package app.shell;

import android.util.Log;

public class ShellLog {

	public static String tag = FfmpegRunner.class.getSimpleName();
	public static boolean enabled = false;

	public static void debug(Object s){
		if(enabled){
			Log.d(tag, (s != null ? s.toString() : ""));
		}
	}

	public static void error(Object s){
		if(enabled){
			Log.e(tag, s.toString());
		}
	}

	public static void errorWithCause(Object s, Throwable throwable){
		if(enabled){
			Log.e(tag, (s != null ? s.toString() : ""), throwable);
		}
	}

}
