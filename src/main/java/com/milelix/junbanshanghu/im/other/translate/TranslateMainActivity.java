/*
 * Runs the translation home screen: it translates typed or spoken text, keeps a local history of
 * text, image and file translations, and lets the user collect, delete, replay or open each entry.
 * Every history change goes through DbController; the code then clears and refills
 * translateHistoryBeans, which is the list the TranslateHistoryAdapter renders. Speech input flows
 * from IatUtil through printResult into the text-translation request. File entries are polled for
 * status with a comma-joined key list. A background download reports back through the main-thread
 * handler, whose message codes choose the follow-up work. The source and target language pair is
 * held in four string fields that the swap button and the language picker change.
 */
package com.milelix.junbanshanghu.im.other.translate;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iflytek.cloud.RecognizerResult;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.bean.LanguageListBean;
import com.milelix.junbanshanghu.im.db.DbController;
import com.milelix.junbanshanghu.im.db.LanNormalBean;
import com.milelix.junbanshanghu.im.db.TranslateHistoryBean;
import com.milelix.junbanshanghu.im.other.CharacterParser;
import com.milelix.junbanshanghu.im.other.TranslateVoicePopWindow;
import com.milelix.junbanshanghu.im.other.bean.CancleBean;
import com.milelix.junbanshanghu.im.other.bean.FileBean;
import com.milelix.junbanshanghu.im.other.bean.FileComplareBean;
import com.milelix.junbanshanghu.im.other.bean.FileResultBean;
import com.milelix.junbanshanghu.im.other.bean.FileStateBean;
import com.milelix.junbanshanghu.im.other.translate.adapter.LanItemAdapter;
import com.milelix.junbanshanghu.im.other.translate.adapter.LanNormalItemAdapter;
import com.milelix.junbanshanghu.im.other.translate.adapter.TranslateHistoryAdapter;
import com.milelix.junbanshanghu.im.utils.HideSoftKeyboard;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.im.utils.SoftKeyBoardListener;
import com.milelix.junbanshanghu.im.utils.Utils;
import com.milelix.junbanshanghu.im.widget.MaxLengthEditText;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.BaseUtil;
import com.milelix.junbanshanghu.utils.net.HttpDown;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class TranslateMainActivity extends BaseActivity {
	@BindView(R.id.iv_photo)
	ImageView ivPhoto;
	@BindView(R.id.tv_photo)
	TextView tv_photo;
	@BindView(R.id.llHistory)
	LinearLayout llHistoryLl;
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.iv_change)
	ImageView ivChange;
	@BindView(R.id.tv_word)
	TextView tvWord;
	@BindView(R.id.iv_goole)
	TextView ivGoole;
	@BindView(R.id.rv)
	RecyclerView rv;
	@BindView(R.id.iv)
	ImageView iv;
	@BindView(R.id.tv_clear)
	TextView tvClear;
	@BindView(R.id.ll)
	LinearLayout ll;
	@BindView(R.id.iv_talk)
	ImageView ivTalk;
	@BindView(R.id.ll_talk)
	LinearLayout llTalk;
	@BindView(R.id.et)
	MaxLengthEditText et;
	@BindView(R.id.ll_photo)
	LinearLayout llPhoto;
	@BindView(R.id.ll_word)
	LinearLayout llWord;
	@BindView(R.id.rl)
	RelativeLayout rl;
	@BindView(R.id.iv_del)
	ImageView ivDel;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	/**
	 * Current language pair: the display names are shown in tvName and tvWord, and the codes are
	 * sent to the server or stored with each history entry; iv_change swaps both halves together.
	 */
	private String originstr = "中文";
	private String targetStr = "英文";
	private String originCode = "zh-CHS";
	private String targetCode = "en";
	/**
	 * Comma-joined file keys of every type "3" history entry, rebuilt before each batch status
	 * query; for keys k1 and k2 it holds "k1,k2".
	 */
	private String fileresult = "";
	/**
	 * Filled from the image-compression response in upImage; savePic reads filesize from this
	 * group, so it must be set before savePic runs.
	 */
	private String targetPath = "";
	private String comPath = "";
	private String sourcePath = "";
	private String filesize = "";
	private String content = "";
	/**
	 * Key of the file translation that getTranslationFile asks about; callers must assign it just
	 * before the call.
	 */
	private String fileKey = "";
	private String fileStatus = "";
	private String targetFile = "";
	private boolean isVoice = false;
	/**
	 * History rows shown by the adapter. Every refresh clears and refills this same list instead
	 * of replacing it, so the adapter, built with this reference, sees the new rows.
	 */
	private List<TranslateHistoryBean> translateHistoryBeans = new ArrayList();

	private HttpDown http;
	private TextToSpeech mTextToSpeech;
	/**
	 * Animation on the speaker icon of the row being read aloud; textListening swaps it in, and
	 * TtsProgress starts and stops it.
	 */
	AnimationDrawable drawable;
	private TranslateHistoryAdapter adapter;
	/**
	 * Recognition segments keyed by their sn field; LinkedHashMap keeps arrival order, so joining
	 * the values rebuilds the sentence in order.
	 */
	private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
	DbController dbController;
	private IatUtil iatUtil;
	private TranslateVoicePopWindow voicePopWindow;
	List<LanNormalBean> lanNormalBeans = new ArrayList<>();
	/**
	 * tDialog is the language picker and tDialog2 the clear-all confirmation; the dismiss handlers
	 * reach them through these fields.
	 */
	TDialog tDialog, tDialog2;
	/**
	 * Side the language picker is editing: "1" is the source language, and any other value is the
	 * target language.
	 */
	String other = "";
	private CharacterParser characterParser;
	private LanguageListBean tranLanListBean = null;
	/**
	 * Sorted language list from the server, cached so that later picker openings skip the network
	 * request.
	 */
	private List<LanguageListBean.DataBean> beans = new ArrayList<>();
	/**
	 * Posts the delayed popup dismissal after a final recognition result; onDestroy clears it so
	 * the runnable can't fire after the screen is gone.
	 */
	private Handler handler2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e(TranslateMainActivity.class.getSimpleName(), "onCreate----------");
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_translate_main;
	}

	@Override
	public void initView() {
		// Loads the stored history before the adapter is built, so the first render already holds
		// the rows; onResume later rebuilds the list again.
		characterParser = CharacterParser.getInstance();
		dbController=DbController.getInstance(this);
		translateHistoryBeans.clear();
		translateHistoryBeans.addAll(dbController.searchTranslateHistoryList());
		Log.e(TranslateMainActivity.class.getSimpleName(), "translateHistoryBeans.size is " + translateHistoryBeans.size());
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		// Reversed layout stacked from the end; after a new translation the code scrolls to
		// position 0 to show the start of the refreshed list.
		linearLayoutManager.setStackFromEnd(true);
		linearLayoutManager.setReverseLayout(true);
		rv.setLayoutManager(linearLayoutManager);
		adapter = new TranslateHistoryAdapter(this, translateHistoryBeans);
		rv.setAdapter(adapter);
		adapter.setOnDeleteCallBack(new TranslateHistoryAdapter.DeleteCallBack() {
			@Override
			public void delete(int position) {
				// Asks for confirmation first; the row is removed only from the dialog's OK
				// button.
				setDelDialog(position);
			}

			@Override
			public void allColect(int position) {
				// A true state marks an entry as collected, so the tap removes it from the
				// collection. Otherwise the entry type picks the save call: "1" text, "2" image,
				// "3" file.
				if (translateHistoryBeans.get(position).getState()) {
					cancel(translateHistoryBeans.get(position));
				} else {
					if (translateHistoryBeans.get(position).getType().equals("1")) {
						saveText(translateHistoryBeans.get(position));
					} else if (translateHistoryBeans.get(position).getType().equals("2")) {
						upImage(translateHistoryBeans.get(position));
					} else if (translateHistoryBeans.get(position).getType().equals("3")) {
						saveFile(translateHistoryBeans.get(position));
					}
				}
			}

			@Override
			public void textListening(int position, ImageView ivTalk) {
				if (drawable != null) {
					// Stops the animation of any row that was speaking before, then takes the
					// tapped row's icon background as the animation that TtsProgress will drive.
					drawable.stop();
				}
				drawable = (AnimationDrawable) ivTalk.getBackground();
				submit(translateHistoryBeans.get(position).getResult());
			}

			@Override
			public void jumpImageView(int position) {
				TranslateMainActivity.this.startActivity(new Intent(context, TranslateImageShowActivity.class).putExtra("imageUrl", translateHistoryBeans.get(position).getPicResult()));
			}

			@Override
			public void drawable(int positon) {

			}

		});
		adapter.setOnFileCheckCallBack(new TranslateHistoryAdapter.FileCheckCallBack() {
			@Override
			public void downLoadFile(int position, String showType) {
				Log.e(TranslateMainActivity.class.getSimpleName(), "file is download");
				// Downloads the finished file on a background thread; the handler's case 18 then
				// opens the result screen for this position and showType.
				download(translateHistoryBeans.get(position).getTargetFile(), position, showType);
			}

			@Override
			public void getTranslationFile(int position) {
				Log.e(TranslateMainActivity.class.getSimpleName(), "file is checked");
				// getTranslationFile reads fileKey, so the field is set from the tapped row first.
				fileKey = translateHistoryBeans.get(position).getFileKey();
				TranslateMainActivity.this.getTranslationFile();
			}
		});
		adapter.setOnTextCallBack(new TranslateHistoryAdapter.TextCallBack() {
			@Override
			public void textOnClick(int position) {
				Intent intent = new Intent(TranslateMainActivity.this, TranslateTextActivity.class);
				intent.putExtra("text", translateHistoryBeans.get(position).getContent());
				intent.putExtra("targetCode", translateHistoryBeans.get(position).getToLanguageCode());
				intent.putExtra("fromCode", translateHistoryBeans.get(position).getFromLanguageCode());
				intent.putExtra("targetStr", translateHistoryBeans.get(position).getToLanguageStr());
				intent.putExtra("fromStr", translateHistoryBeans.get(position).getFromLanguageStr());
				// Request code 1000 pairs with the result check in onActivityResult, which reloads
				// the history when the text screen returns 2000.
				startActivityForResult(intent, 1000);
			}
		});
		setIat();
		initTextToSpeech();
		// Shows the clear button only while the keyboard is up. On hide it also resets llTalk's
		// bottom margin to 0.
		SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
			@Override
			public void keyBoardShow(int height) {
				ivDel.setVisibility(View.VISIBLE);
				ivDel.setBackgroundResource(R.mipmap.icon_translate_text_del_gray);
			}

			@Override
			public void keyBoardHide(int height) {
				ivDel.setVisibility(View.GONE);
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llTalk.getLayoutParams();
				layoutParams.bottomMargin = 0;
				llTalk.setLayoutParams(layoutParams);
			}
		});

		// Turning off horizontal scrolling with no line cap lets long text wrap across many lines
		// while still using the IME search action.
		et.setHorizontallyScrolling(false);
		et.setMaxLines(Integer.MAX_VALUE);
		et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only a search action on non-blank text starts a translation; returning false
				// leaves the keyboard's default handling in place.
				if ((actionId == EditorInfo.IME_ACTION_SEARCH) && (!et.getText().toString().trim().equals(""))) {
					getTextTrans();
				}
				return false;
			}
		});
		et.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ivDel.setBackgroundResource(R.mipmap.icon_translate_text_del);
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (et.getText().toString().trim().length() > 0) {
					ivDel.setBackgroundResource(R.mipmap.icon_translate_text_del);
				} else {
					ivDel.setBackgroundResource(R.mipmap.icon_translate_text_del_gray);
				}
				// Passing 5000 trimmed characters only shows a warning toast; the text itself is
				// not cut here.
				if (et.getText().toString().trim().length() > 5000) {
					ToastUtils.showShort(context, "已超最大字符限制");
				}
			}
		});
		//下拉刷新
		refreshLayout.setRefreshHeader(new MyHeaderView(this));
		refreshLayout.setRefreshFooter(new MyFooterView(this));
		// Load-more is turned off in both forms, so only pull-down refresh is active and it
		// reloads history from the database.
		refreshLayout.setEnableAutoLoadMore(false);
		refreshLayout.setEnableLoadMore(false);
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				getTextRefresh();
				if (refreshlayout != null) {
					// The refresh ends at once because getTextRefresh reads the database on this
					// thread and has already filled the list.
					refreshlayout.finishRefresh();
				}
			}
		});
	}

	private void setIat() {
		// Routes each recognition result to printResult; the error and begin events are only
		// logged.
		iatUtil = new IatUtil();
		iatUtil.initIat(this);
		iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
			@Override
			public void callBack(RecognizerResult recognizerResult, boolean isLast) {
				printResult(recognizerResult, isLast);
			}

			@Override
			public void onError() {
				Log.e("====onError", "onError=====");
			}

			@Override
			public void onBegin() {
				Log.e("====onBegin", "onBegin=====");
			}
		});
	}

	private void printResult(RecognizerResult results, boolean isLast) {
		// Each callback carries one segment. The segment is stored under its sn, and the text of
		// every stored segment is joined again, so the popup always shows the full sentence so
		// far.
		String text = JsonParser.parseIatResult(results.getResultString());
		String sn = null;
		// 读取json结果中的sn字段
		try {
			JSONObject resultJson = new JSONObject(results.getResultString());
			// If the JSON can't be parsed, sn stays null and the segment is stored under a null
			// key, which LinkedHashMap allows.
			sn = resultJson.optString("sn");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mIatResults.put(sn, text);
		StringBuffer resultBuffer = new StringBuffer();
		for (String key : mIatResults.keySet()) {
			resultBuffer.append(mIatResults.get(key));
			Log.e("sn", "sn=====" + mIatResults.get(key));
		}
		// A result that is only a period, in either Western or Chinese form, is ignored. It is not
		// shown or translated; a last one closes the popup.
		if (resultBuffer.toString().equals(".")||resultBuffer.toString().equals("。")){
			if (isLast) {
				voicePopWindow.dismiss();
			}
		}else {
			if (!TextUtils.isEmpty(resultBuffer.toString())) {
				voicePopWindow.setContent(resultBuffer.toString().trim());
				if (isLast) {
					// After the final segment, waits one second so the user can read the
					// recognized text, then closes the popup and translates the trimmed sentence.
					handler1 = new Handler();
					Runnable runnable1 = new Runnable() {
						@Override
						public void run() {
							voicePopWindow.dismiss();
							getTextTrans(resultBuffer.toString().trim());
						}
					};
					handler1.postDelayed(runnable1, 1000);
				}
			}
			if (isLast) {
				// This second delayed dismissal also covers a final result that is empty, where no
				// translation is posted.
				handler2 = new Handler();
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						if (voicePopWindow != null) {
							voicePopWindow.dismiss();
						}
					}
				};
				handler2.postDelayed(runnable, 1000);
			}
		}
	}

	private Handler handler1;

	private void getTextRefresh() {
		// Setting the same adapter again makes the RecyclerView rebind every row from the refilled
		// list.
		translateHistoryBeans.clear();
		translateHistoryBeans.addAll(dbController.searchTranslateHistoryList());
		rv.setAdapter(adapter);
	}

	private void getTextTrans() {
		Map<String, Object> jsonParams = new HashMap<>();
		// Only the text and the target code are sent; the source code is kept only in the stored
		// history entry.
		jsonParams.put("content", et.getText().toString());
		jsonParams.put("targetLange", targetCode);
		RetrofitManager.sendPostRequestJson(CommonService.translationWord, jsonParams, TextTranslateBean.class, new RetrofitManager.AbstractResultHandler<TextTranslateBean>(this) {
			@Override
			public void onBeforeResult() {

			}

			@Override
			public void onResult(TextTranslateBean textTranslateBean) {
				// Code 1 means success; any other code, and a network failure, leaves the input
				// and history unchanged.
				if (textTranslateBean.getCode() == 1) {
					TranslateHistoryBean translateHistoryBean = new TranslateHistoryBean();
					translateHistoryBean.setContent(et.getText().toString());
					translateHistoryBean.set_id(null);
					translateHistoryBean.setResult(textTranslateBean.getData().getTransRes());
					translateHistoryBean.setType("1");
					translateHistoryBean.setState(false);
					translateHistoryBean.setToLanguage(targetCode);
					translateHistoryBean.setFromLanguage(originCode);
					translateHistoryBean.setToLanguageCode(targetCode);
					translateHistoryBean.setFromLanguageCode(originCode);
					translateHistoryBean.setToLanguageStr(targetStr);
					translateHistoryBean.setFromLanguageStr(originstr);
					// A null id lets the database assign a new one, so each translation becomes a
					// new history row.
					dbController.insertTranslateHistory(translateHistoryBean);
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll.getLayoutParams();
					// The ll layout's height goes from the -1 (MATCH_PARENT) used for an empty
					// history to 400 pixels once entries exist.
					layoutParams.height = 400;
					ll.setLayoutParams(layoutParams);
					translateHistoryBeans.clear();
					translateHistoryBeans.addAll(dbController.searchTranslateHistoryList());
					LinearLayoutManager layoutManager= (LinearLayoutManager) rv.getLayoutManager();
					// If the first row is already fully visible, redrawing the list is enough;
					// otherwise the list is scrolled back to position 0.
					int firstCompletelyVisibleItemPosition=layoutManager.findFirstCompletelyVisibleItemPosition();
					Log.e(TranslateMainActivity.class.getSimpleName(),"first position is"+firstCompletelyVisibleItemPosition);
					if (firstCompletelyVisibleItemPosition==0){
						adapter.notifyDataSetChanged();
					}else {
						rv.scrollToPosition(0);
					}
					// Clearing the field and hiding the keyboard readies the screen for the next
					// input.
					et.setText("");
					HideSoftKeyboard.hideSoftKeyboard(TranslateMainActivity.this, et);
				}
			}

			@Override
			public void onAfterFailure() {

			}
		});

	}

	/**
	 * Translates recognized speech. The request and the stored entry match the variant above.
	 */
	private void getTextTrans(final String text) {
		Log.e(TranslateMainActivity.class.getSimpleName(), "text is " + text);
		Map<String, Object> jsonParams = new HashMap<>();
		jsonParams.put("content", text);
		jsonParams.put("targetLange", targetCode);
		RetrofitManager.sendPostRequestJson(CommonService.translationWord, jsonParams, TextTranslateBean.class, new RetrofitManager.AbstractResultHandler<TextTranslateBean>(this) {
			@Override
			public void onBeforeResult() {

			}

			@Override
			public void onResult(TextTranslateBean textTranslateBean) {
				if (textTranslateBean.getCode() == 1) {
					TranslateHistoryBean translateHistoryBean = new TranslateHistoryBean();
					// The recognized text is stored as the source content, while the edit box is
					// still cleared below like in the typed variant.
					translateHistoryBean.setContent(text);
					translateHistoryBean.set_id(null);
					translateHistoryBean.setResult(textTranslateBean.getData().getTransRes());
					translateHistoryBean.setType("1");
					translateHistoryBean.setState(false);
					translateHistoryBean.setToLanguage(targetCode);
					translateHistoryBean.setFromLanguage(originCode);
					translateHistoryBean.setToLanguageCode(targetCode);
					translateHistoryBean.setFromLanguageCode(originCode);
					translateHistoryBean.setToLanguageStr(targetStr);
					translateHistoryBean.setFromLanguageStr(originstr);
					dbController.insertTranslateHistory(translateHistoryBean);
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll.getLayoutParams();
					layoutParams.height = 400;
					ll.setLayoutParams(layoutParams);
					translateHistoryBeans.clear();
					translateHistoryBeans.addAll(dbController.searchTranslateHistoryList());
					LinearLayoutManager layoutManager= (LinearLayoutManager) rv.getLayoutManager();
					int firstCompletelyVisibleItemPosition=layoutManager.findFirstCompletelyVisibleItemPosition();
					Log.e(TranslateMainActivity.class.getSimpleName(),"first position is"+firstCompletelyVisibleItemPosition);
					if (firstCompletelyVisibleItemPosition==0){
						adapter.notifyDataSetChanged();
					}else {
						rv.scrollToPosition(0);
					}
					et.setText("");
					HideSoftKeyboard.hideSoftKeyboard(TranslateMainActivity.this, et);
				}
			}

			@Override
			public void onAfterFailure() {
			}
		});

	}


	@Override
	public void initLoad() {
		// An empty history sends message 20, which sets the ll layout's height to -1
		// (MATCH_PARENT).
		if (translateHistoryBeans.size() == 0) {
			Log.e(TranslateMainActivity.class.getSimpleName(), "initLoad translateHistoryBeans.size is" + translateHistoryBeans.size());
			Message message = Message.obtain();
			message.what = 20;
			handler.sendMessage(message);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilds the key list on every resume so file entries pick up status changes from other
		// screens. With no file entries, it just reloads the list.
		fileresult = "";
		if (translateHistoryBeans.size() != 0) {
			Log.e(TranslateMainActivity.class.getSimpleName(), "fileresult is not null");
			for (TranslateHistoryBean tranBean : translateHistoryBeans) {
				if (tranBean.getType().equals("3")) {
					if (TextUtils.isEmpty(fileresult)) {
						fileresult = tranBean.getFileKey();
					} else {
						fileresult = fileresult + "," + tranBean.getFileKey();
					}
				}
			}
			if (!TextUtils.isEmpty(fileresult)) {
				updateFileStatus();
			} else {
				setAdapter();
			}
		} else {
			Log.e(TranslateMainActivity.class.getSimpleName(), "fileresult size is 0");
			setAdapter();
		}
		Log.d(TranslateMainActivity.class.getSimpleName(), "translateHistoryBeans.size==================================" + translateHistoryBeans.size());
	}

	private void updateFileStatus() {
		// The joined keys are appended directly to the endpoint path, for example keys k1 and k2
		// give endpoint + "k1,k2".
		RetrofitManager.sendGetRequest(CommonService.getBatchTranslationState + fileresult, FileStateBean.class, new RetrofitManager.AbstractResultHandler<FileStateBean>(this) {
			@Override
			public void onBeforeResult() {

			}

			@Override
			public void onResult(FileStateBean fileStateBean) {
				if (fileStateBean.getCode() == 1) {
					for (FileStateBean.DataBean dataBean : fileStateBean.getData()) {
						// Server status "conduct", "fail" or "success" picks the label stored on
						// the matching row; any other status keeps the old label but the row is
						// still written back.
						TranslateHistoryBean getBean = dbController.searchTranslateBanFile(dataBean.getId());
						if (dataBean.getStatus().equals("conduct")) {
							getBean.setFileStatus("翻译中");
						} else if (dataBean.getStatus().equals("fail")) {
							getBean.setFileStatus("翻译失败");
						} else if (dataBean.getStatus().equals("success")) {
							getBean.setFileStatus("翻译成功");
						}
						dbController.updateTranslateBan(getBean);
					}
					Log.e("translateHistoryBeans", "adapter===" + adapter.getItemCount());
					setAdapter();
				} else {
					Log.e("translateHistoryBeans", "adapter===" + fileStateBean.getMsg());
				}
			}

			@Override
			public void onAfterFailure() {

			}
		});
	}

	/**
	 * Reloads from the database and passes the list to the adapter before notifying it, so the
	 * adapter works on the fresh rows.
	 */
	private void setAdapter() {
		translateHistoryBeans.clear();
		translateHistoryBeans.addAll(dbController.searchTranslateHistoryList());
		adapter.setTypeList(translateHistoryBeans);
		adapter.myNotifyDataSetChange();
		Log.e("translateHistoryBeans", "translateHistoryBeans===" + translateHistoryBeans.size());
		if (translateHistoryBeans.size()>0){
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll.getLayoutParams();
			layoutParams.height = 400;
			ll.setLayoutParams(layoutParams);
		}
	}

	final Handler handler = new Handler() {
		// Runs on the thread that created the activity, so the download thread and network
		// callbacks post here to touch views.
		public void handleMessage(Message msg) {   // 定义一个Handler，用于处理下载线程与UI间通讯
			super.handleMessage(msg);
			switch (msg.what) {
				case 17:
					// Case 17 comes after a file translation succeeds; it re-polls the status of
					// every file entry, which ends in setAdapter through updateFileStatus.
					fileresult = "";
					if (translateHistoryBeans.size() != 0) {
						for (TranslateHistoryBean tranBean : translateHistoryBeans) {
							if (tranBean.getType().equals("3")) {
								if (TextUtils.isEmpty(fileresult)) {
									fileresult = tranBean.getFileKey();
								} else {
									fileresult = fileresult + "," + tranBean.getFileKey();
								}
							}
						}
						if (!TextUtils.isEmpty(fileresult)) {
							updateFileStatus();
						}
					}
					break;
				case 18:
					// isShow() guards against a progress dialog that has already closed; only then
					// is the downloaded file opened.
					if (isShow()) {
						dissDialog();
						String targetFile = translateHistoryBeans.get(msg.arg1).getTargetFile();
						Log.e(TranslateMainActivity.class.getSimpleName(), "targetFile is" + targetFile);
						// Derives the local name by joining the last two URL path segments: a URL
						// ending in /abc/doc.pdf gives abcdoc.pdf, the same name download saved it
						// under.
						String path = targetFile.split("/")[targetFile.split("/").length - 2] + targetFile.split("/")[targetFile.split("/").length - 1];
						Log.e(TranslateHistoryAdapter.class.getSimpleName(), "sourceFile====" + translateHistoryBeans.get(msg.arg1).getSourceFile());
						Log.e(TranslateHistoryAdapter.class.getSimpleName(), "targetFile====" + targetFile);
						Log.e(TranslateHistoryAdapter.class.getSimpleName(), "targetFile====" + path);
						Log.e(TranslateMainActivity.class.getSimpleName(), "filestatus is" + translateHistoryBeans.get(msg.arg1).getState());
						// showType "1" opens FileResultActivity and anything else opens
						// FileResult2Activity; both use request code 1, which onActivityResult
						// handles.
						if (msg.obj.toString().equals("1")) {
							Intent intent = new Intent(TranslateMainActivity.this, FileResultActivity.class);
							intent.putExtra("filePath", translateHistoryBeans.get(msg.arg1).getSourceFile());
							intent.putExtra("targetFile", context.getApplicationContext().getFilesDir().getAbsolutePath() + "/" + path);
							intent.putExtra("isCollectTranslate", translateHistoryBeans.get(msg.arg1).getState());
							intent.putExtra("sourceFile", translateHistoryBeans.get(msg.arg1).getSourceFile());
							intent.putExtra("fileKey", translateHistoryBeans.get(msg.arg1).getFileKey());
							startActivityForResult(intent, 1);
						} else {
							Intent intent = new Intent(TranslateMainActivity.this, FileResult2Activity.class);
							intent.putExtra("filePath", translateHistoryBeans.get(msg.arg1).getSourceFile());
							intent.putExtra("targetFile", context.getApplicationContext().getFilesDir().getAbsolutePath() + "/" + path);
							intent.putExtra("isCollectTranslate", translateHistoryBeans.get(msg.arg1).getState());
							intent.putExtra("sourceFile", translateHistoryBeans.get(msg.arg1).getSourceFile());
							intent.putExtra("fileKey", translateHistoryBeans.get(msg.arg1).getFileKey());
							startActivityForResult(intent, 1);
						}
					}
					break;
				case 19:
					// Case 19 is a failed download; it only closes the progress dialog.
					dissDialog();
					break;
				case 20:
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll.getLayoutParams();
					// -1 is MATCH_PARENT, which stretches the ll layout when the history is empty.
					layoutParams.height = -1;
					ll.setLayoutParams(layoutParams);
					break;
				default:
					break;
			}
		}
	};

	private void submit(String str) {
		// Blank text shows a toast and returns before the engine is touched.
		if (TextUtils.isEmpty(str)) {
			Toast.makeText(this, "没有可播报的文字内容", Toast.LENGTH_SHORT).show();
			return;
		}
		if (mTextToSpeech != null && mTextToSpeech.isSpeaking()) {
			mTextToSpeech.stop();
		}
		// QUEUE_FLUSH drops any queued speech, so only the newly tapped row is read.
		mTextToSpeech.speak(str, TextToSpeech.QUEUE_FLUSH, null, "");
	}

	private void initTextToSpeech() {
		//实例化对象 第二个参数：是在初始化完成后执行
		mTextToSpeech = new TextToSpeech(TranslateMainActivity.this, new TextToSpeech.OnInitListener() {
			@Override
			public void onInit(int status) {
				if (status == TextToSpeech.SUCCESS) {
					// 判断是否支持该语音
					int result = mTextToSpeech.setLanguage(Locale.CHINA);
					Log.e("===status====", "查看文档==数据丢失或不支持====" + result);
					if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
						Log.e("===status====", "查看文档==数据丢失或不支持====");
					}
				}
			}
		});
		mTextToSpeech.setPitch(1.2f);
		mTextToSpeech.setSpeechRate(1.0f);
		mTextToSpeech.setOnUtteranceProgressListener(new TtsProgress());
	}

	/**
	 * Drives the speaker icon animation from the engine's progress events.
	 */
	class TtsProgress extends UtteranceProgressListener {

		@Override
		public void onStart(String utteranceId) {
			Log.e("TtsProgress", "======onStart: 开始");
			//此方法在语音导航的开始说话时调用也就是开始播放
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (drawable != null) {
						drawable.start();
					}
				}
			});
		}

		@Override
		public void onDone(String utteranceId) {
			Log.e("TtsProgress", "======onDone: 结束");
			//此方法在结束说话的时候调用，也就是说话结束后音频流播放完后调用）

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (drawable != null) {
						drawable.stop();
					}
				}
			});
		}

		@Override
		public void onError(String utteranceId) {
			Log.e("TtsProgress", "======onError: 错误");
		}
	}

	private void setDialog() {
		// The confirmation dialog can't be closed by tapping outside; only OK deletes everything.
		tDialog2 = new TListDialog.Builder(getSupportFragmentManager())
				.setLayoutRes(R.layout.clear_dialog_more)
				.setGravity(Gravity.CENTER)
				.setDimAmount(0.6f)
				.setScreenWidthAspect((Activity) this, 0.8f)
				.setCancelOutside(false)
				.setOnBindViewListener(new OnBindViewListener() {
					@Override
					public void bindView(BindViewHolder viewHolder) {
						viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								tDialog2.dismiss();
							}
						});
						viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								tDialog2.dismiss();
								// Clears both the database and the in-memory list, then notifies
								// the adapter so it shows no rows.
								dbController.deleteAllTranslate();
								translateHistoryBeans.clear();
								adapter.notifyDataSetChanged();
								RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll.getLayoutParams();
								layoutParams.height = -1;
								ll.setLayoutParams(layoutParams);
							}
						});
					}

				})
				.create()
				.show();
	}

	TDialog gettDialog;

	private void setDelDialog(final int position) {
		// The position is captured when the dialog opens; OK deletes the row that was at that
		// index at that moment.
		gettDialog = new TListDialog.Builder(getSupportFragmentManager())
				.setLayoutRes(R.layout.clear_dialog_more)
				.setGravity(Gravity.CENTER)
				.setDimAmount(0.6f)
				.setScreenWidthAspect((Activity) this, 0.8f)
				.setCancelOutside(false)
				.setOnBindViewListener(new OnBindViewListener() {
					@Override
					public void bindView(BindViewHolder viewHolder) {
						viewHolder.setText(R.id.tvMsg, "确认删除吗？");
						viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								gettDialog.dismiss();
							}
						});
						viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								gettDialog.dismiss();
								// Deletes by the row's database id and then reloads, so the
								// indexes of the other rows shift to match the database order.
								dbController.deleteTranslate(translateHistoryBeans.get(position).get_id());
								translateHistoryBeans.clear();
								translateHistoryBeans.addAll(dbController.searchTranslateHistoryList());
								adapter.setTypeList(translateHistoryBeans);
								adapter.notifyDataSetChanged();
								ToastUtils.show(TranslateMainActivity.this, "删除成功");
								// After the last row is removed, the ll layout returns to -1
								// (MATCH_PARENT), the same height used for an empty history.
								if (translateHistoryBeans.size() == 0) {
									RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll.getLayoutParams();
									layoutParams.height = -1;
									ll.setLayoutParams(layoutParams);
								}
							}
						});
					}

				})
				.create()
				.show();
	}

	@OnClick({R.id.iv_photo, R.id.ll_photo, R.id.tv_photo, R.id.iv_back, R.id.tv_name, R.id.iv_change, R.id.tv_word, R.id.iv_goole, R.id.ll_word, R.id.tv_clear, R.id.iv_talk, R.id.iv_del})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_photo:
			case R.id.tv_photo:
			case R.id.ll_photo:
				// The photo entry points share one case and open the picture screen only when
				// isDoubleClick() is false.
				if (!isDoubleClick()) {
					startActivity(new Intent(TranslateMainActivity.this, TranslatePicActivity.class));
				}
				break;
			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_name:
				if (Utils.isFastClick()) {
					// Opens the picker for the source side ("1"); the target label below opens it
					// with "2". Both run only when Utils.isFastClick() returns true.
					getTransList("1");
				}
				break;
			case R.id.iv_change:
				// Swaps names and codes together through temporaries, so source and target stay
				// paired, then refreshes both labels.
				String originstr1 = originstr;
				String originCode1 = originCode;
				originCode = targetCode;
				originstr = targetStr;
				targetStr = originstr1;
				targetCode = originCode1;
				tvName.setText(originstr);
				tvWord.setText(targetStr);
				break;
			case R.id.tv_word:
				if (Utils.isFastClick()) {
					getTransList("2");
				}
				break;
			case R.id.iv_goole:
				// iv_goole opens the collection list screen.
				startActivity(new Intent(this, CollectTranslateActivity.class));
				break;
			case R.id.ll_word:
				// Request code 1 lets a file translation started here come back through
				// onActivityResult with its key.
				startActivityForResult(new Intent(TranslateMainActivity.this, FileTranslateActivity.class), 1);
				break;
			case R.id.tv_clear:
				setDialog();
				break;
			case R.id.iv_talk:
				// Stops any speech before recording starts, so playback and recognition don't
				// overlap.
				if (mTextToSpeech != null && mTextToSpeech.isSpeaking()) {
					mTextToSpeech.stop();
				}
				// Both paths, the granted-permission callback and ok(), open the voice popup with
				// the source name, clear old segments and start recognition.
				CommonUtil.permissionBefore(this, "1", new CommonUtil.PermissionApply() {
					@Override
					public void apply() {
						SoulPermission.getInstance().checkAndRequestPermissions(
								Permissions.build(
										Manifest.permission.RECORD_AUDIO
								), new CheckRequestPermissionsListener() {

									@Override
									public void onAllPermissionOk(Permission[] allPermissions) {
										CommonUtil. dissmissDialog();
										HideSoftKeyboard.hideSoftKeyboard(TranslateMainActivity.this, et);
										voicePopWindow = new TranslateVoicePopWindow(TranslateMainActivity.this, R.layout.activity_translate_main, tvName.getText().toString());
										// Clearing the segments keeps text from the previous
										// session out of the new sentence.
										mIatResults.clear();
										iatUtil.starIat();
									}

									@Override
									public void onPermissionDenied(Permission[] refusedPermissions) {
										CommonUtil.refusePermission(TranslateMainActivity.this,refusedPermissions,"1");
									}

								});
					}

					@Override
					public void ok() {
						HideSoftKeyboard.hideSoftKeyboard(TranslateMainActivity.this, et);
						voicePopWindow = new TranslateVoicePopWindow(TranslateMainActivity.this, R.layout.activity_translate_main, tvName.getText().toString());
						mIatResults.clear();
						iatUtil.starIat();
					}
				});
				break;
			case R.id.iv_del:
				et.setText("");
				break;
		}
	}

	private void cancel(final TranslateHistoryBean bean) {
		// Sends the entry's file key as the one id to remove from the collection; on success the
		// row is marked not collected and the list is reloaded.
		Map<String, Object> jsonParams = new HashMap<>();
		List<String> list = new ArrayList<>();
		list.add(bean.getFileKey());
		jsonParams.put("ids", list);
		RetrofitManager.sendPostRequestJson(CommonService.deleteBatchCollection, jsonParams, CancleBean.class, new RetrofitManager.AbstractResultHandler<CancleBean>(this) {
			@Override
			public void onBeforeResult() {

			}

			@Override
			public void onResult(CancleBean cancleBean) {
				if (cancleBean.getCode() == 1) {
					bean.setState(false);
					dbController.updateTranslateBan(bean);
					translateHistoryBeans.clear();
					translateHistoryBeans.addAll(dbController.searchTranslateHistoryList());
					adapter.notifyDataSetChanged();
					ToastUtils.show(context, "取消收藏");
				}
			}

			@Override
			public void onAfterFailure() {

			}
		});
	}

	private void upImage(final TranslateHistoryBean translateHistoryBean) {
		// Uploads the stored picture with height and width both set to "200"; the response's image
		// paths then feed savePic.
		showDialog();
		Log.e(TranslateMainActivity.class.getSimpleName(), "file is " + translateHistoryBean.getPicContent());
		File file = new File(translateHistoryBean.getPicContent());
		List<File> files = new ArrayList<>();
		files.add(file);
		Map<String, RequestBody> fileMap = new HashMap<>();
		// The same "200" value is used for both fields: one body is built inline for height and
		// the other is reused for width.
		RequestBody height = RequestBody.create(MediaType.parse("multipart/form-data"), "200");
		fileMap.put("height", RequestBody.create(MediaType.parse("multipart/form-data"), "200"));
		fileMap.put("width", height);
		RetrofitManager.postStreamWithParams(CommonService.compressImageList, files, "files", fileMap, FileComplareBean.class, new RetrofitManager.AbstractResultHandler<FileComplareBean>(this) {
			@Override
			public void onBeforeResult() {

			}

			@Override
			public void onResult(FileComplareBean fileComplareBean) {
				if (fileComplareBean.getCode() == 1) {
					for (FileComplareBean.DataBean dataBean : fileComplareBean.getData()) {
						// Sorts each returned image by name: "target", "Comparison", or otherwise
						// the source, whose compressed size and path are kept.
						if (dataBean.getSourceImage().getName().contains("target")) {
							targetPath = dataBean.getSourceImage().getPath();
						} else if (dataBean.getSourceImage().getName().contains("Comparison")) {
							comPath = dataBean.getSourceImage().getPath();
						} else {
							filesize = dataBean.getCompressImage().getFileSize() + "";
							sourcePath = dataBean.getCompressImage().getPath() + "";
						}
					}
					// The save uses the first returned item's compressed and source paths,
					// whatever the name check above chose.
					savePic(translateHistoryBean, fileComplareBean.getData().get(0).getCompressImage().getPath(), fileComplareBean.getData().get(0).getSourceImage().getPath());
				} else {
					dissDialog();
					ToastUtils.showShort(getApplicationContext(), "图文识别失败，请重试！");
				}
			}

			@Override
			public void onAfterFailure() {
				dissDialog();
				ToastUtils.showShort(getApplicationContext(), "图文识别失败，请重试！");
			}
		});
	}

	private void savePic(final TranslateHistoryBean translateHistoryBean, String smallCompare, String smallSource) {
		try {
			Map<String, Object> jsonParams = new HashMap<>();
			// Strips BaseUtil.DEFAULT_IMAGE_URL so the server gets relative paths for the stored
			// comparison and target images.
			jsonParams.put("comparisonImage", translateHistoryBean.getPicGeoge().replace(BaseUtil.DEFAULT_IMAGE_URL, ""));
			jsonParams.put("comparisonThumbnailImage", translateHistoryBean.getPicGeoge1().replace(BaseUtil.DEFAULT_IMAGE_URL, ""));
			jsonParams.put("fileSize", filesize);
			jsonParams.put("fromLanguage", translateHistoryBean.getFromLanguage());
			jsonParams.put("sourceImage", smallSource);
			jsonParams.put("sourceThumbnailImage", smallCompare);
			jsonParams.put("targetImage", translateHistoryBean.getPicResult().replace(BaseUtil.DEFAULT_IMAGE_URL, ""));
			jsonParams.put("targetThumbnailImage", translateHistoryBean.getPicResult1().replace(BaseUtil.DEFAULT_IMAGE_URL, ""));
			jsonParams.put("toLanguage", translateHistoryBean.getToLanguage());
			RetrofitManager.sendPostRequestJson(CommonService.savePicLan, jsonParams, FileBean.class, new RetrofitManager.AbstractResultHandler<FileBean>(this) {
				@Override
				public void onBeforeResult() {

				}

				@Override
				public void onResult(FileBean fileBean) {
					dissDialog();
					if (fileBean.getCode() == 1) {
						translateHistoryBean.setState(true);
						translateHistoryBean.setFileKey(fileBean.getData());
						dbController.updateTranslateBan(translateHistoryBean);
						translateHistoryBeans.clear();
						translateHistoryBeans.addAll(dbController.searchTranslateHistoryList());
						adapter.notifyDataSetChanged();
						ToastUtils.show(context, "收藏成功，在收藏夹中查看");
					} else {
						ToastUtils.show(context, fileBean.getMsg());
					}
				}

				@Override
				public void onAfterFailure() {
					dissDialog();
					ToastUtils.show(context, "网络延迟请稍后");
				}
			});

		} catch (Exception e) {
			// Any exception while building the request, for example a null stored URL hitting
			// replace, closes the progress dialog instead of leaving it open.
			e.printStackTrace();
			dissDialog();
		}

	}

	/**
	 * Collects a text entry; on success the returned data becomes the entry's file key, which
	 * cancel later sends as the id to remove.
	 */
	private void saveText(final TranslateHistoryBean translateHistoryBean) {
		showDialog();
		Map<String, Object> jsonParams = new HashMap<>();
		jsonParams.put("fromLanguage", translateHistoryBean.getFromLanguage());
		jsonParams.put("sourceWord", translateHistoryBean.getContent());
		jsonParams.put("targetWord", translateHistoryBean.getResult());
		jsonParams.put("toLanguage", translateHistoryBean.getToLanguage());
		RetrofitManager.sendPostRequestJson(CommonService.saveTextLan, jsonParams, FileBean.class, new RetrofitManager.AbstractResultHandler<FileBean>(this) {
			@Override
			public void onBeforeResult() {

			}

			@Override
			public void onResult(FileBean fileBean) {
				Log.e("LALALALLALALA", fileBean.getMsg());
				if (fileBean.getCode() == 1) {
					dissDialog();
					translateHistoryBean.setState(true);
					translateHistoryBean.setFileKey(fileBean.getData());
					dbController.updateTranslateBan(translateHistoryBean);
					translateHistoryBeans.clear();
					translateHistoryBeans.addAll(dbController.searchTranslateHistoryList());
					adapter.notifyDataSetChanged();
					ToastUtils.show(context, "收藏成功，在收藏夹中查看");
				} else {
					dissDialog();
					ToastUtils.showShort(context, fileBean.getMsg());
				}
			}

			@Override
			public void onAfterFailure() {
				dissDialog();
				ToastUtils.showShort(context, "网络延迟请稍后");
			}
		});
	}

	private void saveFile(final TranslateHistoryBean translateHistoryBean) {
		// Sends every stored file field and the file key; on success, as with text, the returned
		// data replaces the file key and the entry is marked collected.
		showDialog();
		Map<String, Object> jsonParams = new HashMap<>();
		jsonParams.put("fileSize", translateHistoryBean.getFileSize());
		jsonParams.put("fromLanguage", translateHistoryBean.getFromLanguage());
		jsonParams.put("key", translateHistoryBean.getFileKey());
		jsonParams.put("showType", translateHistoryBean.getShowType());
		jsonParams.put("sourceFile", translateHistoryBean.getSourceFile());
		jsonParams.put("sourceFileTitle", translateHistoryBean.getSourceFileTitle());
		jsonParams.put("sourceFileType", translateHistoryBean.getSourceFileType());
		jsonParams.put("targetFile", translateHistoryBean.getTargetFile());
		jsonParams.put("targetFileTitle", translateHistoryBean.getTargetFileTitle());
		jsonParams.put("targetFileType", translateHistoryBean.getTargetFileType());
		jsonParams.put("toLanguage", translateHistoryBean.getToLanguage());
		RetrofitManager.sendPostRequestJson(CommonService.saveFileLan, jsonParams, FileBean.class, new RetrofitManager.AbstractResultHandler<FileBean>(this) {
			@Override
			public void onBeforeResult() {

			}

			@Override
			public void onResult(FileBean fileBean) {
				dissDialog();
				if (fileBean.getCode() == 1) {
					translateHistoryBean.setState(true);
					translateHistoryBean.setFileKey(fileBean.getData());
					dbController.updateTranslateBan(translateHistoryBean);
					translateHistoryBeans.clear();
					translateHistoryBeans.addAll(dbController.searchTranslateHistoryList());
					Log.e(TranslateMainActivity.class.getSimpleName(), "fileKey is " + fileBean.getData());
					adapter.notifyDataSetChanged();
					ToastUtils.show(context, "收藏成功，在收藏夹中查看");
				} else {
					ToastUtils.show(context, fileBean.getMsg());
				}
			}

			@Override
			public void onAfterFailure() {
				dissDialog();
				ToastUtils.show(context, "网络延迟请稍后");
			}
		});
	}

	/**
	 * Copies each language into a new bean with a sort letter taken from the first character of
	 * its spelling.
	 */
	private List<LanguageListBean.DataBean> filledData
			(List<LanguageListBean.DataBean> data) {
		List<LanguageListBean.DataBean> beans = new ArrayList<>();

		for (int i = 0; i < data.size(); i++) {
			LanguageListBean.DataBean sortModel = new LanguageListBean.DataBean();
			sortModel.setCode(data.get(i).getCode());
			sortModel.setLan(data.get(i).getLan());
			//汉字转换成拼音
			String pinyin = characterParser.getSelling(data.get(i).getLan());
			// The spelling must be non-empty, since substring(0, 1) throws on an empty string. A
			// first letter outside A to Z, such as a digit, gets "#".
			String sortString = pinyin.substring(0, 1).toUpperCase();
			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}

			beans.add(sortModel);
		}
		return beans;

	}

	private void showPopLan(List<LanguageListBean.DataBean> beans, final String type) {
		// Measures rl with no size limits to get its natural height before the sheet height is
		// worked out.
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		rl.measure(w, h);
		int height = rl.getMeasuredHeight();
		Display display = getWindowManager().getDefaultDisplay();
		Point outSize = new Point();
		display.getSize(outSize);
		// Sheet height is screen height minus twice rl's height: with a 2000-pixel screen and a
		// 120-pixel rl it is 2000 - 240 = 1760.
		int height1 = outSize.y;
		tDialog = new TDialog.Builder(getSupportFragmentManager())
				.setLayoutRes(R.layout.layout_translate_lanlauge)
				.setGravity(Gravity.BOTTOM).setHeight(height1 - height - height)
				.setDimAmount(0.6f)
				.setScreenWidthAspect((Context) this, 1.0f)
				.setCancelableOutside(true)
				.setDialogAnimationRes(R.style.AlphaAnim)
				.setOnBindViewListener(new OnBindViewListener() {
					@Override
					public void bindView(BindViewHolder viewHolder) {
						// Records which side this opening edits; the tab clicks below change it
						// while the sheet is open.
						other = type;
						RecyclerView recyclerView = viewHolder.getView(R.id.lv);
						RecyclerView rv = viewHolder.getView(R.id.rv);
						LinearLayout ll = viewHolder.getView(R.id.ll_normal);
						final LinearLayout llTarget = viewHolder.getView(R.id.ll_target);
						final LinearLayout llOrigin = viewHolder.getView(R.id.ll_origin);
						final TextView tvText = viewHolder.getView(R.id.tv_text);
						final TextView tvPic = viewHolder.getView(R.id.tv_pic);
						recyclerView.setLayoutManager(new LinearLayoutManager(TranslateMainActivity.this));
						rv.setLayoutManager(new LinearLayoutManager(TranslateMainActivity.this));
						// With no frequent languages stored, the current source and target are
						// saved first, so the frequent list is never empty.
						if (dbController.searchLanNormal().size() == 0) {
							LanNormalBean lanNormalBean1 = new LanNormalBean(null, originstr, originCode, false);
							dbController.insertLanNormalBan(lanNormalBean1);
							LanNormalBean lanNormalBean2 = new LanNormalBean(null, targetStr, targetCode, false);
							dbController.insertLanNormalBan(lanNormalBean2);
							lanNormalBeans = dbController.searchLanNormal();
						} else {
							lanNormalBeans = DbController.getInstance(TranslateMainActivity.this).searchLanNormal();
							Log.e("TranslateMainActivity", "lanNormalBeans size is" + lanNormalBeans.size());
						}
						final LanNormalItemAdapter lanadapter1 = new LanNormalItemAdapter(R.layout.rv_item_langugle_normal, lanNormalBeans);
						rv.setAdapter(lanadapter1);
						lanadapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
							@Override
							public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
								// The check marks are recomputed from the language chosen before
								// this click; then the clicked language is applied to the active
								// side and the sheet closes.
								if (other.equals("1")) {
									for (LanNormalBean bean : lanNormalBeans) {
										bean.setIsCheck(false);
										if (bean.getName().equals(originstr)) {
											bean.setIsCheck(true);
										}
									}
									lanadapter1.notifyDataSetChanged();
									originstr = lanNormalBeans.get(position).getName();
									originCode = lanNormalBeans.get(position).getCode();
									tvName.setText(originstr);
								} else {
									for (LanNormalBean bean : lanNormalBeans) {
										bean.setIsCheck(false);
										if (bean.getName().equals(targetStr)) {
											bean.setIsCheck(true);
										}
									}
									lanadapter1.notifyDataSetChanged();
									targetStr = lanNormalBeans.get(position).getName();
									targetCode = lanNormalBeans.get(position).getCode();
									tvWord.setText(targetStr);
								}
								tDialog.dismiss();
							}
						});
						// Picking from the full sorted list sets the active side and also saves
						// that language into the frequent list.
						final LanItemAdapter lanadapter = new LanItemAdapter(R.layout.rv_item_langugle, TranslateMainActivity.this.beans);
						recyclerView.setAdapter(lanadapter);
						lanadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
							@Override
							public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
								if (other.equals("1")) {
									originstr = TranslateMainActivity.this.beans.get(position).getLan();
									originCode = TranslateMainActivity.this.beans.get(position).getCode();
									tvName.setText(originstr);
								} else {
									targetStr = TranslateMainActivity.this.beans.get(position).getLan();
									targetCode = TranslateMainActivity.this.beans.get(position).getCode();
									tvWord.setText(targetStr);
								}
								LanNormalBean lanNormalBean = new LanNormalBean(null, TranslateMainActivity.this.beans.get(position).getLan(), TranslateMainActivity.this.beans.get(position).getCode(), false);
								dbController.insertLanNormalBan(lanNormalBean);
								tDialog.dismiss();
							}
						});
						// The target tab sets the side to "2" and moves the check mark to the
						// current target name; the origin tab below does the same for the source.
						llTarget.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								other = "2";
								tvPic.setTextColor(ContextCompat.getColor(TranslateMainActivity.this, R.color.white));
								tvText.setTextColor(ContextCompat.getColor(TranslateMainActivity.this, R.color.color_7880E6));
								llTarget.setBackgroundResource(R.mipmap.bg_translate_blue);
								llOrigin.setBackgroundResource(R.mipmap.bg_translate_white);
								for (LanNormalBean bean : lanNormalBeans) {
									bean.setIsCheck(false);
									if (bean.getName().equals(targetStr)) {
										bean.setIsCheck(true);
									}
								}
								lanadapter1.notifyDataSetChanged();
							}
						});
						llOrigin.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								other = "1";
								tvText.setTextColor(ContextCompat.getColor(TranslateMainActivity.this, R.color.white));
								tvPic.setTextColor(ContextCompat.getColor(TranslateMainActivity.this, R.color.color_7880E6));
								llOrigin.setBackgroundResource(R.mipmap.bg_translate_blue);
								llTarget.setBackgroundResource(R.mipmap.bg_translate_white);
								for (LanNormalBean bean : lanNormalBeans) {
									bean.setIsCheck(false);
									if (bean.getName().equals(originstr)) {
										bean.setIsCheck(true);
									}
								}
								lanadapter1.notifyDataSetChanged();
							}
						});
						// Sets the initial tab colors and check mark to match the side the sheet
						// was opened for.
						if (other.equals("1")) {
							tvText.setTextColor(ContextCompat.getColor(TranslateMainActivity.this, R.color.white));
							tvPic.setTextColor(ContextCompat.getColor(TranslateMainActivity.this, R.color.color_7880E6));
							llOrigin.setBackgroundResource(R.mipmap.bg_translate_blue);
							llTarget.setBackgroundResource(R.mipmap.bg_translate_white);
							for (LanNormalBean bean : lanNormalBeans) {
								bean.setIsCheck(false);
								if (bean.getName().equals(originstr)) {
									bean.setIsCheck(true);
								}
							}
							lanadapter1.notifyDataSetChanged();
						} else {
							tvPic.setTextColor(ContextCompat.getColor(TranslateMainActivity.this, R.color.white));
							tvText.setTextColor(ContextCompat.getColor(TranslateMainActivity.this, R.color.color_7880E6));
							llTarget.setBackgroundResource(R.mipmap.bg_translate_blue);
							llOrigin.setBackgroundResource(R.mipmap.bg_translate_white);
							for (LanNormalBean bean : lanNormalBeans) {
								bean.setIsCheck(false);
								if (bean.getName().equals(targetStr)) {
									bean.setIsCheck(true);
								}
							}
							lanadapter1.notifyDataSetChanged();
						}

						viewHolder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								tDialog.dismiss();
							}
						});
					}
				})
				.create()
				.show();

	}

	private void getTransList(final String type) {
		// Uses the cached list when one is loaded; otherwise fetches, converts and sorts it once,
		// then opens the sheet.
		if (beans != null && beans.size() != 0) {
			showPopLan(beans, type);
		} else {
			// The list is requested with the path suffix "/1"; a non-success code opens nothing
			// and shows no message.
			RetrofitManager.sendGetRequest(CommonService.getTranLanList + "/" + 1, LanguageListBean.class, new RetrofitManager.AbstractResultHandler<LanguageListBean>(context) {
				@Override
				public void onBeforeResult() {

				}

				@Override
				public void onResult(LanguageListBean languageListBean) {
					if (languageListBean.getCode() == 1) {
						tranLanListBean = languageListBean;
						beans = filledData(tranLanListBean.getData());
						PinyinLanComparator pinyinComparator = new PinyinLanComparator();
						Collections.sort(beans, pinyinComparator);
						showPopLan(beans, type);
					}
				}

				@Override
				public void onAfterFailure() {
					ToastUtils.showShort(getApplicationContext(), "获取语言失败，请重试！");
				}
			});
		}
	}

	private void getTranslationFile() {
		// Asks for one file's translation by the key in fileKey; only a "success" status stores
		// the target file.
		RetrofitManager.sendGetRequest(CommonService.getTranslationFile + "?key=" + fileKey, FileResultBean.class, new RetrofitManager.AbstractResultHandler<FileResultBean>(context) {
			@Override
			public void onBeforeResult() {

			}

			@Override
			public void onResult(FileResultBean fileResultBean) {
				if (fileResultBean.getCode() == 1) {
					fileStatus = fileResultBean.getData().getStatus();
					if (fileStatus.equals("success")) {
						Log.e(TranslateMainActivity.class.getSimpleName(), "targetFile==========" + fileResultBean.getData().getTargetFile());
						Log.e(TranslateMainActivity.class.getSimpleName(), "targetWord==========" + fileResultBean.getData().getTargetWord());
						targetFile = fileResultBean.getData().getTargetFile();
						TranslateHistoryBean bean = dbController.searchTranslateBanFile(fileKey);
						bean.setTargetFile(targetFile);
						dbController.updateTranslateBan(bean);
						Message msg = Message.obtain();
						msg.what = 17;
						// Message 17 re-polls every file entry, which refreshes the list with the
						// new target file.
						handler.sendMessage(msg);
					}
				} else {
					ToastUtils.showShort(getApplicationContext(), fileResultBean.getMsg());
				}
			}

			@Override
			public void onAfterFailure() {

			}
		});
	}


	/**
	 * Saves the remote file into the app's files directory under the same two-segment name that
	 * case 18 rebuilds, then reports back through the handler.
	 */
	public void download(final String _urlStr, final int position, final String showType) {
		Log.e(TranslateMainActivity.class.getSimpleName(), "url====" + _urlStr);
		showDialog();
		new Thread(new Runnable() {
			public void run() {
				http = new HttpDown();
				String path = getApplicationContext().getFilesDir().getAbsolutePath();
				Log.e(TranslateMainActivity.class.getSimpleName(), "path====" + path);
				// For a URL ending in /abc/doc.pdf this gives abcdoc.pdf, the last two path
				// segments joined with no separator.
				String path1 = _urlStr.split("/")[_urlStr.split("/").length - 2] + _urlStr.split("/")[_urlStr.split("/").length - 1];
				Log.e(TranslateMainActivity.class.getSimpleName(), "path====" + path1);
				//Message对象是在不同线程间传输消息的服务。
				msg = http.download(_urlStr, path, path1);//调用下载方法，实现文件下载，并获取结果
				Message message = Message.obtain();
				if (msg.equals("success")) {
					Log.e(TranslateMainActivity.class.getSimpleName(), "download is success");
					message.what = 18;
					message.arg1 = position;
					message.obj = showType;
				} else {
					Log.e(TranslateMainActivity.class.getSimpleName(), "download is error");
					message.what = 19;
				}
				// The result is sent to the main-thread handler because this code runs on the
				// worker thread and can't touch views.
				handler.sendMessage(message);
			}
		}).start();
	}

	/**
	 * Holds the last download status string; the worker thread writes it.
	 */
	private String msg = "";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A file screen returning 2 hands back a key to check; the text screen returning 2000 only
		// needs a reload from the database.
		if (requestCode == 1 && resultCode == 2) {
			fileKey = data.getStringExtra("fileKey");
			getTranslationFile();
		}
		if (requestCode == 1000 && resultCode == 2000) {
			setAdapter();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops speech when the screen is no longer visible; the engine stays alive until
		// onDestroy.
		mTextToSpeech.stop();
	}

	@Override
	protected void onDestroy() {
		// Removes pending delayed dismissals and translations first, so none of them runs on a
		// destroyed activity; then the speech engine is shut down.
		if (handler2!=null){
			handler2.removeCallbacksAndMessages(null);
			handler2=null;
		}
		if (handler1!=null){
			handler1.removeCallbacksAndMessages(null);
			handler1=null;
		}
		if (mTextToSpeech != null) {
			mTextToSpeech.stop();
			mTextToSpeech.shutdown();
			mTextToSpeech = null;
		}
		super.onDestroy();
	}
}
