/*
 * Loads each typeface from assets once per name and reuses it from a static map.
 */
package app.video.task;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class FontCache{
  public static HashMap<String,Typeface> typefaces = new HashMap<String,Typeface>();
  public static Typeface loadTypeface(String fontName, Context context){
		Typeface typeface = typefaces.get(fontName);
		if (typeface == null) {
			try {
				typeface = Typeface.createFromAsset(context.getAssets(), fontName);
				typefaces.put(fontName, typeface);
			} catch (Exception e) {
				// A failed load returns null and caches nothing, so the next call with that name
				// tries again.
				return null;
			}
		}

		return typeface;
  }
}
