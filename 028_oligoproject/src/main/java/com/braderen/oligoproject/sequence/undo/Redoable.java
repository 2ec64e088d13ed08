package com.braderen.oligoproject.sequence.undo;

/**
 * Class identifiers for the CommandHistory class.
 *
 */
public interface Redoable {}
