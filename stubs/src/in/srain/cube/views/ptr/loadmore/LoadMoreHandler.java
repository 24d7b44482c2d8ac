// Stand-in for the ultra-ptr fork's LoadMoreHandler (in.srain.cube.views.ptr.loadmore), not on any registry.
package in.srain.cube.views.ptr.loadmore;

public interface LoadMoreHandler {
    void onLoadMore(LoadMoreContainer container);
}
