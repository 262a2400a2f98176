/*
 * Runtime retention on methods lets a holder's menu entries be collected by reflection; tag must
 * be given, while priority and confirm may be left out.
 */
package com.milelix.junbanshanghu.im.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A context menu entry of a message view holder. The method takes (View itemView, UiMessage
 * message); the holder gives the title for the tag and may filter the entry out.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MessageContextMenuItem {
    String tag();

    // lower comes first
    int priority() default 0;

    boolean confirm() default false;
}
