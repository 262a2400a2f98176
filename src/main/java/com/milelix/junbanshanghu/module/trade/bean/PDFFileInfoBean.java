/*
 * Holds one PDF file's details. It is filled once through the constructor and read only through
 * getters.
 */
package com.milelix.junbanshanghu.module.trade.bean;

/**
 * A PDF file found on the device: its name, path, size in bytes and last-modified time as
 * "yyyy-MM-dd HH:mm".
 */
public class PDFFileInfoBean {

    private String fileName;
    private String filePath;
    /**
     * Size in bytes as passed to the constructor. No unit conversion happens here.
     */
    private long fileSize;
    private String time;

    public PDFFileInfoBean(String fileName, String filePath, long fileSize, String time) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.time = time;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getTime() {
        return time;
    }
}
