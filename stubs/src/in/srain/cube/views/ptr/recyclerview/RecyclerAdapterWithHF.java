// Stand-in for the ultra-ptr fork's header/footer RecyclerView adapter (obfuscated in.srain.cube.views.ptr.b.a), not on
// any registry. Wraps an adapter and puts header views before and footer views after its rows.
package in.srain.cube.views.ptr.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapterWithHF extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Header i has view type HEADER_TYPE - i, footer i has FOOTER_TYPE - i.
    private static final int HEADER_TYPE = -1000, FOOTER_TYPE = -2000;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private RecyclerView.Adapter inner;
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int start, int count) {
            notifyItemRangeChanged(start + headers.size(), count);
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            notifyItemRangeInserted(start + headers.size(), count);
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            notifyItemRangeRemoved(start + headers.size(), count);
        }

        @Override
        public void onItemRangeMoved(int from, int to, int count) {
            notifyDataSetChanged();
        }
    };

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (inner != null) {
            inner.unregisterAdapterDataObserver(observer);
        }
        inner = adapter;
        if (inner != null) {
            inner.registerAdapterDataObserver(observer);
        }
        notifyDataSetChanged();
    }

    public void addHeader(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooter(View view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public void removeFooter(View view) {
        if (footers.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public int getHeaderCount() {
        return headers.size();
    }

    private int innerCount() {
        return inner == null ? 0 : inner.getItemCount();
    }

    @Override
    public int getItemCount() {
        return headers.size() + innerCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return HEADER_TYPE - position;
        }
        int p = position - headers.size();
        return p < innerCount() ? inner.getItemViewType(p) : FOOTER_TYPE - (p - innerCount());
    }

    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= HEADER_TYPE && viewType > FOOTER_TYPE) {
            return new RecyclerView.ViewHolder(headers.get(HEADER_TYPE - viewType)) { };
        }
        if (viewType <= FOOTER_TYPE && viewType > FOOTER_TYPE - 1000) {
            return new RecyclerView.ViewHolder(footers.get(FOOTER_TYPE - viewType)) { };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int p = position - headers.size();
        if (p >= 0 && p < innerCount()) {
            inner.onBindViewHolder(holder, p);
        }
    }
}
