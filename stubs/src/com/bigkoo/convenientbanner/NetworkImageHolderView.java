// Stand-in for the banner page holder that shipped in the ConvenientBanner package (obfuscated com.bigkoo.convenientbanner.c),
// not on any registry: one ImageView per page, loaded from the page's URL with Universal Image Loader.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class NetworkImageHolderView implements Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().displayImage(data, imageView);
        }
    }
}
