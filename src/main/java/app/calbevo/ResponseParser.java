/*
 * Builds a DetectionResponse from a service reply in three steps. The body's detections array
 * becomes one ImageResult per entry: either an error mapped from its status, or its faces with
 * landmarks, rectangles and an optional decoded crop. The results array then becomes match
 * results, whose two sides are looked up among those parsed faces by image index and face index.
 * Finally, response.error, if present, becomes the response's ErrorResult, and the parsed images
 * and matches are kept either way. A body that is null, empty or not valid JSON yields empty lists
 * rather than an exception.
 */
package app.calbevo;

import errortypes.ErrorCode;

import errors.ErrorDetails;
import errors.ErrorResult;

import images.ImageItem;

import requests.ImageRequest;

import matching.DetectionResponse;
import matching.FaceBuilder;
import matching.FaceMatchBuilder;
import matching.FaceResult;
import matching.ImageResult;
import matching.ImageResultBuilder;
import matching.MatchResult;
import matching.MatchResultBuilder;
import matching.MatchSide;
import matching.ResponseBuilder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

abstract class ResponseParser {

    /**
     * Codes are 1-based: the switch runs on code minus one, so code 6 lands on case 5 and gives
     * NO_LICENSE. Code 0 throws NullPointerException. Codes 5, 7, 8 and 9, and any code below 0 or
     * above 10, give PROCESSING_FAILED.
     */
    private static ErrorCode toErrorType(int code) {
        if (code == 0) {
            throw null;
        }

        switch (code - 1) {
            case 0: return ErrorCode.IMAGE_EMPTY;
            case 1: return ErrorCode.FACE_NOT_DETECTED;
            case 2: return ErrorCode.LANDMARKS_NOT_DETECTED;
            case 3: return ErrorCode.FACE_ALIGNER_FAILED;
            case 4: return ErrorCode.PROCESSING_FAILED;
            case 5: return ErrorCode.NO_LICENSE;
            case 6: return ErrorCode.PROCESSING_FAILED;
            case 7: return ErrorCode.PROCESSING_FAILED;
            case 8: return ErrorCode.PROCESSING_FAILED;
            case 9: return ErrorCode.IMAGES_COUNT_LIMIT_EXCEEDED;
            default: return ErrorCode.PROCESSING_FAILED;
        }
    }

    static DetectionResponse parseResponse(ImageRequest request, ResponseResult response) {
        List<ImageResult> images = new ArrayList<>();
        {
            // The body is parsed separately in each pass, and each parse has its own catch.
            String json = response.body;
            if (json != null && !json.isEmpty()) {
                try {
                    JSONObject obj = new JSONObject(json);
                    JSONArray detectionsArr = obj.optJSONArray("detections");
                    if (detectionsArr != null) {
                        for (int k = 0; k < detectionsArr.length(); k++) {
                            final JSONObject item = detectionsArr.optJSONObject(k);
                            if (item == null) continue;
                            // optInt falls back to 0, so a missing imageIndex means the first
                            // image and a missing status means success. imageIndex must lie within
                            // the request's images, because it goes straight to get.
                            final int imageIndex = item.optInt("imageIndex");
                            final int jStatus = item.optInt("status");
                            ImageItem image = request.getImages().get(imageIndex);
                            ImageResultBuilder ib = new ImageResultBuilder(imageIndex, image);
                            ImageResult result;
                            if (jStatus != 0) {
                                // The raw status is mapped by BackendErrorMapper first and then to
                                // an ErrorCode; the message keeps the raw status.
                                int errCode = BackendErrorMapper.map(jStatus);
                                ErrorCode errType = toErrorType(errCode);
                                ib.setError(errType, "Mapped error from backend: " + jStatus);
                                result = ib.build();
                            }
                            else {
                                JSONArray facesArr = item.optJSONArray("faces");
                                if (facesArr != null) {
                                    for (int j = 0; j < facesArr.length(); j++) {
                                        JSONObject f = facesArr.optJSONObject(j);
                                        if (f == null) continue;
                                        final int faceIndex = f.optInt("faceIndex");
                                        // Null when the key is absent; optDouble gives NaN for a
                                        // value that is not a number.
                                        Double rotationAngle = f.has("rotationAngle") ? f.optDouble("rotationAngle") : null;
                                        JSONArray landmarkJson = f.optJSONArray("landmarks");
                                        List<Point> points = new ArrayList<>();
                                        if (landmarkJson != null) {
                                            for (int m = 0; m < landmarkJson.length(); m++) {
                                                JSONArray pt = landmarkJson.optJSONArray(m);
                                                // A point needs exactly two entries, and other
                                                // entries are skipped. optInt truncates, so [12.8,
                                                // 40] becomes (12, 40).
                                                if (pt != null && pt.length() == 2) {
                                                    points.add(new Point(pt.optInt(0), pt.optInt(1)));
                                                }
                                            }
                                        }
                                        // rectangles come as [x, y, width, height]
                                        JSONArray roiArr = f.optJSONArray("roi");
                                        Rect roi = null;
                                        if (roiArr != null && roiArr.length() == 4) {
                                            int rx = roiArr.optInt(0);
                                            int ry = roiArr.optInt(1);
                                            int rw = roiArr.optInt(2);
                                            int rh = roiArr.optInt(3);
                                            // Width and height become right and bottom: [10, 20,
                                            // 30, 40] gives left 10, top 20, right 40, bottom 60.
                                            // Any array length other than 4 leaves the rectangle
                                            // null.
                                            roi = new Rect(rx, ry, rx + rw, ry + rh);
                                        }
                                        JSONArray origArr = f.optJSONArray("originalRect");
                                        Rect original = null;
                                        if (origArr != null && origArr.length() == 4) {
                                            int ox = origArr.optInt(0);
                                            int oy = origArr.optInt(1);
                                            int ow = origArr.optInt(2);
                                            int oh = origArr.optInt(3);
                                            // Same layout and conversion as roi.
                                            original = new Rect(ox, oy, ox + ow, oy + oh);
                                        }
                                        FaceBuilder faceBuilder = new FaceBuilder().set(faceIndex, rotationAngle, points, roi, original);
                                        // optString yields an empty string when crop is missing,
                                        // so no decoding happens then. BitmapFactory returns null
                                        // for bytes it cannot decode, and that null is passed on
                                        // to setCrop.
                                        String crop = f.optString("crop");
                                        if (!crop.isEmpty()) {
                                            byte[] imgBytes = Base64.decode(crop, Base64.NO_WRAP);
                                            Bitmap bmp = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);
                                            faceBuilder.setCrop(bmp);
                                        }
                                        ib.addFace(faceBuilder.build());
                                    }
                                }
                                result = ib.build();
                            }
                            // One result is added per non-null entry, in array order, so positions
                            // in images need not match imageIndex; the match pass therefore
                            // searches by index.
                            images.add(result);
                        }
                    }
                }
                catch (JSONException e) { // malformed body: no detections
                }
            }
        }
        List<MatchResult> results = new ArrayList<>();
        {
            String json = response.body;
            if (json != null && !json.isEmpty()) {
                try {
                    JSONObject obj = new JSONObject(json);
                    JSONArray resultsArr = obj.optJSONArray("results");
                    if (resultsArr != null) {
                        for (int k = 0; k < resultsArr.length(); k++) {
                            JSONObject res = resultsArr.optJSONObject(k);
                            if (res == null) continue;
                            // Both stay null when their key is absent.
                            final Float similarity = res.has("similarity") ? (float) res.optDouble("similarity") : null;
                            final Float score = res.has("score") ? (float) res.optDouble("score") : null;
                            MatchResult matchResult = null;
                            try {
                                // getInt throws JSONException when an index is missing or not
                                // numeric; the inner catch then skips only this entry.
                                final int firstIndex = res.getInt("firstIndex");
                                final int firstFaceIndex = res.getInt("firstFaceIndex");
                                final int secondIndex = res.getInt("secondIndex");
                                final int secondFaceIndex = res.getInt("secondFaceIndex");

                                // An entry whose image index is past the end of the request's
                                // images is dropped, because matchResult stays null.
                                if (firstIndex < request.getImages().size() && secondIndex < request.getImages().size()) {
                                    // Finds the first parsed image with firstIndex that holds a
                                    // face with firstFaceIndex. If none does, firstFace stays null
                                    // and the side is still built with it.
                                    FaceResult firstFace = null;
                                    for (ImageResult img : images) {
                                        if (img.getImageIndex() == firstIndex) {
                                            for (FaceResult f : img.getFaces()) {
                                                if (f.getFaceIndex() == firstFaceIndex) {
                                                    firstFace = f;
                                                    break;
                                                }
                                            }
                                            if (firstFace != null) {
                                                break;
                                            }
                                        }
                                    }
                                    // Same search for the second side.
                                    FaceResult secondFace = null;
                                    for (ImageResult img : images) {
                                        if (img.getImageIndex() == secondIndex) {
                                            for (FaceResult f : img.getFaces()) {
                                                if (f.getFaceIndex() == secondFaceIndex) {
                                                    secondFace = f;
                                                    break;
                                                }
                                            }
                                            if (secondFace != null) {
                                                break;
                                            }
                                        }
                                    }

                                    ImageItem firstImage = request.getImages().get(firstIndex);
                                    FaceMatchBuilder sideBuilder = new FaceMatchBuilder().set(firstIndex, firstImage, firstFaceIndex, firstFace);
                                    MatchSide first = sideBuilder.build();
                                    ImageItem secondImage = request.getImages().get(secondIndex);
                                    sideBuilder = new FaceMatchBuilder().set(secondIndex, secondImage, secondFaceIndex, secondFace);
                                    MatchSide second = sideBuilder.build();
                                    ErrorResult error = null;
                                    // Per-match errors are mapped the same way as detection
                                    // statuses. The details keep the raw code and errorMsg, which
                                    // optString turns into an empty string when it is missing.
                                    if (res.has("errorCode")) {
                                        int jErrCode = res.optInt("errorCode");
                                        int errCode = BackendErrorMapper.map(jErrCode);
                                        ErrorCode errType = toErrorType(errCode);
                                        String errMsg = res.optString("errorMsg");
                                        error = new ErrorResult(errType, new ErrorDetails(jErrCode, errMsg));
                                    }
                                    matchResult = new MatchResultBuilder().set(first, second, error, similarity, score).build();
                                }
                            }
                            catch (JSONException e) { // incomplete entry is skipped
                            }
                            if (matchResult != null) {
                                results.add(matchResult);
                            }
                        }
                    }
                }
                catch (JSONException e) { // malformed body: no results
                }
            }
        }
        CoreException error = response.error;
        // Without a CoreException, the response carries no ErrorResult.
        if (error == null) {
            return new ResponseBuilder().set(images, results, request.getRequestId(), null).build();
        } else {
            ErrorResult errResult = null;
            int code = error.getCode();
            // Category 1 expects the original exception to be an ApiException. Categories 0 and 2
            // to 8 become API_CALL_FAILED. Any other category leaves the error null.
            switch (NumberSequence.previous(code)) {
                case 1: {
                    ApiException e = (ApiException) error.getOriginalException();
                    ErrorCode type = toErrorType(e.getCode());
                    // Both the error type and the detail code come from the ApiException's code;
                    // the message comes from the CoreException.
                    errResult = new ErrorResult(type, new ErrorDetails(BackendErrorMapper.toDetailCode(e.getCode()), error.getMessage()));
                    break;
                }
                case 0:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8: {
                    // The detail code uses the raw code, not the category: code 4 gives 2005.
                    // toApiErrorCode throws NullPointerException for codes outside 1 to 9.
                    errResult = new ErrorResult(ErrorCode.API_CALL_FAILED, new ErrorDetails(ErrorCodeMapper.toApiErrorCode(code), error.getMessage()));
                    break;
                }
            }
            // The images and matches parsed above are returned alongside the error.
            return new ResponseBuilder().set(images, results, request.getRequestId(), errResult).build();
        }
    }
}
