package com.prinenex.baoduhui.bean;

import java.io.Serializable;

/**
 * A search history entry, stored in SharedPreferences.
 */
public class SearchHistory implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
