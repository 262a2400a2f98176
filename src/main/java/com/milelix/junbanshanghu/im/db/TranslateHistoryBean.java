package com.milelix.junbanshanghu.im.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * One translation history entry (type "1" text, "2" picture, "3" file) with its source and result; state is true once it is saved to the favourites, whose key is fileKey.
 */
@Entity
public class TranslateHistoryBean {

    @Id(autoincrement = true)
    private Long _id;
    private String type;
    private String content;
    private String result;
    private String picContent;
    private String picResult;
    private String picGeoge;
    private String picResult1;
    private String picGeoge1;
    private String fileContent;
    private String fileResult;
    private String fileStatus;
    private String fileType;
    private boolean state;
    private String fromLanguage;
    private String toLanguage;
    private String fromLanguageCode;
    private String toLanguageCode;
    private String fromLanguageStr;
    private String toLanguageStr;
    private String fileKey;
    private String fileSize;
    private String showType;
    private String sourceFile;
    private String sourceFileTitle;
    private String sourceFileType;
    private String targetFile;
    private String targetFileTitle;
    private String targetFileType;
    private String localUrl;

    @Generated
    public TranslateHistoryBean(Long _id, String type, String content, String result, String picContent, String picResult, String picGeoge, String picResult1, String picGeoge1, String fileContent, String fileResult, String fileStatus, String fileType, boolean state, String fromLanguage, String toLanguage, String fromLanguageCode, String toLanguageCode, String fromLanguageStr, String toLanguageStr, String fileKey, String fileSize, String showType, String sourceFile, String sourceFileTitle, String sourceFileType, String targetFile, String targetFileTitle, String targetFileType, String localUrl) {
        this._id = _id;
        this.type = type;
        this.content = content;
        this.result = result;
        this.picContent = picContent;
        this.picResult = picResult;
        this.picGeoge = picGeoge;
        this.picResult1 = picResult1;
        this.picGeoge1 = picGeoge1;
        this.fileContent = fileContent;
        this.fileResult = fileResult;
        this.fileStatus = fileStatus;
        this.fileType = fileType;
        this.state = state;
        this.fromLanguage = fromLanguage;
        this.toLanguage = toLanguage;
        this.fromLanguageCode = fromLanguageCode;
        this.toLanguageCode = toLanguageCode;
        this.fromLanguageStr = fromLanguageStr;
        this.toLanguageStr = toLanguageStr;
        this.fileKey = fileKey;
        this.fileSize = fileSize;
        this.showType = showType;
        this.sourceFile = sourceFile;
        this.sourceFileTitle = sourceFileTitle;
        this.sourceFileType = sourceFileType;
        this.targetFile = targetFile;
        this.targetFileTitle = targetFileTitle;
        this.targetFileType = targetFileType;
        this.localUrl = localUrl;
    }

    @Generated
    public TranslateHistoryBean() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getResult() {
        return this.result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getPicContent() {
        return this.picContent;
    }

    public void setPicContent(String picContent) {
        this.picContent = picContent;
    }

    public String getPicResult() {
        return this.picResult;
    }

    public void setPicResult(String picResult) {
        this.picResult = picResult;
    }

    public String getPicGeoge() {
        return this.picGeoge;
    }

    public void setPicGeoge(String picGeoge) {
        this.picGeoge = picGeoge;
    }

    public String getPicResult1() {
        return this.picResult1;
    }

    public void setPicResult1(String picResult1) {
        this.picResult1 = picResult1;
    }

    public String getPicGeoge1() {
        return this.picGeoge1;
    }

    public void setPicGeoge1(String picGeoge1) {
        this.picGeoge1 = picGeoge1;
    }

    public String getFileContent() {
        return this.fileContent;
    }

    public void setFileContent(String fileContent) {
        this.fileContent = fileContent;
    }

    public String getFileResult() {
        return this.fileResult;
    }

    public void setFileResult(String fileResult) {
        this.fileResult = fileResult;
    }

    public String getFileStatus() {
        return this.fileStatus;
    }

    public void setFileStatus(String fileStatus) {
        this.fileStatus = fileStatus;
    }

    public String getFileType() {
        return this.fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public boolean getState() {
        return this.state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getFromLanguage() {
        return this.fromLanguage;
    }

    public void setFromLanguage(String fromLanguage) {
        this.fromLanguage = fromLanguage;
    }

    public String getToLanguage() {
        return this.toLanguage;
    }

    public void setToLanguage(String toLanguage) {
        this.toLanguage = toLanguage;
    }

    public String getFromLanguageCode() {
        return this.fromLanguageCode;
    }

    public void setFromLanguageCode(String fromLanguageCode) {
        this.fromLanguageCode = fromLanguageCode;
    }

    public String getToLanguageCode() {
        return this.toLanguageCode;
    }

    public void setToLanguageCode(String toLanguageCode) {
        this.toLanguageCode = toLanguageCode;
    }

    public String getFromLanguageStr() {
        return this.fromLanguageStr;
    }

    public void setFromLanguageStr(String fromLanguageStr) {
        this.fromLanguageStr = fromLanguageStr;
    }

    public String getToLanguageStr() {
        return this.toLanguageStr;
    }

    public void setToLanguageStr(String toLanguageStr) {
        this.toLanguageStr = toLanguageStr;
    }

    public String getFileKey() {
        return this.fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public String getFileSize() {
        return this.fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getShowType() {
        return this.showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getSourceFile() {
        return this.sourceFile;
    }

    public void setSourceFile(String sourceFile) {
        this.sourceFile = sourceFile;
    }

    public String getSourceFileTitle() {
        return this.sourceFileTitle;
    }

    public void setSourceFileTitle(String sourceFileTitle) {
        this.sourceFileTitle = sourceFileTitle;
    }

    public String getSourceFileType() {
        return this.sourceFileType;
    }

    public void setSourceFileType(String sourceFileType) {
        this.sourceFileType = sourceFileType;
    }

    public String getTargetFile() {
        return this.targetFile;
    }

    public void setTargetFile(String targetFile) {
        this.targetFile = targetFile;
    }

    public String getTargetFileTitle() {
        return this.targetFileTitle;
    }

    public void setTargetFileTitle(String targetFileTitle) {
        this.targetFileTitle = targetFileTitle;
    }

    public String getTargetFileType() {
        return this.targetFileType;
    }

    public void setTargetFileType(String targetFileType) {
        this.targetFileType = targetFileType;
    }

    public String getLocalUrl() {
        return this.localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

}
