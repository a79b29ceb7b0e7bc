/*
 * Static album state shared across the app: folders, paths, and two integer indices.
 */
package app.video.album;

import java.util.ArrayList;

public class AlbumState {
  public static ArrayList<Folder> folders = new ArrayList<>();
  public static ArrayList<String> paths = new ArrayList<>();
  public static int position, selectedIndex;
}
