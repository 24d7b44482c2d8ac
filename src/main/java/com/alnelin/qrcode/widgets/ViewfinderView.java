/*
 * A camera scan overlay view. It shades everything outside a centred square frame and draws corner
 * brackets inside it, plus a bouncing scan line, a hint text and any candidate points reported
 * through addPossibleResultPoint. onSizeChanged places the frame and clears boundsReady, so the
 * next onDraw recomputes the scan line limits. Each onDraw without a result bitmap schedules a
 * redraw of the frame area 10 ms later, which keeps the animation running. Setting a result bitmap
 * draws it in the frame instead, and the redraws stop being scheduled.
 */
package com.alnelin.qrcode.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.alnelin.common.utils.DensityUtils;
import com.alnelin.qrcode.R;

import java.util.Collection;
import java.util.HashSet;

/**
 * 处理自定义相机界面的扫描框动画
 */
public final class ViewfinderView extends View {
    private static final String TAG = "log";

	/* 刷新界面的时间 */

    private static final long REFRESH_DELAY_MS = 10L;

	/* 画笔对象 */

    private Paint paint;

	/*中间滑动线的最顶端*/

    private int scanMinY;

	/*中间滑动线的最底端*/

    private int scanMaxY;

    /**
     * Current centre y of the scan line. Each frame moves it by SCAN_LINE_STEP, kept between
     * scanMinY and scanMaxY.
     */
    private int scanLineY;
	/* 边框 */

    private Rect frameRect;

	/* 完全不透明的透明度值 */

    private static final int ALPHA_OPAQUE = 255;

	/* 四个边角对应的长度 */

    private int cornerLength;

	/* 四个边角对应的宽度 */

    private static final int CORNER_THICKNESS = DensityUtils.dp2px(3f);

	/* 扫描线移动的步长 */

    private static final int SCAN_LINE_STEP = 5;

	/* 扫描线的高度 */

    private static final int SCAN_LINE_HEIGHT = DensityUtils.dp2px(2f);

    /**
     * False means the scan line limits must be rebuilt from frameRect on the next draw.
     * onSizeChanged sets it to false.
     */
    boolean boundsReady;

    private static final int SCAN_TEXT_SIZE_DP = 16;

    private static final int LINE_MARGIN = DensityUtils.dp2px(8f);

    private static final int TEXT_MARGIN_TOP = DensityUtils.dp2px(15f);

	/* 阴影掩码的颜色 */

    private final int maskColor;

	/* 结果图片的颜色 */

    private final int resultColor;

	/* 四个边角对应的颜色 */

    private static final int FRAME_COLOR = 0xFF007AC5;

	/* 结果点的颜色 */

    private final int possibleResultColor;

    /**
     * Static, so every new instance overwrites it. It scales the hint text size.
     */
    private static float density;

    /**
     * Direction of the scan line. False moves it down.
     */
    private boolean scanLineUp;

	/* 结果图片 */

    private Bitmap resultBitmap;

    /**
     * Points collected since the last drawn frame. onDraw swaps in a fresh set once it has drawn
     * them.
     */
    private Collection<ResultPoint> possibleResultPoints;

    /**
     * Points drawn on the previous frame, which are drawn again with a smaller radius. It is null
     * when the previous frame had none.
     */
    private Collection<ResultPoint> lastPossibleResultPoints;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        // 将dp转换成像素
        cornerLength = (int) (20.0F * density);
        // 初始化画笔
        paint = new Paint();
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);
        possibleResultColor = resources.getColor(R.color.possible_result_points);
        possibleResultPoints = new HashSet<>(5);
        // Mutated in place by onSizeChanged rather than replaced.
        frameRect = new Rect(0, 0, 0, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The frame is a centred square whose side is 0.618 of the shorter view side.
        int size = (int) (Math.min(w, h) * 0.618);
        // Example: w=1080 and h=1920 give size 667, with size/2=333 after integer division. x=540
        // gives left 207 and right 873, and y=960 gives top 627 and bottom 1293. An odd size
        // leaves a side one pixel shorter.
        int y = h / 2;
        int x = w / 2;
        frameRect.top = y - size / 2;
        frameRect.bottom = y + size / 2;
        frameRect.left = x - size / 2;
        frameRect.right = x + size / 2;
        // Without this reset the scan line would keep limits from the old frame.
        boundsReady = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Rect frame = this.frameRect;
        if (frame == null) {
            return;
        }
        if (!boundsReady)
        { // 去第一次进入执行
            boundsReady = true;
            // Example at density 3, with cornerLength 60 and LINE_MARGIN 24:
            // scanMinY=627+60+24=711 and scanMaxY=1293-60-24=1209. The line starts at the top
            // limit.
            scanMinY = frame.top + cornerLength + LINE_MARGIN;
            scanMaxY = frame.bottom - cornerLength - LINE_MARGIN;
            scanLineY = scanMinY;
        }

        int width = canvas.getWidth();
        int height = canvas.getHeight();

		/* 绘制阴影掩码代码块 */
        paint.setColor(this.resultBitmap != null ? resultColor : maskColor);
		/* 绘制矩形框上方的阴影区域 */
        canvas.drawRect(0, 0, width, frame.top, paint);
		/* 绘制矩形框左右两侧及下方的阴影区域 */
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        // The right and bottom strips start one pixel past the frame edge.
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        if (resultBitmap != null) {
			/*
			 * 如果生成了结果图片,直接在掩码上方绘制,这里使用完全不透明度
			 */
            paint.setAlpha(ALPHA_OPAQUE);
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {

			/* 绘制边角代码块 */
            paint.setColor(FRAME_COLOR);
			/* 左上上横线 */
            canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + CORNER_THICKNESS, paint);
			/* 左上左竖线 */
            canvas.drawRect(frame.left, frame.top, frame.left + CORNER_THICKNESS, frame.top + cornerLength, paint);
			/* 右上右横线 */
            canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + CORNER_THICKNESS, paint);
			/* 右上上竖线 */
            canvas.drawRect(frame.right - CORNER_THICKNESS, frame.top, frame.right, frame.top + cornerLength, paint);
			/* 左下横线 */
            canvas.drawRect(frame.left, frame.bottom - CORNER_THICKNESS, frame.left + cornerLength, frame.bottom, paint);

			/* 左下竖断 */
            canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + CORNER_THICKNESS, frame.bottom, paint);
			/* 右下横线 */
            canvas.drawRect(frame.right - cornerLength, frame.bottom - CORNER_THICKNESS, frame.right, frame.bottom, paint);
			/* 右下竖线 */
            canvas.drawRect(frame.right - CORNER_THICKNESS, frame.bottom - cornerLength, frame.right, frame.bottom, paint);

			/* 绘制扫描线 */
            if (scanLineUp) {
                // On reaching a limit the line is clamped to it and reverses. At 5 px per frame,
                // the 498 px span in the example takes about 100 frames each way.
                scanLineY -= SCAN_LINE_STEP;
                if (scanLineY <= scanMinY) {
                    scanLineY = scanMinY;
                    scanLineUp = false;
                }
            } else {
                scanLineY += SCAN_LINE_STEP;
                if (scanLineY >= scanMaxY) {
                    scanLineY = scanMaxY;
                    scanLineUp = true;
                }
            }
            canvas.drawRect(frame.left + LINE_MARGIN, scanLineY - SCAN_LINE_HEIGHT / 2, frame.right - LINE_MARGIN,// 中间的线
                    scanLineY + SCAN_LINE_HEIGHT / 2, paint);
            // setColor also resets the alpha to that of white.
            paint.setColor(Color.WHITE);
            paint.setTextSize(SCAN_TEXT_SIZE_DP * density);
            String text = getResources().getString(R.string.scan_text);
            float textWidth = paint.measureText(text);
            // Centres the text horizontally over the frame, with its baseline 15 dp below the
            // frame bottom.
            canvas.drawText(text, (frame.width() - textWidth) / 2 + frame.left, frame.bottom + TEXT_MARGIN_TOP, paint);

            Collection<ResultPoint> currentPossible = possibleResultPoints;
            Collection<ResultPoint> currentLast = lastPossibleResultPoints;

            // Each non-empty batch is drawn once at radius 6 and then kept as the last batch. An
            // empty frame clears the last batch, so the points fade after one more frame.
            if (currentPossible.isEmpty())
            {
                lastPossibleResultPoints = null;
            } else
            {
                // Points added from here on go to the new set and are drawn on the next frame.
                possibleResultPoints = new HashSet<>(5);
                lastPossibleResultPoints = currentPossible;
                paint.setAlpha(ALPHA_OPAQUE);
                paint.setColor(possibleResultColor);
                for (ResultPoint point : currentPossible) {
                    // Point coordinates are treated as offsets from the frame's top-left corner.
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f, paint);
                }
            }
            if (currentLast != null)
            {
                paint.setAlpha(ALPHA_OPAQUE / 2);
                paint.setColor(possibleResultColor);
                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0f, paint);
                }
            }

			/* 这里只刷新扫描边框的内容 */
            postInvalidateDelayed(REFRESH_DELAY_MS, frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    public void clearResultBitmap()
    {
        resultBitmap = null;
        // A full invalidate switches the mask back and runs onDraw, which restarts the delayed
        // redraw loop.
        invalidate();
    }

	/* 显示结果bitmap */

    public void setResultBitmap(Bitmap result)
    {
        this.resultBitmap = result;
        invalidate();
    }

	/* 添加可能的结果点 */

    public void addPossibleResultPoint(ResultPoint point)
    {
        // Points pile up here until the next onDraw takes them.
        possibleResultPoints.add(point);
    }

}
