/*
 * Runtime retention keeps value readable by reflection on holder classes, and because it is an
 * array, one holder can cover several message content classes.
 */
package com.milelix.junbanshanghu.im.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import cn.wildfirechat.message.MessageContent;

/**
 * Names the message contents a message view holder shows; ConversationMessageAdapter reads it when
 * the holder is registered.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageContentType {
    Class<? extends MessageContent>[] value();
}
