/*
 * ImageView that clips its drawing to a rounded rectangle before drawing the image.
 */
package com.alnelin.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片: 正方形时显示为圆形, 否则四角为 6dp 的圆角
 */
public class RoundedImageView extends ImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        // A square view gets half its side as the radius, giving a circle (100x100 gives 50).
        // Otherwise the corners are 6dp, so 200x100 at density 2 gets 12 px corners.
        float radius = w == h ? w / 2f : 6 * getResources().getDisplayMetrics().density;
        rect.set(0, 0, w, h);
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // save and restore keep the clip from affecting later drawing on the shared canvas.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
