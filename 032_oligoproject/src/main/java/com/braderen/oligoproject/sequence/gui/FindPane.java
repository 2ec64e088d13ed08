/*
 * A non-modal find dialog that searches the text of the parent dialog's editor pane for a
 * sequence, ignoring case, and selects each hit there. Find Next, Enter in the text field and the
 * Up and Down radio buttons all lead into find. Between calls, find keeps its place in baseIndex
 * and index, so repeated searches step from match to match. The down flag records the last
 * direction, so a change of direction restarts the search from the caret. Find Next is enabled
 * only while the query field is non-empty.
 */
package com.braderen.oligoproject.sequence.gui;

import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.sequence.data.SequenceDocument;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.utility.AbstractDlg;
import com.braderen.toolkit300.utility.StringField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;

public class FindPane extends AbstractDlg
{
	/**
	 * The editor pane of the parent dialog, whose whole text is searched and where matches are
	 * selected.
	 */
	JEditorPane itsPEditorPane ;

	StringField itsTextField;
	JRadioButton itsSense;
	JRadioButton itsAntiSense;
	/**
	 * Offset where the next search starts; each hit moves it one past the match start going down,
	 * or one before it going up.
	 */
	int baseIndex = 0;
	/**
	 * Start of the last match, or -1 when the last search found nothing; find sets it to 0 at the
	 * start of each call.
	 */
	int index;
	/**
	 * An upward search sets this to true and a downward one sets it to false, so find can tell
	 * when the direction has changed.
	 */
	private boolean down = false;
	private boolean up;
	JDialog itsDialog ;
	
	
	/**
	 * Direction codes passed to find: FINDUP scans backward with lastIndexOf and FINDDOWN scans
	 * forward with indexOf.
	 */
	final static int FINDUP = 0;
	final static int FINDDOWN = 1;

	public FindPane(InsertDialog parentDlg)
	{
		super(parentDlg,MenuBundle.getValue ("FIND_LBL") );
		
		itsDialog = parentDlg;
		itsPEditorPane = parentDlg.getEditorPane();

		init();
		
		// itsTextField is created inside init, so the SequenceDocument can only be installed after
		// init returns.
		itsTextField.setDocument(new SequenceDocument());			
		// The Enter key does the same thing as clicking on the "Find Next" button.		
		getRootPane().setDefaultButton(itsOkBtn);
	}
		
   
	private void init()
	{
		// This call must come first because the next lines use itsOkBtn, and setLayout builds the
		// field and radio buttons that the listeners below refer to.
		initializeComponents();
		setModal(false);  
		itsOkBtn.setText(MenuBundle.getValue("FIND_NEXT_BUTTON"));
		setLayout ();
		// default button of the rootpane
		addWindowListener (new WindowAdapter ()
			{
				public void windowActivated (WindowEvent e)
				{
					// The default button is set again on every activation.
					getRootPane ().setDefaultButton (itsOkBtn);
				}
			});
		
		addKeyListener (new KeyAdapter ()
			{
				public void keyPressed (KeyEvent event)
				{
					// When Enter reaches the dialog itself, the editor pane is disabled; find
					// enables it again once it selects a match.
					if (event.getKeyCode () == KeyEvent.VK_ENTER)
					{
						itsPEditorPane.setEnabled(false);

						JButton btn = new JButton("Dummy");
						btn.doClick();
						
						//stop processing here
						return;
					}
				}
			});
		// No seq yet. "Find Next" button will remain disabled.
		itsOkBtn.setEnabled (false);

		// Add an ActionListener to the TextField.
		itsTextField.addActionListener(new ActionListener ()
			{
			  public void actionPerformed (ActionEvent aevent)
			  {
				// Enter in the query field searches at once in the selected direction, then
				// re-enables the parent dialog and makes the editor pane editable.
				String text = itsTextField.getText ();
				
				if (itsSense.isSelected ())
				{
							find (text, FINDUP);
				}
				if (itsAntiSense.isSelected ())
				{
							find (text, FINDDOWN);
				}
				itsDialog.setEnabled(true);
				itsPEditorPane.setEditable(true);
				
			   }
			});
		// Add a CaretListener to the TextField. Enable the "Find Next" button
		// only if a non-empty sequence is entered.
		itsTextField.addCaretListener (new CaretListener ()
				{
					public void caretUpdate (CaretEvent evt)
					{
						if (itsTextField.getText ().equals (""))
						{
							itsOkBtn.setEnabled (false);
						}
						else
						{
							itsOkBtn.setEnabled (true);
						}
					}
				});
		pack ();
	}

	/**
	 * The dialog was set non-modal, so this returns without waiting for it to close.
	 */
	public void showFindDialog ()
	{
		setVisible (true);
	}
	
	/**
	 * The centre holds the query field and the direction buttons; the south holds Find Next and
	 * Cancel.
	 */
	public void setLayout ()
	{
		JPanel contentPanel = new JPanel (new BorderLayout ());

		contentPanel.add (createMiddlePanel (), BorderLayout.CENTER);
		contentPanel.add (createButtonPanel (), BorderLayout.SOUTH);
		setContentPane (contentPanel);
	}
     public void actions(ActionEvent e)
     {
    	   
    	 // Only Find Next is handled here, and the editor pane gets focus before find so that its
    	 // selection shows.
    	 if (e.getSource().equals(itsOkBtn))
    	 {
    		 itsPEditorPane.requestFocus();
    		 String text =  itsTextField.getText() ;
             
            if (itsSense.isSelected ())
			{
						find (text, FINDUP);
			}
			
			if (itsAntiSense.isSelected ())
			{
						find (text, FINDDOWN);
			}
    	 }
     }
	
	private JPanel createButtonPanel()
	{
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		
		
		// The glue pushes both buttons to the right edge.
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(itsOkBtn);
		buttonPanel.add(Box.createRigidArea(new Dimension(5,0)));
		buttonPanel.add(itsCancelBtn);
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		return buttonPanel;
	}
	
	private JPanel createMiddlePanel()
	{
		JPanel northPanel = new JPanel();
		northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.Y_AXIS));
		
		JPanel firstLinePanel = new JPanel();
		firstLinePanel.setLayout (new BoxLayout (firstLinePanel, BoxLayout.X_AXIS));
		firstLinePanel.setAlignmentX(0.0f);
		
        JLabel findWhatLbl = new JLabel(MenuBundle.getValue("FIND_WHAT_LABEL") +" ");
        findWhatLbl.setFont(new Font(findWhatLbl.getFont().getName(), Font.PLAIN, 12));
        // Together with setLabelFor, the N mnemonic moves focus to the query field.
        findWhatLbl.setDisplayedMnemonic(KeyEvent.VK_N);
        firstLinePanel.add(findWhatLbl);
		itsTextField = new StringField();
		itsTextField.setColumns (10);
        findWhatLbl.setLabelFor(itsTextField);
		
		// Enable/disable "Find Next" button when the TextField is empty/nonempty.
		 itsTextField.addCaretListener(new CaretListener() {
		     public void caretUpdate(CaretEvent evt)
		      {
		         if (itsTextField.getText().equals("")) {
		            itsOkBtn.setEnabled(false);
		         } 
		         else
		            itsOkBtn.setEnabled(true);
		      }
		   });
		 
				
		
		// When Application.OS_NAME is 1, the field gets a fixed size of 220 by 24; otherwise
		// BoxLayout sizes it from its 10 columns.
		if (Application.OS_NAME == 1)
		{	
		itsTextField.setPreferredSize (new Dimension(220,24));
		itsTextField.setMaximumSize (new Dimension(220,24));
		itsTextField.setMinimumSize (new Dimension(220,24));
		}
		
		
		
		firstLinePanel.add(itsTextField);
		
		JPanel secondLinePanel = new JPanel();
		secondLinePanel.setLayout(new BoxLayout(secondLinePanel,BoxLayout.X_AXIS));
		secondLinePanel.setAlignmentX(0.0f);
		
		// itsSense carries the Up label and drives FINDUP; itsAntiSense carries the Down label,
		// starts selected and drives FINDDOWN.
		itsSense = new JRadioButton(MenuBundle.getValue("UP_RBUTTON"));
		itsSense.setMnemonic(KeyEvent.VK_U);
		
		itsAntiSense = new JRadioButton(MenuBundle.getValue("DOWN_RBUTTON"),true);
		itsAntiSense.setMnemonic(KeyEvent.VK_D);
		
		// The group keeps exactly one direction selected, so each path runs find only once.
		ButtonGroup directionGroup = new ButtonGroup();
		directionGroup.add(itsSense);
		directionGroup.add(itsAntiSense);
		
		secondLinePanel.add(itsSense);
		secondLinePanel.add(itsAntiSense);
		
		secondLinePanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("DIRECTION")));
		
		northPanel.add(firstLinePanel);
		northPanel.add(Box.createRigidArea(new Dimension(0,5)));
		northPanel.add(secondLinePanel);
		northPanel.setBorder(BorderFactory.createEmptyBorder(5,5,0,5));
		
		return northPanel;
	}
	
	/**
	 * Both the query and the whole document text are upper-cased, so matching ignores case.
	 */
	public void find (String str, int direction)
	{
		String findString = null;
		str = str.toUpperCase();
		String searchString;
		 try
		 {
			  searchString = itsPEditorPane.getDocument().getText(0, itsPEditorPane.getDocument().getLength()).toUpperCase();
		 } 
		 catch (BadLocationException be)
		 {
			  // If the text cannot be read, the search runs over an empty string, so any non-empty
			  // query takes the not-found path.
			  searchString = "";
		 }
		 index = 0;
		 // go down
		 if (direction == FINDDOWN)
		 {
			 // Switching from up to down: after an up match of CG selected at 5 to 7, the caret is
			 // at 7, so baseIndex becomes 7 - 2 + 1 = 6.
			 if (this.down == true)
			 {
				 // direction changed since the last search: restart from the caret
				 baseIndex = itsPEditorPane.getCaretPosition() - (str.length() ) + 1;
			 	 this.down = false;
			 }
			
		 	// In ACGTACGT with query CG from baseIndex 0, indexOf gives 1 and baseIndex becomes 2;
		 	// the next call gives 5 and sets 6; the third gives -1.
		 	index = searchString.indexOf (str,baseIndex);
		    baseIndex = index + 1;	
		 }
		  // go up
		 else 
		 {
			 // The first up search, or a switch from down: with the caret at 8 in ACGTACGT and
			 // query CG, baseIndex becomes 8 - 3 = 5.
			 if (this.down == false)
			 {
				 // direction changed since the last search: restart from the caret
				 baseIndex = itsPEditorPane.getCaretPosition() - (str.length() + 1);
			 	 this.down = true;
			 }
			
			 	// lastIndexOf treats baseIndex as the last allowed start: from 5 it finds 5 and
			 	// sets baseIndex to 4, then finds 1 and sets 0, then returns -1.
			 	index = searchString.lastIndexOf (str, baseIndex);			 	
			    baseIndex = index - 1;		 
		}
		 // When nothing matches, a finished note appears over the parent dialog's owner. baseIndex
		 // resets to the text length if Down is selected, or to 0 otherwise, and the parent dialog
		 // is made enabled.
		 if(index < 0)
          { 
        	  JOptionPane.showMessageDialog(itsDialog.getParent(),MSGBundle.getValue("FINISHED_SEARCHING_NOTE"), (String) Application.PROD_INFO_HASHMAP.get("appTitle"), JOptionPane.INFORMATION_MESSAGE);
        	  if ( itsAntiSense.isSelected())
              {
        		  baseIndex = searchString.length();
              }
            else
            {
            	baseIndex = 0;
            }
        	  
        	    if ( ! itsDialog.isEnabled() )
        	    	   itsDialog.setEnabled(true);
        	  return;
			   
          }
		
		  if (index >= 0) 
		  {  // match found
			   // The pane is re-enabled in case Enter on the dialog disabled it. Selecting the hit
			   // also leaves the caret at its end, which later direction changes start from.
			   itsPEditorPane.setEnabled(true);
			   itsPEditorPane.requestFocus();
		       itsPEditorPane.select(index, index + str.length());

			       // When OS_NAME is not 1, focus returns to this dialog's Find Next button, so
			       // pressing Enter again runs the next search; any focus error is ignored.
			       if(Application.OS_NAME != 1)
				       {	
					       try
					       {
						       this.requestFocus();	    			  
						       this.itsOkBtn.requestFocus();
					       }
					       catch(Exception e){}
				       }
		       return;
		  }
		
	  
		
	}

	 /**
	  * On a radio button change, baseIndex is realigned with the last match. Up starts one before
	  * it, or from the end of the text if the last search missed; Down starts one after it.
	  */
	 private class RadioButtonListener implements ItemListener 
	 {
		public  void itemStateChanged (ItemEvent e)
		{
			if (itsSense.isSelected())
			{
				if(index==-1)
					baseIndex = itsPEditorPane.getText().length();
				else
					baseIndex = index - 1;
			}
				
			if (itsAntiSense.isSelected())
			{
				baseIndex = index+ 1;
			}
		}
	 } 
	
}
