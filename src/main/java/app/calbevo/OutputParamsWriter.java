/*
 * Adds an outputImageParams object with background color and crop to a request JSON. It does so
 * only when params exist and at least one field was written. A JSONException is logged and the
 * object is not added.
 */
package app.calbevo;

import org.json.JSONException;
import org.json.JSONObject;

import params.OutputParams;

public abstract class OutputParamsWriter {
    public static void addOutputParams(JSONObject completeJSON, OutputParams outputParams) {
        if (outputParams == null) {
            return;
        }

        try {
            JSONObject outputObj = new JSONObject();

            DetectRequestJson.putColor(outputObj, "backgroundColor", outputParams.getBackgroundColor());
            DetectRequestJson.putCrop(outputObj, outputParams.getCrop());

            if (outputObj.length() != 0) {
                completeJSON.put("outputImageParams", outputObj);
            }
        } catch (JSONException e) {
            com.ralnevio.facesdk.FaceSdk.getInstance().logger.error(e);
        }
    }
}
