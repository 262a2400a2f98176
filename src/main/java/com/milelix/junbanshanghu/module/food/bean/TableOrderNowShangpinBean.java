/*
 * Holds the reply with the dishes for the ordering screen, each with its price, image text,
 * version, the amount already in the cart and its spec groups. Spec groups nest their options, and
 * each option carries a flag the screen uses to mark the chosen one. No getter has a null guard,
 * so missing lists and missing text arrive as null.
 */
package com.milelix.junbanshanghu.module.food.bean;

import java.util.List;

/**
 * Response listing the dishes of one category (or a name search) with the amount already in the order's cart.
 */
public class TableOrderNowShangpinBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String skuName;
        /**
         * The price is text; any total built from it and the chosen options' prices must parse
         * both first.
         */
        private String skuPrice;
        /**
         * JSON object text holding a "url".
         */
        private String skuMainImage;
        /**
         * version is kept as text, not as a number.
         */
        private String version;
        /**
         * buyNum is an int, so a dish not yet in the cart reads 0.
         */
        private int buyNum;
        /**
         * Returned as stored; null and an empty list both mean there are no spec groups to pick
         * from.
         */
        private List<SkuSpecListBean> skuSpecList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public String getSkuPrice() {
            return skuPrice;
        }

        public void setSkuPrice(String skuPrice) {
            this.skuPrice = skuPrice;
        }

        /**
         * Returns the raw JSON text. Callers parse it and read "url", and must handle null or text
         * that is not an object.
         */
        public String getSkuMainImage() {
            return skuMainImage;
        }

        public void setSkuMainImage(String skuMainImage) {
            this.skuMainImage = skuMainImage;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }

        public List<SkuSpecListBean> getSkuSpecList() {
            return skuSpecList;
        }

        public void setSkuSpecList(List<SkuSpecListBean> skuSpecList) {
            this.skuSpecList = skuSpecList;
        }

        /**
         * One spec group; one child is chosen per group.
         */
        public static class SkuSpecListBean {

            private String id;
            private String name;
            /**
             * Null or empty when the group has no options; no guard here.
             */
            private List<ChildrenBean> children;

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

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            /**
             * One spec option with its extra price; childChoose is a client-side flag.
             */
            public static class ChildrenBean {

                private String id;
                private String name;
                /**
                 * The extra price is text, so it needs parsing before it is added to skuPrice.
                 */
                private String price;
                /**
                 * Starts false on every new object. Nothing here limits a group to one chosen
                 * option, so code that sets the flag must clear the group's other options first.
                 */
                private boolean childChoose;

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

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public boolean isChildChoose() {
                    return childChoose;
                }

                public void setChildChoose(boolean childChoose) {
                    this.childChoose = childChoose;
                }
            }
        }
    }
}
