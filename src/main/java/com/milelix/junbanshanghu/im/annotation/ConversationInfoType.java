/*
 * Runtime retention on classes lets the code that registers holders read type and line by
 * reflection; neither value has a default, so both must be given.
 */
package com.milelix.junbanshanghu.im.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import cn.wildfirechat.model.Conversation;

/**
 * The conversation type and line a conversation list view holder shows.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ConversationInfoType {
    Conversation.ConversationType type();

    int line();
}
