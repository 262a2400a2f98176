package com.milelix.junbanshanghu.utils.net;

/**
 * A phone-book contact entry. The callers only keep lists of it and read no field.
 */
public class ContactsInfoBean {
}
