/*
 * Clip type whose constructor takes a content URI, bucket id and duration.
 */
package app.video.album;

import android.net.Uri;

public class ClipInfo {

  public ClipInfo(Uri uri, Integer bucketId, int duration) {
  }
}
