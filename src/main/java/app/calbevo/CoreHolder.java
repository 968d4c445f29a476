/*
 * Lazily creates the shared NativeCore once; if construction throws NullPointerException, the
 * instance stays null and the next call tries again.
 */
package app.calbevo;

abstract class CoreHolder {
    static NativeCore instance;
    static NativeCore getInstance() {
        if (instance != null) return instance;
        try {
            instance = new NativeCore();
        } catch (NullPointerException e) {
            instance = null;
        }
        return instance;
    }
}
