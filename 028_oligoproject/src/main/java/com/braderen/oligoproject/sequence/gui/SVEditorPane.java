package com.braderen.oligoproject.sequence.gui;

import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.utility.PEditorPane;

import java.awt.event.MouseEvent;

class SVEditorPane extends PEditorPane
{
	private final InsertDialog owner;
	public SVEditorPane(InsertDialog ownBy)
	{
		super();
		owner = ownBy;
	}
	
    /**
     * Keeps the current selection when the mouse is used with Control held down.
     *
     * @param a_MouseEvent the mouse event to process
     */
    protected void processMouseEvent (MouseEvent a_MouseEvent)
    {
        int selectStart = getSelectionStart();
        int selectEnd   = getSelectionEnd();
        // A Control-click restores the earlier selection only when OS_NAME is 1; on other
        // platforms the click behaves normally.
        if (a_MouseEvent.isControlDown() && (Application.OS_NAME == 1))
        {
         super.processMouseEvent (a_MouseEvent);
         select(selectStart, selectEnd);    
        }
        else
        {
         super.processMouseEvent (a_MouseEvent) ;
        }
    }
}
