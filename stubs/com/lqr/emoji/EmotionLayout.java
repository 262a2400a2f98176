package com.lqr.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Emoji panel: a grid of the Unicode emoticons (U+1F600..U+1F64F) and a delete key. A tap
 * reports the emoji's code point ("0x1F600") or "/DEL" to the IEmotionSelectedListener.
 */
public class EmotionLayout extends LinearLayout {
    private static final int FIRST = 0x1F600;
    private static final int LAST = 0x1F64F;
    private static final String DELETE = "/DEL";

    private IEmotionSelectedListener emotionSelectedListener;

    public EmotionLayout(Context context) {
        this(context, null);
    }

    public EmotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        GridView grid = new GridView(context);
        grid.setNumColumns(8);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return LAST - FIRST + 2;
            }

            @Override
            public Object getItem(int position) {
                return key(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(24);
                String key = key(position);
                tv.setText(DELETE.equals(key) ? "\u232B" : new String(Character.toChars(Integer.decode(key))));
                return tv;
            }
        });
        // Only emoji are offered, so onStickerSelected is never called here, unlike
        // LQREmotionKit's panel, which also has sticker tabs.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (emotionSelectedListener != null) {
                    emotionSelectedListener.onEmojiSelected(key(position));
                }
            }
        });
        addView(grid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static String key(int position) {
        int codePoint = FIRST + position;
        return codePoint > LAST ? DELETE : "0x" + Integer.toHexString(codePoint).toUpperCase();
    }

    public void setEmotionSelectedListener(IEmotionSelectedListener emotionSelectedListener) {
        this.emotionSelectedListener = emotionSelectedListener;
    }
}
