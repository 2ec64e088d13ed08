package com.braderen.al.gui;
import com.braderen.al.ALMSGBundle;
import com.braderen.msa.utility.MSABundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

/** Top Frame.
* Sets up menu bars and tool bars
*/
public class ALTopFrame extends TopFrame {

	/** Menu item for groups of 3 bases. */
	protected PRadioButtonMenuItem its3GrpRBtn;
	/** Menu item for groups of 10 bases. */
	protected PRadioButtonMenuItem its10GrpRBtn;
	/** Menu item for single strand display. */
	protected PRadioButtonMenuItem itsSingleStrndRBtn;
	/** Menu item for double strand display. */
	protected PRadioButtonMenuItem itsDblStrndRBtn;
	/** Tool bar toggle for the base group size. */
	private JToggleButton itsBaseGroupTlgBtn;
	/** Tool bar toggle for the strand display. */
	private JToggleButton itsStrandTglBtn;
	/** Action switching the strand display. */
	private Action itsStrandAction;
	/** Action switching the base group size. */
	private Action itsBaseGroupAction;

	protected Action itsBeaconPrintAction;
	protected Action itsTaqManPrintAction;
	protected Action itsFretPrintAction;
	protected Action itsSYBRGreenPrintAction;
	protected Action itsBeaconPrintPreviewAction;
	protected Action itsTaqManPrintPreviewAction;	
	protected Action itsFretPrintPreviewAction;	
	protected Action itsSYBRGreenPrintPreviewAction;
	protected Action itsExportAlignmentActionALN;	
	protected Action itsExportAlignmentActionHTML;
	protected Action itsBeaconExportAction;
	protected Action itsTaqManExportAction;
	protected Action itsAlphaProbeExportAction;
	protected Action itsFRETExportAction;
	protected Action itsSYBRGreenExportAction;
	private Action itsProbeExportAction;
	private Action itsPrimerExportAction;
	protected Action itsMLPAPrintAction;
	protected Action itsMLPAPrintPreviewAction;
	protected Action itsMLPAExportAction;
	protected Action itsNEATExportAction;
	protected Action itsPamArrayExportAction;
	protected Action itsTaqManMuxExportAction;
	
	/** Tool bar to display export buttons. */
	public JToolBar itsExportToolBar;
	/** Tool bar to display printing buttons. */
	public JToolBar itsPrintToolBar;
	/** Tool bar to display base group and strand buttons. */
	public JToolBar itsSeqBasesToolBar;
	
	
	

	/** Sets up tool bars for export
	 *
	 * @param pane - The container the tool bar is added to.
	 */
	private void createExportToolBar(JComponent pane){
		itsExportToolBar = new JToolBar();
		itsExportToolBar.setFloatable(false);
		new JButton();
		
		itsExportToolBar.setLayout(new BoxLayout(itsExportToolBar, BoxLayout.X_AXIS));
		
		switch(itsApp.getAppMode()){
		
		case 0: // beacon
			setToolbarBtnProp( itsExportToolBar.add(itsBeaconExportAction),itsStatusBarListener,MSGBundle.getValue("TOOLTIP_BEACON_EXPORT"));
			
			if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")){

				setToolbarBtnProp( itsExportToolBar.add(itsExportAlignmentActionALN) ,itsStatusBarListener,MSABundle.MSG.getString("TOOLTIP_EXPORT_ALIGNMENT"));
				setToolbarBtnProp( itsExportToolBar.add(itsExportAlignmentActionHTML) ,itsStatusBarListener,MSABundle.MSG.getString("TOOLTIP_EXPORT_ALIGNMENT_OLIGOS"));
	
			}
			
			break;

		case 1: // TaqMan
			
			if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))){
				//multiplex tab is selected
				//add the export action
				setToolbarBtnProp( itsExportToolBar.add(itsTaqManMuxExportAction),itsStatusBarListener,MSGBundle.getValue("EXPORT_TAQMAN_MUX_TITLE"));
				
			} else {
				//not on the multiplex tab, add regular export action
				setToolbarBtnProp( itsExportToolBar.add(itsTaqManExportAction),itsStatusBarListener,MSGBundle.getValue("TOOLTIP_TAQMAN_EXPORT"));
			}
		
			if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")){

				setToolbarBtnProp( itsExportToolBar.add(itsExportAlignmentActionALN) ,itsStatusBarListener,MSABundle.MSG.getString("TOOLTIP_EXPORT_ALIGNMENT"));
				setToolbarBtnProp( itsExportToolBar.add(itsExportAlignmentActionHTML) ,itsStatusBarListener,MSABundle.MSG.getString("TOOLTIP_EXPORT_ALIGNMENT_OLIGOS"));
	
			}

			break;

		case 2: // primer and probe
			if( itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane.indexOfTab("Aligned Sequences")){
				
				setToolbarBtnProp( itsExportToolBar.add(itsPrimerExportAction) ,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRIMER_EXPORT"));
				
			}
			
			setToolbarBtnProp( itsExportToolBar.add(itsProbeExportAction) ,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PROBE_EXPORT"));
			
			if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")){				
				setToolbarBtnProp( itsExportToolBar.add(itsExportAlignmentActionALN) ,itsStatusBarListener,MSABundle.MSG.getString("TOOLTIP_EXPORT_ALIGNMENT"));
				setToolbarBtnProp( itsExportToolBar.add(itsExportAlignmentActionHTML) ,itsStatusBarListener,MSABundle.MSG.getString("TOOLTIP_EXPORT_ALIGNMENT_OLIGOS"));
	
			}
			
			break;
			
		case 3: // AlphaScreen
			
			setToolbarBtnProp(	itsExportToolBar.add(itsAlphaProbeExportAction) , itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_EXPORT"));
			break;

		case 4: // FRET
			setToolbarBtnProp(itsExportToolBar.add(itsFRETExportAction), itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_FRET_EXPORT"));
			
		
			break;

		
		case 5: // SYBR Green
			setToolbarBtnProp(  itsExportToolBar.add(itsSYBRGreenExportAction), itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_LAMP_EXPORT"));
			
			if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")){

				setToolbarBtnProp( itsExportToolBar.add(itsExportAlignmentActionALN) ,itsStatusBarListener,MSABundle.MSG.getString("TOOLTIP_EXPORT_ALIGNMENT"));
				setToolbarBtnProp( itsExportToolBar.add(itsExportAlignmentActionHTML) ,itsStatusBarListener,MSABundle.MSG.getString("TOOLTIP_EXPORT_ALIGNMENT_OLIGOS"));
	
			}
			break;

		case 99: // MLPA
			
			setToolbarBtnProp( itsExportToolBar.add(itsMLPAExportAction) ,itsStatusBarListener,ALMSGBundle.getValue("TOOLTIP_MLPA_EXPORT"));
		
			break;
			
		case 102: // PamArray
			setToolbarBtnProp( itsExportToolBar.add(itsPamArrayExportAction) ,itsStatusBarListener,ALMSGBundle.getValue("TOOLTIP_PAMARRAY_EXPORT"));
			
			break;

		case 107: // NEAT

			setToolbarBtnProp( itsExportToolBar.add(itsNEATExportAction) ,itsStatusBarListener,MSGBundle.getValue("TOOLTIP_NEAT_EXPORT"));
			break;

			
			
		}
		
		pane.add(itsExportToolBar);	
		itsExportToolBar.addSeparator();
	}

	
	/** Sets up tool bars for printing
	 *
	 * @param pane - The container the tool bar is added to.
	 */
	private void createPrintToolBar(JComponent pane){
		itsPrintToolBar = new JToolBar();
		itsPrintToolBar.setFloatable(false);
		new JButton();
		new JButton();		
		
		switch(itsApp.getAppMode()){
		
		case 0: // beacon
			
			setToolbarBtnProp(  itsPrintToolBar.add(itsBeaconPrintAction),itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT"));
			setToolbarBtnProp(  itsPrintToolBar.add(itsBeaconPrintPreviewAction), itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
			
			break;

		case 1: // TaqMan
			
			setToolbarBtnProp(  itsPrintToolBar.add(itsTaqManPrintAction),itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT"));
			setToolbarBtnProp(  itsPrintToolBar.add(itsTaqManPrintPreviewAction), itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
			
		
			break;
		
		case 4: // FRET
				
			setToolbarBtnProp( itsPrintToolBar.add(itsFretPrintAction), itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT"));
			setToolbarBtnProp( itsPrintToolBar.add(itsFretPrintPreviewAction), itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
			
			break;
			
		
		case 5: // SYBR Green
				
			setToolbarBtnProp( itsPrintToolBar.add(itsSYBRGreenPrintAction), itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT"));
			setToolbarBtnProp( itsPrintToolBar.add(itsSYBRGreenPrintPreviewAction), itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));

			break;
			
		case 99: // MLPA
			
			setToolbarBtnProp(  itsPrintToolBar.add(itsMLPAPrintAction),itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT"));
			setToolbarBtnProp(  itsPrintToolBar.add(itsMLPAPrintPreviewAction), itsStatusBarListener,MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
			break;
		
		}
		
		if(itsApp.getAppMode() != 102 
				&& itsApp.getAppMode() != 5 ){
			pane.add(itsPrintToolBar);
			itsPrintToolBar.addSeparator();
		}
				
	}

	
	/** Sets up tool bar for sequence base group and strand.
	 *
	 * @param pane - The container the tool bar is added to.
	 */
	private void createSequenceToolBar(JComponent pane){
		itsSeqBasesToolBar = new JToolBar();
		itsSeqBasesToolBar.setFloatable(false);

		itsSeqBasesToolBar.add(itsStrandTglBtn);
		itsSeqBasesToolBar.add(itsBaseGroupTlgBtn);

		itsBaseGroupTlgBtn.setAction(itsBaseGroupAction);

		itsStrandTglBtn.setAction(itsStrandAction);

		its10GrpRBtn.setAction(itsBaseGroupAction);

		its10GrpRBtn.setMnemonic(KeyEvent.VK_1);
		its10GrpRBtn.setText("10");

		its3GrpRBtn.setAction(itsBaseGroupAction);

		its3GrpRBtn.setMnemonic(KeyEvent.VK_3);
		its3GrpRBtn.setText("3");

		itsSingleStrndRBtn.setAction(itsStrandAction);
		itsSingleStrndRBtn.setMnemonic(KeyEvent.VK_S);
		itsSingleStrndRBtn.setText("Single Strand");

		itsDblStrndRBtn.setAction(itsStrandAction);
		itsDblStrndRBtn.setMnemonic(KeyEvent.VK_D);
		itsDblStrndRBtn.setText("Double Strand");

		itsSeqBasesToolBar.add(itsBaseGroupTlgBtn);
		itsBaseGroupTlgBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/Three-Ten.gif")));
		itsBaseGroupTlgBtn.setMaximumSize(new Dimension (24,24));
		itsBaseGroupTlgBtn.setPreferredSize(new Dimension(24,24));
		itsBaseGroupTlgBtn.setFocusPainted(false);
		if(itsBaseGroupTlgBtn.isSelected())
			itsBaseGroupTlgBtn.setBorderPainted(true);
		else
			itsBaseGroupTlgBtn.setBorderPainted(false);
		itsBaseGroupTlgBtn.addMouseListener(new ToggleBtnMouseListener());
		itsBaseGroupTlgBtn.setToolTipText(MSGBundle.getValue("TOOLTIP_BASES_PER_BLOCK"));

		itsSeqBasesToolBar.add(itsStrandTglBtn);
		itsStrandTglBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/Double.gif")));
		itsStrandTglBtn.setMaximumSize(new Dimension (24,24));
		itsStrandTglBtn.setPreferredSize(new Dimension(24,24));
		itsStrandTglBtn.setFocusPainted(false);
		if(itsStrandTglBtn.isSelected())
			itsStrandTglBtn.setBorderPainted(true);
		else
			itsStrandTglBtn.setBorderPainted(false);
		itsStrandTglBtn.addMouseListener(new ToggleBtnMouseListener());
		itsStrandTglBtn.setToolTipText(MSGBundle.getValue("TOOLTIP_SEQUENCE_STRAND"));

		pane.add(itsSeqBasesToolBar);	
		itsSeqBasesToolBar.addSeparator();
	}

	
};
