/*
 * Holds the wizard's current step panel and replaces it with another step chosen by panel number.
 * update runs the current panel's doAction and, if it succeeds, maps its nextPanel number either
 * to a mode code for the wizard or to a call to showPanel. showPanel clears the container, builds
 * the new step, sets the wizard's button states, texts, mnemonics and tooltips, and returns a
 * code. itsCurrentPanel and itsSelectedPanel track the step on screen, and backAction and
 * showPrevPanel rely on them.
 */
package com.braderen.toolkit300.activation.gui;

import com.braderen.toolkit300.activation.IApplication;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Main panel of the wizard.  Holds the panel of the currently shown step and
 * switches between the steps.
 */


public class MainPanel extends JPanel
{

	 private AbstractPanel itsCurrentPanel;
	 private RegistrationWizardDlg itsWizard;
	 /**
	  * Both constructors leave this at 1, even the one that starts on the e-mail step, so
	  * backAction returns true at once in either case.
	  */
	 private int itsSelectedPanel = 1;


	 /**
	  * Starts on the registration step, with 5 pixels of padding on the right.
	  */
	 public MainPanel( RegistrationWizardDlg theWizard )
	 {
		  itsWizard = theWizard;
		  itsCurrentPanel = new RegistrationPanel(itsWizard);
		  setLayout( new BoxLayout( this, BoxLayout.X_AXIS) );
		  setBorder( BorderFactory.createEmptyBorder(0, 0, 0, 5) );
		  add( itsCurrentPanel);
	 }


	 /**
	  * theDummy only selects this overload and is never read; this constructor starts on the
	  * e-mail step with 5 pixels of padding on every side.
	  */
	 public MainPanel( RegistrationWizardDlg theWizard,String theDummy )
	 {
		  itsWizard = theWizard;
		  itsCurrentPanel = new EmailFieldPanel(theWizard);
		  setLayout( new BoxLayout( this, BoxLayout.X_AXIS) );
		  setBorder( BorderFactory.createEmptyBorder(5, 5, 5, 5) );
		  add( itsCurrentPanel);
	 }


	 /**
	  * Runs the action of the current panel and switches to the panel it asks for.
	  */
	 public int update()
	 {


		  // Returns -1 when doAction refuses, 2 for next panel 14 and 1000 for 16; every other
		  // number goes through showPanel. Example: EmailFieldPanel setting 11 leads to
		  // showPanel(11), which empties the container and returns 1.
		  if( itsCurrentPanel.doAction() )
		  {
				int aPanelToShow = itsCurrentPanel.nextPanel();
				if( aPanelToShow == 14 )
					 return 2;    //time activation mode
				else if(aPanelToShow == 16)
					return 1000; // code for email mode
				else
					 return showPanel( aPanelToShow );
		  }
		  return -1;
	 }


	 public boolean backAction()
	 {
		  // For selected panels 1 and 10 the method returns true without asking the current panel.
		  // Otherwise it returns false, after switching to prevPanelToShow only when the current
		  // panel's backAction agrees.
		  if ( itsSelectedPanel == 1 )
				return true;

		  if ( itsSelectedPanel == 10 )
				return true;
		  else
		  {
				if ( itsCurrentPanel.backAction() )
					 showPanel( itsCurrentPanel.prevPanelToShow() );
		  }
		  return false;
	 }


	 public void showPrevPanel()
	 {
		  // Always resets to a new RegistrationPanel as step 1, whatever step came before; the
		  // Back button is disabled while the application is running.
		  itsCurrentPanel.removeAll();
		  removeAll();
		  itsSelectedPanel = 1;
		  itsWizard.setEnabledBtn( false, true );
		  itsCurrentPanel = new RegistrationPanel( itsWizard );

		  add( itsCurrentPanel);
		  updateUI();
		  itsWizard.updateBtn( itsCurrentPanel.getBackBtnText(), itsCurrentPanel.getOkBtnText() );
		  itsWizard.updateBtnMnemonic( itsCurrentPanel.getBackBtnText(), itsCurrentPanel.getOkBtnText() );
		  if ( itsWizard.isAppRunning() )
				itsWizard.getBackBtn().setEnabled( false );
		  // Tooltips depend on the new RegistrationPanel's nextPanel compared with 2, not on the
		  // step being left.
		  if ( itsCurrentPanel.nextPanel() != 2 )
				setEmptyToolTipsOnBtns();
		  else
				setToolTipsOnBtns();
	 }

	 private int showPanel( int thePanelToShow )
	 {
		  // The old step's children and this container are cleared before the switch, so the early
		  // returns for 11, 16 and unknown numbers leave the container empty.
		  itsCurrentPanel.removeAll();
		  removeAll();
		  boolean isEmail = false;
		  boolean isTimeAct = false;
		  // Return values: -1 for 0, 10, 12 and 13; 1 for 1, 2, 5, 6, 7, 8 and 11; 2 for 14; 1000
		  // for 16; 3 for any other number.
		  switch( thePanelToShow )
		  {


				case 0: //Install 2
					 isEmail = true;
					 itsSelectedPanel = 0;
					 itsWizard.setEnabledBtn( false, false );
					 itsCurrentPanel = new AgreementPanel( itsWizard.getRegistrationManager() );
					 add( itsCurrentPanel );
					 itsCurrentPanel.getFocusableComp().requestFocus();
					 break;

				case 1: //Registraton
				{
					 itsSelectedPanel = 1;
					 itsWizard.setEnabledBtn( false, true );
					 itsCurrentPanel = new RegistrationPanel( itsWizard );
					 add( itsCurrentPanel );
					 itsCurrentPanel.getFocusableComp().requestFocus();
					 if ( itsWizard.isAppRunning() )
						  itsWizard.getBackBtn().setEnabled( false );
					 break;
				}

				case 2: //De register
				{
					 itsSelectedPanel = 2;
					 itsWizard.setEnabledBtn( true, true );
					 itsCurrentPanel = new DeregistrationPanel( itsWizard.getRegistrationManager(), itsWizard );
					 add( itsCurrentPanel );
					 itsCurrentPanel.getFocusableComp().requestFocus();
					 break;
				}
				
				
				case 5: //Install Info
				{
					 itsSelectedPanel = 5;
					 if (itsWizard.getRegistrationManager().getAppRegParam().isPI())
					 {
						  itsWizard.setEnabledBtn( false, true );
					 }
					 else
					 {
						  itsWizard.setEnabledBtn( false, true );
					 }
					 itsCurrentPanel = new EditInfoPanel( itsWizard.getRegistrationManager(), itsWizard, 5 );
					 add( itsCurrentPanel );
					 itsCurrentPanel.getFocusableComp().requestFocus();
					 break;
				}

				case 6: //Install Info 2
				{
					 itsSelectedPanel = 6;
					 itsWizard.setEnabledBtn( false, true );
					 itsCurrentPanel = new EditInfoPanel2( itsWizard.getRegistrationManager(), itsWizard, 6 );
					 add( itsCurrentPanel );
					 itsCurrentPanel.getFocusableComp().requestFocus();
					 break;
				}

				case 7: //Component Info 3
				{
					 itsSelectedPanel = 7;
					 itsWizard.setEnabledBtn( false, true );
					 itsCurrentPanel = new EditInfoPanel( itsWizard.getRegistrationManager(), itsWizard, 7 );
					 add( itsCurrentPanel );
					 itsCurrentPanel.getFocusableComp().requestFocus();
					 break;
				}

				case 8: //Component Info 4
				{
					 itsSelectedPanel = 8;
					 itsWizard.setEnabledBtn( false, true );
					 itsCurrentPanel.getFocusableComp().requestFocus();
					 itsCurrentPanel = new EditInfoPanel2( itsWizard.getRegistrationManager(), itsWizard, 8 );
					 add( itsCurrentPanel );
					 itsCurrentPanel.getFocusableComp().requestFocus();
					 break;
				}


				
				case 10: //E-mail entry
				{
					 itsSelectedPanel = 10;
					 itsWizard.setEnabledBtn( false, true );
					 itsCurrentPanel = new EmailFieldPanel(itsWizard );
					 add( itsCurrentPanel );
					 itsCurrentPanel.getFocusableComp().requestFocus();
					 isEmail = true;
					 break;
				}

				case 11: //Time Activation
				{
					 return 1;

				}

				case 12: //registration information for Real mode
				{
					 itsSelectedPanel = 12;
					 itsWizard.setEnabledBtn( false, false );
					 itsCurrentPanel = new ProspectInfoPanel( itsWizard.getRegistrationManager(), itsWizard );
					 add( itsCurrentPanel );
					 itsCurrentPanel.getFocusableComp().requestFocus();
					 isEmail = true;
					 break;
				}

				case 13: //registration information for HELP(offline) mode
				{
					 itsSelectedPanel = 13;
					 itsWizard.setEnabledBtn( false, false );
					 itsCurrentPanel = new ProspectInfoPanel2( itsWizard.getRegistrationManager(), itsWizard );
					 add( itsCurrentPanel );
					 itsCurrentPanel.getFocusableComp().requestFocus();
					 isEmail = true;
					 break;
				}

				case 14://time activation mode
				{
					 // No new panel is built; the code below still reads focus and button texts
					 // from the previous itsCurrentPanel.
					 isTimeAct = true;
					 break;
				}

				case 16: //email mode
				{
					 return 1000;
				}

				default :
				{
					 return 3;
				}



		  }

		  // Refreshes the swapped components. Only panel 2 gets the tooltip set and a visible
		  // Reactivate button; every other step gets empty tooltips.
		  updateUI();
		  itsCurrentPanel.getFocusableComp().requestFocus();
		  itsWizard.updateBtn( itsCurrentPanel.getBackBtnText(), itsCurrentPanel.getOkBtnText() );
		  itsWizard.updateBtnMnemonic( itsCurrentPanel.getBackBtnText(), itsCurrentPanel.getOkBtnText() );
		  if ( thePanelToShow != 2 )
				setEmptyToolTipsOnBtns();
		  else
				setToolTipsOnBtns();
		  if ( isTimeAct )
				return 2;

		  if (!isEmail)
				return 1;
		  else
				return -1;

	 }



	 public JPanel getCurrentPanel()
	 {
				  return itsCurrentPanel;
	 }

	 public void setToolTipsOnBtns()
	 {
				  // Tooltip texts come from the message bundle. Of the shown code, only step 2 in
				  // showPanel and a RegistrationPanel whose nextPanel is 2 in showPrevPanel lead
				  // here.
				  itsWizard.getReactivateBtn().setToolTipText( IApplication.RES_MSG.getString( "REACTIVATE_BUTTON_TOOLTIP" ) );
				  itsWizard.getOkBtn().setToolTipText( IApplication.RES_MSG.getString( "ADD_COMP_BUTTON_TOOLTIP" ) );
				  itsWizard.getBackBtn().setToolTipText( IApplication.RES_MSG.getString( "REPLACE_BUTTON_TOOLTIP" ) );
				  itsWizard.getReactivateBtn().setVisible( true );
	 }


	 public void setEmptyToolTipsOnBtns()
	 {
				  // Also clears the show-previous button's tooltip, which setToolTipsOnBtns never
				  // sets, and hides the Reactivate button.
				  itsWizard.getReactivateBtn().setToolTipText( "" );
				  itsWizard.getOkBtn().setToolTipText( "" );
				  itsWizard.getShowPrevPanelBtn().setToolTipText( "" );
				  itsWizard.getBackBtn().setToolTipText( "" );
				  itsWizard.getReactivateBtn().setVisible(false);
	 }

}
