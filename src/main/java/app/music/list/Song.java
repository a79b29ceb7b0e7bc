package app.music.list;

/**
 * One song of the device's media store: its row id, album id, title, file path and duration in
 * milliseconds.
 */
public class Song {
    public Long mediaId;
    public Long albumId;
    public String title;
    public String path;
    public int duration;
}
