/*
 * Toolbar action that opens a Find dialog searching an InsertDialog's editor pane.
 */
package com.braderen.oligoproject.sequence.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FindPaneAction extends AbstractAction
{
    private InsertDialog itsDialog;
    private FindPane itsFindPane;
    
    public FindPaneAction( InsertDialog a_InsertDialog,  InsertDialog a_Duplexer)
    {
     super();
     // Only the second dialog argument is kept.
     itsDialog = a_Duplexer;
    }
    public void actionPerformed (ActionEvent a_ActionEvent)
    {
        // Built on first use and then reused, so the search position survives reopening.
        if(itsFindPane == null)
        {
            itsFindPane = new FindPane(itsDialog);
        }
        itsFindPane.showFindDialog();
    }
}
