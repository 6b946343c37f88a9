// Stand-in for banner's click listener (com.youth.banner): position is the index into the list given to setImages.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
