/*
 * Draws a circular gauge: a grey 270 degree track, an arc in the primary colour over it in
 * proportion to progress, and the percentage text at the centre. setProgress clamps its input and
 * requests a redraw. onDraw fits the largest square into the padded area, centres it, and places
 * both arcs and the text inside that square.
 */
package com.project.cato.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.project.cato.R;

/**
 * Arc progress of a repayment plan: a 270 degree track open at the bottom, the done part drawn
 * over it and the percentage in the middle. Progress runs from 0 to 100.
 */
public class ArcProgress extends View {
    /**
     * Canvas angles run clockwise from three o'clock, so starting at 135 and sweeping 270 ends at
     * 45, leaving the bottom quarter open.
     */
    private static final float START_ANGLE = 135f, SWEEP_ANGLE = 270f;
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final int trackColor = Color.parseColor("#E5E5E5");
    private final int progressColor;
    private int progress;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        progressColor = ContextCompat.getColor(context, R.color.colorPrimary);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is 8 dp converted to pixels, for example 24 px at density 3.
        arcPaint.setStrokeWidth(8 * density);
        textPaint.setColor(progressColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        // Clamped to 0 to 100, so 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so the oval is inset by half the stroke width to keep
        // the arc inside the square.
        float half = arcPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        // Nothing is drawn when padding leaves no room.
        if (size <= 0) return;
        // Centres the square on the longer side; with a width of 300, a height of 200 and no
        // padding, size is 200, left is 50 and top is 0.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        oval.set(left + half, top + half, left + size - half, top + size - half);
        arcPaint.setColor(trackColor);
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        // At zero the progress arc is skipped, so only the track shows.
        if (progress > 0) {
            arcPaint.setColor(progressColor);
            // The sweep is proportional to progress; 40 percent gives 270 * 0.4 = 108 degrees.
            canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE * progress / 100f, false, arcPaint);
        }
        // Text height scales with the gauge: a 200 px square gives 40 px text.
        textPaint.setTextSize(size / 5);
        // Ascent is negative and descent positive, so subtracting half their sum centres the
        // glyphs vertically on the oval's centre.
        float baseline = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(progress + "%", oval.centerX(), baseline, textPaint);
    }
}
