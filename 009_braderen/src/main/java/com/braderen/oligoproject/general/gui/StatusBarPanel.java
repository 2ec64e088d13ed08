package com.braderen.oligoproject.general.gui;

import com.braderen.oligoproject.MSGBundle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 
 * Statusbar panel is shown at the bottom of the PPTopFrame.
 * It consists of:
 *
 ** a label that shows the status bar messages,
 ** a label that shows the search status,
 ** and an icon at the right hand side for indication of the mode.
 */
public class StatusBarPanel extends JPanel 
{
	
	/**
	 * Left-hand message label; its width is tied to one third of the screen width.
	 */
	private JLabel itsStatusBarLbl = new JLabel( MSGBundle.getValue( "READY" ) ); //Message at the left side.
	private JLabel itsSearchStatusLbl = new JLabel( " " ); //Message at the right side.
	private JLabel itsModeLbl ; 
	
	
	/**
	 *  Constructor for StatusBarPanel.
	 */
	public StatusBarPanel() 
	{	
		String aFileSeparator = System.getProperty( "file.separator" );
		// Resolves the images directory against the working directory, so the icon loads only when
		// the program starts from the install folder; a missing file gives an empty icon rather
		// than an exception.
		File anImageDir = new File( System.getProperty( "user.dir" )  + aFileSeparator + "images" + aFileSeparator );
		String aCompleteFileName = anImageDir.getPath() + aFileSeparator + "Probe.gif";
		itsModeLbl =  new JLabel( new ImageIcon( aCompleteFileName ) );

		// One third of the screen width, for example 1920 / 3 = 640, gives a 610-pixel message
		// label and a 720-pixel search label.
		int aScreenSize = Toolkit.getDefaultToolkit().getScreenSize().width / 3;
		
		// The height comes from the search label, whose single-space text gives a one-line height
		// plus a 5-pixel margin.
		itsStatusBarLbl.setPreferredSize( new Dimension( aScreenSize - 30, itsSearchStatusLbl.getPreferredSize().height + 5  ) );

		itsSearchStatusLbl.setPreferredSize( new Dimension( aScreenSize + 80, itsSearchStatusLbl.getPreferredSize().height + 5  ) );
		
		itsModeLbl.setPreferredSize( new Dimension( itsModeLbl.getPreferredSize().width + 30, itsSearchStatusLbl.getPreferredSize().height + 5 ) );
		
		setLayout( new BorderLayout() );
	 
		JPanel aSearchStatusPnl = new JPanel( new BorderLayout() );

		aSearchStatusPnl.add( itsSearchStatusLbl, BorderLayout.CENTER);

		// The height matches the message label so the two halves line up.
		aSearchStatusPnl.setPreferredSize( new Dimension( aSearchStatusPnl.getPreferredSize().width, itsStatusBarLbl.getPreferredSize().height ) );

		JPanel aModePnl = new JPanel();
		// The label is added to aModePnl and then moved to aSearchStatusPnl, because a component
		// can have only one parent; aModePnl ends up empty and unused.
		aModePnl.add( itsModeLbl );

		aSearchStatusPnl.add( itsModeLbl, BorderLayout.EAST);

		itsModeLbl.setBorder( BorderFactory.createLoweredBevelBorder() );
		itsStatusBarLbl.setBorder( BorderFactory.createLoweredBevelBorder() ); 
		itsSearchStatusLbl.setBorder( BorderFactory.createLoweredBevelBorder() );
		
		add( itsStatusBarLbl, BorderLayout.CENTER );
		add( aSearchStatusPnl, BorderLayout.EAST );
		
		setVisible( true );
	} // end of Constructor StatusBarPanel ()

	/**
	 * @param String aFileName for image.
	 * @param String aToolTip for image.
	 */
	public void setModeImage( String aFileName, String aToolTip )
	{
		// Takes a file path, not a resource name; a bad path gives a blank icon.
		itsModeLbl.setIcon( new ImageIcon( aFileName ));
		itsModeLbl.setToolTipText( aToolTip );
	}//end of method setModeImage

	/**
	 * @param Icon aIcon
	 * @param String aToolTip for image.
	 */
	public void setModeImage( Icon aIcon, String aToolTip )
	{
		itsModeLbl.setIcon( aIcon );
		itsModeLbl.setToolTipText( aToolTip );
	}//end of method setModeImage


	/**
	 * @return JLabel used in Dialogs & Frames to set the text in the
	 * statusbar.
	 */
	public JLabel getStatusBarLbl()
	{
		return itsStatusBarLbl;
	} //end of method getStatusBarLbl()
	
	
	
	public void setStatusBarLbl( String aMessage)
	{
		itsStatusBarLbl.setText( aMessage );
	}//end of method setStatusBarLbl


	/**
	 * @return JLabel that is used to show status
	 * for a search.
	 */
	public JLabel getSearchStatusBarLbl()
	{
		return itsSearchStatusLbl;
	}//end of method getSearchStatusBarLb()


	/**
	 * @param String aMessage to be set in
	 * Search status label.
	 */
	public void setSearchStatusBarLbl( String aMessage)
	{
		itsSearchStatusLbl.setText( aMessage );
	}//end of method setSearchStatusBarLbl


	
} //end of class StatusBarPanel
