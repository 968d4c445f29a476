/*
 * Shifts the native core's zero-based status codes up by one into the one-based statuses that
 * DetectionResult.status holds.
 */
package app.calbevo;

abstract class CoreStatusMapper {
    /**
     * The core's raw code as a 1-based status: 0 (ok, session finished) gives 1, 1 (frame processed)
     * 2, 2 (restart) 3, 3 (failed) 4, 4 (aborted) 5, 5 (licence) 6 and 6 (unavailable) 7.
     */
    static int toStatus(int rawCode) {
        return rawCode + 1;
    }
}
