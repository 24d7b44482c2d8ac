// Stand-in for the ultra-ptr fork's RecyclerViewHeaderAndFooter (in.srain.cube.views.ptr.loadmore), not on any registry.
// A RecyclerView that can show header and footer views around its adapter's rows.
package in.srain.cube.views.ptr.loadmore;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import in.srain.cube.views.ptr.recyclerview.RecyclerAdapterWithHF;

public class RecyclerViewHeaderAndFooter extends RecyclerView {
    private final RecyclerAdapterWithHF wrapper = new RecyclerAdapterWithHF();

    public RecyclerViewHeaderAndFooter(Context context) {
        super(context);
    }

    public RecyclerViewHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapper.setAdapter(adapter);
        super.setAdapter(adapter == null ? null : wrapper);
    }

    public void addHeaderView(View view) {
        wrapper.addHeader(view);
    }

    public void addFooterView(View view) {
        wrapper.addFooter(view);
    }

    public void removeFooterView(View view) {
        wrapper.removeFooter(view);
    }

    public int getHeaderCount() {
        return wrapper.getHeaderCount();
    }
}
