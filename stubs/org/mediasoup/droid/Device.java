package org.mediasoup.droid;

/**
 * A plain stand-in for the mediasoup client device (the served 3.4.0-beta has another API and
 * needs its native library): no media server connection is made here. load keeps the router's
 * RTP capabilities the app gives it.
 */
public class Device {
    private String rtpCapabilities;

    /**
     * Kept unparsed; the library parses it and throws on invalid capabilities.
     */
    public void load(String routerRtpCapabilities) {
        this.rtpCapabilities = routerRtpCapabilities;
    }

    public boolean isLoaded() {
        return rtpCapabilities != null;
    }

    public String getRtpCapabilities() {
        return rtpCapabilities;
    }
}
