/*
 * Sends a request to collect a chat message as soon as an object is built, and reports the outcome
 * with a toast on the given activity. Each constructor stores its arguments in fields and then
 * starts one of three requests: a plain collect by message id, a collect of a translation with its
 * text, or a collect of a voice message with its text. Nothing is returned to the caller, so the
 * toast shown from the response handler is the only visible result.
 */
package com.milelix.junbanshanghu.im.detail;

import android.app.Activity;

import com.milelix.junbanshanghu.im.bean.CollectVoiceBean;
import com.milelix.junbanshanghu.im.bean.SaveSuccessBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddCollectModel {
    private Activity activity;
    private long target;
    private String content,voiceContent;


    /**
     * The plain collect starts inside the constructor, so building the object is the whole call
     * and no method needs to be invoked afterwards.
     */
    public AddCollectModel(long target, Activity activity) {
        this.target = target;
        this.activity = activity;
        collect(target);
    }

    public AddCollectModel(long target,String content, Activity activity) {
        this.target = target;
        this.content = content;
        this.activity = activity;
        collectTranslate(target,content);
    }


    /**
     * The fields are assigned before collectVoice runs because that method reads target and
     * voiceContent from fields rather than from parameters.
     */
    public AddCollectModel(long target,String content,  String voiceContent, Activity activity) {
        this.target = target;
        this.content = content;
        this.voiceContent = voiceContent;
        this.activity = activity;
       collectVoice();
    }



    /**
     * The server takes a list of ids, so the single target is wrapped in a one-element list under
     * "imMessageIdList".
     */
    private void collect(long target) {
        Map<String, Object> params = new HashMap<>();
        List<Long> imMessageIdList = new ArrayList<>();
        imMessageIdList.add(target);
        params.put("imMessageIdList", imMessageIdList);

        RetrofitManager.sendPostRequestJson(CommonService.collect, params, SaveSuccessBean.class, new RetrofitManager.AbstractResultHandler<SaveSuccessBean>(activity) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(SaveSuccessBean noBean) {
                // Success here is judged by the boolean data flag of the response, whereas the
                // other two requests check for code 1.
                if (noBean.isData()) {
                    ToastUtils.show(activity, "收藏成功");
                } else {
                    ToastUtils.show(activity, "收藏失败");
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });

    }

    /**
     * Sends one id and its text under "imMessageId" and "content" as a plain map, not as a list.
     */
    private void collectTranslate(long target,String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("imMessageId", target);
        params.put("content", content);
        RetrofitManager.sendPostRequestJson(CommonService.collectTranslate, params, SaveSuccessBean.class, new RetrofitManager.AbstractResultHandler<SaveSuccessBean>(activity) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(SaveSuccessBean noBean) {
                // Only a code of exactly 1 counts as success; any other code shows the failure
                // toast.
                if (1==noBean.getCode()) {
                    ToastUtils.show(activity, "收藏成功");
                } else {
                    ToastUtils.show(activity, "收藏失败");
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });

    }

    private void collectVoice() {
        Map<String, Object> params = new HashMap<>();
        List<CollectVoiceBean> collectVoiceBeans = new ArrayList<>();
        CollectVoiceBean colection = new CollectVoiceBean();
        colection.setImMessageId(target);
        colection.setVoiceText(voiceContent);
        collectVoiceBeans.add(colection);
        // The body is a JSON list of beans rather than a map, so the list variant of the post
        // helper is used; the list holds one entry that pairs the message id with the voice text.
        RetrofitManager.sendPostRequestJsonForList(CommonService.collectVOICE, collectVoiceBeans, SaveSuccessBean.class, new RetrofitManager.AbstractResultHandler<SaveSuccessBean>(activity) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(SaveSuccessBean noBean) {
                if (1==noBean.getCode()) {
                    ToastUtils.show(activity, "收藏成功");
                } else {
                    ToastUtils.show(activity, "收藏失败");
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });

    }


}
