package app.video.album;

/**
 * One video of the device's media store: its row id, file path, display name, title, size in
 * bytes as text and duration in milliseconds.
 */
public class VideoItem {
  public String id;
  public String path;
  public String name;
  public String title;
  public String size;
  public int duration;
}
