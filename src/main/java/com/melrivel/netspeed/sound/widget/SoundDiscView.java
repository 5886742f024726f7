/*
 * Draws a gauge: a dial image scaled to the view's size and rotated by an angle derived from
 * SpeedSmoother.smoothedSpeed, with that value printed in white below it. The dial bitmap and text
 * paint are built lazily on the first draw, when the view's width and height are known after
 * layout. Callers request a redraw through invalidateDelayed after each new reading.
 */
package com.melrivel.netspeed.sound.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.melrivel.netspeed.R;
import com.melrivel.netspeed.audio.DisplayUtils;
import com.melrivel.netspeed.audio.SpeedSmoother;

public class SoundDiscView extends AppCompatImageView {

    public SoundDiscView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SoundDiscView(Context context) {
        super(context);
    }

    private Bitmap discBitmap;
    private int viewWidth;
    private int viewHeight;

    private float scaleX;
    private float scaleY;

    /**
     * First scales the dial in init, then is reset to a pure rotation on every draw; setRotate
     * drops the earlier scale, which is already baked into discBitmap.
     */
    private Matrix rotateMatrix = new Matrix();

    private Paint textPaint = new Paint();

    private void init() {
        Bitmap noiseIndex = BitmapFactory.decodeResource(getResources(), R.drawable.noise_index);
        int width = noiseIndex.getWidth();
        int height = noiseIndex.getHeight();
        viewWidth = getWidth();
        viewHeight = getHeight();


        scaleX = (viewWidth * 1.0f) / width;
        scaleY = (viewHeight * 1.0f) / height;
        rotateMatrix.postScale(scaleX, scaleY);
        discBitmap = Bitmap.createBitmap(noiseIndex, 0, 0, width, height, rotateMatrix, true);


        textPaint = new Paint();
        // Text size is 22 multiplied by the screen density.
        textPaint.setTextSize(22 * DisplayUtils.getDensity(getContext()));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
    }

    public void invalidateDelayed() {
        postInvalidateDelayed(20);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (discBitmap == null) {
            init();
        }
        // The pivot sits at half the width and 215/460 of the height in integer math, so a
        // 460-pixel-tall view pivots at y 215.
        rotateMatrix.setRotate(calculateAngle(SpeedSmoother.smoothedSpeed), viewWidth / 2, (viewHeight * 215 / 460));
        canvas.drawBitmap(discBitmap, rotateMatrix, textPaint);
        // The reading is cut to an integer before printing, with the text baseline at 36/46 of the
        // height, 360 pixels for a 460-pixel view.
        canvas.drawText((int) SpeedSmoother.smoothedSpeed + " DB", viewWidth / 2, (viewHeight * 36 / 46), textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private float calculateAngle(float speedDB) {
        // 85 dB maps to 0 degrees and each decibel adds 5/3 of a degree: 40 dB gives -75, 130 dB
        // gives 75, and 60 dB about -41.7.
        return (speedDB - 85) * 5 / 3;
    }
}
