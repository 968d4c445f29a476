/*
 * Plain integer codes for the two hint kinds; unlike their neighbours, these are not resource ids.
 */
package resources;

/**
 * The hints a rejected liveness check gives: retake in better conditions, or change appearance.
 */
public abstract class Hints {
    public static final int qualityHint = 1;
    public static final int appearanceHint = 2;
}
