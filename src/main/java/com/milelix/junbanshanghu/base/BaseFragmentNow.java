/*
 * Fragment base that inflates getLayoutId, binds views with ButterKnife, creates the presenter
 * from the subclass's type argument and applies an immersive status bar. It then calls init and
 * loadData right away in onViewCreated. loadData therefore runs once per view creation, whether or
 * not the fragment is shown. The presenter is attached in onResume and detached in onStop, and
 * views are unbound in onDestroyView.
 */
package com.milelix.junbanshanghu.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseFragmentNow<T extends BasePresenter> extends Fragment {
    protected T presenter;//要给子类用
    Unbinder unbinder;
    protected ImmersionBar mImmersionBar;//子类也要用
    private LoadingDialog mLoadingDialog;
    //点击频繁
    public static final int SPACE_TIME = 500;
    /**
     * Static and separate from BaseFragment's, so only fragments of this class share it.
     */
    private static long lastClickTime;


    public BaseFragmentNow() {
    }

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(this.getLayoutId(), container, false);
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.unbinder = ButterKnife.bind(this, view);
        this.presenter = this.getPresenter();
        if (this.presenter != null) {
            this.presenter.attachView(this);
        }

        if (this.presenter != null) {
            this.presenter.attachView(this);
        }

        if (this.isImmersionBarEnabled()) {
            this.initImmersionBar();
        }

        this.init(view);
        this.loadData();
    }

    public void showDialog() {
        if (this.mLoadingDialog == null) {
            this.mLoadingDialog = LoadingDialog.showDialog(this.getActivity(), "");
        }

        this.mLoadingDialog.show();
    }

    public void showMsgDialog(String msg) {
        if (this.mLoadingDialog == null) {
            // Only the first call's message reaches the dialog; later calls show the existing
            // dialog unchanged.
            this.mLoadingDialog = LoadingDialog.showDialog(this.getActivity(), msg);
        }

        this.mLoadingDialog.show();
    }

    public void dissDialog() {
        if (this.mLoadingDialog != null) {
            this.mLoadingDialog.dismiss();
        }

    }

    private T getPresenter() {
        Type type = this.getClass().getGenericSuperclass();
        // A subclass that extends this class raw has no type argument to read, so no presenter is
        // made.
        if (type.equals(BaseFragmentNow.class)) {
            return null;
        } else {
            Type[] types = ((ParameterizedType)type).getActualTypeArguments();
            if (types.length == 0) {
                return null;
            } else {
                // Needs a concrete presenter class with an accessible no-argument constructor;
                // failures are printed and return null.
                Class<T> tClass = (Class)types[0];

                try {
                    return tClass.newInstance();
                } catch (java.lang.InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                return null;
            }
        }
    }

    public void onResume() {
        super.onResume();
        if (this.presenter != null) {
            // Attached again on each resume because onStop detaches it.
            this.presenter.attachView(this);
        }

    }

    public void onStop() {
        super.onStop();
        if (this.presenter != null) {
            this.presenter.detachView();
        }

    }

    public void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
    }

    protected abstract int getLayoutId();

    protected abstract void init(View view);

    protected abstract void loadData();

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected void initImmersionBar() {
        this.mImmersionBar = ImmersionBar.with(this.getActivity()).fullScreen(false);
        this.mImmersionBar.init();
    }

    //是否是双击
    public static synchronized boolean isDoubleClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        // Example: a call 300 ms after the previous one returns true, and one 600 ms after returns
        // false; each call resets the timestamp.
        if ((curClickTime - lastClickTime) <= SPACE_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }
}
