// Stand-in for Android-PickerView's OnDismissListener (com.bigkoo.pickerview.listener), not on any registry.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
