package app.calbevo;

/**
 * The liveness capture screen as a detector listener; it also takes stage, sector, abort and
 * package notices.
 */
public interface LivenessCaptureListener extends StateListener {
}
