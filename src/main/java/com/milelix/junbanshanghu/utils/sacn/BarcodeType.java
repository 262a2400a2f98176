package com.milelix.junbanshanghu.utils.sacn;

/**
 * Scan modes; ALL accepts every supported format, and CUSTOM leaves the format choice to the
 * caller.
 */
public enum  BarcodeType {
   ALL,                 // 所有格式的条码
    ONE_DIMENSION,      // 一维码
    TWO_DIMENSION,      // 二维码
    ONLY_QR_CODE,       // 只识别二维码
    ONLY_CODE_128,      // 只识别条码
    ONLY_EAN_13,        // 只识别EAN_13
    HIGH_FREQUENCY,      // 高频
    CUSTOM,              // 自定义
}
