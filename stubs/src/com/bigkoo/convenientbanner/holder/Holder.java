// Stand-in for ConvenientBanner's page Holder (com.bigkoo.convenientbanner.holder), not on any registry.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
