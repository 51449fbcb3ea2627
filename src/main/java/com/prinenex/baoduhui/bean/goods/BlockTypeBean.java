/*
 * Describes an order category by id, name and whether it is a service. It can be built empty or
 * filled in one step through the three-argument constructor.
 */
package com.prinenex.baoduhui.bean.goods;

/**
 * An order category (hair, mall, ...).
 */
public class BlockTypeBean {

    private int block_id;
    private String block_name;
    private boolean is_service;

    /**
     * Leaves the defaults: block_id 0, block_name null, is_service false.
     */
    public BlockTypeBean() {
    }

    /**
     * Fills all three fields at once, so a fixed entry can be built in one expression.
     */
    public BlockTypeBean(int block_id, String block_name, boolean is_service) {
        this.block_id = block_id;
        this.block_name = block_name;
        this.is_service = is_service;
    }

    public int getBlock_id() {
        return block_id;
    }

    public void setBlock_id(int block_id) {
        this.block_id = block_id;
    }

    public String getBlock_name() {
        return block_name;
    }

    public void setBlock_name(String block_name) {
        this.block_name = block_name;
    }

    /**
     * The getter is isIs_service because the field name already begins with is_.
     */
    public boolean isIs_service() {
        return is_service;
    }

    public void setIs_service(boolean is_service) {
        this.is_service = is_service;
    }
}
