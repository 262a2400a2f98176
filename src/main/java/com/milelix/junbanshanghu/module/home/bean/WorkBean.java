/*
 * WorkBean and its DataBean have no fields; only the nested ChildrenBean holds data: a resName and
 * a componentPath, both strings.
 */
package com.milelix.junbanshanghu.module.home.bean;

/**
 * Work-bench menu groups.
 */
public class WorkBean {

    public static class DataBean {

        public static class ChildrenBean {
            private String resName;
            private String componentPath;

            public String getResName() {
                return resName;
            }

            public String getComponentPath() {
                return componentPath;
            }
        }
    }
}
