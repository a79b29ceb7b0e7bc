/*
 * Named group of clips; AlbumState.folders keeps a static list of these.
 */
package app.video.album;

import java.util.ArrayList;

public class Folder {
  public String name;
  public ArrayList<ClipInfo> entries;
}
