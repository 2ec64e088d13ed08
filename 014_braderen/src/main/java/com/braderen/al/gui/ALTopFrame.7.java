package com.braderen.al.gui;

import com.braderen.al.ALMenuBundle;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.multiplex.gui.MuxOligoPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayProbePanel;
import com.braderen.oligoproject.primer.gui.PrimerPanel;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.probe.gui.ADProbePanel;
import com.braderen.oligoproject.probe.gui.ProbePanel;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

/**
 * Top frame of the application. Wires actions and buttons onto the assay,
 * probe and primer panels and builds the sequence view popup menu.
 */
public class ALTopFrame extends TopFrame
{

  // For Multiplex Table
  public MuxOligoPanel itsMuxOligoPanel;

  protected Action itsOverLookSnpAction; 
  protected Action itsCrossHomologyAction;
  protected Action itsAltBeaconAction;
  protected Action itsAltTaqManAction;
  protected Action itsAltFRETAction;

  //Action for MLPA
  protected Action itsAllMLPAProbesAction;
  protected Action itsMLPAShowErrorBtnAction;

  //Action for NEAT
  protected Action itsNEATShowErrorBtnAction;
  protected Action itsAllNEATProbeAction;
  
  //Action for PamArray
  protected Action itsAllPamArrayProbesAction;
  protected Action itsAllPamArraySetAction;
  protected Action itsPamArrayShowErrorBtnAction;

  protected Action itsAltTaqManMuxSetAction;


  // Deletes a set (used instead of the sequence delete on the multiplex tab)
  protected Action itsDeleteSetAction;

  private SYBRGreenPrimerPanel itsSYBRPanel;

   //contains the panels for various actions
  protected PamArrayProbePanel itsPamArrayProbePanel;

  protected BlastPanel itsBlastPanel;
  protected ProbePanel itsProbePanel;
  protected PrimerPanel itsPrimerPanel;
  protected AssayPanel itsBeaconAssayPnl;
  protected AssayPanel itsTaqManAssayPnl;
  protected AssayPanel itsFRETAssayPnl;
  protected AssayPanel itsPamArrayAssayPnl;


  private Action itsAllProbesAction;
  private Action itsProbeStructAction;
  private Action itsShowErrorBtnAction;


  private void setActionToPanels()
  {
    Dimension buttonDimension =
      new JButton(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN") + "... ").getPreferredSize();

    //PROBE
    JButton allProbesButton = itsProbePanel.getAlternateBtn();
    allProbesButton.setAction(itsAllProbesAction);  
    setButtonProperties(allProbesButton,
			ALMenuBundle.getValue("ALL_PROBES_BTN"),
			KeyEvent.VK_P,buttonDimension);
    allProbesButton.setPreferredSize(buttonDimension);

    JButton secStructProbeButton = itsProbePanel.getSecStructBtn();
    secStructProbeButton.setAction(itsProbeStructAction);
    setButtonProperties(secStructProbeButton,
			ALMenuBundle.getValue("VIEW_SEC_STRUCT_BTN"),
			KeyEvent.VK_S,buttonDimension);
    secStructProbeButton.setPreferredSize(buttonDimension);

    JButton errorResultProbeButton = ((ADProbePanel)itsProbePanel).getErrorResultBtn();
    errorResultProbeButton.setAction(itsShowErrorBtnAction);
    setButtonProperties(errorResultProbeButton,
			"Error Results...",
			KeyEvent.VK_E,buttonDimension);
    errorResultProbeButton.setPreferredSize(buttonDimension);


    //PRIMER
    JButton allPrimersButton = itsPrimerPanel.getAlternateBtn();
    allPrimersButton.setAction(itsAltPrimerAction);
    setButtonProperties(allPrimersButton,
			ALMenuBundle.getValue("ALLPRIMERS_BTN"),
			KeyEvent.VK_P,buttonDimension);
    allPrimersButton.setPreferredSize(buttonDimension);

    JButton secStructPriButton = itsPrimerPanel.getSecStructBtn();
    secStructPriButton.setAction(itsPrimerSecStructAction);   
    setButtonProperties(secStructPriButton,
			ALMenuBundle.getValue("VIEW_SEC_STRUCT_BTN"),
			KeyEvent.VK_S,buttonDimension);
    secStructPriButton.setPreferredSize(buttonDimension);

    itsBlastPanel.getBlastDetailBtn().setAction(itsCrossHomologyAction);
    itsBlastPanel.getBlastDetailBtn().setMnemonic(KeyEvent.VK_C);
    itsBlastPanel.getBlastDetailBtn().setIcon(null);
    itsBlastPanel.getBlastDetailBtn().setRequestFocusEnabled(false);

    itsFeatureManager.setAction();

    JButton btnTmp = new JButton(MenuBundle.getValue("ALT_TAQMAN_BTN") + " ");
    buttonDimension = btnTmp.getPreferredSize();
    
    JButton allPrimerBtn = itsBeaconAssayPnl.getAltPrimerBtn();
    allPrimerBtn.setAction(itsAltPrimerAction);
    setButtonProperties(allPrimerBtn,
			MenuBundle.getValue("ALLPRIMERS_BTN"),
			KeyEvent.VK_P,buttonDimension);
    allPrimerBtn.setRequestFocusEnabled(false);

    JButton multiplexBtn = itsMuxOligoPanel.getAllSetBtn();
    multiplexBtn.setAction(itsAltTaqManMuxSetAction);
    multiplexBtn.setText(MenuBundle.getValue("ALT_MULTIPLEX_BTN"));
	// No mnemonic for OS type 2
	if ( PApplication.itsOS != 2 )
	    multiplexBtn.setMnemonic(KeyEvent.VK_M);
    multiplexBtn.setIcon(null);
    multiplexBtn.setRequestFocusEnabled(false);

    JButton altProbeBtnHair = itsBeaconAssayPnl.getAltProbeBtn();
    altProbeBtnHair.setAction(itsAltBeaconAction);
    altProbeBtnHair.setRequestFocusEnabled(false);
    setButtonProperties(altProbeBtnHair,
			MenuBundle.getValue("ALT_BEACON_BTN"),
			KeyEvent.VK_B,buttonDimension);

    allPrimerBtn = itsTaqManAssayPnl.getAltPrimerBtn();
    allPrimerBtn.setAction(itsAltPrimerAction);
    setButtonProperties(allPrimerBtn,
			MenuBundle.getValue("ALLPRIMERS_BTN"),
			KeyEvent.VK_P,buttonDimension);
    allPrimerBtn.setRequestFocusEnabled(false);

    JButton altProbeBtn = itsTaqManAssayPnl.getAltProbeBtn();
    altProbeBtn.setAction(itsAltTaqManAction);
    setButtonProperties(altProbeBtn,
			MenuBundle.getValue("ALT_TAQMAN_BTN"),
			KeyEvent.VK_M,buttonDimension);
    altProbeBtn.setRequestFocusEnabled(false);

    JButton allPrimerButton = itsFRETAssayPnl.getAltPrimerBtn();
    allPrimerButton.setAction(itsAltPrimerAction);
    setButtonProperties(allPrimerButton,
			MenuBundle.getValue("ALLPRIMERS_BTN"),
			KeyEvent.VK_P,buttonDimension);
    allPrimerButton.setRequestFocusEnabled(false);

    JButton altFRETBtn = itsFRETAssayPnl.getAltProbeBtn();
    altFRETBtn.setAction(itsAltFRETAction);
    setButtonProperties(altFRETBtn,
			ALMenuBundle.getValue("ALT_FRET_BTN"),
			KeyEvent.VK_R,buttonDimension);
    altFRETBtn.setRequestFocusEnabled(false);

    //SYBRpanel related
    JButton allLampPrimers = itsSYBRPanel.getAlternateBtn();
    allLampPrimers.setAction(itsAltPrimerAction);
    setButtonProperties(allLampPrimers,
			MenuBundle.getValue("ALL_LAMP_PRIMERS_BTN"),
			KeyEvent.VK_P,allLampPrimers.getPreferredSize());
    
    JButton secStructSYBRButton = itsSYBRPanel.getSecStructBtn();
    secStructSYBRButton.setAction(itsPrimerSecStructAction);
    setButtonProperties(secStructSYBRButton,
			MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"),
			KeyEvent.VK_S,buttonDimension);
    secStructSYBRButton.setRequestFocusEnabled(false);
    //SNP checkbox. 
    Icon[] imgArray = {
      new ImageIcon(itsImageLoader.getResource("images/SelectedSNP.gif")),
      new ImageIcon(itsImageLoader.getResource("images/SelectedSNP.gif")),
      new ImageIcon(itsImageLoader.getResource("images/IntermediateSNP.gif"))};
    itsFeatureManager.getOverLookSnpBtn().setAction(itsOverLookSnpAction);
    itsFeatureManager.getOverLookSnpBtn().setImageArr(imgArray);


    //MLPA
    JButton allMLPAProbesButton = itsMLPAProbePanel.getAlternateBtn();
    allMLPAProbesButton.setAction(itsAllMLPAProbesAction);  
    JButton btnTemp = new JButton(MLPAMenuBundle.getValue("ALL_PROBES_BTN"));
    Dimension btnDim = btnTemp.getPreferredSize();

    setButtonProperties(allMLPAProbesButton,
			MLPAMenuBundle.getValue("ALL_PROBES_BTN"),
			KeyEvent.VK_P,btnDim);
    allMLPAProbesButton.setPreferredSize(btnDim);
    
    //MLPA Error result button
    JButton errorResultMlpaBtn = itsMLPAProbePanel.getErrorResultBtn();
    errorResultMlpaBtn.setAction(itsMLPAShowErrorBtnAction);
    setButtonProperties(errorResultMlpaBtn,
			"Error Results...",
			KeyEvent.VK_E,btnDim);
    errorResultMlpaBtn.setPreferredSize(btnDim);


    //PamArray error result button
    btnTmp = new JButton(MenuBundle.getValue("ALT_TAQMAN_BTN") + " ");
    buttonDimension = btnTmp.getPreferredSize();
    altProbeBtn = itsPamArrayAssayPnl.getAltProbeBtn();
    altProbeBtn.setAction(itsPamArrayShowErrorBtnAction);
    setButtonProperties(altProbeBtn,
			"Error Results",
			KeyEvent.VK_E,buttonDimension);
    altProbeBtn.setPreferredSize(buttonDimension);
    allPrimerBtn = itsPamArrayAssayPnl.getAltPrimerBtn();
    setButtonProperties(allPrimerBtn,
			ALMenuBundle.getValue("ALL_PROBES_BTN"),
			KeyEvent.VK_P,buttonDimension);
    allPrimerBtn.setAction(itsAllPamArrayProbesAction);

    allProbesButton = itsPamArrayProbePanel.getAlternateBtn();
    setButtonProperties(allProbesButton,
			ALMenuBundle.getValue("ALL_PAMARRAYSETS_BTN"),
			KeyEvent.VK_P,buttonDimension);
    allProbesButton.setAction(itsAllPamArraySetAction);  
    allProbesButton.setPreferredSize(buttonDimension);


    //PamArray Error result button
    errorResultProbeButton = itsPamArrayProbePanel.getErrorResultBtn();
    errorResultProbeButton.setAction(itsPamArrayShowErrorBtnAction);
    setButtonProperties(errorResultProbeButton,
			"Error Results",
			KeyEvent.VK_E,buttonDimension);
    errorResultProbeButton.setPreferredSize(buttonDimension);


    //NEAT
    btnTmp = new JButton(MenuBundle.getValue("ALL_NEAT_PROBES_BTN"));
    buttonDimension = btnTmp.getPreferredSize();
    allProbesButton = itsNEATProbePanel.getAlternateBtn();
    setButtonProperties(allProbesButton,
			MenuBundle.getValue("ALL_NEAT_PROBES_BTN"),
			KeyEvent.VK_P,buttonDimension);
    allProbesButton.setAction(itsAllNEATProbeAction);  
    
    //
    // NEAT Error result button
    //
    errorResultProbeButton = itsNEATProbePanel.getErrorResultBtn();
    errorResultProbeButton.setAction(itsNEATShowErrorBtnAction);
    setButtonProperties(errorResultProbeButton,
			"Error Results...",
			KeyEvent.VK_E,buttonDimension);
    errorResultProbeButton.setPreferredSize(buttonDimension);
  }

  private void createSeqPopupMenu()
  {
    ImageIcon imgRemove =
      new ImageIcon(itsImageLoader.getResource("images/Close.gif"));

    JPopupMenu popup = itsSeqViewPanel.getPopupenu();
    PMenuItem ins;

    // SYBR Green mode
    if( itsApp.getAppMode() == 5 ){
      itsSeqViewPanel = itsSYBRSeqViewPanel;
      itsSearchStatusPanel.setPopupenu(popup);
    }
    // MLPA mode
    if( itsApp.getAppMode() == 99 ){
      itsSeqViewPanel = itsMLPASeqViewPanel;
      itsMLPASearchStatusPanel.setPopupenu(popup);
    }
    // PamArray mode
    if( itsApp.getAppMode() == 102 ){
      itsSeqViewPanel = itsPamArraySeqViewPanel;
      itsPamArraySearchStatusPanel.setPopupenu(popup);
    }
    // NEAT mode
    if( itsApp.getAppMode() == 107 ){
      itsSeqViewPanel = itsNEATSeqViewPanel;
      itsNEATSearchStatusPanel.setPopupenu(popup);
    }
    

    itsSeqViewPanel.setPopupenu(popup);

    ins = new PMenuItem(itsSelectAllAction);
    ins.setAccelerator(KeyStroke.getKeyStroke('A',KeyEvent.CTRL_MASK));
    popup.add(ins);

    if ( itsSeqInfoTabPane.getSelectedIndex() ==
	 itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))) {
           
      ins = new PMenuItem(itsDeleteSetAction);
             
    }
    else {

      ins = new PMenuItem(itsDeleteSequenceAction);

    }

    ins.setAccelerator(KeyStroke.getKeyStroke
		       (KeyEvent.VK_DELETE, 0));
    popup.add(ins);
    popup.addSeparator();

    ins = new PMenuItem(itsFindAction);
    ins.setMnemonic(KeyEvent.VK_F);
    ins.setAccelerator(KeyStroke.getKeyStroke('F',KeyEvent.CTRL_MASK));
    popup.add(ins);

  }

 }
