/*
 * Plain holder for a media file's path, display name and URI.
 */
package app.video.album;

import android.net.Uri;

public class MediaItem {
  public String path;
  public String name;
  public Uri uri;
}
