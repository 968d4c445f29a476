package app.calbevo;

abstract class CoreStatusMapper {
    /**
     * The core's raw code as a 1-based status: 0 (ok) gives 1, 3 (failed) gives 4, 5 (licence)
     * gives 6 and 6 (unavailable) gives 7.
     */
    static int toStatus(int rawCode) {
        return rawCode + 1;
    }
}
