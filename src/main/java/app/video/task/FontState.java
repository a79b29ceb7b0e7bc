/*
 * Static holders for a chosen font's path, index and Typeface.
 */
package app.video.task;

import android.graphics.Typeface;

public class FontState {
  public static String fontPath;
	public static int fontIndex;
	public static Typeface fontTypeface;
}
