package app.calbevo;

/**
 * A capture session on the core; FaceSession is the only kind.
 */
interface SessionInterface {
}
