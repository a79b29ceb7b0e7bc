package app.video.album;

import java.util.ArrayList;

/**
 * The videos the list screen shows, in its adapter's order; editors read them by position.
 */
public class VideoList {
  public static ArrayList<VideoItem> videos = new ArrayList<>();
}
