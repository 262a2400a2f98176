// Part of a small in-process replacement for the wildfirechat IM SDK (not served), written from the app's calls.
package cn.wildfirechat.client;

import android.os.RemoteException;

import java.util.List;

import cn.wildfirechat.model.GroupInfo;

/** Answer of ChatManager.getGroupInfos (an AIDL callback in the real SDK; here a plain interface with its Stub). */
public interface IGetGroupInfosCallback {
    void onSuccess(List<GroupInfo> groupInfos) throws RemoteException;

    void onFailure(int errorCode) throws RemoteException;

    /**
     * Unlike the AIDL-generated Stub, this one extends no Binder.
     */
    abstract class Stub implements IGetGroupInfosCallback {
        public Stub() {
        }
    }
}
