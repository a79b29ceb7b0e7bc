// Stand-in for the device's media store (authority "media"): answers MediaStore.Video.Media and
// MediaStore.Audio.Media queries and deletes from the video and audio files found under external
// storage, through a table in an in-memory SQLite database filled from the files at each call.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves query and delete only for the external video and audio tables; unlike the device store,
 * which keeps rows from its media scan, it rebuilds them from the files on every call, so rows
 * appear or vanish as the files do.
 */
public class MediaStoreProvider extends ContentProvider {
    private static final String COLUMNS = "_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, _display_name TEXT,"
            + " duration INTEGER, _size INTEGER, mime_type TEXT, date_added INTEGER, resolution TEXT, artist TEXT,"
            + " artist_id INTEGER, album TEXT, album_id INTEGER, track INTEGER, year INTEGER, composer TEXT";
    private static final Map<String, String> VIDEO_TYPES = types("mp4 video/mp4 m4v video/mp4 mkv video/x-matroska"
            + " avi video/avi 3gp video/3gpp mov video/quicktime flv video/x-flv webm video/webm wmv video/x-ms-wmv"
            + " mpg video/mpeg mpeg video/mpeg ts video/mp2t");
    private static final Map<String, String> AUDIO_TYPES = types("mp3 audio/mpeg m4a audio/mp4 aac audio/aac"
            + " wav audio/x-wav ogg audio/ogg flac audio/flac amr audio/amr wma audio/x-ms-wma opus audio/opus");
    // Ids stay the same for a path (or an album) within the process, as on a device.
    private static final Map<String, Long> IDS = new HashMap<>();
    // path -> "lastModified:length" -> ffprobe's duration and frame size
    private static final Map<String, String[]> PROBED = new HashMap<>();
    // One database for the process, so no provider leaves an unclosed one behind.
    private static SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        if (db == null || !db.isOpen()) {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE video (" + COLUMNS + ")");
            db.execSQL("CREATE TABLE audio (" + COLUMNS + ")");
        }
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = fill(uri);
        if (table == null) {
            return null;
        }
        if (uri.getPathSegments().size() > 3) {
            selection = DatabaseUtils.concatenateWhere("_id = ?", selection);
            selectionArgs = selectionArgs == null ? new String[]{uri.getLastPathSegment()}
                    : DatabaseUtils.appendSelectionArgs(new String[]{uri.getLastPathSegment()}, selectionArgs);
        }
        Cursor cursor = db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
        cursor.getCount();
        return cursor;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        // A delete here removes only table rows and not the files, as the device store would, so
        // the next call's refill brings the rows back.
        String table = fill(uri);
        if (table == null) {
            return 0;
        }
        if (uri.getPathSegments().size() > 3) {
            selection = DatabaseUtils.concatenateWhere("_id = ?", selection);
            selectionArgs = selectionArgs == null ? new String[]{uri.getLastPathSegment()}
                    : DatabaseUtils.appendSelectionArgs(new String[]{uri.getLastPathSegment()}, selectionArgs);
        }
        return db.delete(table, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // getType, insert and update do nothing here, while the device store gives MIME types,
        // adds rows and changes them.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    // Refills the table the Uri names (external/video/media or external/audio/media) from the files.
    private String fill(Uri uri) {
        List<String> path = uri.getPathSegments();
        if (path.size() < 3 || !"media".equals(path.get(2)) || !("video".equals(path.get(1)) || "audio".equals(path.get(1)))) {
            return null;
        }
        String table = path.get(1);
        db.delete(table, null, null);
        add(table, Environment.getExternalStorageDirectory(), table.equals("video") ? VIDEO_TYPES : AUDIO_TYPES);
        return table;
    }

    private void add(String table, File dir, Map<String, String> types) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            String mime = types.get(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
            if (file.isDirectory()) {
                add(table, file, types);
            } else if (mime != null) {
                String[] probe = probe(file);
                String folder = file.getParentFile().getName();
                ContentValues row = new ContentValues();
                row.put("_id", id(file.getPath()));
                row.put("_data", file.getPath());
                row.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
                row.put("_display_name", name);
                row.put("duration", Math.round(Double.parseDouble(probe[0]) * 1000));
                row.put("_size", file.length());
                row.put("mime_type", mime);
                row.put("date_added", file.lastModified() / 1000);
                if (probe[1] != null && table.equals("video")) {
                    row.put("resolution", probe[1] + "x" + probe[2]);
                }
                // Every row gets the unknown-artist marker and takes its folder name as the album,
                // where the device store reads these from the file's tags when it has them.
                row.put("artist", "<unknown>");
                row.put("artist_id", id("artist:<unknown>"));
                row.put("album", folder);
                row.put("album_id", id("album:" + file.getParent()));
                row.put("track", 0);
                db.insert(table, null, row);
            }
        }
    }

    private static long id(String key) {
        Long id = IDS.get(key);
        if (id == null) {
            id = IDS.size() + 1L;
            IDS.put(key, id);
        }
        return id;
    }

    // {duration in seconds, width, height} as ffprobe reads them; "0" and no size when it cannot.
    private static String[] probe(File file) {
        String key = file.getPath() + ":" + file.lastModified() + ":" + file.length();
        String[] result = PROBED.get(key);
        if (result != null) {
            return result;
        }
        result = new String[]{"0", null, null};
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0",
                    "-show_entries", "stream=width,height:format=duration", "-of", "csv=p=0", file.getPath())
                    .redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            for (String line; (line = reader.readLine()) != null; ) {
                String[] parts = line.trim().split(",");
                if (parts.length == 2 && parts[0].matches("\\d+") && parts[1].matches("\\d+")) {
                    result[1] = parts[0];
                    result[2] = parts[1];
                } else if (line.trim().matches("[0-9.]+")) {
                    result[0] = line.trim();
                }
            }
            process.waitFor();
        } catch (Exception e) {
            // Not a media file ffprobe can read: no duration.
        }
        PROBED.put(key, result);
        return result;
    }

    private static Map<String, String> types(String pairs) {
        Map<String, String> map = new HashMap<>();
        String[] words = pairs.split(" ");
        for (int n = 0; n < words.length; n += 2) {
            map.put(words[n], words[n + 1]);
        }
        return map;
    }
}
