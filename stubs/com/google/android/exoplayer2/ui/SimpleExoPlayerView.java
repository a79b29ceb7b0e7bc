// Stand-in for the ExoPlayer player view: a plain frame; a tap plays or pauses its player.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import c.f.b.a.d0;

public class SimpleExoPlayerView extends FrameLayout {
    private d0 player;

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    player.h0(!player.o0());
                }
            }
        });
    }

    public void setPlayer(d0 player) {
        this.player = player;
    }
}
