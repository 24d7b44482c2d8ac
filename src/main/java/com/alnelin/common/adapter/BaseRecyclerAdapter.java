/*
 * RecyclerView counterpart of the list adapter. It holds a mutable item list, a map from key to
 * checked state with none, single or multi selection, and UniqueItem lookups. It declares its own
 * abstract onCreateViewHolder(viewType, parent) and onBindViewHolder(position, holder), which the
 * RecyclerView.Adapter overrides at the bottom forward to. After the subclass binds a row, the
 * base attaches a click listener that looks up the row's current adapter position at click time.
 * It subtracts header rows when the list is a RecyclerViewHeaderAndFooter. Every change ends in a
 * full notifyDataSetChanged, so all visible rows rebind.
 */
package com.alnelin.common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnelin.loader.CacheHelper;
import com.alnelin.imageloader.ImageLoader2;
import com.alnelin.common.CommonApplication;
import com.alnelin.common.utils.ArrayUtils;
import com.alnelin.common.utils.UniqueItem;

import in.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    public static final String TAG = "ListAdapter";

    /**
     * 数据集
     */
    protected List<T> items;


    protected Context context;
    /**
     * Both helpers come from application singletons in field initializers, which run before the
     * constructor body, so CommonApplication must be initialized before any adapter is built.
     */
    protected final ImageLoader2 sharedHelper = ImageLoader2.getInstance();
    protected final CacheHelper cacheHelper = CommonApplication.getInstance().getCacheHelperProvider().getHelper();
    protected LayoutInflater inflater;

    /**
     * Read by the click handler that onBindViewHolder attaches to each row.
     */
    protected OnRecyclerItemClickListener<T> onItemClickListener;

    protected OnRecyclerItemLongClickListener onItemLongClickListener;

    protected OnRecyclerItemChildClickListener onItemChildClickListener;

    /**
     * 选中模式
     *
     * @see com.alnelin.common.adapter.BaseListAdapter#CHECK_MODE_NONE
     * @see com.alnelin.common.adapter.BaseListAdapter#CHECK_MODE_SINGLE
     * @see com.alnelin.common.adapter.BaseListAdapter#CHECK_MODE_MULTI
     */
    private int checkMode = CHECK_MODE_NONE;
    /**
     * Item选中监听器
     */
    private OnRecyclerCheckedChangeListener onCheckedChangeListener;
    /**
     * ListView选中状态
     */
    protected final Map<String, Boolean> checkedMap = new HashMap<>();
    /**
     * savedCheckedItem 的地方
     */
    protected final List checkedList = new ArrayList();

    private boolean clickEnabled;

    /**
     * @return 当前的checkMode
     */
    public int getCheckMode() {
        return checkMode;
    }

    /**
     * @param key  查询的key
     * @return 判断{@code key}在{@link  #checkedMap} 中是否是选中状态
     */
    public boolean isChecked(String key) {
        // A key that was never stored reads as unchecked, the same as a stored false.
        Boolean checked = checkedMap.get(key);
        return checked != null && checked;
    }

    /**
     * @param key     要指定选中状态的对象
     * @param checked 选中状态
     */
    public void setChecked(String key, Boolean checked) {
        // CHECK_MODE_NONE ignores the call and does not notify the listener. Single mode empties
        // the map and falls through to the put, so exactly one key remains. For example, with "x"
        // checked, setChecked("y", true) leaves {y=true} and reports count 1. Unchecking a key in
        // single mode also clears every other key.
        switch (checkMode) {
            case CHECK_MODE_NONE:
                break;
            case CHECK_MODE_SINGLE:
                checkedMap.clear();
            case CHECK_MODE_MULTI:
                checkedMap.put(key, checked);
                if (onCheckedChangeListener != null) {
                    // The count is taken after the put, so it already includes this change.
                    onCheckedChangeListener.onCheckedChanged(this, getCheckedKeys().size(), key, checked);
                }
                break;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * 切换某个对象的状态
     *
     * @param key key
     */
    public void toggleChecked(String key) {
        // A key that was never set counts as unchecked, so the first toggle checks it.
        setChecked(key, !isChecked(key));
    }

    /**
     * @return 返回已经选中的key 的列表
     */
    public List<String> getCheckedKeys() {
        // Refills the shared checkedList on every call. A list returned earlier is overwritten by
        // the next call, including the call setChecked makes. Key order follows HashMap iteration
        // and is unspecified.
        final List ks = checkedList;
        ks.clear();
        Set<Map.Entry<String, Boolean>> entries = checkedMap.entrySet();
        for (Map.Entry<String, Boolean> entry : entries) {
            if (entry.getValue() != null && entry.getValue()) {
                ks.add(entry.getKey());
            }
        }
        return ks;
    }

    /**
     * @return 返回当前勾选状态信息的引用
     */
    public Map<String, Boolean> getCheckedMap() {
        // Returns the live map itself; changes made through it bypass the check-mode rules and the
        // listener.
        return checkedMap;
    }

    /**
     * 获取选中的对象的id(可以根据id再做其他的事情)
     *
     * @return id
     */
    public String getSingleCheckedKey() {
        // Only single mode guarantees at most one true entry, so any other mode throws.
        if (checkMode != CHECK_MODE_SINGLE) {
            throw new UnsupportedOperationException("Find checked item only use on single check mode.");
        }

        if (checkedMap == null || checkedMap.isEmpty()) {
            return null;
        }
        String key;
        Boolean value;
        // False entries remain stored and are skipped. The first true key is returned, or null if
        // none is true.
        for (Map.Entry<String, Boolean> entry : checkedMap.entrySet()) {
            key = entry.getKey();
            value = entry.getValue();
            if (value != null && value) {
                return key;
            }
        }
        return null;
    }


    /**
     * 设置选择模式
     *
     * @param mode 选择模式 默认是无
     * @see BaseListAdapter#CHECK_MODE_NONE
     * @see BaseListAdapter#CHECK_MODE_SINGLE
     * @see BaseListAdapter#CHECK_MODE_MULTI
     */
    public void setCheckMode(int mode) {
        // A real mode change clears the selection. Setting single mode again clears it too, via
        // that case's clear before the fallthrough, while re-setting none or multi keeps it. An
        // unknown mode throws after the map may already have been cleared, and checkMode is left
        // unchanged.
        if (checkMode != mode) {
            checkedMap.clear();
        }
        switch (mode) {
            case CHECK_MODE_NONE:
                checkMode = mode;
                break;
            case CHECK_MODE_SINGLE:
                checkedMap.clear();
            case CHECK_MODE_MULTI:
                checkMode = mode;
                break;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * 选中状态改变监听器
     */
    public interface OnRecyclerCheckedChangeListener {
        /**
         * @param adapter      相关列表的adapter
         * @param checkedCount 已经选中的总数
         * @param key          最后点击的Item
         */
        void onCheckedChanged(BaseRecyclerAdapter adapter, int checkedCount, String key, boolean checked);
    }

    /**
     * 构造方法
     *
     * @param items   ...
     * @param context ...
     */
    public BaseRecyclerAdapter(List<T> items, Context context) {
        // setItems runs inside this constructor, so a subclass override of setItems executes
        // before that subclass's own fields are initialized.
        this.context = context;
        inflater = LayoutInflater.from(context);
        setItems(items);
    }

    /**
     * 构造方法
     *
     * @param items
     * @param context
     */
    public BaseRecyclerAdapter(T[] items, Context context) {
        // The array goes through ArrayUtils.toList and then the list constructor.
        this(ArrayUtils.toList(items), context);
    }

    /**
     * @param items 被追加的数据
     */
    public void prependItems(List<T> items) {
        // null is ignored and nothing is refreshed. When no list is held yet, the argument is
        // adopted as-is. Otherwise its elements are inserted at the front in their own order:
        // holding [c] and prepending [a, b] gives [a, b, c].
        if (items != null) {
            if (this.items == null) {
                setItems(items);
            } else {
                this.items.addAll(0, items);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 移除指定对象{@link #items}的引用并且刷新视图
     *
     * @param o 被移除的对象的引用
     * @return 是否移除成功
     */
    public boolean removeItem(T o) {
        boolean isOk = false;
        if (o != null && items != null) {
            // Removes the first element equal by equals and refreshes whether or not anything was
            // removed.
            isOk = items.remove(o);
            notifyDataSetChanged();
        }
        return isOk;
    }

    /**
     * @return 是否启动了Item的点击方法
     * @see #setOnItemClickListener(OnRecyclerItemClickListener) 中使用默认方式设置监听
     * @see #setClickEnabled(boolean)  手动设置
     */
    public boolean isClickEnabled() {
        return clickEnabled;
    }

    /**
     * @param clickEnabled 是否默认启用Item点击事件
     *                     自定义的item的点击事件{@link this#onItemClickListener}
     * @see this#onItemClickListener
     */
    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }

    /**
     * 追加元素集合
     *
     * @param items 要添加的元素集合
     */
    public void appendItems(List<T> items) {
        // Same rules as prependItems, with the elements added at the end.
        if (items != null) {
            if (this.items == null) {
                setItems(items);
            } else {
                this.items.addAll(items);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * @param item 要追加的元素
     */
    public void addItem(T item) {
        // A null item is skipped, but the refresh still runs.
        if (item != null) {
            this.items.add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置元素值
     *
     * @param items 要添加的元素集合
     */
    public void setItems(List<T> items) {
        // null is replaced by a new empty ArrayList, so items is never null after this call. A
        // non-null list is stored by reference, so later outside changes to it appear on the next
        // refresh.
        this.items = items == null ? new ArrayList<T>() : items;
        notifyDataSetChanged();
    }


    /**
     * 清除集合中所有的元素
     */
    public void clear() {
        // Clears the held list in place, which also empties the caller's list passed to setItems.
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    public int getDataItemCount() {
        // Counts data items only, not any header or footer rows a wrapping view adds. getItemCount
        // returns this same value.
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        // There is no bounds check; an index outside 0..getDataItemCount()-1 throws
        // IndexOutOfBoundsException.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public int getItemCount() {
        return getDataItemCount();
    }

    public Context getContext() {
        return context;
    }

    /**
     * @return Get the list data;
     */
    public List<T> getItems() {
        return items;
    }

    /**
     * 长按Item
     */
    public interface OnRecyclerItemLongClickListener {
        void onItemLongClick(int position, View view);
    }

    /**
     * 监听器
     *
     * @param onItemLongClickListener 长按监听器
     */
    public void setOnItemLongClickListener(OnRecyclerItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener<T> mOnItemClickListener) {
        // Registering a listener also sets clickEnabled to true.
        this.onItemClickListener = mOnItemClickListener;
        setClickEnabled(true);
    }

    protected LayoutInflater getInflater() {
        // Recreated from context if the inflater has been set to null.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        return inflater;
    }

    private void bindItemClick(View itemView, final int position) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, items.get(position));
                }
            }
        });
    }

    public void setOnItemChildClickListener(OnRecyclerItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    /**
     * @param object object 的UniqueID 不为空
     * @return 是否移除成功
     */
    public boolean removeByUniqueObject(UniqueItem object) {
        // Skips rows that are not UniqueItem and removes the first row whose id equals the
        // argument's id. It returns immediately after the removal, so the for-each iterator never
        // advances over the changed list and cannot throw ConcurrentModificationException.
        if (object == null || items == null) {
            return false;
        }
        for (T item : items) {
            if (item instanceof UniqueItem) {
                UniqueItem o = (UniqueItem) item;
                if (o.getUniqueID().equals(object.getUniqueID())) {
                    items.remove(item);
                    notifyDataSetChanged();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @param uniqueID the {@link #items } {@link UniqueItem#getUniqueID()}
     * @return 是否移除成功
     */
    public boolean removeById(String uniqueID) {
        // Same scan as removeByUniqueObject, matched against a plain id string. A null id returns
        // false without scanning.
        if (uniqueID == null || items == null) {
            return false;
        }
        for (T item : items) {
            if (item instanceof UniqueItem) {
                UniqueItem o = (UniqueItem) item;
                if (o.getUniqueID().equals(uniqueID)) {
                    items.remove(item);
                    notifyDataSetChanged();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @param uniqueItem {@link UniqueItem#getUniqueID()} 不能为空
     * @return Find the object
     */
    public T findMatchingItem(UniqueItem uniqueItem) {
        // Tolerates nulls: a null argument, null list or null id yields null instead of throwing.
        if (uniqueItem == null || items == null || uniqueItem.getUniqueID() == null) {
            return null;
        }
        for (T item : items) {
            if (item instanceof UniqueItem) {
                UniqueItem o = (UniqueItem) item;
                if (uniqueItem.getUniqueID().equals(o.getUniqueID())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * 设置Item选中监听器
     *
     * @param onCheckedChangeListener Item选中监听器
     */
    public void setOnCheckedChangeListener(OnRecyclerCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    /**
     * 通过ID获取对象
     *
     * @param id
     * @return 相关对象 不存在则返回null
     */
    public T findItemById(String id) {
        // A null id throws NullPointerException; an id that is not found still returns null.
        if (id == null) {
            throw new NullPointerException();
        }
        for (T item : items) {
            if (item instanceof UniqueItem) {
                UniqueItem o = (UniqueItem) item;
                if (id.equals(o.getUniqueID())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * @return Find the object of {@link this#items} whose unique id equals the given one's
     */
    public T requireMatchingItem(UniqueItem uniqueItem) {
        // Only a null argument throws; when no row matches, the result is null like the other
        // finders.
        if (uniqueItem == null) {
            throw new NullPointerException();
        }
        for (T item : items) {
            if (item instanceof UniqueItem) {
                UniqueItem o = (UniqueItem) item;
                if (uniqueItem.getUniqueID().equals(o.getUniqueID())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * @return Create view holder
     */
    @NonNull
    public abstract RecyclerViewHolder onCreateViewHolder(int viewType, ViewGroup parent);

    public abstract void onBindViewHolder(int position, @NonNull RecyclerViewHolder holder);

    /**
     * Click Item Action Interface
     *
     * @param <T> ...
     */
    public interface OnRecyclerItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    public interface OnRecyclerItemChildClickListener {
        /**
         * @param position   被点击的ItemPosition
         * @param childClick 被点击的Item的子View
         */
        void onItemChildClick(int position, View childClick);
    }

    /**
     * 不选中,即不能通过checkMode的方式选择Items
     */
    public static final int CHECK_MODE_NONE = 0;
    /**
     * 单选模式
     */
    public static final int CHECK_MODE_SINGLE = 1;
    /**
     * 多选模式
     */
    public static final int CHECK_MODE_MULTI = 2;

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Bridges RecyclerView's (parent, viewType) callback to the subclass's abstract overload,
        // which takes the same arguments in reverse order.
        return onCreateViewHolder(viewType, parent);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        // The subclass binds first and the row's click listener is set afterwards. A click
        // listener the subclass puts on itemView is therefore replaced, while listeners on child
        // views stay.
        onBindViewHolder(position, holder);

        if (holder.itemView != null)
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {
                                                       // The position is read at click time, not captured
                                                       // at bind time, so it stays correct after inserts or
                                                       // moves that did not rebind this row.
                                                       int position = holder.getAdapterPosition();
                                                       // NO_POSITION: the row is being removed.
                                                       if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                                                           // Under a RecyclerViewHeaderAndFooter parent the
                                                           // adapter position counts header rows, so the data
                                                           // index is position minus headerCount. With 2
                                                           // headers, adapter position 5 reads getItem(3), but
                                                           // the listener still receives the unadjusted 5.
                                                           RecyclerView parent = (RecyclerView) holder.itemView.getParent();
                                                           if (parent instanceof RecyclerViewHeaderAndFooter) {
                                                               int headerCount = ((RecyclerViewHeaderAndFooter) parent).getHeaderCount();
                                                               onItemClickListener.onItemClick(position, getItem(position - headerCount));
                                                           } else {
                                                               onItemClickListener.onItemClick(position, getItem(position));
                                                           }
                                                       }
                                                   }
                                               }

            );
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position, List<Object> payloads) {
        // RecyclerView.Adapter's default ignores payloads and calls onBindViewHolder(holder,
        // position). Partial updates therefore still rebind fully and reattach the click listener.
        super.onBindViewHolder(holder, position, payloads);
    }
}
