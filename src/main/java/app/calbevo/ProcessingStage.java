package app.calbevo;

/**
 * Keep the constant names as they are. Renaming them changes what name() and valueOf() return.
 */
public enum ProcessingStage {
	eFL_ProcessingStage_Normal,
	eFL_ProcessingStage_Near;
}
