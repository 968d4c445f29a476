package app.calbevo;

/**
 * The core's processing stage: the normal oval, then the near one. The constant names are the
 * core's.
 */
public enum ProcessingStage {
	eFL_ProcessingStage_Normal,
	eFL_ProcessingStage_Near;
}
