// Stand-in for the ultra-ptr fork's LoadMoreListViewContainer (in.srain.cube.views.ptr.loadmore), not on any registry.
// Its first child is the ListView; the footer goes into the list.
package in.srain.cube.views.ptr.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class LoadMoreListViewContainer extends LoadMoreContainerBase {

    public LoadMoreListViewContainer(Context context) {
        super(context);
    }

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Object retrieveAbsListView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    protected void addFooterView(View view) {
        Object list = retrieveAbsListView();
        if (list instanceof ListView) {
            ((ListView) list).addFooterView(view, null, false);
        } else if (list instanceof RecyclerViewHeaderAndFooter) {
            ((RecyclerViewHeaderAndFooter) list).addFooterView(view);
        }
    }

    @Override
    protected void removeFooterView(View view) {
        Object list = retrieveAbsListView();
        if (list instanceof ListView) {
            ((ListView) list).removeFooterView(view);
        } else if (list instanceof RecyclerViewHeaderAndFooter) {
            ((RecyclerViewHeaderAndFooter) list).removeFooterView(view);
        }
    }
}
