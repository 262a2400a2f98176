package com.milelix.junbanshanghu.module.propertypayment.bean;

/**
 * 应收账单金额消息一览 统计预测bean
 */
public class LineForeccastBean {
}
