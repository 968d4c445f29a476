/*
 * Single entry point for matching the faces in one image request under a given processing
 * configuration.
 */
package app.calbevo;

import config.ProcessingConfig;
import matching.DetectionResponse;
import requests.ImageRequest;

/**
 * Matches the faces of one image request, online or through the core.
 */
interface ImageProcessor {
    DetectionResponse process(ImageRequest request, ProcessingConfig config);
}
