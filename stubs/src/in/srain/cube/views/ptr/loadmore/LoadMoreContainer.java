// Stand-in for the load-more part of the ultra-ptr fork (in.srain.cube.views.ptr.loadmore), not on any registry.
package in.srain.cube.views.ptr.loadmore;

import android.view.View;

public interface LoadMoreContainer {
    void setLoadMoreView(View view);

    void setLoadMoreHandler(LoadMoreHandler handler);

    void setLoadMoreUIHandler(LoadMoreUIHandler handler);

    /** Ends a load: emptyResult = the page came back empty, hasMore = further pages may follow. */
    void loadMoreFinish(boolean emptyResult, boolean hasMore);

    void loadMoreError(int errorCode, String errorMessage);
}
