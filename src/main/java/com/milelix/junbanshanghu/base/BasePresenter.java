/*
 * Presenter contract; the base fragments attach their view and detach it on stop.
 */
package com.milelix.junbanshanghu.base;

public  interface BasePresenter<V> {

    void attachView(V view);
    void detachView();
}
