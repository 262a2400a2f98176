/*
 * Kept at runtime and allowed only on methods, so the extension's action methods can be found by
 * reflection.
 */
package com.milelix.junbanshanghu.im.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The action of a conversation extension (input panel plugin). The method takes
 * (View containerView, Conversation conversation).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ExtContextMenuItem {
    /**
     * Optional; when it is left out, the tag is the empty string.
     */
    String tag() default "";
}
