/*
 * Checkable view drawing a round marker. setChecked and toggle change the state and request a
 * redraw. onDraw reads that state and reuses one Paint, resetting its style and color on every
 * draw.
 */
package com.alnelin.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * 圆形勾选标记: 未选中为白色圆圈, 选中为实心圆加对勾
 */
public class CheckPointView extends View implements Checkable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;

    public CheckPointView(Context context) {
        this(context, null);
    }

    public CheckPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 2dp stroke width serves the ring and the tick, and also insets the radius.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setChecked(boolean checked) {
        // Redraws only when the state actually changes.
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is the shorter half-side minus the stroke width, which keeps the stroke
        // inside the view. A 40x30 view at density 2 gives stroke 4, cx 20, cy 15 and r 11.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) - paint.getStrokeWidth();
        if (checked) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF2196F3);
            canvas.drawCircle(cx, cy, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            // The tick points scale with r: from the left middle down to just left of center, then
            // up toward the upper right.
            canvas.drawLine(cx - r / 2, cy, cx - r / 8, cy + r / 3, paint);
            canvas.drawLine(cx - r / 8, cy + r / 3, cx + r / 2, cy - r / 3, paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, r, paint);
        }
    }
}
