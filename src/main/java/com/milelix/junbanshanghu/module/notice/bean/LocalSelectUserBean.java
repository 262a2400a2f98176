/*
 * Holds place and room choices as separate string lists of ids and names.
 */
package com.milelix.junbanshanghu.module.notice.bean;

import java.util.List;

public class LocalSelectUserBean {
    public List<String> placeIds;
    public List<String> placeNames;
    public List<String> roomIds;
    public List<String> roomNames;
}
