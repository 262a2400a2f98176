/*
 * Declares an empty interface with no methods, usable only as a type.
 */
package com.milelix.junbanshanghu.im.common;

public interface AppScopeViewModel {

}
