/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.milelix.junbanshanghu.im.conversation.util;

public class GroupPortraitClickModel {
}
