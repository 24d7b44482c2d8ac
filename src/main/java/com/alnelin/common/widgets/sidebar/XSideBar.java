/*
 * Draws a vertical letter index and marks the chosen letter with an accent-colored circle. While
 * touched, it also draws a large letter bubble to the left of the bar. dispatchTouchEvent turns
 * the touch height into selectedIndex, notifies the listener and redraws this view and its parent.
 * onDraw reads selectedIndex and touching to paint the letters, the circle and the bubble. The
 * bubble is built each frame in a reusable offscreen bitmap from a drawable decoded once in
 * initView.
 */
package com.alnelin.common.widgets.sidebar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alnelin.common.R;
import com.alnelin.common.utils.DensityUtils;

public class XSideBar extends View implements SideBarHost {
    //@formatter:off
    public static String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"
    };
    //@formatter:on
    private TextView textView;

    private int selectedIndex = -1;
    private Paint paint = new Paint();
    private boolean touching;

    private OnTouchingLetterChangedListener listener;
    private float textSize;

    /**
     * Offscreen bitmap the same size as indicatorBackground; indicatorCanvas draws into it, and
     * onDraw copies it to the screen.
     */
    private Bitmap indicatorBitmap;
    private Bitmap indicatorBackground;
    private Canvas indicatorCanvas;
    /**
     * Gap in px between the bubble's right edge and the bar's left edge, 25 dp.
     */
    private int indicatorOffset;
    /**
     * Smallest distance in px the bubble keeps from the top and bottom of the bar, 5 dp.
     */
    private int indicatorMargin;
    private int fontColor;

    /**
     * @inheritDoc
     */
    public XSideBar(Context context) {
        super(context);
        initView();
    }

    /**
     * @inheritDoc
     */
    public XSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * @inheritDoc
     */
    public XSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        listener = onTouchingLetterChangedListener;
    }

    @Override
    public void setTextView(TextView mTextDialog) {
    }

    private void initView() {
        textSize = DensityUtils.dp2px(13.0F);
        // Decoded once here; its dimensions fix the size of indicatorBitmap and so of the bubble.
        indicatorBackground = BitmapFactory.decodeResource(getResources(), R.drawable.icon_letter_indicator);
        indicatorBitmap = Bitmap.createBitmap(indicatorBackground.getWidth(), indicatorBackground.getHeight(), Bitmap.Config.ARGB_8888);
        indicatorOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
        indicatorMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        indicatorCanvas = new Canvas(indicatorBitmap);
        //setup paint
        paint.setAntiAlias(true);
        paint.setDither(true);

        fontColor = getResources().getColor(R.color.font_light_gray);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //获得高度
        int height = getHeight();
        int width = getWidth();
        // Takes half a slot off the usable height: 540 px loses 540/27/2 = 10, leaving 530 and
        // slots of 530/27 = 19 px.
        height -= height / LETTERS.length / 2;
        int singleHeight = height / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(fontColor);
            paint.setTextSize(textSize);
            float textWidth = paint.measureText(LETTERS[i]);
            float xPos = width / 2 - textWidth / 2;
            float yPos = singleHeight * i + singleHeight;
            if (i == selectedIndex) {
                paint.setColor(getResources().getColor(R.color.colorAccent));
                // The circle's diameter is the larger of the letter's width and the text size, so
                // the circle covers both narrow and wide letters.
                int radius = (int) Math.max(textWidth, textSize);
                radius = radius / 2;
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                // top is negative and bottom positive, so this midpoint is the glyph box's center
                // relative to the baseline; adding it to yPos centers the circle on the letter.
                float textCenter = (fontMetrics.bottom + fontMetrics.top) / 2;
                float encircleHeight = yPos + textCenter;
                canvas.drawCircle(getWidth() / 2, encircleHeight, radius, paint);
                paint.setColor(Color.WHITE);
            }
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
            paint.reset();
        }

        if (touching) {
            // Middle of the selected slot, half a slot above its baseline; the bubble is centered
            // on this height before clamping.
            int y = (selectedIndex + 1) * singleHeight - singleHeight / 2;
            String indicatorText = LETTERS[selectedIndex];
            //setup indicator paint
            paint.setColor(Color.WHITE);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 33, getResources().getDisplayMetrics()));
            paint.setAntiAlias(true);
            float indicatorWidth = paint.measureText(indicatorText);
            // The bitmap is reused across frames, so it is cleared to transparent before the
            // background and the new letter are drawn in.
            indicatorCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            indicatorCanvas.drawBitmap(indicatorBackground, 0, 0, paint);

            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // Baseline that centers the 33 sp letter vertically in the bubble, because top is
            // negative and bottom is positive.
            int paddingY = (int) ((indicatorBitmap.getHeight() - fontMetrics.bottom - fontMetrics.top) / 2);
            indicatorCanvas.drawText(indicatorText, indicatorBitmap.getWidth() / 2 - indicatorWidth / 2, paddingY, paint);

            //top and bottom

            int startY = indicatorMargin;
            int endY = getHeight() - indicatorBitmap.getHeight() - indicatorMargin;

            // Clamps the bubble between indicatorMargin and the view height minus the bubble
            // height and margin, so the bubbles for "A" and "#" stay inside the bar's vertical
            // span.
            int drawY = y - indicatorBitmap.getHeight() / 2;
            if (drawY < startY) {
                drawY = startY;
            }
            if (drawY > endY) {
                drawY = endY;
            }


            // The negative x puts the whole bubble to the left of the view's own bounds, separated
            // by indicatorOffset.
            canvas.drawBitmap(indicatorBitmap, -(indicatorBitmap.getWidth() + indicatorOffset), drawY, paint);
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();

        int oldChoose = selectedIndex;
        final OnTouchingLetterChangedListener letterChangedListener = listener;
        int index = (int) (y / getHeight() * LETTERS.length);

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                selectedIndex = -1;
                if (textView != null) {
                    textView.setVisibility(INVISIBLE);
                }
                break;

            default:
                touching = true;
                if (oldChoose != index) {
                    if (index >= 0 && index < LETTERS.length) {
                        if (null != letterChangedListener) {
                            letterChangedListener.onTouchingLetterChanged(LETTERS[index]);
                        }
                        if (textView != null) {
                            textView.setText(LETTERS[index]);
                            textView.setVisibility(VISIBLE);
                        }

                        selectedIndex = index;
                    }
                }
                break;
        }

        postInvalidate();
        ((View) getParent()).postInvalidate();
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        paint.setTextSize(textSize);
        // measureSpecs
        int width = (int) (paint.measureText("S") * 4);
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
