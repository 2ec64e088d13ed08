package com.braderen.oligoproject.sequence.command;

/**
 * Interface: IUndo
 * Marker interface
 */
public interface IUndo {

}
