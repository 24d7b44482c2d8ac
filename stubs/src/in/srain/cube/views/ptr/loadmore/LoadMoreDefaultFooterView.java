// Stand-in for the ultra-ptr fork's LoadMoreDefaultFooterView (in.srain.cube.views.ptr.loadmore), not on any registry.
// A one-line footer built in code that shows the load-more state.
package in.srain.cube.views.ptr.loadmore;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LoadMoreDefaultFooterView extends RelativeLayout implements LoadMoreUIHandler {
    private final TextView textView;

    public LoadMoreDefaultFooterView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        textView.setPadding(0, pad, 0, pad);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(textView, params);
    }

    private void show(String text) {
        setVisibility(VISIBLE);
        textView.setText(text);
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
        show("加载中...");
    }

    /**
     * The empty flag is ignored in this stub, whereas the library's default footer shows a
     * separate message when the finished load came back empty.
     */
    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
        if (hasMore) {
            setVisibility(GONE);
        } else {
            show("没有更多了");
        }
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer container) {
        show("点击加载更多");
    }

    @Override
    public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {
        show(errorMessage != null ? errorMessage : "加载失败，点击重试");
    }
}
