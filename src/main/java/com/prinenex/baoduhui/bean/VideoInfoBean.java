/*
 * Models one published picture or short video, with its media URLs, like count, share text,
 * description and publisher. It and its nested UserBean both implement Serializable, so one
 * instance can be written out whole, publisher included. The type string decides which URL
 * applies.
 */
package com.prinenex.baoduhui.bean;

import java.io.Serializable;

/**
 * One published picture or short video. Passed in an Intent, so Serializable.
 */
public class VideoInfoBean implements Serializable {

    /**
     * Unlike some other beans, the id here is an int.
     */
    private int id;
    /**
     * 0 = not published by a staff member
     */
    private int employee_id;
    /**
     * "video" or "img"
     */
    private String type;
    /**
     * Used when type is "video"; cover_img goes with it as the preview image.
     */
    private String video_url;
    /**
     * Used when type is "img".
     */
    private String img_url;
    private String cover_img;
    /**
     * The like count as an int; 0 when unset.
     */
    private int zan;
    /**
     * A String, while the like count is an int.
     */
    private String share;
    private String describe;
    /**
     * the publisher
     */
    private UserBean user;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getEmployee_id() {
        return employee_id;
    }

    public void setEmployee_id(int employee_id) {
        this.employee_id = employee_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public int getZan() {
        return zan;
    }

    public void setZan(int zan) {
        this.zan = zan;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Must stay Serializable because it is a field of a Serializable class; otherwise writing a
     * VideoInfoBean throws NotSerializableException.
     */
    public static class UserBean implements Serializable {

        private String nickname;
        private String head_img_text;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHead_img_text() {
            return head_img_text;
        }

        public void setHead_img_text(String head_img_text) {
            this.head_img_text = head_img_text;
        }
    }
}
