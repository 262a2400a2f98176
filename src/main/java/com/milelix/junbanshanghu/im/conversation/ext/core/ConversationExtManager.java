/*
 * Builds the input panel plugins for one conversation. A process-wide singleton creates a new
 * instance of each known plugin on every call. It drops those whose filter excludes the
 * conversation and sorts the rest by priority. ConversationExtension uses the returned order both
 * for layout and for the request-code index of each plugin.
 */
package com.milelix.junbanshanghu.im.conversation.ext.core;

import cn.wildfirechat.model.Conversation;

import com.milelix.junbanshanghu.im.conversation.ext.CollectExt;
import com.milelix.junbanshanghu.im.conversation.ext.ExampleAudioInputExt;
import com.milelix.junbanshanghu.im.conversation.ext.FileExt;
import com.milelix.junbanshanghu.im.conversation.ext.ImageExt;
import com.milelix.junbanshanghu.im.conversation.ext.LocationExt;
import com.milelix.junbanshanghu.im.conversation.ext.PayExt;
import com.milelix.junbanshanghu.im.conversation.ext.VoiceExt;
import com.milelix.junbanshanghu.im.conversation.ext.VoipExt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The input panel plugins. Each conversation screen gets fresh instances, since a plugin keeps
 * the screen it is bound to.
 */
public class ConversationExtManager {
    private static ConversationExtManager instance;

    private ConversationExtManager() {
    }

    /**
     * synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized ConversationExtManager getInstance() {
        if (instance == null) {
            instance = new ConversationExtManager();
        }
        return instance;
    }

    /**
     * The plugins for this conversation, by priority.
     */
    public List<ConversationExt> getConversationExts(Conversation conversation) {
        // This order only matters between equal priorities: Collections.sort is stable, so ties
        // keep the order of these adds.
        List<ConversationExt> all = new ArrayList<>();
        all.add(new ImageExt());
        all.add(new FileExt());
        all.add(new LocationExt());
        all.add(new VoiceExt());
        all.add(new VoipExt());
        all.add(new ExampleAudioInputExt());
        all.add(new CollectExt());
        all.add(new PayExt());
        List<ConversationExt> exts = new ArrayList<>();
        for (ConversationExt ext : all) {
            // filter runs before onBind, so it can use only the conversation passed in, not the
            // plugin's fields.
            if (!ext.filter(conversation)) {
                exts.add(ext);
            }
        }
        // Ascending, so ImageExt (1), FileExt (2) and LocationExt (3) come before any plugin with
        // a higher value.
        Collections.sort(exts, (o1, o2) -> Integer.compare(o1.priority(), o2.priority()));
        return exts;
    }
}
