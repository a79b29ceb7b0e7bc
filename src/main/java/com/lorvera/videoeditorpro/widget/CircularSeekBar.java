/*
 * Draws a fixed light-grey ring and, on top of it, a dark-grey arc whose sweep follows the value
 * set through setProgress, starting from the top and going clockwise.
 */
package com.lorvera.videoeditorpro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring whose arc shows a progress from 0 to 100.
 */
public class CircularSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 12 dp, scaled to pixels by the screen density.
        paint.setStrokeWidth(12 * getResources().getDisplayMetrics().density);
    }

    // The ring takes no drags, so there is nothing to switch off.
    public void setIsTouchEnabled(boolean enabled) {
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the stroke width is inset because the stroke is centred on the oval's edge; without
        // the inset, its outer half would be clipped by the view.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.DKGRAY);
        // -90 degrees is the top of the ring. Each unit sweeps 3.6 degrees, so 25 reaches the
        // right side at 90 degrees and 100 closes the full circle.
        canvas.drawArc(oval, -90, progress * 3.6f, false, paint);
    }
}
