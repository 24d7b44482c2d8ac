/*
 * Draws a vertical index strip of 26 letters plus "#" and turns touches on it into letter
 * selections. dispatchTouchEvent maps the touch height to a slot in LETTERS, stores it in
 * selectedIndex, notifies the listener, fills the optional TextView and invalidates the view.
 * onDraw then paints every slot and highlights the selected one. Release or cancel clears the
 * selection and hides the TextView.
 */
package com.alnelin.common.widgets.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alnelin.common.R;
import com.alnelin.common.utils.DensityUtils;

public class SideBar extends View implements SideBarHost {
    //@formatter:off
    public static String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"
    };
    //@formatter:on

    private TextView textView;

    /**
     * Slot of LETTERS that is highlighted; -1 means none, so no letter matches in onDraw.
     */
    private int selectedIndex = -1;
    private Paint paint = new Paint();
    /**
     * True from the first touch event until release or cancel; it switches the letters to white
     * and adds a dark background.
     */
    private boolean touching;

    private OnTouchingLetterChangedListener listener;
    private float textSize = 10;


    /**
     * @inheritDoc
     */
    public SideBar(Context context) {
        super(context);
        initView();
    }

    /**
     * @inheritDoc
     */
    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * @inheritDoc
     */
    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void setTextView(TextView mTextDialog) {
        textView = mTextDialog;
    }

    private void initView() {
        // Replaces the field default of 10 with the value DensityUtils.dp2px returns for 9.
        textSize = DensityUtils.dp2px(9.0F);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //获得高度
        int height = getHeight();
        int width = getWidth();
        // Integer division: with a height of 540 px, each of the 27 slots is 20 px high.
        int singleHeight = height / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(touching ? Color.rgb(255, 255, 255) : Color.rgb(33, 65, 98));
            paint.setAntiAlias(true);
            // Set again on each pass because reset() at the end of the previous pass wipes every
            // paint setting.
            paint.setTextSize(textSize);
            if (i == selectedIndex) {
                paint.setColor(getResources().getColor(R.color.colorAccent));
                paint.setFakeBoldText(true);
            }
            float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
            // The baseline sits at the bottom of slot i: with 20 px slots, "A" is drawn at y=20
            // and "#" at y=540.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
            // Clears the accent color and fake bold of a selected letter so the letters after it
            // draw plainly.
            paint.reset();
        }


    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();

        int oldChoose = selectedIndex;
        final OnTouchingLetterChangedListener letterChangedListener = listener;
        // Maps the touch height onto a slot: with height 540 and y=100, 100/540*27 truncates to 5,
        // which is "F"; touches past the bottom give 27 or more and are ignored below.
        int index = (int) (y / getHeight() * LETTERS.length);


        switch (action) {
            // ACTION_UP and ACTION_CANCEL end the selection; every other action is handled as an
            // ongoing touch.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                selectedIndex = -1;
                invalidate();
                if (textView != null) {
                    textView.setVisibility(INVISIBLE);
                }
                break;

            default:
                touching = true;
                setBackgroundColor(Color.argb(70, 0, 0, 0));
                // The listener and TextView are updated only when the finger crosses into a
                // different slot, not on every move within one.
                if (oldChoose != index) {
                    if (index >= 0 && index < LETTERS.length) {
                        if (null != letterChangedListener) {
                            letterChangedListener.onTouchingLetterChanged(LETTERS[index]);
                        }
                        if (null != textView) {
                            textView.setText(LETTERS[index]);
                            textView.setVisibility(VISIBLE);
                        }

                        selectedIndex = index;
                        invalidate();
                    }
                }
                break;
        }
        // Reports every event as handled, so this view keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.listener = onTouchingLetterChangedListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        paint.setTextSize(textSize);
        // The bar's width is based on twice the width of "S" at the bar's text size, while the
        // height comes from the parent's spec.
        int width = (int) (paint.measureText("S") * 2);
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
