/*
 * Shows device images in a grid where each cell can be checked, in either multi-select or
 * single-select mode. The checked state lives in one SparseBooleanArray keyed by adapter position,
 * which is shared by the bind step, the click listener and the public setters; each change through
 * the adapter calls notifyDataSetChanged so the check marks redraw. A click goes through a
 * per-position CheckClickListener that updates the state and then reports either all checked
 * positions to the MultiSelectListener or only the pressed one to the SingleSelectListener.
 * Thumbnails come from the injected ImageLoader, which is asked for a fixed square target size.
 */
package com.alnelin.common.image.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.R;
import com.alnelin.common.adapter.BaseListAdapter;
import com.alnelin.common.adapter.BaseViewHolder;
import com.alnelin.common.utils.DensityUtils;
import com.alnelin.common.widgets.CheckPointView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选取器
 */
public class ImagePickerAdapter extends BaseListAdapter<ImageItem> {
    private final ImageLoader imageLoader;
    private final DisplayImageOptions displayOptions;

    public ImagePickerAdapter(List<ImageItem> items, Context context, ImageLoader imageLoader) {
        super(items, context);
        this.imageLoader = imageLoader;

        // Decoded once per adapter; the failure bitmap serves both the failed-load and the
        // empty-URI cases.
        Bitmap imageLoadingBitmap = BitmapFactory.decodeResource(context.getResources(), CommonApplication.getInstance().getImageLoadingRes());
        Bitmap imgFailedBitmap = BitmapFactory.decodeResource(context.getResources(), CommonApplication.getInstance().getImageFailedRes());
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .showImageOnLoading(new BitmapDrawable(this.context.getResources(), imageLoadingBitmap))
                .showImageOnFail(new BitmapDrawable(this.context.getResources(), imgFailedBitmap))
                .showImageForEmptyUri(new BitmapDrawable(this.context.getResources(), imgFailedBitmap))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Called on a click only while multiSelect is false.
     */
    private SingleSelectListener singleSelectListener;

    public interface SingleSelectListener {
        public void onItemChecked(int position, boolean checked);
    }

    public void setMultiSelectListener(MultiSelectListener multiSelectListener) {
        this.multiSelectListener = multiSelectListener;
    }

    public void setSingleSelectListener(SingleSelectListener singleSelectListener) {
        this.singleSelectListener = singleSelectListener;
    }

    private MultiSelectListener multiSelectListener;

    /**
     * Called on a click only while multiSelect is true, with every checked position in ascending
     * order.
     */
    public interface MultiSelectListener {
        public void onSelectionChanged(List<Integer> checkedPositions, int pressedPosition, boolean changedState);
    }

    /**
     * Returns the adapter's own array, so a caller that edits it changes the checked state without
     * triggering a redraw.
     */
    public SparseBooleanArray getCheckedStates() {
        return checkedStates;
    }

    /**
     * Throws before any change if the position is outside items. It leaves other entries as they
     * are, even in single-select mode, and notifies no listener.
     */
    public void setItemChecked(int position, boolean checked) {
        if (position < 0 || position >= items.size()) {
            throw new IndexOutOfBoundsException();
        }
        checkedStates.put(position, checked);
        notifyDataSetChanged();
    }

    /**
     * Merges each entry of states into the current map, keeping entries that states lacks. An
     * out-of-range key throws after the earlier keys have already been merged, and no redraw
     * happens.
     */
    public void restoreCheckedStates(SparseBooleanArray states) {
        int size = states.size();
        int itemSize = items.size();
        for (int i = 0; i < size; i++) {
            int position = states.keyAt(i);
            if (position < 0 || position >= itemSize) {
                throw new IndexOutOfBoundsException();
            }
            checkedStates.put(position, states.get(position));
        }
        notifyDataSetChanged();
    }

    /**
     * 多选
     */
    private boolean multiSelect = true;

    /**
     * Read only when multiSelect is false, where it keeps the checker visible instead of hiding
     * it.
     */
    private boolean alwaysShowChecker;

    /**
     * 设置{@link #multiSelect}
     */
    public void setMultiSelect(boolean multiSelect) {
        // Takes effect at the next bind or click; existing checked states stay as they are.
        this.multiSelect = multiSelect;
    }

    public void setAlwaysShowChecker(boolean alwaysShowChecker) {
        this.alwaysShowChecker = alwaysShowChecker;
    }

    /**
     * 选中状态
     */
    private SparseBooleanArray checkedStates = new SparseBooleanArray();

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(int viewType, ViewGroup parent) {
        return new GridViewHolder(getInflater().inflate(R.layout.grid_item_common_image_picker, parent, false));
    }

    /**
     * Marks each given position as checked without unchecking the others; a repeated index just
     * writes true again. Validation happens per index, so earlier indexes stay set if a later one
     * throws.
     */
    public void checkItems(List<Integer> indexes) {
        int count = indexes.size();
        for (int i = 0; i < count; i++) {
            Integer position = indexes.get(i);
            if (position < 0 || position >= items.size()) {
                throw new IndexOutOfBoundsException();
            }
            checkedStates.put(position, true);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(int position, @NonNull BaseViewHolder holder) {
        ImageItem item = items.get(position);

        GridViewHolder gridViewHolder = (GridViewHolder) holder;
        // A fresh listener is attached on every bind, so a recycled view reports the position it
        // now shows.
        gridViewHolder.itemView.setOnClickListener(new CheckClickListener(position));


        if (multiSelect) {//多选
            // Visibility is set only when it differs, so recycled cells that already match skip
            // the call.
            if (gridViewHolder.checker.getVisibility() != View.VISIBLE) {
                gridViewHolder.checker.setVisibility(View.VISIBLE);
            }
        } else {
            if (alwaysShowChecker) {
                if (gridViewHolder.checker.getVisibility() != View.VISIBLE) {
                    gridViewHolder.checker.setVisibility(View.VISIBLE);
                }
            } else {
                if (gridViewHolder.checker.getVisibility() != View.GONE) {
                    gridViewHolder.checker.setVisibility(View.GONE);
                }
            }
        }

        // Positions never stored read as false, so unchecked is the default.
        boolean checked = checkedStates.get(position);
        gridViewHolder.checker.setChecked(checked);

        // The wrapper reports a fixed dp2px(100) square as the target size, so the loader sizes
        // its decode to that instead of the view's measured size.
        imageLoader.displayImage("file://" + item.getImagePath(), new ImageViewAware(gridViewHolder.thumbnail) {
            @Override
            public int getWidth() {
                return DensityUtils.dp2px(100.0F);
            }


            @Override
            public int getHeight() {
                return getWidth();
            }
        }, displayOptions);
    }

    /**
     * Captures one adapter position; each click reads and writes the shared checkedStates for it.
     */
    private class CheckClickListener implements View.OnClickListener {
        private final int position;

        public CheckClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Single-select clears every entry first, so the read below always gives false and a
            // click always checks the pressed cell and never unchecks it.
            if (!multiSelect) {
                checkedStates.clear();
            }
            boolean checked = checkedStates.get(position);
            checkedStates.put(position, !checked);
            notifyDataSetChanged();
            if (multiSelect) {
                if (multiSelectListener != null) {
                    ArrayList<Integer> indexes = new ArrayList<Integer>();
                    // Unchecked positions stay in the map as false entries, so only true values
                    // are collected; SparseBooleanArray keeps keys sorted. For example, {1:true,
                    // 3:false, 5:true} gives [1, 5].
                    for (int i = 0, size = checkedStates.size(); i < size; i++) {
                        int p = checkedStates.keyAt(i);
                        if (checkedStates.get(p)) {
                            indexes.add(p);
                        }
                    }
                    // The last argument is the pressed cell's new state.
                    multiSelectListener.onSelectionChanged(indexes, position, !checked);
                }
            } else {
                if (singleSelectListener != null) {
                    singleSelectListener.onItemChecked(position, !checked);
                }
            }
        }
    }

    /**
     * Its fields are protected so subclasses in the package or elsewhere can reach the thumbnail
     * and checker.
     */
    public static class GridViewHolder extends BaseViewHolder {
        protected final ImageView thumbnail;
        protected final CheckPointView checker;

        public GridViewHolder(View itemView) {
            super(itemView);
            thumbnail = ButterKnife.findById(itemView, R.id.grid_item_common_image_picker_image);
            checker = ButterKnife.findById(itemView, R.id.ctv_grid_item_common_image_picker_checker);
        }
    }
}
