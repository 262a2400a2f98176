package com.milelix.junbanshanghu.module.netphone.socket;

import org.mediasoup.droid.Consumer;

/**
 * Told by RoomClient when the other side's audio or video arrives.
 */
public interface RoomListener {
    /**
     * @param consumer the remote track's consumer
     * @param kind     "audio" or "video"
     */
    void onNewConsumer(Consumer consumer, String kind);
}
