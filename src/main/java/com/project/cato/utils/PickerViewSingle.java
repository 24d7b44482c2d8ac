/*
 * A view that draws a vertical wheel of strings, with the selected row centred, enlarged and
 * opaque, and neighbouring rows shrinking and fading with distance. Dragging sets scrollOffset,
 * and each whole row of it becomes indexDelta. settleScroll folds indexDelta into selectedIndex
 * and then zeroes the offsets. Flings and programmatic scrolls move the same offset through a
 * Scroller that computeScroll reads each frame. In loop mode indices wrap around; otherwise they
 * are clamped to the list. The listener receives onItemChanging while the wheel moves and
 * onItemSelected whenever it settles.
 */
package com.project.cato.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.project.cato.R;

import java.util.ArrayList;

/**
 * 单项选择
 *
 */
public class PickerViewSingle extends View {

    /**
     * Owned copy of the items, refilled by setDataList; the field itself is never reassigned.
     */
    private ArrayList<String> dataList = new ArrayList<>();

    private boolean isDragging = false; // 正在拖拽
    private float downY;
    /**
     * Pixel distance of the current drag or fling from the settled position; a positive value
     * moves the content down and brings earlier items toward the centre.
     */
    private float scrollOffset;
    private float snapOffset;
    private Scroller scroller;
    /**
     * The scrollOffset value when a Scroller run began, because Scroller positions start at 0.
     */
    private float flingStart;

    private int touchSlop;
    private int maxFlingVelocity;
    private int minFlingVelocity;
    private VelocityTracker velocityTracker;

    private TextPaint textPaint;
    private Paint.FontMetrics fontMetrics;

    private int centerX;
    private int centerY;

    /**
     * Content size is computed in onMeasure and used for the clip rectangle and for the tap zones.
     */
    private int contentWidth;
    private int contentHeight;

    private int textHeight;
    private float maxTextWidth;

    private int selectedIndex;
    /**
     * Whole rows covered by the current gesture, truncated toward zero; the centred item is
     * selectedIndex minus this value.
     */
    private int indexDelta;

    private int textSize;
    private int textColor;
    private int itemSpacing;

    /**
     * Scale of the centred row; it also multiplies maxTextWidth when the width is measured.
     */
    private float visibleScale;
    private float minAlpha;
    private boolean loop;
    private int visibleCount;

    public PickerViewSingle(Context context) {
        this(context, null);
    }

    public PickerViewSingle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerViewSingle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Defaults: 14sp text, black, 10dp spacing, scale 2, min alpha 0.4, no looping, 5 visible
        // rows.
        TypedArray ta = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.EasyPickerView, defStyleAttr, 0);

        textSize = ta.getDimensionPixelSize(R.styleable.EasyPickerView_epvTextSize,
                (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        textColor = ta.getColor(R.styleable.EasyPickerView_epvTextColor, Color.BLACK);
        itemSpacing = ta.getDimensionPixelSize(R.styleable.EasyPickerView_epvTextPadding,
                (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
        visibleScale = ta.getFloat(R.styleable.EasyPickerView_epvTextMaxScale, 2f);
        minAlpha = ta.getFloat(R.styleable.EasyPickerView_epvTextMinAlpha, 0.4f);
        loop = ta.getBoolean(R.styleable.EasyPickerView_epvRecycleMode, false);
        visibleCount = ta.getInteger(R.styleable.EasyPickerView_epvMaxShowNum, 5);

        ta.recycle();

        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);

        fontMetrics = textPaint.getFontMetrics();
        // Full line height from top to bottom; adding itemSpacing gives the row pitch used by all
        // scrolling math.
        textHeight = (int) (fontMetrics.bottom - fontMetrics.top);

        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        maxFlingVelocity = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Sized so that the widest item still fits at full centre scale.
        contentWidth = (int) (maxTextWidth * visibleScale + getPaddingLeft() + getPaddingRight());
        // 处理宽为wrap_content的情况
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = contentWidth;
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // For example, textHeight 40, spacing 20 and 5 rows give 300 px.
        contentHeight = textHeight * visibleCount + itemSpacing * visibleCount;
        // 处理高为wrap_content的情况
        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = contentHeight + getPaddingTop() + getPaddingBottom();
        }

        // The centre comes from the final size, so under EXACTLY the content box is centred in a
        // larger view.
        centerX = widthSize / 2;
        centerY = heightSize / 2;

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Asks the parent on every event to stop intercepting, so scrolling containers do not
        // steal the vertical drags.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackVelocity(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touching during a fling stops it and snaps to the nearest row.
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                    settleScroll();
                }
                downY = event.getY();
                break;

            case MotionEvent.ACTION_UP:
                // Velocity is damped to two thirds before the threshold test; a positive value
                // means the finger moved down.
                int velocity = getScrollYVelocity() * 2 / 3;
                if (Math.abs(velocity) > minFlingVelocity) {
                    flingStart = scrollOffset;
                    // Flings from 0 with practically unbounded Y limits; computeScroll adds
                    // getCurrY to flingStart.
                    scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                    invalidate();
                } else {
                    settleScroll();
                }

                // A tap without a drag steps one row: with contentHeight 300, downY below 100
                // selects the previous item and above 200 the next one, while the middle band does
                // nothing.
                if (!isDragging) {
                    if (downY < contentHeight / 3) {
                        scrollByItems(-1);
                    } else if (downY > contentHeight * 2 / 3) {
                        scrollByItems(1);
                    }
                }
                isDragging = false;
                releaseVelocityTracker();
                break;

            case MotionEvent.ACTION_MOVE:
                // Measured from the down point on each move, not added incrementally.
                scrollOffset = event.getY() - downY;
                // Once the movement passes the touch slop, the gesture stays a drag until the
                // finger lifts.
                if (isDragging || Math.abs(scrollOffset) > touchSlop) {
                    isDragging = true;
                    updateDragIndex();
                }
                break;
        }

        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (dataList == null || dataList.size() <= 0) {
            return;
        }

        canvas.clipRect(centerX - contentWidth / 2,
                centerY - contentHeight / 2,
                centerX + contentWidth / 2,
                centerY + contentHeight / 2);

        int size = dataList.size();
        int itemHeight = textHeight + itemSpacing;
        // Draws one more row than is visible on each side so that rows scrolling in are not blank;
        // 5 visible rows give i from -3 to 3.
        int itemCount = visibleCount / 2 + 1;
        for (int i = -itemCount; i <= itemCount; i++) {
            int index = selectedIndex - indexDelta + i;

            if (loop) {
                if (index < 0) {
                    // Wraps negative indices; with 5 items, -1 becomes 0 % 5 + 4 = 4, and -5
                    // becomes -4 % 5 + 4 = 0.
                    index = (index + 1) % dataList.size() + dataList.size() - 1;
                } else if (index > dataList.size() - 1) {
                    index %= dataList.size();
                }
            }

            // Outside loop mode, rows beyond either end are left empty.
            if (index < 0 || index >= size) {
                continue;
            }

            // Only the remainder of a row is applied, because whole rows are already in
            // indexDelta; with a 60 px pitch, an offset of 130 gives indexDelta 2 plus a 10 px
            // shift.
            int y = (int) (centerY + i * itemHeight + scrollOffset % itemHeight);
            // Scale falls linearly from visibleScale at the centre to 1 one row away; with a scale
            // of 2, a row half a row away is drawn at 1.5.
            float scale = 1 + (visibleScale - 1) * (1 - Math.abs(y - centerY) * 1f / itemHeight);
            if (scale < 1) scale = 1;
            float alpha = minAlpha;
            if (visibleScale != 1f) {
                // Alpha rises with scale from minAlpha to 1, so scale 1.5 of 2 with minAlpha 0.4
                // gives 0.7; the guard avoids dividing by zero when visibleScale is 1.
                alpha = minAlpha + (1 - minAlpha) * ((scale - 1) / (visibleScale - 1));
            }
            textPaint.setTextSize(textSize * scale);
            textPaint.setAlpha((int) (255 * alpha));
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            String text = dataList.get(index);
            float textWidth = textPaint.measureText(text);
            float x = centerX - textWidth / 2;

            // Shifting the baseline by half of ascent plus descent centres the glyphs vertically
            // on y.
            canvas.drawText(text, x, y - (fontMetrics.ascent + fontMetrics.descent) / 2, textPaint);
        }

    }

    @Override
    public void computeScroll() {

        // True while the Scroller is active; each updateDragIndex posts another invalidate, so
        // this runs again on the next frame until the run ends and settleScroll snaps.
        if (scroller.computeScrollOffset()) {
            scrollOffset = flingStart + scroller.getCurrY();

            if (!scroller.isFinished()) {
                updateDragIndex();
            } else {
                settleScroll();
            }
        }
    }

    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Pixels per second, capped at the system maximum fling velocity.
     */
    private int getScrollYVelocity() {
        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
        return (int) velocityTracker.getYVelocity();
    }

    private void updateDragIndex() {

        final int itemHeight = textHeight + itemSpacing;
        // Truncation toward zero means that with a 60 px pitch an offset of -70 gives -1.
        int indexDelta = (int) (scrollOffset / itemHeight);

        // Outside loop mode, moving past either end settles at once instead of scrolling further.
        if (!loop && (selectedIndex - indexDelta < 0 || selectedIndex - indexDelta >= dataList.size())) {
            settleScroll();
            return;
        }

        // The listener is told only when the centred row changes, not on every pixel.
        if (this.indexDelta != indexDelta) {
            this.indexDelta = indexDelta;

            if (scrollListener != null) {
                scrollListener.onItemChanging(getTargetIndex(-indexDelta));
            }
        }

        postInvalidate();
    }

    private void settleScroll() {

        final int itemHeight = textHeight + itemSpacing;
        // Rounds to the nearest row: with a 60 px pitch and an offset of 100, indexDelta is 1 and
        // the remainder of 40 exceeds 30, so it becomes 2.
        float remainder = scrollOffset % itemHeight;

        if (remainder > 0.5f * itemHeight) {
            indexDelta += 1;
        } else if (remainder < -0.5f * itemHeight) {
            indexDelta -= 1;
        }

        // The new selection is taken relative to the old one through the same wrap or clamp rules.
        selectedIndex = getTargetIndex(-indexDelta);

        snapOffset = indexDelta * itemHeight - scrollOffset;
        scrollOffset += snapOffset;

        if (scrollListener != null) {
            // Fires on every settle, including a touch that stops a fling on the same item.
            scrollListener.onItemSelected(selectedIndex);
        }
        resetScrollState();
        postInvalidate();
    }

    private int getTargetIndex(int delta) {
        int targetIndex = selectedIndex + delta;

        // Loop mode uses the same wrap formula as onDraw; otherwise the index is clamped to the
        // first or last item.
        if (loop && !dataList.isEmpty()) {
            if (targetIndex < 0) {
                targetIndex = (targetIndex + 1) % dataList.size() + dataList.size() - 1;
            } else if (targetIndex > dataList.size() - 1) {
                targetIndex %= dataList.size();
            }
        } else {
            if (targetIndex < 0) {
                targetIndex = 0;
            } else if (targetIndex > dataList.size() - 1) {
                targetIndex = dataList.size() - 1;
            }
        }

        return targetIndex;
    }

    private void resetScrollState() {
        scrollOffset = 0;
        flingStart = 0;
        indexDelta = 0;
        snapOffset = 0;
    }

    /**
     * Copies the items into the owned list; selectedIndex goes back to 0 only when the new list is
     * non-empty.
     */
    public void setDataList(ArrayList<String> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        // maxTextWidth only ever grows, so the width fits the widest item from any list set so
        // far. requestLayout re-measures with it. onDraw leaves the paint at a row's scaled size.
        textPaint.setTextSize(textSize);
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0, size = dataList.size(); i < size; i++) {
                float textWidth = textPaint.measureText(dataList.get(i));
                if (textWidth > maxTextWidth) {
                    maxTextWidth = textWidth;
                }
            }
            selectedIndex = 0;
        }
        requestLayout();
        invalidate();
    }

    /**
     * The item currently under the centre, which can differ from selectedIndex while a drag or
     * fling is in progress.
     */
    public int getCurIndex() {
        return getTargetIndex(-indexDelta);
    }

    public void smoothScrollToIndex(int index) {

        // Ignores out-of-range indices and the already selected one.
        if (index < 0 || index >= dataList.size() || selectedIndex == index) {
            return;
        }

        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        // Settling first makes selectedIndex current and zeroes the offsets, so the Scroller can
        // start from 0; computeScroll settles again at the end of the 500 ms run.
        settleScroll();
        int itemHeight = textHeight + itemSpacing;
        int scrollDistance;
        if (!loop) {
            // A positive distance moves the content down toward lower indices; going from 4 to 1
            // with a 60 px pitch scrolls 180 px.
            scrollDistance = (selectedIndex - index) * itemHeight;
        } else {
            // Loop mode takes the shorter way around: with 10 items, going from 1 to 8 gives delta
            // -7, and 420 px is at least 180 px, so it scrolls +180 and passes through 0 and 9.
            int delta = selectedIndex - index;
            int deltaAbs = Math.abs(delta);
            int others = itemHeight * (dataList.size() - Math.abs(delta));
            scrollDistance = deltaAbs * itemHeight;
            if (delta > 0) {
                if (scrollDistance >= others) {
                    scrollDistance = -others;
                }
            } else {
                if (scrollDistance >= others) {
                    scrollDistance = others;
                } else {
                    scrollDistance = -scrollDistance;
                }
            }
        }
        scroller.startScroll(0, 0, 0, scrollDistance, 500);
        invalidate();
    }

    /**
     * Because getTargetIndex clamps outside loop mode, stepping past an end targets the current
     * item and nothing moves.
     */
    public void scrollByItems(int itemCount) {
        int targetIndex = getTargetIndex(itemCount);
        smoothScrollToIndex(targetIndex);
    }

    // 监听！

    private OnScrollChangedListener scrollListener;

    public void setOnScrollChangedListener(OnScrollChangedListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * onItemChanging reports the centred row while the wheel moves; onItemSelected reports the row
     * chosen at each settle.
     */
    public interface OnScrollChangedListener {
        void onItemSelected(int index);

        void onItemChanging(int index);
    }
}
