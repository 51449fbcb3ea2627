/*
 * Plain holder for one comment's text, score, order info id and photos, with no checks or logic.
 */
package com.prinenex.baoduhui.bean.loadBean;

/**
 * One comment; the list is sent to goodsComment as Gson JSON.
 */
public class CommentBean {

    private String content;
    /**
     * Kept as a String, so Gson writes it as a JSON string such as "5" rather than the number 5.
     */
    private String score;
    private String order_info_id;
    /**
     * A single string; nothing here splits or joins several photos.
     */
    private String photos;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getOrder_info_id() {
        return order_info_id;
    }

    public void setOrder_info_id(String order_info_id) {
        this.order_info_id = order_info_id;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }
}
