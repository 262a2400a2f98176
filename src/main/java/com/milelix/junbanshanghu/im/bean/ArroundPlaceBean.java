/*
 * Holds the results of a nearby-place search as DataBean entries, and each entry can carry photos
 * as PhotosBean entries. The outer class has no fields of its own, so callers use the nested types
 * directly. All values are strings, so rating, cost and location must be parsed before any
 * arithmetic, and the placeholder text named in the class comment must be treated as absent first.
 */
package com.milelix.junbanshanghu.im.bean;

import java.util.List;

/**
 * Places near a location (map search). Text fields hold "[]" when the map service has no value;
 * location is "lng,lat".
 */
public class ArroundPlaceBean {

    /**
     * One place. Every field stays null until its setter is called, so any getter here can return
     * null.
     */
    public static class DataBean {

        private String id;
        private String amapId;
        private String name;
        private String address;
        /**
         * Split on the comma to get two numbers, longitude first: "120.1,30.2" gives longitude
         * 120.1 and latitude 30.2.
         */
        private String location;
        private String tel;
        private String tag;
        /**
         * Rating and cost are text, not numbers. Handle null, empty and placeholder values before
         * parsing them for comparison.
         */
        private String rating;
        private String cost;
        /**
         * Null until set. getPhotos returns this same list, so changes made through it change the
         * bean.
         */
        private List<PhotosBean> photos;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAmapId() {
            return amapId;
        }

        public void setAmapId(String amapId) {
            this.amapId = amapId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getRating() {
            return rating;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public List<PhotosBean> getPhotos() {
            return photos;
        }

        public void setPhotos(List<PhotosBean> photos) {
            this.photos = photos;
        }

        /**
         * Wraps a single url string for one photo.
         */
        public static class PhotosBean {

            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

        }

    }

}
