/*
 * Binds each format string to a radio cell and keeps the chosen row in selectedPosition, which is
 * public for other code to read. A click stores the row and redraws the grid, so only that row
 * shows as checked.
 */
package app.video.task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvera.videoeditorpro.R;

/**
 * The converter's grid of target formats, one radio cell per entry of formats. The source's own
 * format cannot be picked, and selectedPosition starts at the first other entry, so it always
 * names a valid index into formats.
 */
public class FormatAdapter extends RecyclerView.Adapter<FormatAdapter.FormatHolder> {
    public final Context context;
    public final String[] formats;
    public final String currentFormat;
    public int selectedPosition = 0;

    public FormatAdapter(Context context, String[] formats, String currentFormat) {
        this.context = context;
        this.formats = formats;
        this.currentFormat = currentFormat;
        // Skips leading entries equal to the source format, ignoring case, but stops at the last
        // index; e.g. formats {"MP3","WAV"} with currentFormat "mp3" gives 1.
        while (selectedPosition < formats.length - 1 && formats[selectedPosition].equalsIgnoreCase(currentFormat)) {
            selectedPosition++;
        }
    }

    @Override
    public FormatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FormatHolder(LayoutInflater.from(context).inflate(R.layout.row_format, parent, false));
    }

    @Override
    public void onBindViewHolder(final FormatHolder holder, int position) {
        holder.formatButton.setText(formats[position]);
        // The source's own format is still listed but disabled, so no click can choose it.
        holder.formatButton.setEnabled(!formats[position].equalsIgnoreCase(currentFormat));
        holder.formatButton.setChecked(position == selectedPosition);
        holder.formatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, because the position bound here can
                // be stale once rows move.
                selectedPosition = holder.getAdapterPosition();
                // Every row is rebound, because the button that was checked before sits in another
                // holder and has to be unchecked.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return formats.length;
    }

    public static class FormatHolder extends RecyclerView.ViewHolder {
        public final RadioButton formatButton;

        public FormatHolder(View itemView) {
            super(itemView);
            formatButton = itemView.findViewById(R.id.format_button);
        }
    }
}
