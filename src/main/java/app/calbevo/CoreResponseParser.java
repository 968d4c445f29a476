/*
 * Turns the JSON strings returned by the native core into app objects. parseFaceResult builds a
 * DetectionResult for a processed frame, and parseOvals builds the SessionOvals that give the
 * capture ovals and the sector count. Both return null for null, empty or unparseable text and
 * otherwise read every field with org.json's opt getters, so missing keys become defaults rather
 * than errors. Problems are reported through the SDK logger instead of being thrown.
 */
package app.calbevo;

import android.graphics.Point;

import java.util.ArrayList;

/**
 * Parses the native core's responses.
 */
public abstract class CoreResponseParser {
    /**
     * Parses a face detection result.
     *
     * @param value JSON string holding the face data
     * @return the detection result
     */
    public static DetectionResult parseFaceResult(String value) {
        // Null, empty or unparseable input yields null rather than a partial result.
        if (value == null || value.isEmpty()) {
            return null;
        }

        org.json.JSONObject root;
        try {
            root = new org.json.JSONObject(value);
        } catch (org.json.JSONException e) {
            com.ralnevio.facesdk.FaceSdk.getInstance().logger.error(e);
            return null;
        }

        DetectionResult result = new DetectionResult();
        // A missing message key reads as 0 and is passed to FeedbackMessage.fromCode like any
        // other code.
        result.message = FeedbackMessage.fromCode(root.optInt("message"));
        root.optInt("processCommandRes");

        // A missing processingStage reads as 0 and so maps to Normal. Any value other than 0 or 1
        // leaves processingStage null.
        switch (root.optInt("processingStage")) {
            case 1: result.processingStage = ProcessingStage.eFL_ProcessingStage_Near; break;
            case 0: result.processingStage = ProcessingStage.eFL_ProcessingStage_Normal; break;
            default: result.processingStage = null; break;
        }

        // Raw status 0 becomes 1 here, 3 becomes 4, and so on.
        result.status = CoreStatusMapper.toStatus(root.optInt("status"));
        // optDouble yields NaN when readiness is absent, so readiness can be NaN.
        result.readiness = (float) root.optDouble("readiness");
        // Missing sector keys read as 0, the same as sector zero.
        result.currentSector = root.optInt("currSector");
        result.targetSector = root.optInt("targetSector");
        // optString gives an empty string, not null, when publicKey is absent.
        result.publicKey = root.optString("publicKey");

        // The rect is built from origin and size. For example, x 10, y 20, width 100 and height
        // 150 give left 10, top 20, right 110 and bottom 170.
        org.json.JSONObject facePos = root.optJSONObject("facePosition");
        if (facePos != null) {
            // Missing coordinates read as NaN, which then carries into right or bottom.
            float left = (float) facePos.optDouble("x");
            float top = (float) facePos.optDouble("y");
            float right = left + (float) facePos.optDouble("width");
            float bottom = top + (float) facePos.optDouble("height");
            // A negative width or height gives a rect with right before left or bottom above top;
            // RectF does not reorder them.
            result.facePosition = new android.graphics.RectF(left, top, right, bottom);
        }

        org.json.JSONArray images = root.optJSONArray("images");
        // result.images stays unset when images is missing or empty.
        if (images != null && images.length() > 0) {
            // The array is sized once, so every index in the loop below is in range.
            result.images = new String[images.length()];

            for (int i = 0; i < images.length(); i++) {
                // Non-string entries are turned into their string form by optString.
                result.images[i] = images.optString(i);
            }
        }

        org.json.JSONObject debugOutput = root.optJSONObject("debugOutput");
        if (debugOutput != null) {
            ItemsHolder items = new ItemsHolder();
            debugOutput.optBoolean("cft");
            org.json.JSONObject frameResult = debugOutput.optJSONObject("frameResult");

            if (frameResult != null) {
                org.json.JSONArray faces = frameResult.optJSONArray("faces");

                if (faces != null) {
                    // The array length follows faces, but slots stay null for entries that are not
                    // objects or that lack an orientation.
                    ResultItem[] faceResults = new ResultItem[faces.length()];

                    // faces.length() stays fixed, so i maps each JSON entry to the same index in
                    // faceResults.
                    for (int i = 0; i < faces.length(); i++) {
                        org.json.JSONObject face = faces.optJSONObject(i);

                        if (face != null) {
                            ResultItem faceResult = new ResultItem();

                            org.json.JSONObject orientationJSON = face.optJSONObject("orientation");
                            if (orientationJSON != null) {
                                Orientation orientation = new Orientation();
                                orientationJSON.optDouble("pitch");
                                orientationJSON.optDouble("roll");
                                orientationJSON.optDouble("yaw");
                                faceResult.item = orientation;

                                faceResults[i] = faceResult;
                            }
                        }
                    }

                    items.items = faceResults;
                }
            }

            // debugOutput is set whenever the key exists, even if frameResult or faces is missing;
            // in that case items.items is left unset.
            result.debugOutput = items;
        }

        return result;
    }

    /**
     * Parses the oval shapes and the number of sectors.
     *
     * @param raw JSON string holding the oval data
     * @return the ovals and the sector count
     */
    public static SessionOvals parseOvals(String raw) {
        // Null, empty or unparseable input yields null.
        if (raw == null || raw.isEmpty()) {
            return null;
        }

        org.json.JSONObject json;

        try {
            json = new org.json.JSONObject(raw);
        } catch (org.json.JSONException e) {
            com.ralnevio.facesdk.FaceSdk.getInstance().logger.error(e);
            return null;
        }

        SessionOvals result = new SessionOvals();
        org.json.JSONArray ovalArray = json.optJSONArray("ovals");

        ArrayList<Oval> ovals = null;
        // A missing ovals array leaves ovals null. Ovals without a center object are dropped.
        if (ovalArray == null) {
            com.ralnevio.facesdk.FaceSdk.getInstance().logger.warn("empty ovals coordinates array object");
        } else {
            ovals = new ArrayList<>();
            // Entries that are not objects are skipped without a warning, so they only show up as
            // a lower count.
            for (int i = 0; i < ovalArray.length(); i++) {
                org.json.JSONObject item = ovalArray.optJSONObject(i);

                if (item != null) {
                    // Missing axis values read as 0.
                    Point axes = new Point(item.optInt("axisX"), item.optInt("axisY"));
                    org.json.JSONObject centerJson = item.optJSONObject("center");

                    if (centerJson != null) {
                        // Center coordinates default to 0 when x or y is missing.
                        Point center = new Point(centerJson.optInt("x"), centerJson.optInt("y"));
                        Oval oval = new Oval();

                        oval.axes = axes;
                        oval.center = center;

                        ovals.add(oval);
                    }
                }
            }

            // Exactly two ovals are expected. Other counts are only logged, and the list is still
            // returned.
            if (ovals.size() != 2) {
                com.ralnevio.facesdk.FaceSdk.getInstance().logger.warn("Ovals areas size is incorrect");
            }
        }

        // When the ovals array was missing this stores null, not an empty list.
        result.ovals = ovals;
        // This is 0 when numSectors is absent.
        result.numSectors = json.optInt("numSectors");
        json.optInt("numSteps");

        // This check overlaps the earlier ones, so a missing array or a wrong count logs two
        // warnings.
        if (result.ovals == null || result.ovals.size() != 2) {
            com.ralnevio.facesdk.FaceSdk.getInstance().logger.warn("Oval area didn't receive from Core");
        }

        return result;
    }
}
