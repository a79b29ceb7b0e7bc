/*
 * Backs the album's video list. Each row shows a thumbnail, name, duration, size and extension for
 * one entry of items, and each row reacts to taps. getView recycles rows through ViewHolder, loads
 * the thumbnail from a MediaStore video URI built from the item id, and formats the duration and
 * size in place. A tap reads the static ListVideoActivity.videoKey and either hands the path back
 * to the calling screen or opens an editor screen. The menu icon opens MoreMenuListener, which may
 * remove entries from items.
 */
package app.video.album;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.text.format.helper.StringHelper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import com.lorvera.videoeditorpro.R;
import com.lorvera.videoeditorpro.blur.VideoBlurActivity;
import com.lorvera.videoeditorpro.boxblur.VideoBoxBlurActivity;
import com.lorvera.videoeditorpro.converter.VideoConverterActivity;
import com.lorvera.videoeditorpro.crop.VideoCropActivity;
import com.lorvera.videoeditorpro.cutter.VideoCutterActivity;
import com.lorvera.videoeditorpro.mirror.VideoMirrorActivity;
import com.lorvera.videoeditorpro.mute.VideoMuteActivity;
import com.lorvera.videoeditorpro.reverse.VideoReverseActivity;
import com.lorvera.videoeditorpro.rotate.VideoRotateActivity;
import com.lorvera.videoeditorpro.speed.VideoSpeedActivity;
import com.lorvera.videoeditorpro.split.VideoSplitActivity;
import com.lorvera.videoeditorpro.videoalbum.ListVideoActivity;
import com.lorvera.videoeditorpro.videotomp3.VideoToMP3Activity;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class VideoListAdapter extends BaseAdapter {
  public Activity activity;

  public ImageLoader imageLoader;

  public LayoutInflater inflater;

  /**
   * The adapter's own list, filled from the caller's entries at construction; getCount, getView
   * and the menu listeners all index into it.
   */
  public ArrayList<VideoItem> items = new ArrayList<>();

  public VideoListAdapter(Activity activity, ArrayList<VideoItem> videoItemsList, ImageLoader imageLoader) {
    this.activity = activity;
    this.imageLoader = imageLoader;
    inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    items.addAll(videoItemsList);
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int i) {
    return items.get(i);
  }

  @Override
  public long getItemId(int i) {
    // The row id is just the position, so ids shift when an earlier row is removed.
    return i;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup viewGroup) {
    View itemView = convertView;

    ViewHolder holder;

    // A new row is inflated only when no recycled view is offered; otherwise the holder saved in
    // the tag supplies the child views without repeating the findViewById lookups.
    if (itemView == null) {
      itemView = inflater.inflate(R.layout.album_video_itemvideo, null);
      holder = new ViewHolder();

      holder.preview = itemView.findViewById(R.id.image_preview);
      holder.fileName = itemView.findViewById(R.id.file_name);
      holder.duration = itemView.findViewById(R.id.duration);
      holder.videoSize = itemView.findViewById(R.id.video_size);
      holder.formatText = itemView.findViewById(R.id.formate_text);
      holder.cellLayout = itemView.findViewById(R.id.cell_layout);
      holder.menuLayout = itemView.findViewById(R.id.menu_layout);

      itemView.setTag(holder);
    } else {
      holder = (ViewHolder) itemView.getTag();
    }

    //------Setting Thumbnail------
    DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
    options.showImageForEmptyUri(0);
    options.cacheInMemory(true);
    options.showImageOnLoading(R.color.black);
    options.cacheOnDisk(true);
    options.resetViewBeforeLoading(true);
    options.imageScaleType(ImageScaleType.EXACTLY);
    options.bitmapConfig(Bitmap.Config.ARGB_8888);
    options.delayBeforeLoading(100);
    options.postProcessor(new BitmapProcessor() {
      @Override
      public Bitmap process(Bitmap bitmap) {
        // Every decoded thumbnail is scaled to 100 by 100 pixels, ignoring aspect ratio.
        return Bitmap.createScaledBitmap(bitmap, 100, 100, false);
      }
    });
    options.displayer(new SimpleBitmapDisplayer());
    // The URI is the MediaStore external video URI with the id appended; for example, id 42 gives
    // a URI ending in video/media/42.
    imageLoader.displayImage(
            Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, StringHelper.builderOf("").append(items.get(position).id).toString()).toString(),
            holder.preview,
            options.build()
    );
    //------Item Click------
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = null;
        // Keys are compared case-sensitively, so video_Converter and video_converter differ. The
        // joiner, replace_audio, collage and audio mixer keys return the path through setResult
        // and finish the activity. The other keys pick an editor screen, and an unmatched key does
        // nothing.
        if (ListVideoActivity.videoKey.equals("video_joiner")) {
          Intent in = new Intent();
          in.putExtra("videopath", items.get(position).path);
          activity.setResult(Activity.RESULT_OK, in);
          activity.finish();
        } else if (ListVideoActivity.videoKey.equals("video_cutter")) {
          intent = new Intent(activity, VideoCutterActivity.class);
        } else if (ListVideoActivity.videoKey.equals("video_Converter")) {
          intent = new Intent(activity, VideoConverterActivity.class);
        } else if (ListVideoActivity.videoKey.equals("video_Reverse")) {
          intent = new Intent(activity, VideoReverseActivity.class);
        } else if (ListVideoActivity.videoKey.equals("replace_audio")) {
          Intent in = new Intent();
          in.putExtra("videopath", items.get(position).path);
          activity.setResult(Activity.RESULT_OK, in);
          activity.finish();
        } else if (ListVideoActivity.videoKey.equals("video_mirror")) {
          intent = new Intent(activity, VideoMirrorActivity.class);
        } else if (ListVideoActivity.videoKey.equals("video_to_audio")) {
          intent = new Intent(activity, VideoToMP3Activity.class);
        } else if (ListVideoActivity.videoKey.equals("video_speed")) {
          intent = new Intent(activity, VideoSpeedActivity.class);
        } else if (ListVideoActivity.videoKey.equals("video_collage")) {
          Intent in = new Intent();
          in.putExtra("videopath", items.get(position).path);
          activity.setResult(Activity.RESULT_OK, in);
          activity.finish();
        } else if (ListVideoActivity.videoKey.equals("video_mute")) {
          intent = new Intent(activity, VideoMuteActivity.class);
        } else if (ListVideoActivity.videoKey.equals("video_rotate")) {
          intent = new Intent(activity, VideoRotateActivity.class);
        } else if (ListVideoActivity.videoKey.equals("video_Split")) {
          intent = new Intent(activity, VideoSplitActivity.class);
        } else if (ListVideoActivity.videoKey.equals("video_crop")) {
          intent = new Intent(activity, VideoCropActivity.class);
        } else if (ListVideoActivity.videoKey.equals("Video_audio_mixer")) {
          Intent in = new Intent();
          in.putExtra("videopath", items.get(position).path);
          activity.setResult(Activity.RESULT_OK, in);
          activity.finish();
        } else if (ListVideoActivity.videoKey.equals("video_blur")) {
          intent = new Intent(activity, VideoBlurActivity.class);
        } else if (ListVideoActivity.videoKey.equals("video_box_blur")) {
          intent = new Intent(activity, VideoBoxBlurActivity.class);
        }
        if (intent != null) {
          // The editor receives the row position and the key, not the path.
          intent.putExtra("position", position);
          intent.putExtra("video_key", ListVideoActivity.videoKey);
          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          activity.startActivity(intent);
        }
      }
    });
    //------Setting BackGround Color------
    if (position % 2 == 0) {
      holder.cellLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.Cream));
    }
    if (position % 2 != 0) {
      holder.cellLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
    }
    //------Setting File Name------
    holder.fileName.setText(items.get(position).name);
    //------Setting Duration------
    long totalSeconds = Long.parseLong(String.valueOf(items.get(position).duration)) / 1000L;
    long remainder = totalSeconds % 3600L;
    long minutes = remainder / 60L;
    long seconds = remainder % 60L;
    Resources resources = activity.getResources();
    long hours = totalSeconds / 3600L;
    holder.duration.setText(String.format(resources.getString(hours == 0L ? R.string.durationformatshort
            : R.string.durationformatlong), hours, minutes, seconds));

    //------Setting Video Size------
    String videoSizeStr;
    long Imagesize = Long.parseLong(items.get(position).size);
    // A zero or negative size shows just 0, with no unit.
    if (Imagesize <= 0) {
      videoSizeStr = "0";
    } else {
      final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};

      // digitGroups is the floor of the base-1024 logarithm. Example: 1,572,864 bytes gives 2, and
      // 1,572,864 / 1024^2 = 1.5, shown as 1.5 MB. 500 bytes gives 0, shown as 500 B.
      int digitGroups = (int) (Math.log10(Imagesize) / Math.log10(1024));
      videoSizeStr = new DecimalFormat("#,##0.#").format(Imagesize / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
    holder.videoSize.setText(videoSizeStr);

    //------Setting Format------
    String path = items.get(position).path;
    // Shows the text after the last dot. With no dot, lastIndexOf returns -1, so the whole path is
    // shown; a null path shows nothing.
    String Extension = path != null ? path.substring(path.lastIndexOf(".") + 1, path.length()) : "";
    holder.formatText.setText(Extension);

    //------Add More Menu------
    holder.menuLayout.setOnClickListener(
            new MoreMenuListener(this, position)
    );

    return itemView;
  }

  /**
   * Child views of one row, stored in the row's tag so recycled rows skip the lookups.
   */
  public class ViewHolder {
    public ImageView preview;

    public TextView fileName;

    public TextView duration;

    public TextView videoSize;

    public TextView formatText;

    public LinearLayout cellLayout;

    public LinearLayout menuLayout;
  }
}
