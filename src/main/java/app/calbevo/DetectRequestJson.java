/*
 * Serialises a DetectRequest into the JSON text sent for face detection. buildRequestJson wraps
 * the result of buildProcessParam together with the image and tag. buildProcessParam fills in the
 * scenario and the option groups through the put helpers. The helpers log JSON failures as
 * warnings and leave out only the part that failed, so a partial request can still be sent. Only
 * buildRequestJson turns a failure into an exception.
 */
package app.calbevo;

import detect.ColorQualityItem;
import detect.CropParams;
import detect.DetectOptions;
import detect.DetectRequest;
import detect.QualityItem;
import detect.QualityRange;

import enums.Attribute;
import errortypes.ErrorCode;

import errors.SerializationException;

import android.graphics.Color;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevio.facesdk.FaceSdk;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

abstract class DetectRequestJson {

    /**
     * Keys are added only for non-null values. A JSONException partway through returns whatever
     * was added before it, not null.
     */
    static JSONObject buildProcessParam(@NonNull DetectRequest request) {

        JSONObject json = new JSONObject();
        try {

            if (null != request.getScenario())
                json.put("scenario", request.getScenario());

            if (null != request.getOptions()) {
                DetectOptions options = request.getOptions();

                if (null != options.getOnlyCentralFace())
                    json.put("onlyCentralFace", options.getOnlyCentralFace());

                putAttributes(json, options.getAttributes());
                putQuality(json, options.getQuality());
                OutputParamsWriter.addOutputParams(json, options.getOutputParams());
            }
        } catch (JSONException jsonEx) {
            FaceSdk.getInstance().logger.logWarning(jsonEx);
        }
        return json;
    }


    /**
     * Throws SerializationException with REQUEST_FAILED both for a null request and for any
     * exception while building, since either case leaves json null.
     */
    static String buildRequestJson(@Nullable DetectRequest request) throws SerializationException {

        String json = null;
        if (null != request) {
            try {
                JSONObject object = new JSONObject();
                object.put("processParam", buildProcessParam(request));

                // The object is logged before the image is added, so the image data does not
                // appear in the debug log.
                FaceSdk.getInstance().logger.logDebug("detectFacesRequest = " + object);

                object.put("image", request.getImage());

                String tag = request.getTag();
                if (null != tag)
                    object.put("tag", tag);

                json = object.toString();

            } catch (Exception exception) {

                FaceSdk.getInstance().logger.logError(exception);
            }
        }

        if (json == null)
            throw new SerializationException(ErrorCode.REQUEST_FAILED, "Input request error");

        return json;
    }

    /**
     * Writes the colour as a three-element [red, green, blue] array and drops alpha. Only the low
     * 32 bits of the Long are used. For example, 0xFF336699 gives [51, 102, 153]. A null colour
     * writes nothing.
     */
    static void putColor(JSONObject json, String key, Long color) {
        if (null == color) return;

        int value = color.intValue();
        JSONArray rgb = null;
        try {
            rgb = new JSONArray();
            rgb.put(Color.red(value));
            rgb.put(Color.green(value));
            rgb.put(Color.blue(value));
            json.put(key, rgb);
        } catch (JSONException error) {
            FaceSdk.getInstance().logger.logWarning(error);
        }
    }

    /**
     * Skipped entirely when the crop or its type is null, since "type" is always written.
     */
    static void putCrop(JSONObject json, CropParams crop) {
        if (null == crop || null == crop.getType())
            return;
        try {
            JSONObject cropParam = new JSONObject();
            putColor(cropParam, "padColor", crop.getPadColor());

            Size size = crop.getSize();
            if (null != size) {
                try {
                    JSONArray jsArray = new JSONArray();
                    // Height goes first, so a 640 wide by 480 high size is sent as [480, 640].
                    jsArray.put(size.getHeight());
                    jsArray.put(size.getWidth());
                    cropParam.put("size", jsArray);

                } catch (JSONException e) {
                    FaceSdk.getInstance().logger.logWarning(e);
                }
            }

            cropParam.put("type", crop.getType().getCode());

            if (null != crop.getReturnOriginalRect()) {
                cropParam.put("returnOriginalRect", crop.getReturnOriginalRect());
            }
            json.put("crop", cropParam);

        } catch (JSONException e) {
            FaceSdk.getInstance().logger.logWarning(e);
        }
    }


    /**
     * Produces {"attributes":{"config":[{"name":...},...]}} in list order. A null or empty list
     * adds no key.
     */
    static void putAttributes(JSONObject jsonObject, List<Attribute> attributes) {

        if (attributes == null || attributes.isEmpty()) {
            return;
        }

        JSONObject jsonAttributes = new JSONObject();
        try {
            JSONArray jsonConfig = new JSONArray();
            for (Attribute a : attributes) {
                JSONObject attr = new JSONObject();
                attr.put("name", a.getName());
                jsonConfig.put(attr);
            }
            jsonAttributes.put("config", jsonConfig);
            jsonObject.put("attributes", jsonAttributes);
        } catch (JSONException e) {
            FaceSdk.getInstance().logger.logWarning(e);
        }
    }

    /**
     * Each non-null item adds one entry to "config". An item whose entry throws JSONException is
     * logged and left out, and the loop goes on with the rest.
     */
    static void putQuality(JSONObject jsonObject, List<QualityItem> quality) {

        if (quality == null || quality.isEmpty()) {
            return;
        }

        JSONObject jsonQuality = new JSONObject();
        try {
            JSONArray jsonConfig = new JSONArray();
            for (QualityItem q : quality) {

                if (q == null)
                    continue;

                try {
                    JSONObject qualityObj = new JSONObject();
                    qualityObj.put("name", q.getAttribute().getName());

                    // The fallback range is used only when the item has no range of its own.
                    QualityRange range = q.getRange() != null
                            ? q.getRange()
                            : q.getFallbackRange();

                    // A range is written as [min, max] only when both bounds are set; otherwise
                    // the entry carries just its name.
                    if (range != null && range.getMin() != null && range.getMax() != null) {
                        try {
                            JSONArray qualityRange = new JSONArray();
                            qualityRange.put(range.getMin());
                            qualityRange.put(range.getMax());
                            qualityObj.put("range", qualityRange);
                        } catch (JSONException e) {
                            FaceSdk.getInstance().logger.logWarning(e);
                        }
                    }

                    jsonConfig.put(qualityObj);
                } catch (JSONException e) {
                    FaceSdk.getInstance().logger.logWarning(e);
                }

                // The colour goes on the shared quality object, not the entry, so with several
                // colour items the last one wins. It is written even when that item's entry
                // failed.
                if (q instanceof ColorQualityItem) {
                    putColor(jsonQuality, "backgroundMatchColor", ((ColorQualityItem) q).getColor());
                }
            }

            jsonQuality.put("config", jsonConfig);
            jsonObject.put("quality", jsonQuality);
        } catch (JSONException e) {
            FaceSdk.getInstance().logger.logWarning(e);
        }
    }
}
