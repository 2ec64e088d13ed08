package com.braderen.al.gui;
import com.braderen.msa.gui.ProbeTableModel;
import com.braderen.msa.utility.MSABundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.msa.data.ProbeTableMatrix;
import com.braderen.oligoproject.pamarray.gui.PamArrayGroupSeqPanel;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.table.TableCellRenderer;

public class ALTopFrame extends TopFrame
{

    protected Action itsExportAlignmentActionALN;
    protected Action itsExportAlignmentActionHTML;

    protected Action itsBeaconSearchAction;
    protected Action itsMultiplexBeaconAction;
    protected Action itsMultiplexTaqAction;
    
    
    
    protected PamArrayGroupSeqPanel itsPamArrayGroupSeqPanel;

    private JTable itsMinProbeTbl;
    private PMenuItem itsPerformAlignmentMenuItem;
    private PMenu itsPathogenDetectionSubMenu;
    private PMenu itsPathogenEvaluationSubMenu;
    private JToggleButton itsBeaconButton;
    private JToggleButton itsProbeButton;
    private JToggleButton itsTaqManButton;
    private JToggleButton itsFretButton;
    private JToggleButton itsSYBRGButton;
    private JToggleButton itsMLPAButton;
    private JToggleButton itsPamArrayButton;
		private JToggleButton itsNEATButton;
		
    public JPanel itsProbeMatrixPanel;	
    public ProbeTableMatrix itsProbeTableMatrix;
    public ProbeTableModel itsProbeTableModel;




    // Shows an Integer cell as "+" when it is 1 and "-" otherwise
    class ProbeRenderer implements TableCellRenderer
    {
        private Integer itsValue;


        public ProbeRenderer ()
        {
        }


        public Component getTableCellRendererComponent(JTable table,  
                                                        Object value, 
                                                        boolean isSelected, 
                                                        boolean hasFocus, 
                                                        int row, 
                                                        int column)
        {
            if (!(value instanceof Integer))
            {
                return new JLabel(value.toString());
            }

            Integer integer = (Integer) value;
            JLabel label = new JLabel();
            Font labelFont = new Font("monospace", Font.BOLD, 17);

        if (integer.intValue() == 1)
        {
            label = new JLabel("+", JLabel.CENTER);
        } 
        else 
        {
            label = new JLabel("-", JLabel.CENTER);
        }

        label.setFont(labelFont);
        return label;
        }
    }



    public void setSelectedAppModeForMac()
    {
        switch (getApp().getAppMode())
        {
          case 99:
            itsMLPAButton.setSelected(true);
            itsMLPAButton.setBorder(BorderFactory.createLoweredBevelBorder());
            itsMLPAButton.setBackground(Color.lightGray);
            
            itsBeaconButton.setSelected(false);
            itsBeaconButton.setBorder(BorderFactory.createEmptyBorder());
            itsBeaconButton.setBackground(itsTaqManButton.getParent().getBackground());

            itsTaqManButton.setSelected(false);
            itsTaqManButton.setBorder(BorderFactory.createEmptyBorder());
            itsTaqManButton.setBackground(itsTaqManButton.getParent().getBackground());

            itsFretButton.setSelected(false);
            itsFretButton.setBorder(BorderFactory.createEmptyBorder());
            itsFretButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsSYBRGButton.setSelected(false);
            itsSYBRGButton.setBorder(BorderFactory.createEmptyBorder());
            itsSYBRGButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsProbeButton.setSelected(false);
            itsProbeButton.setBorder(BorderFactory.createEmptyBorder());
            itsProbeButton.setBackground(itsTaqManButton.getParent().getBackground());
 
            itsPamArrayButton.setSelected(false);
            itsPamArrayButton.setBorder(BorderFactory.createEmptyBorder());
            itsPamArrayButton.setBackground(itsTaqManButton.getParent().getBackground());
			
            itsNEATButton.setSelected(false);
            itsNEATButton.setBorder(BorderFactory.createEmptyBorder());
            itsNEATButton.setBackground(itsTaqManButton.getParent().getBackground());
			
            break;

          case 0:
           itsBeaconButton.setSelected(true);
            itsBeaconButton.setBorder(BorderFactory.createLoweredBevelBorder());
            itsBeaconButton.setBackground(Color.lightGray);
            
            itsTaqManButton.setSelected(false);
            itsTaqManButton.setBorder(BorderFactory.createEmptyBorder());
            itsTaqManButton.setBackground(itsTaqManButton.getParent().getBackground());

            itsFretButton.setSelected(false);
            itsFretButton.setBorder(BorderFactory.createEmptyBorder());
            itsFretButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsSYBRGButton.setSelected(false);
            itsSYBRGButton.setBorder(BorderFactory.createEmptyBorder());
            itsSYBRGButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsProbeButton.setSelected(false);
            itsProbeButton.setBorder(BorderFactory.createEmptyBorder());
            itsProbeButton.setBackground(itsTaqManButton.getParent().getBackground());

            itsMLPAButton.setSelected(false);
            itsMLPAButton.setBorder(BorderFactory.createEmptyBorder());
            itsMLPAButton.setBackground(itsTaqManButton.getParent().getBackground());
 
            itsPamArrayButton.setSelected(false);
            itsPamArrayButton.setBorder(BorderFactory.createEmptyBorder());
            itsPamArrayButton.setBackground(itsTaqManButton.getParent().getBackground());

            itsNEATButton.setSelected(false);
            itsNEATButton.setBorder(BorderFactory.createEmptyBorder());
            itsNEATButton.setBackground(itsTaqManButton.getParent().getBackground());
			
            break;

          case 1:
            itsTaqManButton.setSelected(true);
            itsTaqManButton.setBorder(BorderFactory.createLoweredBevelBorder());
            itsTaqManButton.setBackground(Color.lightGray);

            itsBeaconButton.setSelected(false);
            itsBeaconButton.setBorder(BorderFactory.createEmptyBorder());
            itsBeaconButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsFretButton.setSelected(false);
            itsFretButton.setBorder(BorderFactory.createEmptyBorder());
            itsFretButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsSYBRGButton.setSelected(false);
            itsSYBRGButton.setBorder(BorderFactory.createEmptyBorder());
            itsSYBRGButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsProbeButton.setSelected(false);
            itsProbeButton.setBorder(BorderFactory.createEmptyBorder());
            itsProbeButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsMLPAButton.setSelected(false);
            itsMLPAButton.setBorder(BorderFactory.createEmptyBorder());
            itsMLPAButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsPamArrayButton.setSelected(false);
            itsPamArrayButton.setBorder(BorderFactory.createEmptyBorder());
            itsPamArrayButton.setBackground(itsTaqManButton.getParent().getBackground());
			
            itsNEATButton.setSelected(false);
            itsNEATButton.setBorder(BorderFactory.createEmptyBorder());
            itsNEATButton.setBackground(itsTaqManButton.getParent().getBackground());
			
            break;
        
          case 2:
            itsProbeButton.setSelected(true);
            itsProbeButton.setBorder(BorderFactory.createLoweredBevelBorder());
            itsProbeButton.setBackground(Color.lightGray);
            
            itsBeaconButton.setSelected(false);
            itsBeaconButton.setBorder(BorderFactory.createEmptyBorder());
            itsBeaconButton.setBackground(itsTaqManButton.getParent().getBackground());
        
            itsTaqManButton.setSelected(false);
            itsTaqManButton.setBorder(BorderFactory.createEmptyBorder());
            itsTaqManButton.setBackground(itsTaqManButton.getParent().getBackground());

            itsFretButton.setSelected(false);
            itsFretButton.setBorder(BorderFactory.createEmptyBorder());
            itsFretButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsSYBRGButton.setSelected(false);
            itsSYBRGButton.setBorder(BorderFactory.createEmptyBorder());
            itsSYBRGButton.setBackground(itsTaqManButton.getParent().getBackground());

            itsMLPAButton.setSelected(false);
            itsMLPAButton.setBorder(BorderFactory.createEmptyBorder());
            itsMLPAButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsPamArrayButton.setSelected(false);
            itsPamArrayButton.setBorder(BorderFactory.createEmptyBorder());
            itsPamArrayButton.setBackground(itsTaqManButton.getParent().getBackground());

            itsNEATButton.setSelected(false);
            itsNEATButton.setBorder(BorderFactory.createEmptyBorder());
            itsNEATButton.setBackground(itsTaqManButton.getParent().getBackground());
			
            break;

            case 4:
            itsFretButton.setSelected(true);
            itsFretButton.setBorder(BorderFactory.createLoweredBevelBorder());
            itsFretButton.setBackground(Color.lightGray);

            itsBeaconButton.setSelected(false);
            itsBeaconButton.setBorder(BorderFactory.createEmptyBorder());
            itsBeaconButton.setBackground(itsTaqManButton.getParent().getBackground());

            itsTaqManButton.setSelected(false);
            itsTaqManButton.setBorder(BorderFactory.createEmptyBorder());
            itsTaqManButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsSYBRGButton.setSelected(false);
            itsSYBRGButton.setBorder(BorderFactory.createEmptyBorder());
            itsSYBRGButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsProbeButton.setSelected(false);
            itsProbeButton.setBorder(BorderFactory.createEmptyBorder());
            itsProbeButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsMLPAButton.setSelected(false);
            itsMLPAButton.setBorder(BorderFactory.createEmptyBorder());
            itsMLPAButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsPamArrayButton.setSelected(false);
            itsPamArrayButton.setBorder(BorderFactory.createEmptyBorder());
            itsPamArrayButton.setBackground(itsTaqManButton.getParent().getBackground());
			
            itsNEATButton.setSelected(false);
            itsNEATButton.setBorder(BorderFactory.createEmptyBorder());
            itsNEATButton.setBackground(itsTaqManButton.getParent().getBackground());
			
            break;

						case 5:
            itsSYBRGButton.setSelected(true);
            itsSYBRGButton.setBorder(BorderFactory.createLoweredBevelBorder());
            itsSYBRGButton.setBackground(Color.lightGray);

            itsBeaconButton.setSelected(false);
            itsBeaconButton.setBorder(BorderFactory.createEmptyBorder());
            itsBeaconButton.setBackground(itsTaqManButton.getParent().getBackground());

            itsTaqManButton.setSelected(false);
            itsTaqManButton.setBorder(BorderFactory.createEmptyBorder());
            itsTaqManButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsFretButton.setSelected(false);
            itsFretButton.setBorder(BorderFactory.createEmptyBorder());
            itsFretButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsProbeButton.setSelected(false);
            itsProbeButton.setBorder(BorderFactory.createEmptyBorder());
            itsProbeButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsMLPAButton.setSelected(false);
            itsMLPAButton.setBorder(BorderFactory.createEmptyBorder());
            itsMLPAButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsPamArrayButton.setSelected(false);
            itsPamArrayButton.setBorder(BorderFactory.createEmptyBorder());
            itsPamArrayButton.setBackground(itsTaqManButton.getParent().getBackground());
			
            itsNEATButton.setSelected(false);
            itsNEATButton.setBorder(BorderFactory.createEmptyBorder());
            itsNEATButton.setBackground(itsTaqManButton.getParent().getBackground());
									
            break;

						case 102:
            itsPamArrayButton.setSelected(true);
            itsPamArrayButton.setBorder(BorderFactory.createLoweredBevelBorder());
            itsPamArrayButton.setBackground(Color.lightGray);

            itsMLPAButton.setSelected(false);
            itsMLPAButton.setBorder(BorderFactory.createEmptyBorder());
            itsMLPAButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsBeaconButton.setSelected(false);
            itsBeaconButton.setBorder(BorderFactory.createEmptyBorder());
            itsBeaconButton.setBackground(itsTaqManButton.getParent().getBackground());

            itsTaqManButton.setSelected(false);
            itsTaqManButton.setBorder(BorderFactory.createEmptyBorder());
            itsTaqManButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsFretButton.setSelected(false);
            itsFretButton.setBorder(BorderFactory.createEmptyBorder());
            itsFretButton.setBackground(itsTaqManButton.getParent().getBackground());

            itsSYBRGButton.setSelected(false);
            itsSYBRGButton.setBorder(BorderFactory.createEmptyBorder());
            itsSYBRGButton.setBackground(itsTaqManButton.getParent().getBackground());
			
            itsProbeButton.setSelected(false);
            itsProbeButton.setBorder(BorderFactory.createEmptyBorder());
            itsProbeButton.setBackground(itsTaqManButton.getParent().getBackground());

						itsNEATButton.setSelected(false);
            itsNEATButton.setBorder(BorderFactory.createEmptyBorder());
            itsNEATButton.setBackground(itsTaqManButton.getParent().getBackground());
									
            break;

						case 107:
            itsNEATButton.setSelected(true);
            itsNEATButton.setBorder(BorderFactory.createLoweredBevelBorder());
            itsNEATButton.setBackground(Color.lightGray);

            itsBeaconButton.setSelected(false);
            itsBeaconButton.setBorder(BorderFactory.createEmptyBorder());
            itsBeaconButton.setBackground(itsTaqManButton.getParent().getBackground());

            itsTaqManButton.setSelected(false);
            itsTaqManButton.setBorder(BorderFactory.createEmptyBorder());
            itsTaqManButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsFretButton.setSelected(false);
            itsFretButton.setBorder(BorderFactory.createEmptyBorder());
            itsFretButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsProbeButton.setSelected(false);
            itsProbeButton.setBorder(BorderFactory.createEmptyBorder());
            itsProbeButton.setBackground(itsTaqManButton.getParent().getBackground());
            
            itsPamArrayButton.setSelected(false);
            itsPamArrayButton.setBorder(BorderFactory.createEmptyBorder());
            itsPamArrayButton.setBackground(itsTaqManButton.getParent().getBackground());

						itsSYBRGButton.setSelected(false);
            itsSYBRGButton.setBorder(BorderFactory.createEmptyBorder());
            itsSYBRGButton.setBackground(itsTaqManButton.getParent().getBackground());

            itsMLPAButton.setSelected(false);
            itsMLPAButton.setBorder(BorderFactory.createEmptyBorder());
            itsMLPAButton.setBackground(itsTaqManButton.getParent().getBackground());
									
            break;

            }
            }



    protected void addAlignmentFileTab()
    {
        if (itsSeqInfoTabPane.indexOfTab("Aligned Sequences") < 0)
        {
            itsSeqInfoTabPane.addTab("Aligned Sequences", itsAlignedSeqPanel);
            itsSeqInfoTabPane.updateUI();
            setActionForAlignmentTab();
        }
    }



    protected void removeAlignmentFileTab()
    {
        int i = itsSeqInfoTabPane.indexOfTab("Aligned Sequences");

        if (i >= 0)
        {
            itsSeqInfoTabPane.removeTabAt(i);
            itsSeqInfoTabPane.updateUI();
        }
    }



    protected void setActionForAlignmentTab()
    {
        if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
        {
            switch (itsApp.getAppMode())
            {
                case 0:
                    setAllBeaconAction(false);

                    itsMultiplexBeaconAction.setEnabled(true);

                    itsBeaconSearchAction.setEnabled(false);
                    itsPrimerSearchAction.setEnabled(false);
                    itsAltPrimerAction.setEnabled(false);

                    break;

                case 1:
                    setAllTaqManAction(false);
                    itsMultiplexTaqAction.setEnabled(true);

                break;
            }

            setExportALNAction();
        }
    }



    private void setExportALNAction()
    {
        if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences") &&
            getSelectedSeqInfo().size() == 1)
        {
            itsExportAlignmentActionALN.setEnabled(true);
            itsExportAlignmentActionHTML.setEnabled(true);
        }
        else
        {
            itsExportAlignmentActionALN.setEnabled(false);
            itsExportAlignmentActionHTML.setEnabled(false);
        }
    }





    private void addAlignMenuItemToMenu(PMenu menu_p)
    {
        menu_p.addSeparator();
        itsPerformAlignmentMenuItem = new PMenuItem(itsPerformAlignmentAction);
        setMenuItemProps(itsPerformAlignmentMenuItem, KeyEvent.VK_L, 
                         KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        menu_p.add(itsPerformAlignmentMenuItem);
    }



    protected void addSeqGroupAnaTab()
    {
        if (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) < 0)
        {
            itsSeqInfoTabPane.addTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"), itsMLPAGroupSeqPanel);
            itsSeqInfoTabPane.updateUI();
        }
    }
    
    
    
    protected void addPamArraySeqGroupAnaTab()
    {
        if (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) < 0)
        {
            itsSeqInfoTabPane.addTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"), itsPamArrayGroupSeqPanel);
            itsSeqInfoTabPane.updateUI();
        }
		}
		
		
		
		protected void addNEATAnalyzedSetTab()
		{
        if (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) < 0)
        {
            itsSeqInfoTabPane.addTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"), itsNEATSetStatusPanel);
            itsSeqInfoTabPane.updateUI();
        }
		}
		
		

    protected void removeSeqGroupAnaTab()
    {
        int i = itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"));

        if (i >= 0)
        {
            itsSeqInfoTabPane.removeTabAt(i);
            itsSeqInfoTabPane.updateUI();
        }
    }




    //Function that adds the pathogen search and evaluation submenus to the menu
    private void addPathogenDetectionMenuItemToMenu(PMenu menu_p)
    {
        itsPathogenDetectionSubMenu = new PMenu(MSABundle.LABEL.getString("PATHOGEN_SEARCH_MENU"));
        itsPathogenDetectionSubMenu.setIcon(new ImageIcon(itsImageLoader.getResource(
            "images/Close.gif")));
        itsPathogenDetectionSubMenu.setMnemonic(KeyEvent.VK_R);

        String menuTitle = " ";

        if (itsApp.getAppMode() == 5)
        {
            menuTitle = MSABundle.LABEL.getString("LOAD_PREDESIGNED_PRIMERS");
        }
        else
        {
            menuTitle = MSABundle.LABEL.getString("LOAD_PREDESIGNED_PRIMERS_PROBES");
        }

        itsPathogenEvaluationSubMenu = new PMenu(menuTitle);        
        itsPathogenEvaluationSubMenu.setIcon(new ImageIcon(itsImageLoader.getResource(
            "images/Close.gif")));
        itsPathogenEvaluationSubMenu.setMnemonic(KeyEvent.VK_G);

        menu_p.add(itsPathogenDetectionSubMenu);

        if(itsApp.getAppMode() != 2)
        {
            menu_p.add(itsPathogenEvaluationSubMenu);
        }
    }





    public void initProbeMatrixPanel()
    {
        itsProbeTableMatrix = new ProbeTableMatrix();
        itsProbeTableModel = new ProbeTableModel();

        itsMinProbeTbl = new JTable()
        {
                 public boolean isCellEditable(int row, int col)
                 {
                     return false;
                 }
          };
        itsMinProbeTbl.setDefaultRenderer(Object.class, new ProbeRenderer());
        itsMinProbeTbl.setModel(itsProbeTableModel);

        

        JScrollPane minProbeScrollPane = new JScrollPane(itsMinProbeTbl, 
                                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, 
                                    JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

                                    
        JPanel altButtonSetPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton altButtonSetBtn = new JButton(itsAlternateMinSetAction);
        altButtonSetBtn.setMnemonic(KeyEvent.VK_N);
        
        altButtonSetPanel.add(altButtonSetBtn);
        

        itsProbeMatrixPanel = new JPanel();     
        itsProbeMatrixPanel.setLayout(new BoxLayout(itsProbeMatrixPanel, BoxLayout.Y_AXIS));
        JPanel statusPanel = statusPanel();
        
        statusPanel.add(altButtonSetPanel);
        itsProbeMatrixPanel.add(statusPanel);
        itsProbeMatrixPanel.add(minProbeScrollPane);


    }


}
