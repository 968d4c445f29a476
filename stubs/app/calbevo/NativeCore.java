/*
 * Stand-in for the native face-processing core, which cannot be had. It answers each CoreAction
 * from the data and params it is given. It accepts no licence, ever: SetLicense always refuses,
 * and CompareFaces, which needs a licence, always answers the licence code (5).
 * The capture-session actions run without one: StartNewSession lays two ovals over the frame size
 * in its config, Process reads each NV21 frame's Y plane at its own size (brightness, and the face
 * as the box of pixels unlike the corners, scaled into the config's size), and the package holds
 * the data given, a JPEG portrait from the last good frame and a signature by the session's key,
 * whose public half the reply carries.
 */
package app.calbevo;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import model.LicenseErrorCode;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class NativeCore {
    static final String VERSION = "stand-in 1.0";

    /** Good frames held still in the normal oval, and per sector in the near one; sectors on the oval. */
    private static final int HOLD_FRAMES = 3, SECTOR_FRAMES = 2, NUM_SECTORS = 4;

    private byte[] resources;

    // the capture session
    private boolean started, running, aborted, near;
    private int width, height, minBrightness, stage, good, sectors, frames;
    private int[][] ovals; // center x, center y, axis x, axis y: normal, then near
    private byte[] portrait; // Y plane of the last good frame
    private int portraitWidth;
    private final Map<String, byte[]> packageData = new LinkedHashMap<>();
    private KeyPair key;

    /**
     * Raw codes: 0 ok (a session finished), 1 frame processed, 3 failed, 4 aborted, 5 licence required.
     */
    DetectorResponse execute(Context context, CoreAction action, byte[] data, String params) {
        try {
            JSONObject json = params != null ? new JSONObject(params) : new JSONObject();
            switch (action) {
                case Init:
                    return init(data, json);
                case SetLicense:
                    return refuseLicense(json.optJSONObject("systemInfo"));
                case Free:
                    resources = null;
                    return reply(0, "{}");
                case CompareFaces:
                    return reply(5, new JSONObject().put("message", "CompareFaces needs a licence").toString());
                case StartNewSession:
                    return startSession(json.optJSONObject("config"));
                case Process:
                    return json.optBoolean("abortSession") ? abort() : process(data);
                case AddDataToPackage:
                    if (!started || (data != null ? data.length : 0) != json.optInt("sizeBytes", -1)) {
                        return reply(3, new JSONObject().put("message", "no session, or sizeBytes does not match the data").toString());
                    }
                    if (data != null) packageData.put(json.optString("dataName"), data);
                    return reply(0, json.toString());
                default: // FinalizePackage
                    return finalizePackage();
            }
        } catch (JSONException | GeneralSecurityException e) {
            return reply(3, null);
        }
    }

    private DetectorResponse init(byte[] data, JSONObject params) throws JSONException {
        if (data != null) {
            if (params.optInt("resourceDatSize", -1) != data.length) {
                return reply(3, new JSONObject().put("message", "resourceDatSize does not match the data").toString());
            }
            resources = data;
        }
        if (resources == null) {
            return reply(3, new JSONObject().put("message", "no resources").toString());
        }
        return reply(0, new JSONObject().put("version", VERSION).put("resourceDatSize", resources.length).toString());
    }

    /**
     * The verdict is LICENSE_CORRUPTED for a licence that is missing or not base64, else
     * LICENSE_WRONG_DEVICE: no device holds a licence for this stand-in.
     */
    private DetectorResponse refuseLicense(JSONObject systemInfo) throws JSONException {
        String license = systemInfo != null ? systemInfo.optString("license") : "";
        boolean readable;
        try {
            readable = !license.isEmpty() && Base64.decode(license, Base64.NO_WRAP).length > 0;
        } catch (IllegalArgumentException e) {
            readable = false;
        }
        JSONObject verdict = new JSONObject().put("status", false)
                .put("message", readable ? "licence not valid for this device" : "licence corrupted")
                .put("errorCode", (readable ? LicenseErrorCode.LICENSE_WRONG_DEVICE : LicenseErrorCode.LICENSE_CORRUPTED).ordinal());
        return reply(3, new JSONObject().put("license", verdict).toString());
    }

    /** Two ovals centred on the frame: normal 0.3 and near 0.4 of its height high (half axes), 3:4 wide. */
    private DetectorResponse startSession(JSONObject config) throws JSONException, GeneralSecurityException {
        width = config != null ? config.optInt("frameWidth") : 0;
        height = config != null ? config.optInt("frameHeight") : 0;
        if (width <= 0 || height <= 0) {
            return reply(3, new JSONObject().put("message", "frameWidth and frameHeight are needed").toString());
        }
        // The liveness scenarios (0 and 2: modes 1 and 3) have a near stage unless the type is PASSIVE.
        near = config.optInt("scenario") % 2 == 0 && config.optInt("type") == 0;
        minBrightness = config.optInt("minBrightness", 40);
        ovals = new int[][]{{width / 2, height / 2, height * 9 / 40, height * 3 / 10}, {width / 2, height / 2, height * 3 / 10, height * 2 / 5}};
        stage = good = sectors = frames = 0;
        portrait = null;
        packageData.clear();
        key = KeyPairGenerator.getInstance("EC").generateKeyPair();
        started = running = true;
        aborted = false;
        JSONArray list = new JSONArray();
        for (int[] o : ovals) {
            list.put(new JSONObject().put("axisX", o[2]).put("axisY", o[3]).put("center", new JSONObject().put("x", o[0]).put("y", o[1])));
        }
        return reply(0, new JSONObject().put("ovals", list).put("numSectors", NUM_SECTORS).put("numSteps", near ? 2 : 1).toString());
    }

    private DetectorResponse abort() throws JSONException {
        if (!started) return reply(3, new JSONObject().put("message", "no session").toString());
        running = false;
        aborted = true;
        return reply(4, frameReply(0, 0, null).toString());
    }

    /**
     * Dark frame: low brightness. No face: fit into the oval, as for a face off the oval's centre;
     * a face under 0.6 or over 1.1 of the oval's height: closer or away; otherwise the frame is good.
     * The frame's own size is its Y plane (two thirds of the NV21 buffer) at the aspect of the size
     * in the config; the face box is scaled from it into that size.
     */
    private DetectorResponse process(byte[] frame) throws JSONException {
        int pixels = frame != null ? frame.length * 2 / 3 : 0, frameWidth = (int) Math.round(Math.sqrt((double) pixels * width / height));
        int rows = frameWidth > 0 ? pixels / frameWidth : 0;
        if (!running || rows == 0) return reply(3, new JSONObject().put("message", "no session running or no frame").toString());
        frames++;
        long sum = 0;
        for (int i = 0; i < frameWidth * rows; i++) sum += frame[i] & 255;
        if (sum / (frameWidth * rows) < minBrightness) return reply(1, frameReply(8, 1, null).toString());
        int last = frameWidth * rows - 1, bg = ((frame[0] & 255) + (frame[frameWidth - 1] & 255) + (frame[last - frameWidth + 1] & 255) + (frame[last] & 255)) / 4;
        int left = frameWidth, top = rows, right = -1, bottom = -1;
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < frameWidth; x++) {
                if (Math.abs((frame[y * frameWidth + x] & 255) - bg) > 40) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = y;
                }
            }
        }
        if (right < 0) return reply(1, frameReply(1, 1, null).toString());
        int[] box = {left * width / frameWidth, top * height / rows, (right - left + 1) * width / frameWidth, (bottom - top + 1) * height / rows}, o = ovals[stage];
        int message = Math.abs(box[0] + box[2] / 2 - o[0]) > o[2] / 4 || Math.abs(box[1] + box[3] / 2 - o[1]) > o[3] / 4 ? 1
                : box[3] * 5 < o[3] * 6 ? 3 : box[3] * 5 > o[3] * 11 ? 4 : 5;
        if (message == 5) {
            portrait = Arrays.copyOf(frame, frameWidth * rows);
            portraitWidth = frameWidth;
            good++;
            if (stage == 1) {
                // Each sector fills over SECTOR_FRAMES good frames, then the next one is the target.
                if (good % SECTOR_FRAMES == 0 && ++sectors == NUM_SECTORS) return finish(box);
                message = 2;
            } else if (good == HOLD_FRAMES) {
                if (!near) return finish(box);
                stage = 1;
                good = 0;
                message = 3;
            }
        }
        return reply(1, frameReply(message, 1, box).toString());
    }

    private DetectorResponse finish(int[] box) throws JSONException {
        running = false;
        return reply(0, frameReply(0, 0, box).toString());
    }

    private JSONObject frameReply(int message, int status, int[] box) throws JSONException {
        JSONObject reply = new JSONObject().put("message", message).put("processingStage", stage).put("status", status)
                .put("readiness", stage == 0 ? (float) good / HOLD_FRAMES : (float) sectors / NUM_SECTORS)
                .put("currSector", sectors).put("targetSector", stage == 0 ? 0 : Math.min(sectors, NUM_SECTORS - 1));
        if (box != null) {
            reply.put("facePosition", new JSONObject().put("x", box[0]).put("y", box[1]).put("width", box[2]).put("height", box[3]));
        }
        return reply;
    }

    /** The package: the portrait, the data added, and a signature over both by the session's key. */
    private DetectorResponse finalizePackage() throws JSONException, GeneralSecurityException {
        if (!started) return reply(3, new JSONObject().put("message", "no session").toString());
        Signature signature = Signature.getInstance("SHA256withECDSA");
        signature.initSign(key.getPrivate());
        JSONArray images = new JSONArray();
        if (portrait != null) {
            int[] pixels = new int[portrait.length];
            for (int i = 0; i < pixels.length; i++) pixels[i] = 0xFF000000 | (portrait[i] & 255) * 0x10101;
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            Bitmap.createBitmap(pixels, portraitWidth, pixels.length / portraitWidth, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            signature.update(jpeg.toByteArray());
            images.put(Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP));
        }
        JSONObject data = new JSONObject();
        for (Map.Entry<String, byte[]> entry : packageData.entrySet()) {
            signature.update(entry.getValue());
            data.put(entry.getKey(), Base64.encodeToString(entry.getValue(), Base64.NO_WRAP));
        }
        JSONObject pack = new JSONObject().put("images", images).put("data", data).put("frames", frames).put("aborted", aborted)
                .put("signature", Base64.encodeToString(signature.sign(), Base64.NO_WRAP));
        DetectorResponse result = reply(0, new JSONObject().put("images", images)
                .put("publicKey", Base64.encodeToString(key.getPublic().getEncoded(), Base64.NO_WRAP)).toString());
        result.data = pack.toString().getBytes(StandardCharsets.UTF_8);
        return result;
    }

    private static DetectorResponse reply(int code, String response) {
        DetectorResponse result = new DetectorResponse();
        result.code = code;
        result.response = response;
        return result;
    }
}
