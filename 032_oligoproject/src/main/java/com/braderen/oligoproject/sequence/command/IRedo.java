package com.braderen.oligoproject.sequence.command;

/**
 * Interface: IRedo
 * Marker interface
 */
public interface IRedo {

}
