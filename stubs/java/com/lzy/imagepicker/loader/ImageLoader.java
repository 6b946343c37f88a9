// Stand-in for imagepicker's ImageLoader hook (com.lzy.imagepicker): the app shows the picker's thumbnails with it.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
