/*
 * Owns the plugins of one conversation screen. bind fetches a fresh, sorted list from
 * ConversationExtManager and binds each plugin with its list position. It then sets a pager
 * adapter that lays the plugins out 8 a page on a 4-column grid. A tap invokes the plugin's
 * annotated action by reflection. Results of launches made through this class return from the
 * fragment to onActivityResult, which splits the code into plugin index and plugin code. bind must
 * come first, since exts is null until then.
 */
package com.milelix.junbanshanghu.im.conversation.ext.core;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.wildfirechat.model.Conversation;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.annotation.ExtContextMenuItem;
import com.milelix.junbanshanghu.im.conversation.ConversationFragment;
import com.milelix.junbanshanghu.im.viewmodel.MessageViewModel;

import me.relex.circleindicator.CircleIndicator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Lays the plugins of a conversation out on the input panel's pager (8 a page) and runs the one
 * tapped; activity results come back through the fragment to the plugin that asked.
 */
public class ConversationExtension {
    /**
     * 8 items on 4 columns gives two rows a page.
     */
    private static final int EXT_PER_PAGE = 8;
    private static final int COLUMNS = 4;

    private ConversationFragment fragment;
    private View containerView;
    private ViewPager viewPager;
    private CircleIndicator indicator;
    private List<ConversationExt> exts;
    private Conversation conversation;

    public ConversationExtension(ConversationFragment fragment, View containerView, ViewPager viewPager, CircleIndicator indicator) {
        this.fragment = fragment;
        this.containerView = containerView;
        this.viewPager = viewPager;
        this.indicator = indicator;
    }

    public void bind(MessageViewModel messageViewModel, Conversation conversation) {
        this.conversation = conversation;
        // Each bind gets new plugin instances, so index i given here always matches exts.get(i) in
        // onActivityResult.
        exts = ConversationExtManager.getInstance().getConversationExts(conversation);
        for (int i = 0; i < exts.size(); i++) {
            exts.get(i).onBind(fragment, messageViewModel, conversation, this, i);
        }
        // A new adapter makes the page count follow the new list; the indicator is attached after,
        // to the pager that now has it.
        viewPager.setAdapter(new ExtPagerAdapter());
        indicator.setViewPager(viewPager);
    }

    public void onExtClick(ConversationExt ext) {
        // getDeclaredMethods sees only methods declared in the plugin's own class, in no fixed
        // order, so only the first annotated method found runs.
        for (Method method : ext.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(ExtContextMenuItem.class)) {
                try {
                    // The method must be accessible and take (View, Conversation); an exception
                    // thrown inside it arrives as InvocationTargetException and is only printed.
                    method.invoke(ext, containerView, conversation);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    void startActivityForResult(Intent intent, int requestCode) {
        // Started from the fragment, so the result comes back through the fragment's
        // onActivityResult.
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * requestCode carries the plugin index in its high byte.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Example: 614 gives index 2 and plugin code 102. An index outside the list, or any result
        // before bind, is ignored.
        int index = requestCode >> 8;
        if (exts == null || index < 0 || index >= exts.size()) {
            return;
        }
        exts.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
    }

    public void onDestroy() {
        if (exts != null) {
            for (ConversationExt ext : exts) {
                ext.onDestroy();
            }
        }
    }

    private class ExtPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Ceiling division: 10 plugins give (10 + 7) / 8 = 2 pages, and 0 plugins give 0
            // pages.
            return (exts.size() + EXT_PER_PAGE - 1) / EXT_PER_PAGE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            GridLayout page = new GridLayout(container.getContext());
            page.setColumnCount(COLUMNS);
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            // For page 1 of 10 plugins, i runs from 8 up to min(10, 16) = 10, so only 8 and 9.
            int end = Math.min(exts.size(), (position + 1) * EXT_PER_PAGE);
            for (int i = position * EXT_PER_PAGE; i < end; i++) {
                ConversationExt ext = exts.get(i);
                View item = inflater.inflate(R.layout.conversation_ext_item, page, false);
                ((ImageView) item.findViewById(R.id.iconImageView)).setImageResource(ext.iconResId());
                ((TextView) item.findViewById(R.id.titleTextView)).setText(ext.title(container.getContext()));
                // Each item captures its own plugin, so a tap runs that plugin whatever page it
                // sits on.
                item.setOnClickListener(v -> onExtClick(ext));
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                // Width 0 with column weight 1 shares each row evenly between the 4 columns;
                // UNDEFINED lets the grid place items left to right, row by row.
                params.width = 0;
                params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
                page.addView(item, params);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The pager may drop a page and later ask for it again; instantiateItem rebuilds it
            // from exts.
            container.removeView((View) object);
        }
    }
}
