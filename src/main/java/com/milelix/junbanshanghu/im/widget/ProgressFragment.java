package com.milelix.junbanshanghu.im.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.milelix.junbanshanghu.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment that shows a loading view until the subclass calls showContent(). The subclass layout
 * (contentLayout()) is inflated into the content container and handed to afterViews(). The fragment
 * is registered on EventBus while it exists, for the subclass's @Subscribe methods.
 */
public abstract class ProgressFragment extends Fragment {

    private View loadingView;
    private View contentContainer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.progress_fragment, container, false);
        loadingView = view.findViewById(R.id.loadingView);
        contentContainer = view.findViewById(R.id.contentContainer);
        inflater.inflate(contentLayout(), (ViewGroup) contentContainer, true);
        showLoading();
        afterViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @LayoutRes
    protected abstract int contentLayout();

    protected void afterViews(View view) {
    }

    protected void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.GONE);
    }

    protected void showContent() {
        loadingView.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
    }
}
