package app.video.task.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lorvera.videoeditorpro.R;

import java.io.File;
import java.io.InputStream;
import java.util.Scanner;

import c.f.b.b.a.d;

/**
 * Output folders and the small helpers the screens share. Every output folder is a subfolder of
 * one app folder on external storage; callers create them with mkdirs when absent.
 */
public class AppUtils {
    private static String appDir = Environment.getExternalStorageDirectory() + "/VideoEditorPro";
    public static String joinerDir = appDir + "/JoinVideo";
    public static String cutDir = appDir + "/CutVideo";
    public static String convertDir = appDir + "/ConvertVideo";
    public static String reverseDir = appDir + "/ReverseVideo";
    public static String replaceAudioDir = appDir + "/ReplaceAudio";
    public static String mirrorDir = appDir + "/MirrorVideo";
    public static String audioDir = appDir + "/ExtractAudio";
    public static String speedDir = appDir + "/SpeedVideo";
    public static String muteDir = appDir + "/MuteVideo";
    public static String rotateDir = appDir + "/RotateVideo";
    public static String splitDir = appDir + "/SplitVideo";
    public static String cropDir = appDir + "/CropVideo";
    public static String blurDir = appDir + "/BlurVideo";
    public static String boxBlurDir = appDir + "/BoxBlurVideo";
    public static String joinAudioDir = appDir + "/JoinAudio";
    public static String cutAudioDir = appDir + "/CutAudio";
    public static String convertAudioDir = appDir + "/ConvertAudio";
    public static String reverseAudioDir = appDir + "/ReverseAudio";
    public static String omitAudioDir = appDir + "/OmitAudio";
    public static String bitrateAudioDir = appDir + "/BitrateAudio";
    public static String speedAudioDir = appDir + "/SpeedAudio";
    public static String splitAudioDir = appDir + "/SplitAudio";
    // Scratch folder for the frame grabs of the crop and blur screens.
    public static String tempDirectory = appDir + "/Temp";

    // The progress dialog of the audio cutter, dismissed by its callbacks.
    public static Dialog progressDialog;

    // Whole seconds as "m:ss" or "h:mm:ss" text, e.g. 3725 gives 1:02:05.
    public static String formatDuration(Context context, long seconds) {
        long hours = seconds / 3600;
        return String.format(context.getString(hours == 0 ? R.string.durationformatshort : R.string.durationformatlong),
                hours, (seconds % 3600) / 60, seconds % 60);
    }

    // Milliseconds as HH:MM:SS, e.g. 3725000 gives 01:02:05.
    public static String formatMillis(int millis) {
        int seconds = millis / 1000;
        return String.format("%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }

    public static String readStream(InputStream in) {
        Scanner scanner = new Scanner(in).useDelimiter("\\A");
        return scanner.hasNext() ? scanner.next() : "";
    }

    /**
     * Deletes the file and its media-store row; returns true when the file is gone.
     */
    public static boolean deleteFile(String path, Context context) {
        File file = new File(path);
        file.delete();
        if (file.exists()) {
            return false;
        }
        String[] args = new String[]{path};
        context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DATA + "=?", args);
        context.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DATA + "=?", args);
        return true;
    }

    public static void shareVideo(Activity activity, String path) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("video/*");
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "com.lorvera.videoeditorpro.provider", new File(path)));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(intent, "Share"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the audio file the default tone of the given RingtoneManager type (1 ringtone, 2
     * notification, 4 alarm); a file without a media-store row is left as it is.
     */
    public static void setAsRingtone(Activity activity, String path, int type) {
        Cursor cursor = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns._ID}, MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null);
        if (cursor == null) {
            return;
        }
        if (cursor.moveToFirst()) {
            Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
            RingtoneManager.setActualDefaultRingtoneUri(activity, type, uri);
        }
        cursor.close();
    }

    public static void setupDialog(Dialog dialog, int layout, boolean cancelable, int width, int height) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        dialog.getWindow().setLayout(width, height);
    }

    public static DisplayMetrics getDisplayMetrics(Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics;
    }

    public static d.a_2 createAdRequestBuilder(AdView adView, AdSize adSize) {
        adView.setAdSize(adSize);
        return new d.a_2();
    }

    /**
     * Called once the empty-name error text is shown; it hides again when a name is typed.
     */
    public static void showError(EditText editText, final TextView errorText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    errorText.setVisibility(View.GONE);
                }
            }
        });
    }

    /** Gets the output name the name dialog was confirmed with. */
    public interface NameListener {
        void onName(String name);
    }

    /**
     * The name dialog with the job's icon, its field holding the suggested name (generateFileName
     * of the given one): an empty name shows the error text and keeps the dialog; a name closes
     * it and goes to the listener.
     */
    public static void showNameDialog(Activity activity, int icon, String name, final NameListener listener) {
        final Dialog dialog = new Dialog(activity, R.style.NewDialog);
        setupDialog(dialog, R.layout.dialog_enter_file_name, false, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText fileNameEdit = dialog.findViewById(R.id.filename_edittext);
        final TextView errorText = dialog.findViewById(R.id.error_message_text);
        ((ImageView) dialog.findViewById(R.id.convert_image)).setImageResource(icon);
        fileNameEdit.setText(generateFileName(name));
        dialog.findViewById(R.id.cancel_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.ok_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String fileName = fileNameEdit.getText().toString();
                if (fileName.isEmpty()) {
                    errorText.setVisibility(View.VISIBLE);
                    showError(fileNameEdit, errorText);
                } else {
                    dialog.dismiss();
                    listener.onName(fileName);
                }
            }
        });
        dialog.show();
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    // The suggested output name: the title or file name without its extension.
    public static String generateFileName(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
