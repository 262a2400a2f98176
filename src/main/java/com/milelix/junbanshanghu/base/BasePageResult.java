/*
 * Plain holder for one page of records with its paging counters.
 */
package com.milelix.junbanshanghu.base;

import java.util.List;

public class BasePageResult<T> {
    public int current;
    public List<T> records;
    public int total;
    public int pages;
    public int size;
}
