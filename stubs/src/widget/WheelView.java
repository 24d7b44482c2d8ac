// Stand-in for the app's copy of android-wheel (package widget), not on any registry.
// Shows five items of its adapter with the current one in the middle; a vertical drag moves one item per step.
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import widget.adapters.WheelViewAdapter;

public class WheelView extends LinearLayout {
    private static final int VISIBLE_ITEMS = 5;
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private boolean cyclic;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        viewAdapter = adapter;
        setCurrentItem(currentItem);
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        rebuild();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count > 0) {
            // A non-cyclic index out of range is clamped here; android-wheel ignores such a call
            // and keeps the current item.
            index = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
        }
        currentItem = index;
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        for (int offset = -VISIBLE_ITEMS / 2; offset <= VISIBLE_ITEMS / 2; offset++) {
            int index = currentItem + offset;
            if (cyclic && count > 0) {
                index = ((index % count) + count) % count;
            }
            View item = index >= 0 && index < count ? viewAdapter.getItem(index, null, this) : new View(getContext());
            item.setAlpha(offset == 0 ? 1f : 0.4f);
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // These are sent on touch down and up here; android-wheel reports start at the
                // first drag movement and finish after its fling and snap animation, which this
                // stub lacks.
                for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) {
                    l.onScrollingStarted(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float step = Math.max(1f, getHeight() / (float) VISIBLE_ITEMS);
                int moved = (int) ((lastY - event.getY()) / step);
                if (moved != 0) {
                    lastY -= moved * step;
                    setCurrentItem(currentItem + moved);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) {
                    l.onScrollingFinished(this);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
