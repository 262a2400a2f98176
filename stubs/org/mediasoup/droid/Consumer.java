/*
 * Only holds its values; the library's consumer also pauses, resumes, closes and reports stats.
 */
package org.mediasoup.droid;

import org.webrtc.MediaStreamTrack;

/**
 * A plain stand-in for a mediasoup consumer (a remote audio or video track received from the
 * media server). No media server runs here, so none is received; it carries the kind and track
 * it is made with.
 */
public class Consumer {
    private final String id;
    private final String kind;
    private final MediaStreamTrack track;

    public Consumer(String id, String kind, MediaStreamTrack track) {
        this.id = id;
        this.kind = kind;
        this.track = track;
    }

    public String getId() {
        return id;
    }

    /**
     * "audio" or "video"
     */
    public String getKind() {
        return kind;
    }

    public MediaStreamTrack getTrack() {
        return track;
    }
}
