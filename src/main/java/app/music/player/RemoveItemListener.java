/*
 * Removes the song at its bound position from the adapter's list, which is the caller's own list,
 * and calls notifyDataSetChanged so every row rebinds with new positions.
 */
package app.music.player;

import android.view.View;

public class RemoveItemListener implements View.OnClickListener {

    public final MusicPlayerAdapter adapter;
    public final int position;


    public RemoveItemListener(MusicPlayerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        adapter.songs.remove(position);
        adapter.notifyDataSetChanged();

    }
}
