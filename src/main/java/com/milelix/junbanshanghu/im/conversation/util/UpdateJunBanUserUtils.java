/*
 * Fetches one IM user's profile from the server by user id, works out a display name and a contact
 * flag, stores the result in the local user table and hands it to a listener. Creating the object
 * starts the request at once, so the listener passed to the constructor must already be ready to
 * receive calls. The result arrives later through the Retrofit handler. A failed request calls
 * fail(). A response with code 1 fills the instance fields, writes the database row and then calls
 * getAllUserData. Two static helpers pick which name to show, and one of them prefers a group
 * alias.
 */
package com.milelix.junbanshanghu.im.conversation.util;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanshanghu.im.db.DbController;
import com.milelix.junbanshanghu.im.db.ImUserBean;
import com.milelix.junbanshanghu.module.phonebook.bean.UserDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

/**
 *  描述：悦伴用户中的一些信息团队中的一些信息
 */
public class UpdateJunBanUserUtils {
    private String userId = "";
    private String type = "";
    private Activity activity;

    /**
     * Both callback paths call this without a null check, so it must not be null.
     */
    private OnJunBanUserAllDataListener onJunBanUserAllDataListener;

    private String phone="";  //手机号码
    private String name="";   //联系人备注名，无备注时为昵称
    private String image="";  //头像链接
    private String junBanNumber=""; //悦伴号
    private String nickName="";  //昵称
    private String sex="";  //性别
    private String contactId="";
    private String myContactFlag="";   //标志，是否为我的联系人


    public interface OnJunBanUserAllDataListener{
        void getAllUserData(String name, String nickName, String image,String phone,String junBanNumber,String myContactFlag);
        void fail();
    }

    public interface OnJunBanUserListen{
        void setUserContact(String p0, String p1, String p2);
    }

    public UpdateJunBanUserUtils(String userId, Activity activity, String type, OnJunBanUserAllDataListener onJunBanUserAllDataListener){
        this.userId=userId;
        this.activity=activity;
        this.type=type;
        this.onJunBanUserAllDataListener=onJunBanUserAllDataListener;
        // Sends the request right away, so the fields above are filled in by the network callback
        // and not before the constructor returns.
        getPhone();
    }
    /**
    *
    * 通过用户id得到用户的信息
    * */
    private void  getPhone(){
        String url=CommonService.oneByImUserId+userId;
        RetrofitManager.sendGetRequest(url, UserDetailBean.class, new RetrofitManager.AbstractResultHandler<UserDetailBean>(activity) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                onJunBanUserAllDataListener.fail();
            }

            @Override
            public void onResult(UserDetailBean userDetailBean) {
                // Only code 1 counts as success. Any other code stops here, and neither
                // getAllUserData nor fail() is called.
                if (1==userDetailBean.getCode()){
                    phone=userDetailBean.getData().getPhone(); //手机号码
                    image=userDetailBean.getData().getAvatarUrl(); //头像链接
                    sex=""+userDetailBean.getData().getSex(); //性别
                    junBanNumber=userDetailBean.getData().getJunbanNumber();  //悦伴号
                    nickName= userDetailBean.getData().getNickname();
                    // The contact's dummy name is used when a contact exists and that name is
                    // non-empty; otherwise the nickname is used. For example, a contact with dummy
                    // name "Li" gives "Li", and a null contact gives the nickname.
                    if (null!=userDetailBean.getData().getContact())
                    {
                        if (TextUtils.isEmpty(userDetailBean.getData().getContact().getDummyName())){
                            name=nickName;
                        }else {
                            name=userDetailBean.getData().getContact().getDummyName();
                        }
                    }else {
                        name=nickName;
                    }

                    //标志，是否为我的联系人，0不是，1是
                    if (null!=userDetailBean.getData().getEmployee() || null!= userDetailBean.getData().getContact() || null!= userDetailBean.getData().getHouseOwner()){
                        myContactFlag="1";
                    }else {
                        myContactFlag="0";
                    }

                   /**
                    * 填充用户表
                    * */
                    if (DbController.getInstance(activity).searchUserJunBanHere(userId)==null){
                        ImUserBean imUserBean=new ImUserBean();
                        imUserBean.setName(name);
                        imUserBean.setPhone(phone);
                        imUserBean.setAvatarPath(image);
                        imUserBean.setUserType("1");
                        imUserBean.setJunbanNum(junBanNumber);
                        imUserBean.setSex(sex);
                        imUserBean.setUserId(userId);
                        imUserBean.setNickName(nickName);
                        DbController.getInstance(activity).insertUserJunBan(imUserBean);
                    }else {
                        DbController.getInstance(activity).updateUserJunBan(userId,junBanNumber,nickName,name,image,phone,sex);
                    }
                    onJunBanUserAllDataListener.getAllUserData(name,nickName,image,phone,junBanNumber,myContactFlag);
                }
            }

        });
    }

    private void inContact(){
    }
    /**
     * Returns the nickname unless it is null or empty, and then falls back to userName. ("",
     * "Bob") gives "Bob", and ("Bo", "Bob") gives "Bo".
     */
    public static String setUserName(String userNickName, String userName){
        if (TextUtils.isEmpty(userNickName)){
            return userName;
        }else {
            return userNickName;
        }
    }

    /**
     * A nickname that differs from userName is returned as it is. When the nickname is empty or
     * equal to userName, the member's alias in this group is tried, falling back to userName. For
     * example, ("Tom", "Tom") with alias "T" gives "T".
     */
    public static String setGroupAliaName(String userNickName, String userName, String groupId,String userId){
        if (TextUtils.isEmpty(userNickName)){
            GroupMember groupMember = ChatManager.Instance().getGroupMember(groupId, userId);
            if (groupMember == null || TextUtils.isEmpty(groupMember.alias)){
                return userName;
            }else {
                return groupMember.alias;
            }
        }else {
            if (userNickName.equals(userName) ){
                GroupMember groupMember = ChatManager.Instance().getGroupMember(groupId, userId);
                Log.e("groupAlia","groupAlia===");
                if (groupMember == null || TextUtils.isEmpty(groupMember.alias)){
                    return userName;
                }else {
                    return groupMember.alias;
                }
            }else {
                return userNickName;
            }

        }
    }
}
