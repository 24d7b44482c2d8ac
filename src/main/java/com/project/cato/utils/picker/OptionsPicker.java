/*
 * Shows a bottom dialog with three NumberPicker wheels linked by level: parents, then the middles
 * of the selected parent, then the children of the selected middle. options holds the selected
 * index for each level. A wheel change stores its index, resets the deeper indexes when that level
 * is linked, and refresh rebuilds only the wheels below it. The dialog is built on the first show
 * and reused afterwards, so the selection survives between shows. OK reports the three stored
 * indexes, Cancel calls onCancel, and dismissal calls the dismiss listener with this picker.
 */
package com.project.cato.utils.picker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.project.cato.utils.WheelActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog with up to three linked wheels: parents, the middles of the selected parent and
 * the children of the selected middle. Cancel and OK report to the OptionsListener.
 */
public class OptionsPicker {
    private final Context context;
    private final OptionsListener listener;
    /**
     * Kept after build, because createDialog and every wheel change read its text, linkage, cyclic
     * and cancel settings.
     */
    private final Builder builder;
    private final PickerData pickerData = new PickerData();
    /**
     * Filled by createDialog, so refresh may run only after the dialog exists.
     */
    private final NumberPicker[] wheels = new NumberPicker[3];
    /**
     * Selected index per level; it starts from the builder's selection, persists across shows and
     * is clamped by refresh.
     */
    private final int[] options = new int[3];
    private Dialog dialog;
    private OnDismissListener onDismissListener;

    private OptionsPicker(Builder builder) {
        this.builder = builder;
        this.context = builder.context;
        this.listener = builder.listener;
        // Copied so that later setSelectOptions calls on the builder do not move this picker's
        // selection.
        System.arraycopy(builder.selectOptions, 0, options, 0, 3);
    }

    /**
     * Returns the live data; edits made through it appear on the next show or setItems.
     */
    public PickerData getPickerData() {
        return pickerData;
    }

    public void setItems(List<? extends WheelActivity.Parent> items) {
        pickerData.getFirstLevelItems().clear();
        if (items != null) pickerData.getFirstLevelItems().addAll(items);
        // Before the first show there are no wheels to fill; show refreshes them anyway.
        if (dialog != null) refresh(0);
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void show() {
        if (dialog == null) dialog = createDialog();
        // Refreshes from the first level on every show, so data changed since the last show is
        // displayed.
        refresh(0);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    private Dialog createDialog() {
        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // One flag governs both the back key and taps outside the dialog.
        d.setCancelable(builder.cancelable);
        d.setCanceledOnTouchOutside(builder.cancelable);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(context);
        final Button cancel = new Button(context), ok = new Button(context);
        cancel.setText(android.R.string.cancel);
        ok.setText(android.R.string.ok);
        // Both buttons take weight 1 with zero width, so they split the bar equally.
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_HORIZONTAL);
        // FILL lets each wheel, and so its divider lines, take an equal share of the width.
        boolean fill = builder.dividerType == WheelView.DividerType.FILL;
        for (int i = 0; i < 3; i++) {
            final int level = i;
            NumberPicker wheel = new NumberPicker(context);
            // Blocking descendant focus keeps the picker's inner text field from taking focus, so
            // values cannot be typed and the keyboard does not open.
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // Text colour and size setters on NumberPicker exist only from API 29; older devices
            // keep the default styling.
            if (Build.VERSION.SDK_INT >= 29) {
                wheel.setTextColor(builder.textColor);
                // Converts sp to pixels; 18 sp at a font scale times density of 3 gives 54 px.
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.textSize, context.getResources().getDisplayMetrics()));
            }
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    options[level] = newVal;
                    // A linked level starts its deeper levels over at their first item.
                    if (builder.linkage[level]) for (int j = level + 1; j < 3; j++) options[j] = 0;
                    // Only the deeper wheels are rebuilt; for the last wheel, level + 1 is 3 and
                    // refresh changes nothing.
                    refresh(level + 1);
                }
            });
            wheels[i] = wheel;
            row.addView(wheel, fill ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        root.addView(row);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCancel();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the stored indexes rather than reading the wheels, so hidden empty
                // levels report 0.
                if (listener != null) listener.onOptionsSelected(options[0], options[1], options[2], v);
            }
        });
        d.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Passes the picker itself, not the dialog, to the listener.
                if (onDismissListener != null) onDismissListener.onDismiss(OptionsPicker.this);
            }
        });
        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Gravity and layout make the dialog a full-width sheet at the bottom of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }

    /**
     * Fills the wheels from the given level down, each from the selection of the level above.
     */
    private void refresh(int from) {
        List<String> parents = new ArrayList<>(), middles = new ArrayList<>(), children = new ArrayList<>();
        List<WheelActivity.Parent> items = pickerData.getFirstLevelItems();
        // Parent labels come from String.valueOf, so a null entry shows as "null".
        for (WheelActivity.Parent p : items) parents.add(String.valueOf(p));
        // A stale index is clamped to the last item; an index of 5 with 3 parents picks the parent
        // at index 2.
        WheelActivity.Parent parent = items.isEmpty() ? null : items.get(Math.min(options[0], items.size() - 1));
        List<WheelActivity.Middle> ms = parent == null ? null : parent.getMiddles();
        // Middles and children with null data show as empty labels.
        if (ms != null) for (WheelActivity.Middle m : ms) middles.add(m.getData() == null ? "" : m.getData().display());
        WheelActivity.Middle middle = ms == null || ms.isEmpty() ? null : ms.get(Math.min(options[1], ms.size() - 1));
        List<WheelActivity.Child> cs = middle == null ? null : middle.getChildren();
        if (cs != null) for (WheelActivity.Child c : cs) children.add(c.getData() == null ? "" : c.getData().display());
        List<List<String>> levels = new ArrayList<>();
        levels.add(parents);
        levels.add(middles);
        levels.add(children);
        // The lists for every level are rebuilt, but only wheels from the given level down are
        // updated; a negative level counts as 0.
        for (int i = Math.max(from, 0); i < 3; i++) {
            List<String> values = levels.get(i);
            NumberPicker wheel = wheels[i];
            // An empty level hides its wheel and resets its index to 0.
            wheel.setVisibility(values.isEmpty() ? View.GONE : View.VISIBLE);
            // An index beyond the new list is clamped; index 4 with 2 values becomes 1.
            options[i] = values.isEmpty() ? 0 : Math.min(options[i], values.size() - 1);
            if (values.isEmpty()) continue;
            // The displayed values must be replaced while the range still fits both old and new.
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(values.size() - 1);
            wheel.setDisplayedValues(values.toArray(new String[values.size()]));
            // Wrapping is set after the range, because NumberPicker wraps only when it has more
            // values than it shows at once.
            wheel.setWrapSelectorWheel(builder.cyclic);
            // Set last, once the range and labels match the new list.
            wheel.setValue(options[i]);
        }
    }

    public interface OptionsListener {
        /**
         * v is the OK button that was tapped.
         */
        void onOptionsSelected(int options1, int options2, int options3, View v);

        void onCancel();
    }

    /**
     * Collects settings before build; only selectOptions is copied, while the other settings stay
     * live on the builder and are read when the dialog is created and whenever a wheel changes.
     */
    public static class Builder {
        private final Context context;
        private final OptionsListener listener;
        /**
         * By default the wheels share the row width equally.
         */
        private WheelView.DividerType dividerType = WheelView.DividerType.FILL;
        private int textColor = 0xFF000000;
        private int textSize = 18;
        private final int[] selectOptions = new int[3];
        private boolean cancelable = true;
        private boolean cyclic;
        /**
         * Every level is linked by default, so any change restarts the deeper wheels at their
         * first item.
         */
        private final boolean[] linkage = {true, true, true};

        public Builder(Context context, OptionsListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setDividerType(WheelView.DividerType dividerType) {
            this.dividerType = dividerType;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /**
         * @param textSize in sp
         */
        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        /**
         * Out-of-range indexes are accepted here and clamped to the list sizes on refresh.
         */
        public Builder setSelectOptions(int option1, int option2, int option3) {
            selectOptions[0] = option1;
            selectOptions[1] = option2;
            selectOptions[2] = option3;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        /**
         * Whether a change on the first, second or third wheel resets the wheels below it to their
         * first item; when off they keep their index as far as the new list allows.
         */
        public Builder setLinkage(boolean first, boolean second, boolean third) {
            linkage[0] = first;
            linkage[1] = second;
            linkage[2] = third;
            return this;
        }

        public OptionsPicker build() {
            return new OptionsPicker(this);
        }
    }
}
