// Stand-in for the two-thumb range seekbar: a bar with two draggable thumbs between h and i.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import c.c.a.a.a_2;
import c.c.a.a.b_2;

public class CrystalRangeSeekbar extends View {
    // d, e: absolute min and max; f, g: absolute start values; h, i: min and max of the range;
    // j, k: wanted start and end, applied by b().
    public float d, e, f, g, h, i, j, k;
    // The thumbs as fractions of h..i, so a new h or i keeps them in place.
    private float low = 0f, high = 1f;
    private int thumb = -1;
    private a_2 changeListener;
    private b_2 finalValueListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Number getSelectedMinValue() {
        return valueAt(low);
    }

    public Number getSelectedMaxValue() {
        return valueAt(high);
    }

    public void setOnRangeSeekbarChangeListener(a_2 listener) {
        changeListener = listener;
    }

    public void setOnRangeSeekbarFinalValueListener(b_2 listener) {
        finalValueListener = listener;
    }

    // Moves the thumbs to j and k, clamped into h..i, and tells the change listener.
    public void b() {
        low = fractionOf(j);
        high = Math.max(low, fractionOf(k));
        invalidate();
        changed();
    }

    private Long valueAt(float fraction) {
        return Math.round(h + fraction * (double) (i - h));
    }

    private float fractionOf(float value) {
        return i > h ? Math.max(0f, Math.min(1f, (value - h) / (i - h))) : 0f;
    }

    private void changed() {
        if (changeListener != null) {
            changeListener.a(getSelectedMinValue(), getSelectedMaxValue());
        }
    }

    private float radius() {
        return Math.min(getHeight() / 2f, 12 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                resolveSize((int) (32 * getResources().getDisplayMetrics().density), heightSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float r = radius();
        float width = getWidth() - 2 * r;
        float at = width > 0 ? Math.max(0f, Math.min(1f, (event.getX() - r) / width)) : 0f;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            thumb = Math.abs(at - low) < Math.abs(at - high) || (low == high && at < low) ? 0 : 1;
        }
        if (thumb < 0) {
            return false;
        }
        if (thumb == 0) {
            low = Math.min(at, high);
        } else {
            high = Math.max(at, low);
        }
        invalidate();
        changed();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            thumb = -1;
            if (finalValueListener != null) {
                finalValueListener.a(getSelectedMinValue(), getSelectedMaxValue());
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        float width = getWidth() - 2 * r;
        float y = getHeight() / 2f;
        paint.setStrokeWidth(r / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(r, y, r + width, y, paint);
        paint.setColor(Color.rgb(0, 150, 136));
        canvas.drawLine(r + low * width, y, r + high * width, y, paint);
        canvas.drawCircle(r + low * width, y, r, paint);
        canvas.drawCircle(r + high * width, y, r, paint);
    }
}
