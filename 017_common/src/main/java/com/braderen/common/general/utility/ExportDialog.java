package com.braderen.common.general.utility;

import com.braderen.toolkit300.utility.AbstractDlg;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A generic message dialog that is displayed while exporting a search into file.
 */
public class ExportDialog extends AbstractDlg {

	private static ExportDialog instance;
	private JPanel messagePanel;
	private JPanel buttonPanel;
	private JLabel messageLabel;


	/**
	 * Constructor 
	 * @param owner Owner of the dialog
	 * @param title Title of the dialog
	 */
	private ExportDialog( JFrame owner, String title ){
		
		super( owner );
		this.initializeComponents();
		this.setLayout();
		this.setModal( true );
		this.setTitle( title );
		this.setResizable( true );
		this.pack();
	}
	/**
	 * Prepares the dialog but does not make it visible. 
	 * @param owner Owner of the dialog
	 * @param title Title of the dialog
	 */
	public static void showDialog( JFrame owner, String title ){
		
		// Replaces the single shared instance; showMessage uses whichever dialog was prepared
		// last, and throws if none was.
		instance = new ExportDialog( owner, title );
	}

	/**
	 * Displays the specified message and makes the dialog visible.
	 * @param exportMessage Message to show
	 */
	public static void showMessage( String exportMessage ){
		
		// Resizing is enabled only for pack(), so the dialog fits the new message and then stays
		// fixed.
		instance.setResizable( true );
		instance.displayMessage( exportMessage );
		instance.pack();
		instance.setResizable( false );
	}

	/** Initializes all the GUI components.
	 * It overrides the parent method. 
	 */
	public void initializeComponents(){
		
		super.initializeComponents();      	
		messagePanel   = new JPanel();
		buttonPanel    = new JPanel();
		
		messageLabel = new JLabel( " " );
	}

	/**
	 * Displays the given message and makes the dialog visible. 
	 * @param message message to display
	 */
	private void displayMessage( String message ){
		
		messageLabel.setText( message );
		this.setLayout();
		this.pack();		
		// Centers on the parent; the position is relative to the screen and ignores where the
		// parent window is.
		Dimension parDim = (this.getParent()).getSize();
		Dimension dlgDim = this.getSize();
		this.setLocation( parDim.width/2 - dlgDim.width/2, parDim.height/2 - dlgDim.height/2);
		itsOkBtn.grabFocus();
		// The dialog is modal, so this call blocks until OK hides it.
		this.setVisible(true);
	}
	
	/** Called by parents events; disposes the dialog.
	 * @param e Event fired by parent class
	 */
	@Override
	protected void actions( ActionEvent e ){
		
		this.dispose();
	}
	
	/** Sets layout for this component. */
	protected void setLayout(){
		
		messagePanel.setLayout(new BoxLayout(messagePanel, BoxLayout.X_AXIS )); 
		buttonPanel.setLayout( new BoxLayout(buttonPanel,  BoxLayout.X_AXIS )); 

		messagePanel.removeAll();
		messagePanel.add( Box.createHorizontalStrut(30));
		messagePanel.add( messageLabel);
		messagePanel.add( Box.createHorizontalStrut(30));
		
		// Each call adds another action listener to the OK button; all of them only hide the
		// dialog.
		buttonPanel.add( itsOkBtn );
		itsOkBtn.addActionListener( new HideOnOkListener() );	
	
		Container con = getContentPane();
		// The content pane is cleared first, so calling this again rebuilds the layout instead of
		// appending.
		con.removeAll();
		con.setLayout( new BoxLayout(con, BoxLayout.Y_AXIS ));		
		con.add( Box.createVerticalStrut(20));
		con.add( messagePanel );
		con.add( Box.createVerticalStrut(20));
		con.add( buttonPanel );
		con.add( Box.createVerticalStrut(20));
	}

	private  class HideOnOkListener implements ActionListener{
			
		public void actionPerformed( ActionEvent e ){
			ExportDialog.this.setVisible( false ); 
		}
	}
}
