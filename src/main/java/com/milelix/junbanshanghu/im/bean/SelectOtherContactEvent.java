/*
 * Carries a selection of images and conversations, with an optional group value, tagged by a type
 * string. Three constructors fill different subsets of the fields: two take string forms and one
 * takes list forms. Fields a constructor does not set stay null, and the getters turn null into an
 * empty string or a new empty list, so readers never get null from them.
 */
package com.milelix.junbanshanghu.im.bean;

import cn.wildfirechat.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class SelectOtherContactEvent {

    private String type;
    private List<String> images;
    /**
     * Package-private rather than private, so code in the same package can read it directly and
     * see null that the getter would hide.
     */
    List<Conversation> conversationArrayList;
    private String imageList;

    private String conversationList;

    private String groupList;

    public String getGroupList() {
        String groupList = this.groupList;
        return groupList == null ? "" : groupList;
    }

    /**
     * Fills the string fields including groupList; the images and conversation list stay null.
     */
    public SelectOtherContactEvent(String type, String imageList, String conversationList, String groupList){
        this.type = type;
        this.imageList = imageList;
        this.groupList = groupList;
        this.conversationList = conversationList;
    }

    public void setGroupList(String groupList) {
        this.groupList = groupList;
    }


    /**
     * Leaves groupList null, so getGroupList returns an empty string for events built this way.
     */
    public SelectOtherContactEvent(String type, String imageList, String conversationList) {
        this.type = type;
        this.imageList = imageList;
        this.conversationList = conversationList;
    }

    public String getImageList() {
        String imageList = this.imageList;
        return imageList == null ? "" : imageList;
    }

    public void setImageList(String imageList) {
        this.imageList = imageList;
    }

    public String getConversationList() {
        String conversationList = this.conversationList;
        return conversationList == null ? "" : conversationList;
    }

    public void setConversationList(String conversationList) {
        this.conversationList = conversationList;
    }


    /**
     * Leaves all three string fields null, so their getters return empty strings for events built
     * this way.
     */
    public SelectOtherContactEvent(String type, List<String> images, List<Conversation> conversationArrayList){
        this.type = type;
        this.images = images;
        this.conversationArrayList = conversationArrayList;
    }

    public String getType() {
        String type = this.type;
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getImages() {
        List<String> images = this.images;
        // The empty list returned for a null field is new on every call and is not stored, so
        // items added to it are lost; setImages attaches a list.
        return images == null ? new ArrayList<>() : images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<Conversation> getConversationArrayList() {
        List<Conversation> conversationArrayList = this.conversationArrayList;
        // Same rule as getImages: a fresh unstored list when the field is null, so additions to it
        // do not reach the event.
        return conversationArrayList == null ? new ArrayList<>() : conversationArrayList;
    }

    public void setConversationArrayList(List<Conversation> conversationArrayList) {
        this.conversationArrayList = conversationArrayList;
    }
}
