/*
 * Holds one message type row as the type list reply delivers it; MessageTypeListAdapter shows it
 * as icon, name, preview and unread badge.
 */
package com.milelix.junbanshanghu.im.conversationlist.bean;

/**
 * One business message type: its id, name and icon, the title and content of its latest message,
 * and how many of its messages are unread.
 */
public class MessageTypeListBean {

    private String id;
    private String name;
    /**
     * Image address handed to Glide; the adapter shows the launcher icon while it loads.
     */
    private String icon;
    private String title;
    private String content;
    /**
     * Primitive, so a reply without it reads as 0 and hides the badge; values above 99 show as
     * "99+".
     */
    private int unreadNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }
}
