// Stand-in for the image cropper view: shows a bitmap and a crop frame the user drags by its
// edges (resize) or inside (move); the frame is kept in the bitmap's pixels.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Draws only a plain crop outline over a fit-centered image; the library's view also dims the area
 * outside the frame and can draw guidelines and corner handles.
 */
public class CropImageView extends ImageView {
    private Bitmap bitmap;
    private final Rect crop = new Rect();
    private final Paint paint = new Paint();
    // Edges held by the drag: 1 left, 2 right, 4 top, 8 bottom; 0 moves the frame; -1 nothing.
    private int grip = -1;
    private int lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        if (bm == null) {
            crop.setEmpty();
        } else {
            int dx = bm.getWidth() / 10, dy = bm.getHeight() / 10;
            crop.set(dx, dy, bm.getWidth() - dx, bm.getHeight() - dy);
        }
        invalidate();
    }

    public Rect getCropRect() {
        return bitmap == null ? null : new Rect(crop);
    }

    public Bitmap getCroppedImage() {
        return bitmap == null ? null : Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            RectF frame = new RectF(crop);
            getImageMatrix().mapRect(frame);
            frame.offset(getPaddingLeft(), getPaddingTop());
            canvas.drawRect(frame, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        Matrix toImage = new Matrix();
        getImageMatrix().invert(toImage);
        float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        toImage.mapPoints(point);
        int x = (int) point[0], y = (int) point[1];
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The grab distance is a tenth of the bitmap's larger side, and a frame may shrink to
            // one pixel; the library uses a screen-based touch radius and keeps a minimum crop
            // size.
            int reach = Math.max(w, h) / 10;
            grip = (Math.abs(x - crop.left) < reach ? 1 : Math.abs(x - crop.right) < reach ? 2 : 0)
                    | (Math.abs(y - crop.top) < reach ? 4 : Math.abs(y - crop.bottom) < reach ? 8 : 0);
            if (grip == 0 && !crop.contains(x, y)) {
                grip = -1;
            }
        } else if (grip == 0) {
            crop.offset(clamp(x - lastX, -crop.left, w - crop.right), clamp(y - lastY, -crop.top, h - crop.bottom));
        } else if (grip > 0) {
            if ((grip & 1) != 0) crop.left = clamp(crop.left + x - lastX, 0, crop.right - 1);
            if ((grip & 2) != 0) crop.right = clamp(crop.right + x - lastX, crop.left + 1, w);
            if ((grip & 4) != 0) crop.top = clamp(crop.top + y - lastY, 0, crop.bottom - 1);
            if ((grip & 8) != 0) crop.bottom = clamp(crop.bottom + y - lastY, crop.top + 1, h);
        }
        lastX = x;
        lastY = y;
        invalidate();
        return grip >= 0;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
