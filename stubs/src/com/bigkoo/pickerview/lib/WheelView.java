// Stand-in for Android-PickerView's WheelView (com.bigkoo.pickerview.lib), not on any registry.
// The app only uses its DividerType (the app's own OptionsPicker draws the wheels), so this holds just that.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WheelView extends View {
    public enum DividerType { FILL, WRAP }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
