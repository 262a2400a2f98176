/*
 * Pairs a subject name with the list of kinds under it.
 */
package com.milelix.junbanshanghu.module.question.bean;

import java.util.List;

public class LocalSubjectBean {

    public String name;
    public List<String> kinds;
}
