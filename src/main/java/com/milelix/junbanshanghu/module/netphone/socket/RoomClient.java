/*
 * Holds the state of one call between signalling messages: the transport data from joinRoom, the
 * consumers announced in newconsumer, and the WebRTC objects behind the local tracks. The expected
 * order is join or sendInCallRequest, then createSendTransport and createRecvTransport when
 * joinRoom arrives, then produceAudio and produceVideo. Next comes consumeTrack for each
 * newconsumer, each followed by resumeRemoteAudio or resumeRemoteVideo, and finally sendEndCall
 * and closeMediaCapturer. Producing before createSendTransport throws, whereas consumers that
 * arrive before createRecvTransport are queued. One lazily created PeerConnectionFactory serves
 * all tracks until closeMediaCapturer disposes it.
 */
package com.milelix.junbanshanghu.module.netphone.socket;

import android.content.Context;
import android.util.Log;

import com.milelix.junbanshanghu.utils.MyApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.mediasoup.droid.Consumer;
import org.mediasoup.droid.Device;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

/**
 * One call room on the call server: enters it (join / sendInCallRequest), keeps the transports the
 * server gives in joinRoom, produces the local microphone and camera, consumes the other side's
 * tracks and ends the call. The messages are described in Request.
 * <p>
 * Media goes through the mediasoup client, which in this build is a plain stand-in (no media
 * server connection): the local tracks are made with WebRTC and shown on the given views, but
 * nothing is sent, and a remote video consumer gets an empty track. Where the WebRTC library
 * cannot be loaded at all (no native library, e.g. on the JVM) no local track is made and only the
 * signalling runs.
 */
public class RoomClient {
    private static final String TAG = "RoomClient";

    private final EchoSocket mSocket;
    private final Device mDevice;
    private final String mRoomId;
    private final RoomListener mListener;
    /**
     * Remote consumers keyed by consumer id. consumeTrack keeps at most one per kind, so the map
     * holds at most an audio entry and a video entry.
     */
    private final ConcurrentHashMap<String, Consumer> mConsumers = new ConcurrentHashMap<>();
    /**
     * Consumers announced before the receive transport exists; consumed once it does.
     */
    private final List<JSONObject> mConsumersInfo = new ArrayList<>();
    /**
     * Set by join and by sendInCallRequest, but only join checks it, so a repeated join is
     * ignored.
     */
    private boolean mJoined = false;
    /**
     * Only the send transport's "id" is read here, for produce requests. mRecvTransportData being
     * non-null is what lets consumeTrack proceed instead of queuing.
     */
    private JSONObject mSendTransportData;
    private JSONObject mRecvTransportData;

    /**
     * Created by getFactory on first use and disposed in closeMediaCapturer; the next produce call
     * then creates a new one.
     */
    private PeerConnectionFactory mFactory;
    private AudioSource mAudioSource;
    private AudioTrack mAudioTrack;
    private VideoSource mVideoSource;
    private VideoTrack mVideoTrack;
    private CameraVideoCapturer mCapturer;
    private SurfaceTextureHelper mSurfaceTextureHelper;

    public RoomClient(EchoSocket socket, Device device, String roomId, RoomListener listener) {
        mSocket = socket;
        mDevice = device;
        mRoomId = roomId;
        mListener = listener;
    }

    /**
     * The caller enters the room and rings therisId.
     *
     * @param type "video" or "audio"
     */
    public void join(String therisId, String type, String junBanNumber) throws JSONException {
        // mDevice must already be loaded, because its RTP capabilities go into the loginRoom
        // request.
        if (!mDevice.isLoaded()) {
            throw new IllegalStateException("Device is not loaded");
        }
        if (mJoined) {
            Log.w(TAG, "join() room already joined");
            return;
        }
        Request.sendLoginRoomRequest(mSocket, mRoomId, therisId, type, junBanNumber, mDevice.getRtpCapabilities());
        // Set only after the send succeeds, so a JSONException leaves the client unjoined and join
        // can be called again.
        mJoined = true;
    }

    /**
     * The callee answers the call in roomId.
     */
    public void sendInCallRequest(String roomId, String roomRtpCapabilities) throws JSONException {
        if (!mDevice.isLoaded()) {
            throw new IllegalStateException("Device is not loaded");
        }
        // Sends the given roomId, not the room this client was built with, and there is no mJoined
        // check as in join.
        Request.sendInCallRequest(mSocket, roomId, roomRtpCapabilities);
        mJoined = true;
    }

    public void createSendTransport(JSONObject sendTransportData) {
        mSendTransportData = sendTransportData;
    }

    /**
     * Keeps the receive transport and consumes what was announced before it.
     */
    public void createRecvTransport(JSONObject recvTransportData) throws JSONException {
        mRecvTransportData = recvTransportData;
        // The queue is copied and emptied first. With mRecvTransportData now set, consumeTrack
        // consumes each entry directly instead of queuing it again.
        List<JSONObject> pending = new ArrayList<>(mConsumersInfo);
        mConsumersInfo.clear();
        for (JSONObject consumerInfo : pending) {
            consumeTrack(consumerInfo);
        }
    }

    public void produceAudio() throws JSONException {
        if (mSendTransportData == null) {
            throw new IllegalStateException("Send Transport not created");
        }
        PeerConnectionFactory factory = getFactory(MyApplication.getContext());
        // The audio track is made once per factory. Later calls only repeat the produce request,
        // and without WebRTC the request is still sent with no local track.
        if (factory != null && mAudioTrack == null) {
            mAudioSource = factory.createAudioSource(new MediaConstraints());
            mAudioTrack = factory.createAudioTrack("ARDAMSa0", mAudioSource);
            mAudioTrack.setEnabled(true);
        }
        // getString throws JSONException when the send transport data has no "id".
        Request.sendProduceRequest(mSocket, mRoomId, mSendTransportData.getString("id"), "audio");
    }

    /**
     * Starts the camera (front one first) and shows it on localVideoView. A camera already
     * running is stopped first, so the caller gets a fresh track each time.
     *
     * @return the local video track, or null when there is no WebRTC or no camera
     */
    public VideoTrack produceVideo(Context context, SurfaceViewRenderer localVideoView, EglBase.Context eglContext) throws JSONException {
        if (mSendTransportData == null) {
            throw new IllegalStateException("Send Transport not created");
        }
        PeerConnectionFactory factory = getFactory(context);
        if (factory != null) {
            closeVideo();
            // Uses the Camera2 API when the device supports it, otherwise Camera1 capturing to a
            // texture (the true argument).
            CameraEnumerator enumerator = Camera2Enumerator.isSupported(context) ? new Camera2Enumerator(context) : new Camera1Enumerator(true);
            mCapturer = createCapturer(enumerator);
            if (mCapturer != null) {
                // The helper supplies the capturer with a texture on its own thread. It shares
                // eglContext so that renderers using the same EGL context can draw the frames.
                mSurfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", eglContext);
                mVideoSource = factory.createVideoSource(false);
                mCapturer.initialize(mSurfaceTextureHelper, context, mVideoSource.getCapturerObserver());
                // Requests 640x480 at 30 frames per second; the capturer picks the closest format
                // the camera supports.
                mCapturer.startCapture(640, 480, 30);
                mVideoTrack = factory.createVideoTrack("ARDAMSv0", mVideoSource);
                mVideoTrack.setEnabled(true);
                // localVideoView must have been initialised with an EGL context for the frames to
                // appear.
                mVideoTrack.addSink(localVideoView);
            }
        }
        // Sent whether or not a track was made; when none was made, the return value is null.
        Request.sendProduceRequest(mSocket, mRoomId, mSendTransportData.getString("id"), "video");
        return mVideoTrack;
    }

    /**
     * Two passes: the first accepts only front-facing cameras, the second any camera. With cameras
     * ["back", "front"], the first pass returns "front"; with only a back camera, the second pass
     * returns it. A null from createCapturer moves on to the next name.
     */
    private CameraVideoCapturer createCapturer(CameraEnumerator enumerator) {
        for (String name : enumerator.getDeviceNames()) {
            if (enumerator.isFrontFacing(name)) {
                CameraVideoCapturer capturer = enumerator.createCapturer(name, null);
                if (capturer != null) {
                    return capturer;
                }
            }
        }
        for (String name : enumerator.getDeviceNames()) {
            CameraVideoCapturer capturer = enumerator.createCapturer(name, null);
            if (capturer != null) {
                return capturer;
            }
        }
        return null;
    }

    /**
     * Consumes one track of the other side (consumerInfo: id, kind, producerId). Only one
     * consumer per kind is kept.
     */
    public void consumeTrack(JSONObject consumerInfo) throws JSONException {
        if (mRecvTransportData == null) {
            mConsumersInfo.add(consumerInfo);
            return;
        }
        String kind = consumerInfo.getString("kind");
        // Any earlier consumer of the same kind is dropped, so the new consumer replaces it and
        // getConsumerByKind finds the new one. ConcurrentHashMap allows removal during this
        // iteration.
        for (Consumer consumer : mConsumers.values()) {
            if (consumer.getKind().equals(kind)) {
                mConsumers.remove(consumer.getId());
            }
        }
        String id = consumerInfo.getString("id");
        VideoTrack remoteTrack = null;
        // getFactory is called to create mFactory if needed; mFactory is non-null in the next line
        // exactly when this check passed.
        if (kind.equals("video") && getFactory(MyApplication.getContext()) != null) {
            // Audio consumers get a null track. A video consumer gets a WebRTC track backed by its
            // own new video source.
            remoteTrack = mFactory.createVideoTrack(id, mFactory.createVideoSource(false));
        }
        Consumer consumer = new Consumer(id, kind, remoteTrack);
        mConsumers.put(id, consumer);
        // onNewConsumer runs on whichever thread called consumeTrack or createRecvTransport.
        mListener.onNewConsumer(consumer, kind);
    }

    public void resumeRemoteVideo() throws JSONException {
        // getConsumerByKind throws IllegalStateException when no video consumer exists yet, so
        // call this only after the video newconsumer has been consumed.
        Request.sendResumeConsumerRequest(mSocket, mRoomId, getConsumerByKind("video").getId());
    }

    public void resumeRemoteAudio() throws JSONException {
        Request.sendResumeConsumerRequest(mSocket, mRoomId, getConsumerByKind("audio").getId());
    }

    /**
     * Tells the other side this one switched to voice only.
     */
    public void sendVideoChangeRequest() throws JSONException {
        Request.sendVideoChangeRequest(mSocket, mRoomId);
    }

    public void sendEndCall() throws JSONException {
        Request.sendEndCallRequest(mSocket, mRoomId);
    }

    /**
     * Mutes (true) or unmutes the local microphone track.
     */
    public void setVoice(boolean mute) {
        // Disabling keeps both the track and the capture, so unmuting re-enables the same track.
        // Before produceAudio, or without WebRTC, this does nothing.
        if (mAudioTrack != null) {
            mAudioTrack.setEnabled(!mute);
        }
    }

    /**
     * Called when a video call goes voice only: with video true the camera stops and the local
     * video track is switched off.
     */
    public void setVideoOrVoice(boolean video) {
        // With false nothing happens; the camera is not restarted here, since produceVideo makes a
        // new track instead.
        if (video) {
            stopCapture();
            if (mVideoTrack != null) {
                mVideoTrack.setEnabled(false);
            }
        }
    }

    /**
     * Switches between the front and back camera. The view that shows the local track (localView
     * while change is true, remoteView after the two were swapped) is mirrored for the front
     * camera only.
     */
    public void changeVideoCapturer(SurfaceViewRenderer localView, SurfaceViewRenderer remoteView, boolean change) {
        // With no camera running there is nothing to switch, and the mirror setting is left
        // unchanged.
        if (mCapturer == null) {
            return;
        }
        // switchCamera moves to the next camera asynchronously; the handler reports whether the
        // camera now in use faces the front.
        mCapturer.switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
            @Override
            public void onCameraSwitchDone(boolean isFrontCamera) {
                (change ? localView : remoteView).setMirror(isFrontCamera);
            }

            @Override
            public void onCameraSwitchError(String errorDescription) {
                // Errors are only logged, and the mirror setting keeps its previous value.
                Log.e(TAG, "switchCamera " + errorDescription);
            }
        });
    }

    /**
     * Stops the camera and releases every local and remote track of the call.
     */
    public void closeMediaCapturer() {
        // Video is closed before audio and every track before its source. The factory that created
        // them all is disposed last.
        closeVideo();
        if (mAudioTrack != null) {
            mAudioTrack.dispose();
            mAudioTrack = null;
        }
        if (mAudioSource != null) {
            mAudioSource.dispose();
            mAudioSource = null;
        }
        // Audio consumers hold no track, so only video consumers have one to dispose.
        for (Consumer consumer : mConsumers.values()) {
            if (consumer.getTrack() != null) {
                consumer.getTrack().dispose();
            }
        }
        mConsumers.clear();
        mConsumersInfo.clear();
        if (mFactory != null) {
            // Afterwards getFactory makes a new factory on next use, so the client can produce
            // again.
            mFactory.dispose();
            mFactory = null;
        }
    }

    private void stopCapture() {
        if (mCapturer != null) {
            try {
                // stopCapture waits for the camera to stop; an interruption is only printed.
                mCapturer.stopCapture();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Releases in dependency order. The capturer goes first so no more frames reach the source,
     * then the track, the source, and the texture helper the capturer drew into. Every field ends
     * up null, so calling this again does nothing.
     */
    private void closeVideo() {
        stopCapture();
        if (mCapturer != null) {
            mCapturer.dispose();
            mCapturer = null;
        }
        if (mVideoTrack != null) {
            mVideoTrack.dispose();
            mVideoTrack = null;
        }
        if (mVideoSource != null) {
            mVideoSource.dispose();
            mVideoSource = null;
        }
        if (mSurfaceTextureHelper != null) {
            mSurfaceTextureHelper.dispose();
            mSurfaceTextureHelper = null;
        }
    }

    /**
     * The WebRTC factory, made on first use; null when the WebRTC native library cannot be loaded.
     */
    private PeerConnectionFactory getFactory(Context context) {
        if (mFactory == null) {
            try {
                // initialize must run before the builder. It runs again each time a factory is
                // created after closeMediaCapturer.
                PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context.getApplicationContext())
                        .createInitializationOptions());
                mFactory = PeerConnectionFactory.builder().createPeerConnectionFactory();
            } catch (Throwable e) {
                Log.e(TAG, "WebRTC is not available: " + e);
                mFactory = null;
            }
        }
        return mFactory;
    }

    /**
     * Returns the first consumer of that kind; consumeTrack keeps at most one per kind.
     */
    private Consumer getConsumerByKind(String kind) {
        for (Consumer consumer : mConsumers.values()) {
            if (consumer.getKind().equals(kind)) {
                return consumer;
            }
        }
        throw new IllegalStateException("No " + kind + " Consumer");
    }
}
