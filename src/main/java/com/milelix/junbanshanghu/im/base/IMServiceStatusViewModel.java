/*
 * Mirrors the chat client's connection state into LiveData, holding true only while the status
 * equals connected. It registers itself as a listener when created and unregisters in onCleared,
 * so the chat manager drops it once its owner is gone.
 */
package com.milelix.junbanshanghu.im.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.wildfirechat.client.ConnectionStatus;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.OnConnectionStatusChangeListener;

/**
 * Tells whether the IM client is connected.
 * ConversationSafeActivity / ConversationActivity set up the conversation on the first true.
 */
public class IMServiceStatusViewModel extends ViewModel implements OnConnectionStatusChangeListener {
    private MutableLiveData<Boolean> imServiceStatusLiveData = new MutableLiveData<>();

    public IMServiceStatusViewModel() {
        ChatManager.Instance().addConnectionChangeListener(this);
        // setValue seeds the current state at once, so observers see a value without waiting for a
        // change; it must run on the main thread.
        imServiceStatusLiveData.setValue(ChatManager.Instance().getConnectionStatus() == ConnectionStatus.ConnectionStatusConnected);
    }

    public MutableLiveData<Boolean> imServiceStatusLiveData() {
        return imServiceStatusLiveData;
    }

    @Override
    public void onConnectionStatusChange(int status) {
        // postValue is used because the callback may arrive off the main thread.
        imServiceStatusLiveData.postValue(status == ConnectionStatus.ConnectionStatusConnected);
    }

    @Override
    protected void onCleared() {
        ChatManager.Instance().removeConnectionChangeListener(this);
    }
}
