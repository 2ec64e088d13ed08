/*
 * Callbacks that edit commands invoke after doing and after undoing an edit.
 */
package com.braderen.oligoproject.sequence.command;

/**
 * <p>Title: ICommandService</p>
 */
public interface ICommandService {
	
   void doPostOperation(AbstractCommand command);
   
   void undoPostOperation(AbstractCommand command);
	
 }
