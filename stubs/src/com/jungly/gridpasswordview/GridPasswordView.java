// Stand-in for GridPasswordView (com.jungly.gridpasswordview), not on any registry.
// Six cells built in code; digit and delete key events fill them, and the listener hears each change and the full input.
package com.jungly.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GridPasswordView extends LinearLayout {
    private static final int LENGTH = 6;
    private final TextView[] cells = new TextView[LENGTH];
    private final StringBuilder password = new StringBuilder();
    private OnPasswordChangedListener listener;

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }

    public GridPasswordView(Context context) {
        this(context, null);
    }

    /**
     * This stub fixes the length at six and ignores the XML attributes, while the library reads
     * the password length and cell styling from them. Input arrives only through key events here,
     * not through the library's own hidden text field and soft keyboard.
     */
    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(1, Color.LTGRAY);
            cell.setBackground(border);
            cells[i] = cell;
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    /** Takes the key events of the app's own number pad: a digit fills the next cell, DEL clears the last one. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int code = event.getKeyCode();
        boolean digit = code >= KeyEvent.KEYCODE_0 && code <= KeyEvent.KEYCODE_9;
        if (!digit && code != KeyEvent.KEYCODE_DEL) {
            return super.dispatchKeyEvent(event);
        }
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        if (digit && password.length() < LENGTH) {
            password.append((char) ('0' + code - KeyEvent.KEYCODE_0));
        } else if (!digit && password.length() > 0) {
            password.deleteCharAt(password.length() - 1);
        } else {
            return true;
        }
        for (int i = 0; i < LENGTH; i++) {
            cells[i].setText(i < password.length() ? "●" : "");
        }
        String psw = password.toString();
        if (listener != null) {
            listener.onTextChanged(psw);
            if (psw.length() == LENGTH) {
                listener.onInputFinish(psw);
            }
        }
        return true;
    }
}
