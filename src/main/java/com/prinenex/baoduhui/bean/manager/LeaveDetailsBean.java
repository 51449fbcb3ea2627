/*
 * Carries one leave request's fields, ready for display, filled in code rather than parsed from a
 * reply. The status is held as an image resource id instead of a code.
 */
package com.prinenex.baoduhui.bean.manager;

/**
 * Leave request details, built locally.
 */
public class LeaveDetailsBean {

    private String con;
    private String id;
    /**
     * the status image resource id
     */
    private int isStatus;
    private String time;
    /**
     * Name, position and store are flat strings, so a screen reading them needs no nested null
     * checks.
     */
    private String name;
    private String positionName;
    private String storeName;

    public String getCon() {
        return con;
    }

    public void setCon(String con) {
        this.con = con;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Reads 0 when never set; ImageView.setImageResource(0) shows no image.
     */
    public int getIsStatus() {
        return isStatus;
    }

    public void setIsStatus(int isStatus) {
        this.isStatus = isStatus;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
