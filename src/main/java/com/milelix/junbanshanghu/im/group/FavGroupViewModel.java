/*
 * An empty ViewModel with no state or behaviour of its own.
 */
package com.milelix.junbanshanghu.im.group;

import androidx.lifecycle.ViewModel;

public class FavGroupViewModel extends ViewModel {
}
