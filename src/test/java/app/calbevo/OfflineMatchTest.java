/*
 * Checks that processImage in OFFLINE mode answers through its callback with a licence error, 2009
 * under API_CALL_FAILED. The response keeps the request's id and an empty result list.
 */
package app.calbevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import codes.SourceType;
import config.ProcessingConfig;
import errors.ErrorResult;
import errortypes.ErrorCode;
import images.ImageItem;
import matching.DetectionResponse;
import model.ProcessingMode;
import requests.ImageRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OfflineMatchTest {
    @Test
    public void offlineMatchAnswersTheLicenceError() throws InterruptedException {
        ProcessingConfig config = new ProcessingConfig(ProcessingMode.OFFLINE, null);
        // No FaceApiServer is started in this test, so the URL only points at a local port.
        ApiClient client = ClientFactory.createClient("http://127.0.0.1:9", config, null);
        // Two items with different source types and flags, so the licence error is not tied to a
        // single image.
        ImageRequest request = new ImageRequest(Arrays.asList(
                new ImageItem("AAEC", SourceType.LIVE, false), new ImageItem("AwQF", SourceType.PRINTED, true)), null, null, "offline");

        List<DetectionResponse> responses = new ArrayList<>();
        client.processImage(request, config, responses::add);
        // The callback is posted to the main looper, so the loop idles it for up to about five
        // seconds.
        for (int i = 0; i < 500 && responses.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, responses.size());
        DetectionResponse response = responses.get(0);
        ErrorResult error = response.getError();
        assertEquals(ErrorCode.API_CALL_FAILED, error.getCode());
        assertEquals(2009, error.getDetails().getCode());
        assertEquals("something wrong with license", error.getDetails().getMessage());
        // Even on error the response carries the request id and an empty, non-null result list.
        assertEquals(request.getRequestId(), response.getRequestId());
        assertTrue(response.getResults().isEmpty());
    }
}
