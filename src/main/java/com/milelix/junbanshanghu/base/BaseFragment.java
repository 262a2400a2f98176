/*
 * Fragment base that inflates getLayoutId, binds views with ButterKnife, creates a presenter by
 * reflection from the subclass's type argument, and applies a shared immersive status bar.
 * loadData waits until the view exists and the fragment is flagged visible to the user.
 * onViewCreated and setUserVisibleHint both lead into isCanLoadData, which needs isInit, set after
 * init(view). onResume attaches the presenter and onStop detaches it, while onDestroyView unbinds
 * views and clears the flags so a recreated view loads again. It also offers a reused loading
 * dialog, a simple tip dialog and a static double-click check.
 */
package com.milelix.junbanshanghu.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment {
    /**
     * True from onViewCreated until onDestroyView, so callbacks can check that the view still
     * exists.
     */
    public boolean net_call_back = false;
    /**
     * Static, so one timestamp is shared by every fragment extending this class.
     */
    private static long lastClickTime;
    private Context context;
    protected boolean isInit = false;
    /**
     * Set after each loadData call and reset in onDestroyView. isCanLoadData doesn't read it, so
     * loadData runs again each time the hint turns true.
     */
    protected boolean isLoad = false;
    public TDialog tDialogs=null;
    private LoadingDialog mLoadingDialog;
    protected T presenter;//要给子类用
    Unbinder unbinder;
    protected ImmersionBar mImmersionBar;//子类也要用


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        net_call_back = true;

        unbinder = ButterKnife.bind(this, view);
        presenter = getPresenter();
        if (presenter != null) {
            presenter.attachView(this);//绑定
        }
        if (presenter != null) {
            presenter.attachView(this);
        }
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }

        init(view);
        // Set only after init(view), so setUserVisibleHint calls that arrive earlier skip loadData
        // and the call below catches up.
        isInit = true;
        isCanLoadData();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }
    /**
     * 显示对话框
     */
    public void showDialog() {
        // 开启等待框
        if (mLoadingDialog == null)
            mLoadingDialog = LoadingDialog.showDialog(getActivity(), "");
        // The dialog is built once and later calls reuse it, so its text stays whatever the first
        // call supplied.
        mLoadingDialog.show();
    }

    /**
     * 显示对话框带文字
     *
     * @param msg
     */
    public void showMsgDialog(String msg) {
        // 开启等待框
        if (mLoadingDialog == null)
            mLoadingDialog = LoadingDialog.showDialog(getActivity(), msg);
        mLoadingDialog.show();
    }

    /**
     * 关闭对话框
     */
    public void dissDialog() {
        // 关闭等待框
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    private void isCanLoadData() {
        if (!isInit) {
            return;
        }
        if (this.getUserVisibleHint()) {
            loadData();
            isLoad = true;
        }
    }

    private T getPresenter() {
        Type type = getClass().getGenericSuperclass();//子类声明的泛型父类
        // A raw subclass declaration yields the plain class here, which means no presenter is
        // made.
        if (type.equals(BaseFragment.class)) {
            return null;
        }
        Type[] types = ((ParameterizedType) type).getActualTypeArguments();//返回表示此类型实际类型参数的对象类
        if (types.length == 0) {
            return null;
        }
        // The type argument must be a concrete class with an accessible no-argument constructor;
        // otherwise the error is printed and the fragment runs without a presenter.
        Class<T> tClass = (Class<T>) types[0];
        try {
            return tClass.newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        net_call_back = false;
        unbinder.unbind();
        isInit = false;
        isLoad = false;
    }

    protected abstract int getLayoutId();

    protected abstract void init(View view);

    protected abstract void loadData();

    protected boolean isImmersionBarEnabled() {
        return true;
    }


    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(getActivity()).fullScreen(false);
        mImmersionBar.init();
    }
    //是否是双击
    public static synchronized boolean isDoubleClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        // Example: with calls at 1000 ms and 1400 ms, the second returns true; a third at 2000 ms
        // returns false, because each call moves the timestamp.
        if ((curClickTime - lastClickTime) <= 500) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    public void setTip(String tip){
        // Each call builds a new dialog into tDialogs, which the OK button's listener reads to
        // dismiss it.
        tDialogs=  new TDialog.Builder(getActivity().getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_tip)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 0.8f)
                .setCancelableOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvName,tip);

                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialogs.dismiss();
                            }
                        });
                    }
                }).create();
        tDialogs.show();
    }
}
