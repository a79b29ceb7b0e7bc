/*
 * Lists songs in a RecyclerView. Tapping a row opens a playback dialog, and tapping its menu area
 * removes the row. Playback state lives in static fields shared with the listener classes:
 * PlayClickListener sets currentPath and the dialog views, then preparePlayer loads the file and
 * starts updateProgress, which reposts itself through handler. Because the fields are static,
 * there is one player and one set of dialog views at a time, and building a new adapter replaces
 * the shared MediaPlayer. currentPath, seekBar, startTimeText and endTimeText must be set before
 * preparePlayer runs, since it reads them.
 */
package app.music.player;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.text.format.helper.StringHelper;
import app.video.task.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import app.music.list.Song;

import com.lorvera.videoeditorpro.R;
import com.lorvera.videoeditorpro.ShowProgressActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class MusicPlayerAdapter extends RecyclerView.Adapter {

    public static final Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");
    /**
     * These view fields are overwritten by PlayClickListener on every tap.
     */
    public static Dialog playerDialog;
    public static TextView startTimeText;
    public static TextView endTimeText;
    public static SeekBar seekBar;
    public static ImageView playPauseButton;
    public static MediaPlayer mediaPlayer;
    /**
     * Captured by the constructor; PlayClickListener scales sizes against a 1080 by 1920 reference
     * using these values.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Data source that preparePlayer loads.
     */
    public static String currentPath;
    /**
     * One shared Runnable, so removeCallbacks cancels exactly the loop that updateProgress posts.
     */
    public static Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };
    /**
     * Created during class initialization on that thread's Looper, so progress updates run on that
     * thread.
     */
    public static Handler handler = new Handler();
    public Context context;
    public ArrayList<Song> songs;

    public MusicPlayerAdapter(Context context, ArrayList<Song> songs) {
        this.songs = songs;
        this.context = context;
        screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = this.context.getResources().getDisplayMetrics().heightPixels;
        // Each construction assigns a fresh MediaPlayer to the shared static field.
        mediaPlayer = new MediaPlayer();
    }

    public static void preparePlayer(final ImageView button) {
        // reset returns the player to its idle state, so setDataSource is allowed again.
        // Cancelling the callbacks stops the old progress loop before a new one starts.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            handler.removeCallbacks(progressUpdater);
        }

        try {
            mediaPlayer.setDataSource(currentPath);
            // prepare is synchronous and blocks the calling thread until the file is ready. Any
            // failure is logged below and thrown on, so the caller opens no dialog on it.
            mediaPlayer.prepare();
            mediaPlayer.setVolume(1, 1);
            // On completion only the icon changes back to play; the progress loop keeps running.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    button.setImageResource(R.drawable.play5);
                }
            });
            // The seek bar's max is the duration in milliseconds, so its progress and seekTo use
            // the same unit.
            seekBar.setMax(mediaPlayer.getDuration());
            updateProgress();
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
    }

    // Refreshes the time labels and seek bar, then schedules itself again.
    public static void updateProgress() {
        // For example, a duration of 125000 ms gives 2 minutes and 125 − 120 = 5 seconds, which
        // formats as "02:05".
        int duration = mediaPlayer.getDuration();
        int position = mediaPlayer.getCurrentPosition();
        String durationText = String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));

        startTimeText.setText(
                String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(position),
                        TimeUnit.MILLISECONDS.toSeconds(position) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(position))));
        endTimeText.setText(durationText);
        seekBar.setProgress(mediaPlayer.getCurrentPosition());
        // The loop reposts every 10 ms until removeCallbacks is called in preparePlayer or
        // DialogCancelListener.
        handler.postDelayed(progressUpdater, 10);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Inflating against the parent without attaching lets the row take layout params from the
        // RecyclerView.
        View itemView = inflater.inflate(R.layout.item_select_music, viewGroup, false);
        return new SongViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        SongViewHolder holder = (SongViewHolder) viewHolder;
        holder.titleText.setText(StringHelper.builderOf("").append(songs.get(pos).title).toString());
        holder.durationText.setText(AppUtils.formatDuration(context, songs.get(pos).duration / 1000));
        float file_size = new File(songs.get(pos).path).length();
        // Every size sets the text, so a recycled row never keeps its old label. For example, 800
        // bytes shows 800 B, 5000 bytes shows 5 KB and 1536000 bytes shows 1 MB.
        if (file_size > 1024 && file_size < 1024 * 1024) {
            holder.sizeText.setText(Math.round(file_size / 1024) + " KB");
        } else if (file_size >= 1024 * 1024.0) {
            holder.sizeText.setText(Math.round(file_size / (1024 * 1024)) + " MB");
        } else {
            holder.sizeText.setText(Math.round(file_size) + " B");
        }

        holder.formatText.setText(ShowProgressActivity.getFileExtension(songs.get(pos).path));
        RequestManager requestManager = Glide.with(this.context);
        Long mediaId = songs.get(pos).mediaId;
        Long albumId = songs.get(pos).albumId;
        Uri uri;
        // A non-negative album id builds albumart/<id>. A negative one builds the song's own
        // media/<id>/albumart.
        if (albumId >= 0)
            uri = ContentUris.withAppendedId(ALBUM_ART_URI, albumId);
        else {
            String artPath = "content://media/external/audio/media/" + mediaId + "/albumart";
            uri = Uri.parse(artPath);
        }
        requestManager.load(uri).placeholder(R.drawable.ic_default_artwork).centerCrop().into(holder.albumImage);



        // Listeners are rebuilt with pos on each bind. After a removal, notifyDataSetChanged
        // rebinds the rows, so their stored positions stay current.
        holder.menuLayout.setOnClickListener(new RemoveItemListener(this, pos));
        holder.cellLayout.setOnClickListener(new PlayClickListener(this, pos));

    }

    /**
     * Looks up the row's views once, when the holder is created.
     */
    public class SongViewHolder extends RecyclerView.ViewHolder {
        public ImageView albumImage;
        public TextView titleText;
        public TextView durationText;
        public TextView sizeText;
        public TextView formatText;
        public LinearLayout cellLayout, menuLayout;

        public SongViewHolder(View view) {
            super(view);
            albumImage = view.findViewById(R.id.album_image);
            titleText = view.findViewById(R.id.song_name);
            durationText = view.findViewById(R.id.duration_text);
            sizeText = view.findViewById(R.id.size);
            formatText = view.findViewById(R.id.formate_text);
            cellLayout = view.findViewById(R.id.cell_layout);
            menuLayout = view.findViewById(R.id.menu_layout);
        }
    }

}
