/*
 * Holds one node of a tree where each node's children list nests more nodes of the same type, plus
 * an on-screen check flag that only setSelect changes.
 */
package com.milelix.junbanshanghu.module.payrepair.bean;

import java.util.List;

/**
 * A node of the repair service template tree: categories hold sub-categories, which hold the
 * service items. selected comes from the server (1 when the company already offers the item);
 * select is the check state on screen.
 */
public class AllGoodsBean {

    private String id;
    private String name;
    private String iconUrl;
    private int selected;
    /**
     * Returned as is by getChildren, with no default, so it stays null when no value was set.
     */
    private List<AllGoodsBean> children;
    /**
     * This is the only field with a setter, so it is the one a screen changes; it starts false
     * whatever selected holds.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getSelected() {
        return selected;
    }

    public List<AllGoodsBean> getChildren() {
        return children;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
