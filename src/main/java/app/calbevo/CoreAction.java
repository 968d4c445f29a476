/*
 * Names the operations the app can ask of the native core, one constant per request kind.
 */
package app.calbevo;

/**
 * The actions the native core answers.
 */
public enum CoreAction {
    CompareFaces,
    Init,
    SetLicense,
    Free,
    Process,
    StartNewSession,
    AddDataToPackage,
    FinalizePackage
}
