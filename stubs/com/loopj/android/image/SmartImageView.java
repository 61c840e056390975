// Replacement for android-smart-image-view's SmartImageView: hands URL loading on to Universal Image Loader.
package com.loopj.android.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class SmartImageView extends ImageView {
    private String imageUrl;

    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageUrl(String url) {
        imageUrl = url;
        ImageLoader loader = ImageLoader.getInstance();
        if (url == null || url.isEmpty()) {
            if (loader.isInited()) {
                loader.cancelDisplayTask(this);
            }
            setImageDrawable(null);
        } else if (loader.isInited()) {
            loader.displayImage(url, this);
        }
    }

}
