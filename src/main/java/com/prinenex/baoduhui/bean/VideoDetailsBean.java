/*
 * Models one course's details: its name, description, bought flag and the ordered list of lessons,
 * each with an id, title and duration. The class only holds these values for display.
 */
package com.prinenex.baoduhui.bean;

import java.util.List;

/**
 * Course details (videoInfo).
 */
public class VideoDetailsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String video_name;
        private String video_desc;
        /**
         * 0 = not bought
         */
        private int is_buy;
        /**
         * the lessons
         */
        private List<VideoInfoListBean> video_info;

        public String getVideo_name() {
            return video_name;
        }

        public void setVideo_name(String video_name) {
            this.video_name = video_name;
        }

        public String getVideo_desc() {
            return video_desc;
        }

        public void setVideo_desc(String video_desc) {
            this.video_desc = video_desc;
        }

        public int getIs_buy() {
            return is_buy;
        }

        public void setIs_buy(int is_buy) {
            this.is_buy = is_buy;
        }

        public List<VideoInfoListBean> getVideo_info() {
            return video_info;
        }

        public void setVideo_info(List<VideoInfoListBean> video_info) {
            this.video_info = video_info;
        }

        public static class VideoInfoListBean {

            /**
             * The lesson id is a String, kept separately from the course id.
             */
            private String video_id;
            private String title;
            /**
             * The duration stays text, as given; it is not parsed into a time value here.
             */
            private String duration;

            public String getVideo_id() {
                return video_id;
            }

            public void setVideo_id(String video_id) {
                this.video_id = video_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }
        }
    }
}
