/*
 * Serializes an ImageRequest into the JSON body of a face-match call. Each non-null image becomes
 * an object with a running index and, when the request metadata has one, an age. The body then
 * gets the output image params, the metadata enriched by MetadataBuilder, and the tag if one is
 * set. Any exception while building is logged and turned into an ErrorResult.
 */
package app.calbevo;

import codes.SourceType;

import config.ProcessingConfig;

import errors.ErrorResult;
import errors.ErrorDetails;
import errortypes.ErrorCode;

import images.ImageItem;

import java.util.List;

import utils.MetadataBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

import requests.ImageRequest;

final class MatchRequestBuilder {
    private final ImageRequest mRequest;

    MatchRequestBuilder(ImageRequest request) {
        mRequest = request;
    }

    /**
     * Any exception while building leaves json null, which becomes ErrorResult API_CALL_FAILED.
     */
    static String buildMatchRequest(ImageRequest request, ProcessingConfig options) throws ErrorResult {
        MatchRequestBuilder serializer = new MatchRequestBuilder(request);
        String json = null;
        try {
            JSONObject body = new JSONObject();
            JSONArray jsonArrayImages = new JSONArray();
            List<ImageItem> items = request.getImages();
            JSONObject metadata = request.getMetadata();
            if (items != null) {
                // The index counts only non-null items, so for images [A, null, B] image B gets
                // index 1.
                int index = 0;
                for (ImageItem item : items) {
                    if (item != null) {
                        final Object age = metadata != null ? metadata.opt("age") : null;
                        final Object ageAtIssue = metadata != null ? metadata.opt("ageAtIssue") : null;
                        // RFID and PRINTED images take ageAtIssue; every other type takes age. For
                        // example, with metadata {age: 30, ageAtIssue: 25} a PRINTED image gets 25
                        // and any other type gets 30. A missing key adds no age field.
                        final Object finalAge = item.getType() == SourceType.RFID || item.getType() == SourceType.PRINTED ? ageAtIssue != null ? ageAtIssue : null : age != null ? age : null;
                        JSONObject obj = new ImageRequestJson(item).toJson();
                        obj.put("index", index++);
                        if (finalAge != null) {
                            obj.put("age", finalAge);
                        }

                        jsonArrayImages.put(obj);
                    }
                }
            }

            body.put("images", jsonArrayImages);
            OutputParamsWriter.addOutputParams(body, serializer.mRequest.getOutputParams());

            // Creates metadata when the request has none, so the body still carries a metadata
            // object.
            if (metadata == null) {
                metadata = new JSONObject();
            }
            MetadataBuilder.addMetadata(null, null, metadata, com.ralnevio.facesdk.FaceSdk.getInstance().getAppInfo(), options.getMetadataSource());
            body.put("metadata", metadata);
            String tag = serializer.mRequest.getTag();
            if (tag != null) {
                body.put("tag", tag);
            }

            json = body.toString();
        } catch (Exception e) {
            com.ralnevio.facesdk.FaceSdk.getInstance().logger.logError(e);
        }

        if (json == null) {
            throw new ErrorResult(ErrorCode.API_CALL_FAILED, new ErrorDetails("Error during serialization match faces request"));
        }
        return json;
    }
}
