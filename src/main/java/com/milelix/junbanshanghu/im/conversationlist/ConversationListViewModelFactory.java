/*
 * Builds conversation list view models for a fixed set of conversation types and lines, given up
 * front, for use with a ViewModelProvider.
 */
package com.milelix.junbanshanghu.im.conversationlist;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import cn.wildfirechat.model.Conversation;

import java.util.List;

/**
 * Creates a ConversationListViewModel for the given conversation types and lines.
 */
public class ConversationListViewModelFactory implements ViewModelProvider.Factory {

    private List<Conversation.ConversationType> types;
    private List<Integer> lines;

    public ConversationListViewModelFactory(List<Conversation.ConversationType> types, List<Integer> lines) {
        this.types = types;
        this.lines = lines;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not consulted: every model built gets the same types and lines lists, and
        // only ConversationListViewModel should be requested from this factory.
        return (T) new ConversationListViewModel(types, lines);
    }
}
