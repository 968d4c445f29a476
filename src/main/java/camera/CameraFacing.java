/*
 * A two-valued camera facing, front or back, used when choosing cameras.
 */
package camera;

/**
 * The side of the device a camera faces.
 */
public enum CameraFacing {
    FRONT,
    BACK
}
