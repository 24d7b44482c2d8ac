// Stand-in for ConvenientBanner's OnItemClickListener (com.bigkoo.convenientbanner.listener), not on any registry.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
