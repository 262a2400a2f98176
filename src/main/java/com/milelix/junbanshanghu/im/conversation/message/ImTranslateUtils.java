/*
 * Runs a two-request translation flow. The constructor sends the language-list GET at once, and a
 * successful reply fills languages and opens a bottom dialog listing them. Tapping a row closes
 * the dialog and POSTs the stored text with that language's code. The result goes to the listener
 * set through setOnTranslateDialogItemClick, which it reads only when the reply arrives. Transport
 * failures show a toast.
 */
package com.milelix.junbanshanghu.im.conversation.message;

import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.timmy.tdialog.TDialog;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.bean.LanguageListBean;
import com.milelix.junbanshanghu.im.bean.TranslateBean;
import com.milelix.junbanshanghu.im.conversation.message.adapter.ImLangugeAdapter;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Translates a chat text: creating it loads the languages and shows them in a dialog; the picked
 * language is the target, and the result goes to OnTranslateDialogItemClick.
 */
public class ImTranslateUtils {
    /**
     * The activity supplies context for the requests, toasts and list layout. text is the content
     * to translate and stays fixed for this instance.
     */
    private FragmentActivity activity;
    private String text;
    private FragmentManager fragmentManager;
    private TDialog tDialog;
    /**
     * Shared by the dialog adapter and its click handler, which maps a row position back to its
     * language.
     */
    private List<LanguageListBean.DataBean> languages = new ArrayList<>();
    private OnTranslateDialogItemClick onTranslateDialogItemClick;

    public ImTranslateUtils(FragmentActivity activity, String text, FragmentManager fragmentManager) {
        this.activity = activity;
        this.text = text;
        this.fragmentManager = fragmentManager;
        getLanguages();
    }

    public void setOnTranslateDialogItemClick(OnTranslateDialogItemClick onTranslateDialogItemClick) {
        this.onTranslateDialogItemClick = onTranslateDialogItemClick;
    }

    private void getLanguages() {
        RetrofitManager.sendGetRequest(CommonService.getTranLanList + "/1", LanguageListBean.class, new RetrofitManager.AbstractResultHandler<LanguageListBean>(activity) {
            @Override
            public void onResult(LanguageListBean bean) {
                // Only code 1 with non-null data counts as success. Any other reply is dropped
                // silently and no dialog opens.
                if (bean.getCode() == 1 && bean.getData() != null) {
                    // Cleared before adding so the list holds only this reply's languages.
                    languages.clear();
                    languages.addAll(bean.getData());
                    showLanguages();
                }
            }

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
                ToastUtils.show(activity, "获取语言失败，请重试！");
            }
        });
    }

    private void showLanguages() {
        // Builds a full-width bottom dialog that closes on an outside tap. Its views are wired in
        // the bind listener when the layout inflates.
        tDialog = new TDialog.Builder(fragmentManager)
                .setLayoutRes(R.layout.dialog_im_translate_language)
                .setGravity(Gravity.BOTTOM)
                .setScreenWidthAspect(activity, 1.0f)
                .setCancelableOutside(true)
                .setOnBindViewListener(viewHolder -> {
                    RecyclerView rv = viewHolder.getView(R.id.rv);
                    rv.setLayoutManager(new LinearLayoutManager(activity));
                    ImLangugeAdapter adapter = new ImLangugeAdapter(R.layout.rv_item_im_language, languages);
                    rv.setAdapter(adapter);
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        // Dismissed before the request, so the result arrives with no dialog open.
                        tDialog.dismiss();
                        translate(languages.get(position));
                    });
                    viewHolder.getView(R.id.tv_cancle).setOnClickListener(v -> tDialog.dismiss());
                })
                .create();
        tDialog.show();
    }

    private void translate(LanguageListBean.DataBean language) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", text);
        // The body carries the text under content and the chosen language's code under
        // targetLange.
        map.put("targetLange", language.getCode());
        RetrofitManager.sendPostRequestJson(CommonService.translationWord, map, TranslateBean.class, new RetrofitManager.AbstractResultHandler<TranslateBean>(activity) {
            @Override
            public void onResult(TranslateBean bean) {
                // A reply counts as a translation only when its code is 1 and it has data. Any
                // other reply shows the same failure toast as a transport error.
                if (bean.getCode() == 1 && bean.getData() != null) {
                    if (onTranslateDialogItemClick != null) {
                        // Passes the translated text, the chosen language's getLan value and the
                        // fromLang the server reports. With no listener set, the result is
                        // dropped.
                        onTranslateDialogItemClick.getLanguge(bean.getData().getTransRes(), language.getLan(), bean.getData().getFromLang());
                    }
                } else {
                    ToastUtils.show(activity, "翻译失败");
                }
            }

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
                ToastUtils.show(activity, "翻译失败");
            }
        });
    }

    public interface OnTranslateDialogItemClick {
        /**
         * translateText: the translation; targetLan and originLan: the languages it went to and
         * came from.
         */
        void getLanguge(String translateText, String targetLan, String originLan);
    }
}
