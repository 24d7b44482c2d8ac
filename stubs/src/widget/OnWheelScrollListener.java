// Stand-in for the app's copy of android-wheel (package widget), not on any registry.
package widget;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
