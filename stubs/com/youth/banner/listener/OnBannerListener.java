// Stand-in for youth banner's OnBannerListener: the page that was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
