/*
 * On a row tap, builds the player dialog, stores its views in MusicPlayerAdapter's static fields,
 * prepares the song, and starts playback by simulating a tap on the play/pause button. The order
 * matters: currentPath and the views must be set before preparePlayer reads them, and
 * PlayPauseListener must be attached before performClick. Any exception, including the
 * IllegalStateException from a failed prepare, ends in the catch, so the dialog is not shown.
 */
package app.music.player;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.lorvera.videoeditorpro.R;

public class PlayClickListener implements View.OnClickListener {

    public final MusicPlayerAdapter adapter;
    public final int position;


    public PlayClickListener(MusicPlayerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        MusicPlayerAdapter.currentPath = adapter.songs.get(position).path;
        try {
            adapter.playerDialog = new Dialog(adapter.context);
            adapter.playerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // requestWindowFeature must come before setContentView, or the framework throws.
            adapter.playerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            adapter.playerDialog.setContentView(R.layout.dialog_play);

            RelativeLayout relativeLayout = adapter.playerDialog.findViewById(R.id.mainlay);
            GradientDrawable gradientDrawable = (GradientDrawable) relativeLayout.getBackground().getCurrent();
            // The integer math runs before the conversion to float: a 1080-pixel-wide screen gives
            // 20, and a 720-pixel one gives 14400 / 1080 = 13.
            float radius = adapter.screenWidth * 20 / 1080;
            // Eight values set the x and y radius of each of the four corners.
            gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
            adapter.startTimeText = adapter.playerDialog.findViewById(R.id.start_time);
            adapter.endTimeText = adapter.playerDialog.findViewById(R.id.end_time);
            adapter.playPauseButton = adapter.playerDialog.findViewById(R.id.play_pause);
            adapter.seekBar = adapter.playerDialog.findViewById(R.id.player_seek);

            adapter.preparePlayer(adapter.playPauseButton);



            // On a 1440 by 2560 screen the button becomes 115200 / 1080 = 106 wide and 204800 /
            // 1920 = 106 high.
            RelativeLayout.LayoutParams centerpParams = new RelativeLayout.LayoutParams(adapter.screenWidth * 80 / 1080, adapter.screenHeight * 80 / 1920);
            centerpParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            adapter.playPauseButton.setLayoutParams(centerpParams);

            Bitmap original_bitmap = BitmapFactory.decodeResource(adapter.context.getResources(), R.drawable.thumb2);
            int newwidth = (adapter.screenWidth * original_bitmap.getWidth() / 1080);
            // The thumb is scaled to a square whose side tracks the screen width against 1080.
            Bitmap scaledby_width = Bitmap.createScaledBitmap(original_bitmap, newwidth, newwidth, true);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(adapter.context.getResources(), scaledby_width);
            adapter.seekBar.setThumb(bitmapDrawable);

            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(adapter.screenWidth * 282 / 1080, adapter.screenHeight * 85 / 1920);
            linearParams.addRule(RelativeLayout.CENTER_IN_PARENT);

            adapter.playPauseButton.setOnClickListener(new PlayPauseListener(adapter));
            adapter.seekBar.setOnSeekBarChangeListener(new SeekBarListener(adapter));
            // The player was just prepared and is not playing, so this click starts it and
            // switches the icon to pause.
            MusicPlayerAdapter.playPauseButton.performClick();


            // Cancelling the dialog resets the player and stops the progress loop.
            adapter.playerDialog.setOnCancelListener(new DialogCancelListener(adapter));
            adapter.playerDialog.show();
        } catch (Exception e) {
            e.toString();
        }

    }
}
