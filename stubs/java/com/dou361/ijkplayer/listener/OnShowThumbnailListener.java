// Stand-in for the player module's thumbnail listener (com.dou361.ijkplayer): gets the cover view to show a picture in.
package com.dou361.ijkplayer.listener;

import android.widget.ImageView;

public interface OnShowThumbnailListener {
    void onShowThumbnail(ImageView ivThumbnail);
}
