/*
 * Lists cities under sticky letter headers. On every setItems the cities are sorted by the first
 * pinyin letter of their names, and a parallel char array is built with each row's upper-case
 * letter, or '#' for a blank name. StickyListHeadersAdapter reads that array through getHeaderId
 * and getHeaderView, so neighbouring rows with the same letter share one header.
 * getPositionForSection maps a letter back to its first row. Each row shows the city name and
 * reports clicks with the City bound to it.
 */
package com.alnelin.common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnelin.common.R;
import com.alnelin.common.beans.City;
import com.alnelin.common.utils.PinyinConverter;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class CityListAdapter extends BaseListAdapter<City> implements StickyListHeadersAdapter {

    /**
     * Holds one entry per row in sorted order and is rebuilt only by setItems. It must have no
     * initializer: setItems first runs inside the superclass constructor, and an initializer would
     * run afterwards and overwrite the array.
     */
    private char[] sectionIndexes;

    /**
     * 构造方法
     *
     * @param items   ...
     * @param context ...
     */
    public CityListAdapter(List<City> items, Context context) {
        super(items, context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(int viewType, ViewGroup parent) {
        return new CityViewHolder(getInflater().inflate(R.layout.view_city_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(int position, @NonNull BaseViewHolder holder) {
        CityViewHolder cityHolder = (CityViewHolder) holder;
        City city = items.get(position);
        cityHolder.nameView.setText(city.getName());
        // Set on every bind, after getView's default handler, so it replaces that handler. A click
        // passes the City captured here rather than rereading the list.
        cityHolder.itemView.setOnClickListener(new CityClickListener(position, city));
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // Inflates a new header view on every call; convertView is not reused.
        View itemView = getInflater().inflate(R.layout.view_city_list_sticky_item, parent, false);
        ((TextView) itemView.findViewById(R.id.tv_view_city_list_sticky_item_name)).setText(String.valueOf(sectionIndexes[position]));
        return itemView;
    }

    @Override
    public long getHeaderId(int position) {
        // The letter's char code serves as the header id: 'B' gives 66, so rows with the same
        // letter share one header.
        return sectionIndexes[position];
    }

    private char[] buildSectionIndex() {
        char[] sectionIndex = new char[items.size()];
        PinyinConverter converter = PinyinConverter.getInstance();
        String pinyin;
        char c;
        for (int i = 0; i < items.size(); i++) {
            City city = items.get(i);
            String cityName = city.getName();
            if (cityName != null && cityName.trim().length() > 0) {
                // Only the name's first character is converted, and only the first letter of its
                // pinyin is kept. Subtracting 32 then turns a lower-case letter into upper case,
                // for example 'b' (98) into 'B' (66).
                pinyin = converter.toPinyin(String.valueOf(cityName.charAt(0)));
                // upper-case the first pinyin letter
                c = (char) (pinyin.charAt(0) - 32);
                sectionIndex[i] = c;
            } else {
                // Null or whitespace-only names are grouped under '#'.
                sectionIndex[i] = '#';

            }
        }
        return sectionIndex;// 获得索引字符
    }

    @Override
    public void setItems(List<City> items) {
        // Order matters. super.setItems stores the list, the list is then sorted in place, and
        // only after that is the index built, so its entries line up with the sorted rows. The
        // caller's list is itself reordered.
        super.setItems(items);
        sortCities();
        sectionIndexes = buildSectionIndex();
        notifyDataSetChanged();
    }

    private void sortCities() {
        final PinyinConverter converter = PinyinConverter.getInstance();
        // Collections.sort is stable, so cities with the same first letter keep their incoming
        // order.
        Collections.sort(items,
                new Comparator() {
                    @Override
                    public int compare(Object lhs, Object rhs) {
                        return compareCities((City) lhs, (City) rhs);
                    }

                    public int compareCities(City lhs, City rhs) {
                        String lp = lhs.getName();
                        String rp = rhs.getName();

                        // Cities with empty names sort before all named ones; two empty names
                        // compare equal.
                        if (TextUtils.isEmpty(lp)) {
                            return TextUtils.isEmpty(rp) ? 0 : -1;
                        }

                        if (TextUtils.isEmpty(rp)) {
                            return 1;
                        }
                        // Compares only the first pinyin letter of each name's first character.
                        // First letters 'b' and 'a' give 1, which places lhs after rhs.
                        return converter.toPinyin(String.valueOf(lp.charAt(0))).charAt(0) -
                                converter.toPinyin(String.valueOf(rp.charAt(0))).charAt(0);
                    }
                });
    }

    public int getPositionForSection(int section) {
        // Linear scan for the first row whose letter equals the section code, for example 67 for
        // 'C'. Returns -1 when no city has that letter.
        for (int i = 0; i < sectionIndexes.length; i++) {
            if (sectionIndexes[i] == section) {
                return i;
            }
        }
        return -1;
    }

    class CityViewHolder extends BaseViewHolder {
        TextView nameView;

        /**
         * @param itemView 布局视图
         */
        public CityViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_view_city_list_item_city_name);
        }
    }

    private class CityClickListener implements View.OnClickListener {
        private City city;
        private final int position;

        public CityClickListener(int position, City city) {
            this.city = city;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Uses the same listener field as the base handler, but fires whether or not
            // clickEnabled is set.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, city);
            }
        }
    }

}
