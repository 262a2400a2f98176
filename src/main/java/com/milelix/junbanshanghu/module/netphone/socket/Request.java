/*
 * Static builders for the call server's JSON requests. Each method fills an object with "action"
 * plus its fields and gives it to EchoSocket. Only the room-capabilities request waits for an
 * answer, through sendWithFuture. The current user id is read from SpUtils on every call rather
 * than cached, so a changed login applies to the next request. send is always the last step, so a
 * JSONException from put or from parsing means nothing was sent.
 */
package com.milelix.junbanshanghu.module.netphone.socket;

import com.milelix.junbanshanghu.utils.MyApplication;
import com.milelix.junbanshanghu.utils.SpUtils;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests to the call server. Every message is a JSON object whose "action" names it, sent
 * AES-encrypted by EchoSocket.
 * <p>
 * Sent by the app:
 * <ul>
 * <li>checkPhone {userId}: on connect, so the server can ring a call that is waiting for this user;</li>
 * <li>statsReport {userId, time}: every 10 seconds while logged in, keeps the connection alive;</li>
 * <li>phoneing {userId, roomId}: a call came in while this user is already in one (busy);</li>
 * <li>getRoomRtpCapabilities {type, userId | roomId}: type "boda" (calling, by own user id: the
 * server opens a room) or "jieting" (answering, by room id); answered with the same action and
 * {roomId, roomRtpCapabilities};</li>
 * <li>resultEndCall {roomId, userId}: the ringing user declines the call;</li>
 * <li>loginRoom {roomId, userId, therisId, type, junBanNumber, rtpCapabilities}: the caller
 * enters the room and rings the callee; answered with loginRoom {busyList} ("" when the callee is
 * free) and joinRoom;</li>
 * <li>inCall {roomId, userId, rtpCapabilities}: the callee answers; answered with joinRoom;</li>
 * <li>produce {roomId, transportId, kind}: local audio / video is sent on the send transport;</li>
 * <li>resumeConsumer {roomId, consumerId}: start receiving the other side's track;</li>
 * <li>videoChange {roomId, userId}: this side switched the video call to voice only;</li>
 * <li>endCall {roomId, userId}: hang up.</li>
 * </ul>
 * Sent by the server (EchoSocket posts them as PhoneMessageEvent): in_call {roomId, type, userId,
 * username}, loginRoom, joinRoom {sendTransportData, recvTransportData}, newconsumer
 * {consumerData: {id, kind, producerId}}, cam_off, busy_call, miss_call, stop_call (declined),
 * end_call (hung up), reset.
 */
public class Request {
    /**
     * How long a request waits for its answer.
     */
    private static final int REQUEST_TIMEOUT_SECONDS = 3;

    /**
     * SpUtils returns an Object; String.valueOf turns it into text, with "" as the default when no
     * id is stored.
     */
    private static String mineUserId() {
        return String.valueOf(SpUtils.get(MyApplication.getContext(), "userId", ""));
    }

    public static void sendCheckPhone(EchoSocket socket) throws JSONException {
        JSONObject request = new JSONObject();
        request.put("action", "checkPhone");
        request.put("userId", mineUserId());
        socket.send(request);
    }

    public static void sendStatsReport1(EchoSocket socket) throws JSONException {
        JSONObject request = new JSONObject();
        request.put("action", "statsReport");
        request.put("userId", mineUserId());
        // Milliseconds since the epoch, as returned by System.currentTimeMillis.
        request.put("time", System.currentTimeMillis());
        socket.send(request);
    }

    /**
     * Unlike most requests here, userId comes from the caller of this method rather than from
     * SpUtils.
     */
    public static void sendPhoneing(EchoSocket socket, String userId, String roomId) throws JSONException {
        JSONObject request = new JSONObject();
        request.put("action", "phoneing");
        request.put("userId", userId);
        request.put("roomId", roomId);
        socket.send(request);
    }

    /**
     * Blocks until the server answers, at most REQUEST_TIMEOUT_SECONDS.
     *
     * @param id   the caller's own user id for "boda", the room id for "jieting"
     * @param type "boda" or "jieting"
     * @return the answer {roomId, roomRtpCapabilities}, or null when none came in time
     */
    public static JSONObject sendGetRoomRtpCapabilitiesRequest(EchoSocket socket, String id, String type)
            throws JSONException, InterruptedException, ExecutionException, TimeoutException {
        JSONObject request = new JSONObject();
        request.put("action", "getRoomRtpCapabilities");
        request.put("type", type);
        // type must not be null. Any value other than "boda" sends the id as roomId, as for
        // "jieting".
        if (type.equals("boda")) {
            request.put("userId", id);
        } else {
            request.put("roomId", id);
        }
        // Blocks the calling thread for up to three seconds. Future.get throws TimeoutException
        // when the answer is late and ExecutionException when the future completed with an error.
        return socket.sendWithFuture(request).get(REQUEST_TIMEOUT_SECONDS, TimeUnit.SECONDS);
    }

    public static void sendResultEndCallRequest(EchoSocket socket, String roomId, String userId) throws JSONException {
        JSONObject request = new JSONObject();
        request.put("action", "resultEndCall");
        request.put("roomId", roomId);
        request.put("userId", userId);
        socket.send(request);
    }

    public static void sendLoginRoomRequest(EchoSocket socket, String roomId, String therisId, String type,
                                            String junBanNumber, String deviceRtpCapabilities) throws JSONException {
        JSONObject request = new JSONObject();
        request.put("action", "loginRoom");
        request.put("roomId", roomId);
        request.put("userId", mineUserId());
        request.put("therisId", therisId);
        request.put("type", type);
        request.put("junBanNumber", junBanNumber);
        // deviceRtpCapabilities is JSON text. Parsing it sends a nested object rather than a
        // quoted string, and text that is not a JSON object throws JSONException before anything
        // is sent.
        request.put("rtpCapabilities", new JSONObject(deviceRtpCapabilities));
        socket.send(request);
    }

    public static void sendInCallRequest(EchoSocket socket, String roomId, String deviceRtpCapabilities) throws JSONException {
        JSONObject request = new JSONObject();
        request.put("action", "inCall");
        request.put("roomId", roomId);
        request.put("userId", mineUserId());
        request.put("rtpCapabilities", new JSONObject(deviceRtpCapabilities));
        socket.send(request);
    }

    public static void sendProduceRequest(EchoSocket socket, String roomId, String transportId, String kind) throws JSONException {
        JSONObject request = new JSONObject();
        request.put("action", "produce");
        request.put("roomId", roomId);
        // transportId is the "id" from the send transport data that RoomClient received in
        // joinRoom; kind is "audio" or "video".
        request.put("transportId", transportId);
        request.put("kind", kind);
        socket.send(request);
    }

    public static void sendResumeConsumerRequest(EchoSocket socket, String roomId, String consumerId) throws JSONException {
        JSONObject request = new JSONObject();
        request.put("action", "resumeConsumer");
        request.put("roomId", roomId);
        // consumerId is the id from the server's newconsumer message, as kept by RoomClient.
        request.put("consumerId", consumerId);
        socket.send(request);
    }

    public static void sendVideoChangeRequest(EchoSocket socket, String roomId) throws JSONException {
        JSONObject request = new JSONObject();
        request.put("action", "videoChange");
        request.put("roomId", roomId);
        request.put("userId", mineUserId());
        socket.send(request);
    }

    public static void sendEndCallRequest(EchoSocket socket, String roomId) throws JSONException {
        JSONObject request = new JSONObject();
        request.put("action", "endCall");
        request.put("roomId", roomId);
        request.put("userId", mineUserId());
        socket.send(request);
    }
}
