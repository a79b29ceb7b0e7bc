/*
 * Shows songs as rows with album art, title, duration, file size and extension, and routes a tap
 * on a row by the static mode string ListMusicActivity.songKey. Pick modes put the song path in
 * the result and close the screen, while edit modes start an editing screen with the row index.
 * Each row's menu button opens a popup whose delete, share, rename and set-as choices build
 * dialogs and hand the song to separate listener classes. The adapter keeps its own list, so adds
 * or removes on the caller's list after construction do not reach it.
 */
package app.music.list;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.text.format.helper.StringHelper;
import app.video.task.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.lorvera.videoeditorpro.CustomEditText;
import com.lorvera.videoeditorpro.R;
import com.lorvera.videoeditorpro.ShowProgressActivity;
import com.lorvera.videoeditorpro.converter.AudioConvertActivity;
import com.lorvera.videoeditorpro.cutter.AudioCutActivity;
import com.lorvera.videoeditorpro.musicalbum.ListMusicActivity;
import com.lorvera.videoeditorpro.omit.AudioOmitActivity;
import com.lorvera.videoeditorpro.resize.AudioBitrateActivity;
import com.lorvera.videoeditorpro.reverse.ReverseAudioActivity;
import com.lorvera.videoeditorpro.speed.AudioSpeedActivity;
import com.lorvera.videoeditorpro.split.AudioSplitActivity;

import java.io.File;
import java.util.ArrayList;

public class MusicListAdapter extends BaseAdapter {
    /**
     * Base content URI for album art, to which an album id is appended.
     */
    public static final Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");
    /**
     * Used to inflate rows, load art, start screens and return results; the pick modes finish this
     * activity.
     */
    public Activity activity;
    public LayoutInflater inflater;
    /**
     * Row positions index into this list, and the same index travels as the "position" extra and
     * into the menu listeners.
     */
    public ArrayList<Song> songs = new ArrayList<>();

    /**
     * addAll copies the element references into the adapter's own list, so a null arrayList throws
     * NullPointerException here.
     */
    public MusicListAdapter(Activity activity, ArrayList<Song> arrayList, ImageLoader imageLoader) {
        this.activity = activity;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.songs.addAll(arrayList);
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public Object getItem(int i) {
        return songs.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself; no song field is used.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ItemHolder itemHolder;
        // A recycled row brings its holder as the tag, so the findViewById lookups run only when a
        // row is first inflated.
        if (view == null) {
            view = inflater.inflate(R.layout.album_music_itemmusic, null);
            itemHolder = new ItemHolder();
            itemHolder.thumbnail = view.findViewById(R.id.image_preview);
            itemHolder.nameText = view.findViewById(R.id.file_name);
            itemHolder.durationText = view.findViewById(R.id.duration);
            itemHolder.sizeText = view.findViewById(R.id.video_size);
            itemHolder.formatText = view.findViewById(R.id.formate_text);
            itemHolder.cellLayout = view.findViewById(R.id.cell_layout);
            itemHolder.menuLayout = view.findViewById(R.id.menu_layout);
            view.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) view.getTag();
        }
        // Glide requests made through the activity follow its lifecycle and stop when it is
        // destroyed.
        RequestManager requestManager = Glide.with(activity);
        Long mediaId = songs.get(i).mediaId;
        Long albumId = songs.get(i).albumId;
        Uri uri;
        // Same art URI rule as the player list: a non-negative id builds albumart/<id>, a negative
        // one the song's own media/<id>/albumart.
        if (albumId >= 0)
            uri = ContentUris.withAppendedId(ALBUM_ART_URI, albumId);
        else {
            String artPath = "content://media/external/audio/media/" + mediaId + "/albumart";
            uri = Uri.parse(artPath);
        }
        // Loading into the thumbnail replaces any earlier request for that view, so a recycled row
        // does not show the previous song's art.
        requestManager.load(uri).placeholder(R.drawable.album_music_thumb).centerCrop()
                .into(itemHolder.thumbnail);
        // A new listener is set on each bind and captures i, so a recycled row always opens the
        // song it now shows; songKey is read when the tap happens, not when the row is bound.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Modes are matched with exact, case-sensitive strings.
                if (ListMusicActivity.songKey.equals("replace_audio")) {
                    Intent intent = new Intent();
                    intent.putExtra("musicpath", songs.get(i).path);
                    // The pick modes return the path and close the list.
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else if (ListMusicActivity.songKey.equals("join_audio")) {
                    Intent intent = new Intent();
                    intent.putExtra("musicpath", songs.get(i).path);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else if (ListMusicActivity.songKey.equals("Video_audio_mixer")) {
                    Intent intent = new Intent();
                    intent.putExtra("musicpath", songs.get(i).path);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else {
                    // Edit modes start their screen with the row index and
                    // FLAG_ACTIVITY_CLEAR_TOP, which closes any activities above an existing
                    // instance of that screen; the list itself stays open.
                    Intent intent;
                    if (ListMusicActivity.songKey.equals("cut_audio")) {
                        intent = new Intent(activity, AudioCutActivity.class);
                        intent.putExtra("position", i);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                    } else if (ListMusicActivity.songKey.equals("convert_audio")) {
                        intent = new Intent(activity, AudioConvertActivity.class);
                        intent.putExtra("position", i);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                    } else if (ListMusicActivity.songKey.equals("reverse_audio")) {
                        intent = new Intent(activity, ReverseAudioActivity.class);
                        intent.putExtra("position", i);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                    } else if (ListMusicActivity.songKey.equals("split_audio")) {
                        intent = new Intent(activity, AudioSplitActivity.class);
                        intent.putExtra("position", i);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                    } else if (ListMusicActivity.songKey.equals("omit_audio")) {
                        intent = new Intent(activity, AudioOmitActivity.class);
                        intent.putExtra("position", i);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                    } else if (ListMusicActivity.songKey.equals("bitrate_audio")) {
                        // The extension check is case-sensitive, so only the exact lower-case
                        // strings pass.
                        String formate = ShowProgressActivity.getFileExtension(songs.get(i).path);
                        // Only when the extension is "mp3" or "m4a" does the bitrate screen open. Any
                        // other value shows a message instead.
                        if (formate.equals("mp3") || formate.equals("m4a")) {
                            intent = new Intent(activity, AudioBitrateActivity.class);
                            intent.putExtra("position", i);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(intent);
                        } else {
                            AppUtils.showMessage(activity, activity.getResources().getString(R.string.bitrate_error));
                        }
                    } else if (ListMusicActivity.songKey.equals("speed_audio")) {
                        intent = new Intent(activity, AudioSpeedActivity.class);
                        intent.putExtra("position", i);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                    } else if (ListMusicActivity.songKey.equals("mix_audio")) {
                        intent = new Intent();
                        intent.putExtra("musicpath", songs.get(i).path);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }

                }
            }
        });

        // Even rows get Cream and odd rows colorPrimary. Because one branch always runs, a
        // recycled row never keeps the colour of its old position.
        int pos = ( i % 2);
        if (pos == 0) {
            itemHolder.cellLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.Cream));
        }
        if (pos != 0) {
            itemHolder.cellLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        }
        itemHolder.nameText.setText(StringHelper.builderOf("").append(songs.get(i).title).toString());
        // The song's duration is divided by 1000 before formatting, for example 185000 becomes
        // 185.
        itemHolder.durationText.setText(AppUtils.formatDuration(activity, songs.get(i).duration / 1000));
        // File.length() returns 0 for a missing or unreadable file, so such a row shows "0 B".
        float file_size = new File(songs.get(i).path).length();
        // Same limits as the player list: sizes up to 1024 bytes show in bytes, and from 1048576
        // bytes in MB.
        if (file_size > 1024 && file_size < 1024 * 1024) {
            // Exactly 1024 bytes falls through to the byte branch and shows "1024 B". 2560 bytes
            // is 2.5 KB, which Math.round raises to "3 KB".
            itemHolder.sizeText.setText(Math.round(file_size / 1024) + " KB");
        } else if (file_size >= 1024 * 1024.0) {
            // For example, 1572864 bytes is 1.5 MB and rounds to "2 MB".
            itemHolder.sizeText.setText(Math.round(file_size / (1024 * 1024)) + " MB");
        } else {
            itemHolder.sizeText.setText(Math.round(file_size) + " B");
        }
        itemHolder.formatText.setText(ShowProgressActivity.getFileExtension(songs.get(i).path));
        // The menu listener is rebuilt on each bind with the current row index.
        itemHolder.menuLayout.setOnClickListener(new MenuClickListener(this, i));

        return view;
    }

    // Sets the file as a system tone, or asks for the write-settings permission first.
    public static void applyRingtone(MusicListAdapter adapter, int ringtoneType, String path) {
        // Settings.System.canWrite exists only from API 23, and the version test short-circuits
        // before it on older devices, where no runtime grant is needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(adapter.activity)) {
            AppUtils.setAsRingtone(adapter.activity, path, ringtoneType);
            return;
        }
        try {
            // Opens the system write-settings screen for this package. The tone is not applied on
            // this path, so the user must choose the option again after granting.
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + adapter.activity.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If no activity can handle the intent, the exception is swallowed and nothing visible
            // happens.
            adapter.activity.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Holds the row's views and is stored as the row's tag for reuse.
     */
    public class ItemHolder {
        public ImageView thumbnail;
        public TextView nameText;
        public TextView durationText;
        public TextView sizeText;
        public TextView formatText;
        public LinearLayout cellLayout, menuLayout;

    }

    /**
     * Opens the per-row popup menu, keeping the adapter and the row position fixed at bind time.
     */
    public class MenuClickListener implements View.OnClickListener {

        public final MusicListAdapter adapter;
        public final int position;


        public MenuClickListener(MusicListAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {

            // The popup is anchored to the tapped menu view. Setting the item listener after
            // show() still works, because item clicks arrive later on the UI thread.
            PopupMenu popup = new PopupMenu(adapter.activity, view);
            popup.inflate(R.menu.song_extra_menu);
            popup.show();

            popup.setOnMenuItemClickListener(new MenuItemListener());
        }


        /**
         * Handles popup choices using the enclosing listener's adapter and position.
         */
        public class MenuItemListener implements PopupMenu.OnMenuItemClickListener {
            MenuItemListener() {
            }

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.action_delete:

                        // Each case reads the song at the position captured when the row was
                        // bound.
                        Song song = adapter.songs.get(position);
                        if (adapter == null) {
                            throw null;
                        }
                        // Builds a confirm dialog; DeleteConfirmListener receives the song and
                        // position, and DeleteCancelListener receives the dialog to close.
                        final Dialog deleteDialog = new Dialog(adapter.activity, R.style.NewDialog);
                        AppUtils.setupDialog(deleteDialog, R.layout.dialog_permission_alert, false, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        ((ImageView) deleteDialog.findViewById(R.id.convert_image)).setImageResource(R.drawable.ic_delete_video);
                        TextView alertMessage_text = deleteDialog.findViewById(R.id.message_text);
                        TextView yesDelete_text = deleteDialog.findViewById(R.id.ok_text);
                        yesDelete_text.setAllCaps(true);
                        yesDelete_text.setText(adapter.activity.getResources().getString(R.string.delete));
                        deleteDialog.findViewById(R.id.cancel_image).setOnClickListener(new DeleteCancelListener(adapter, deleteDialog));
                        // The message is the delete_alert string, a space, the song title and "
                        // ?".
                        alertMessage_text.setText(adapter.activity.getResources().getString(R.string.delete_alert) + " " + song.title + " ?");
                        ((TextView) deleteDialog.findViewById(R.id.processname)).setText(adapter.activity.getResources().getString(R.string.delete));

                        yesDelete_text.setOnClickListener(new DeleteConfirmListener(adapter, deleteDialog, song, position));
                        deleteDialog.show();
                        break;
                    case R.id.action_share:

                        song = adapter.songs.get(position);
                        if (adapter == null) {
                            throw null;
                        }
                        try {
                            // The file is shared as a FileProvider content URI, because passing a
                            // plain file URI to another app fails on newer Android. getUriForFile
                            // throws if the path is outside the provider's configured paths, and
                            // the catch below logs that.
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("audio/*");
                            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(adapter.activity, "com.lorvera.videoeditorpro.provider", new File(song.path)));
                            intent.putExtra(Intent.EXTRA_TEXT, adapter.activity.getResources().getString(R.string.share_string) + " https://play.google.com/store/apps/details?id=com.example.mediaapp");
                            // The chooser lets the user pick the receiving app each time.
                            adapter.activity.startActivity(Intent.createChooser(intent, "Share"));
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    case R.id.rename:
                        song = adapter.songs.get(position);
                        if (adapter == null) {
                            throw null;
                        }
                        // The rename dialog is pre-filled with the current title.
                        // RenameConfirmListener gets the edit field, the error text view, the
                        // dialog, the song and its position.
                        final Dialog dialog = new Dialog(adapter.activity, R.style.NewDialog);
                        AppUtils.setupDialog(dialog, R.layout.dialog_enter_file_name, false, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        ImageView ic_rename_picture = dialog.findViewById(R.id.convert_image);
                        CustomEditText file_name = dialog.findViewById(R.id.filename_edittext);
                        ImageView cancel_button = dialog.findViewById(R.id.cancel_image);
                        TextView save_button = dialog.findViewById(R.id.ok_text);
                        TextView error_message = dialog.findViewById(R.id.error_message_text);
                        TextView processname_text = dialog.findViewById(R.id.all_done_text);
                        processname_text.setText(adapter.activity.getResources().getString(R.string.rename));
                        ic_rename_picture.setImageResource(R.drawable.ic_save_file);
                        file_name.setText(song.title);
                        cancel_button.setOnClickListener(new RenameCancelListener(adapter, dialog));

                        save_button.setOnClickListener(new RenameConfirmListener(adapter, file_name, error_message, dialog, song, position));
                        dialog.show();
                        break;
                    case R.id.set_as:

                        song = adapter.songs.get(position);
                        if (adapter == null) {
                            throw null;
                        }
                        // The set-as dialog maps its three options to three listeners. The
                        // notification-tone option uses SetRingtoneListener.
                        final Dialog set_as_dialog = new Dialog(adapter.activity, R.style.NewDialog);
                        AppUtils.setupDialog(set_as_dialog, R.layout.dialog_set_as, false, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        set_as_dialog.findViewById(R.id.cancel_image).setOnClickListener(new SetAsCancelListener(adapter, set_as_dialog));
                        TextView set_as_alarm_tone = set_as_dialog.findViewById(R.id.set_as_alarmtone);
                        TextView set_as_notification_tone = set_as_dialog.findViewById(R.id.set_as_notificationtone);
                        set_as_dialog.findViewById(R.id.set_as_ringtone).setOnClickListener(new SetAsRingtoneListener(adapter, set_as_dialog, song));
                        set_as_alarm_tone.setOnClickListener(new SetAsAlarmListener(adapter, set_as_dialog, song));
                        set_as_notification_tone.setOnClickListener(new SetRingtoneListener(adapter, set_as_dialog, song));
                        set_as_dialog.show();
                        break;
                    default:
                        break;
                }
                // Returns false for every item, handled or not.
                return false;
            }
        }
    }
}
