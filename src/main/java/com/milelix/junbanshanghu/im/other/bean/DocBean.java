/*
 * Represents a document on the device in a selection list. Identity rests on the path alone, so
 * title and check do not affect equals or hashCode, and two scans of the same file match each
 * other.
 */
package com.milelix.junbanshanghu.im.other.bean;

/**
 * A document found on the device: its file name (title) and path; check is its selection.
 * Two DocBeans are equal when their paths are.
 */
public class DocBean {

    private String title;
    private String path;
    private boolean check;

    public DocBean(String title, String path) {
        this.title = title;
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DocBean)) {
            return false;
        }
        String otherPath = ((DocBean) o).path;
        // Two null paths count as equal, and a null path never equals a non-null one.
        return path == null ? otherPath == null : path.equals(otherPath);
    }

    @Override
    public int hashCode() {
        // A null path hashes to 0, which keeps hashCode consistent with equals treating null paths
        // as equal.
        return path == null ? 0 : path.hashCode();
    }
}
