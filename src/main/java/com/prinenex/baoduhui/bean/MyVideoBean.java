/*
 * Wraps one page of short video and picture entries, reached as getData().getData(), with each
 * entry a VideoInfoBean. The bean holds no paging fields such as page number or total.
 */
package com.prinenex.baoduhui.bean;

import java.util.List;

/**
 * Short videos and pictures (myShortVideo, shortVideoList).
 */
public class MyVideoBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Page.
     */
    public static class DataBeanX {

        private List<VideoInfoBean> data;

        public List<VideoInfoBean> getData() {
            return data;
        }

        public void setData(List<VideoInfoBean> data) {
            this.data = data;
        }
    }
}
