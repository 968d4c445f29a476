package core;

/**
 * The SDK session a capture screen runs in. The screens only hand it on to FaceSdk.getString.
 */
public class SdkSession {
}
