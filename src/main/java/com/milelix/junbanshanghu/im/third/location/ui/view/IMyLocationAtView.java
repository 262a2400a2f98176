/*
 * Lets a location screen hand its POI RecyclerView to collaborators.
 */
package com.milelix.junbanshanghu.im.third.location.ui.view;

import androidx.recyclerview.widget.RecyclerView;

public interface IMyLocationAtView{

    RecyclerView getRvPOI();
}
