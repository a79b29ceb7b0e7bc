package com.lorvera.videoeditorpro;

import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

import mediastore.MediaStoreProvider;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the device's part for the tests and the start: the media store, the user's media files in
 * external storage, and what the platform's media classes know about each file.
 */
public final class Host {

    private Host() {
    }

    /** Registers the media-store stand-in, as the device has its own. */
    public static void install() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** Copies a media file into external storage (Movies or Music) and tells the platform about it. */
    public static File addMedia(File source) throws Exception {
        boolean video = run("ffprobe", "-v", "error", "-select_streams", "v", "-show_entries", "stream=width,height",
                "-of", "csv=p=0", source.getPath()).trim().length() > 0;
        File dir = new File(Environment.getExternalStorageDirectory(), video ? "Movies" : "Music");
        dir.mkdirs();
        File file = new File(dir, source.getName());
        Files.copy(source.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        int duration = (int) (Double.parseDouble(probe(file, "format=duration")) * 1000);
        DataSource dataSource = DataSource.toDataSource(file.getPath());
        ShadowMediaPlayer.addMediaInfo(dataSource, new ShadowMediaPlayer.MediaInfo(duration, 0));
        ShadowMediaMetadataRetriever.addMetadata(dataSource, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(duration));
        return file;
    }

    /** Makes a video of the given length with a test picture and a tone, and adds it to the device. */
    public static File makeVideo(String name, int seconds) throws Exception {
        File file = new File(Files.createTempDirectory("media").toFile(), name);
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=25:duration=" + seconds,
                "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, "-pix_fmt", "yuv420p", "-shortest", file.getPath());
        return addMedia(file);
    }

    /** Makes a tone of the given length and adds it to the device. */
    public static File makeAudio(String name, int seconds) throws Exception {
        File file = new File(Files.createTempDirectory("media").toFile(), name);
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, file.getPath());
        return addMedia(file);
    }

    /** One ffprobe value (or a comma list) of the first matching entry, e.g. "format=duration". */
    public static String probe(File file, String entries) throws Exception {
        String select = entries.startsWith("stream=") ? "v:0" : "";
        String out = select.isEmpty()
                ? run("ffprobe", "-v", "error", "-show_entries", entries, "-of", "csv=p=0", file.getPath())
                : run("ffprobe", "-v", "error", "-select_streams", select, "-show_entries", entries, "-of", "csv=p=0", file.getPath());
        return out.trim().split("\n")[0];
    }

    /** Idles the main looper until the condition holds (ffmpeg runs on its own thread). */
    public static void waitFor(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    public static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        StringBuilder out = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            for (String line; (line = reader.readLine()) != null; ) {
                out.append(line).append('\n');
            }
        }
        if (process.waitFor() != 0) {
            throw new IllegalStateException(String.join(" ", command) + ": " + out);
        }
        return out.toString();
    }
}
