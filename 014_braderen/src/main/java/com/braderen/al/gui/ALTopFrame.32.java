package com.braderen.al.gui;
import com.braderen.al.ALMenuBundle;
import com.braderen.msa.utility.MSABundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.activation.Application;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

public class ALTopFrame extends TopFrame
    {
    private JToolBar itsAppModeToolBar = null;
    private JPanel itsAppModeToolBarPanel;
    private JToggleButton itsBeaconButton;
    private JToggleButton itsProbeButton;
    private JToggleButton itsTaqManButton;
    private JToggleButton itsFretButton;
    private JToggleButton itsSYBRGButton;
    private JToggleButton itsMLPAButton;
    private JToggleButton itsPamArrayButton;
    private JToggleButton itsNEATButton;

    public void createModeToolBar()
        {
        itsAppModeToolBarPanel = new JPanel();
        itsAppModeToolBarPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        ButtonGroup modeGroup = new ButtonGroup();
        itsAppModeToolBar = new JToolBar();
        itsAppModeToolBar.setRollover(true);
        itsAppModeToolBar.setFloatable(false);
        ALTopFrame$ToolBarModeChangeListener toolBarModeChangeListener = new ALTopFrame$ToolBarModeChangeListener();
        
        // Add the Beacon design selection button to the app mode tool bar
        {
        String beaconButtonTitle = "<HTML><center><img src=\""; 
        beaconButtonTitle += itsImageLoader.getResource("images/Beacon.gif");
        beaconButtonTitle += "\"></img></center><p align=center>";
        beaconButtonTitle += "Beacon";
        beaconButtonTitle += "</p></HTML>";        
        itsBeaconButton = new JToggleButton(beaconButtonTitle);
        itsBeaconButton.setVerticalTextPosition(AbstractButton.BOTTOM);
        itsBeaconButton.setHorizontalTextPosition(AbstractButton.CENTER);
        itsBeaconButton.setActionCommand(ALMenuBundle.getValue("BEACON_MODE"));
        itsBeaconButton.setToolTipText(ALMenuBundle.getValue("BEACON_MODE"));
        itsBeaconButton.addActionListener(toolBarModeChangeListener);
        
        if (Application.OS_NAME == 1)
            itsBeaconButton.addMouseListener (new ALTopFrame$AppModeButtonMouseListener());

        itsAppModeToolBar.add(itsBeaconButton);
        modeGroup.add(itsBeaconButton);
        }

        // Add the Taqman design selection button to the app mode tool bar
        {
        String taqmanButtonTitle = "<HTML><p align=center>TaqMan&reg;";
        taqmanButtonTitle += "<center><img src=\""; 
        taqmanButtonTitle += itsImageLoader.getResource("images/Taqman.gif");
        taqmanButtonTitle += "\"></img></center><p align=center>";
        taqmanButtonTitle += "MGB";
        taqmanButtonTitle += "</p></p></HTML>";        
        itsTaqManButton = new JToggleButton(taqmanButtonTitle);
        itsTaqManButton.setVerticalTextPosition(AbstractButton.BOTTOM);
        itsTaqManButton.setHorizontalTextPosition(AbstractButton.CENTER);
        itsTaqManButton.setActionCommand(ALMenuBundle.getValue("TAQMAN_MODE"));
        itsTaqManButton.setToolTipText("TaqMan\u00AE/MGB Design");
        itsTaqManButton.addActionListener(toolBarModeChangeListener);
        itsTaqManButton.setPreferredSize(new Dimension(65, 64));
        
        if (Application.OS_NAME == 1)
            itsTaqManButton.addMouseListener (new ALTopFrame$AppModeButtonMouseListener());

        itsAppModeToolBar.add(itsTaqManButton);
        modeGroup.add(itsTaqManButton);
        }


        // Add the Fret design selection button to the app mode tool bar
        {
        String FretButtonTitle = "<HTML><center><img src=\""; 
        FretButtonTitle += itsImageLoader.getResource("images/Fret.gif");
        FretButtonTitle += "\"></img></center><p align=center>";
        FretButtonTitle += "FRET";
        FretButtonTitle += "</p></HTML>";        
        itsFretButton = new JToggleButton(FretButtonTitle);
        itsFretButton.setVerticalTextPosition(AbstractButton.BOTTOM);
        itsFretButton.setHorizontalTextPosition(AbstractButton.CENTER);
        itsFretButton.setActionCommand(ALMenuBundle.getValue("FRET_MODE"));
        itsFretButton.setToolTipText(ALMenuBundle.getValue("FRET_MODE"));
        itsFretButton.addActionListener(toolBarModeChangeListener);
        
        if (Application.OS_NAME == 1)
            itsFretButton.addMouseListener (new ALTopFrame$AppModeButtonMouseListener());

        itsAppModeToolBar.add(itsFretButton);
        modeGroup.add(itsFretButton);
        }

        // Add the SYBRG design selection button to the app mode tool bar
        {
        String SYBRGButtonTitle = "<HTML><center><img src=\""; 
        SYBRGButtonTitle += itsImageLoader.getResource("images/SYBRGreenPrimer.gif");
        SYBRGButtonTitle += "\"></img></center><p align=center>";
        SYBRGButtonTitle += "SYBR&reg;";
        SYBRGButtonTitle += "</p></HTML>";        
        itsSYBRGButton = new JToggleButton(SYBRGButtonTitle);
        itsSYBRGButton.setVerticalTextPosition(AbstractButton.BOTTOM);
        itsSYBRGButton.setHorizontalTextPosition(AbstractButton.CENTER);
        itsSYBRGButton.setActionCommand(ALMenuBundle.getValue("SYBRGREEN_MODE"));
        itsSYBRGButton.setToolTipText(MSABundle.MSG.getString("TOOLTIP_SYBER_GREEN_DESIGN"));
        itsSYBRGButton.addActionListener(toolBarModeChangeListener);
        
        if (Application.OS_NAME == 1)
            itsSYBRGButton.addMouseListener (new ALTopFrame$AppModeButtonMouseListener());

        itsAppModeToolBar.add(itsSYBRGButton);
        modeGroup.add(itsSYBRGButton);
        }
        
        // Add the Microarray design selection button to the app mode tool bar
        {
        String microarrayButtonTitle = "<HTML><center><img src=\""; 
        microarrayButtonTitle += itsImageLoader.getResource("images/Probe.gif");
        microarrayButtonTitle += "\"></img></center><p align=center>";
        microarrayButtonTitle += "Microarray";
        microarrayButtonTitle += "</p></HTML>";
        itsProbeButton = new JToggleButton(microarrayButtonTitle);
        itsProbeButton.setVerticalTextPosition(AbstractButton.BOTTOM);
        itsProbeButton.setHorizontalTextPosition(AbstractButton.CENTER);
        itsProbeButton.setActionCommand(ALMenuBundle.getValue("PROBE_MODE"));
        itsProbeButton.setToolTipText(ALMenuBundle.getValue("PROBE_MODE"));
        itsProbeButton.addActionListener(toolBarModeChangeListener);

        if (Application.OS_NAME == 1)
            itsProbeButton.addMouseListener (new ALTopFrame$AppModeButtonMouseListener());
        
        itsAppModeToolBar.add(itsProbeButton);
        modeGroup.add(itsProbeButton);
        }

        // Add the MLPA button
        {
        String mlpaButtonTitle = "<HTML><center><img src=\""; 
        mlpaButtonTitle += itsImageLoader.getResource("images/MLPAProbeSearch.gif");
        mlpaButtonTitle += "\"></img></center><p align=center>";
        mlpaButtonTitle += "MLPA\u00AE";
        mlpaButtonTitle += "</p></HTML>";        
        itsMLPAButton = new JToggleButton(mlpaButtonTitle);
        itsMLPAButton.setVerticalTextPosition(AbstractButton.BOTTOM);
        itsMLPAButton.setHorizontalTextPosition(AbstractButton.CENTER);
        itsMLPAButton.setActionCommand(ALMenuBundle.getValue("MLPA_MODE"));
        itsMLPAButton.setToolTipText(ALMenuBundle.getValue("MLPA_MODE"));
        itsMLPAButton.addActionListener(toolBarModeChangeListener);

        if (Application.OS_NAME == 1)
            itsMLPAButton.addMouseListener (new ALTopFrame$AppModeButtonMouseListener());
        
        itsAppModeToolBar.add(itsMLPAButton);
        modeGroup.add(itsMLPAButton);
        }

        // Add the PamArray button
        {
        String pamArrayButtonTitle = "<HTML><center><img src=\""; 
        pamArrayButtonTitle += itsImageLoader.getResource("images/PamArrayDProbes.gif");
        pamArrayButtonTitle += "\"></img></center><p align=center>";
        pamArrayButtonTitle += "PamArray";
        pamArrayButtonTitle += "</HTML>";        
        itsPamArrayButton = new JToggleButton(pamArrayButtonTitle);
        itsPamArrayButton.setVerticalTextPosition(AbstractButton.BOTTOM);
        itsPamArrayButton.setHorizontalTextPosition(AbstractButton.CENTER);
        itsPamArrayButton.setActionCommand(ALMenuBundle.getValue("PAMARRAY_MODE"));
        itsPamArrayButton.setToolTipText(ALMenuBundle.getValue("PAMARRAY_MODE"));
        itsPamArrayButton.addActionListener(toolBarModeChangeListener);

        if (Application.OS_NAME == 1)
            itsPamArrayButton.addMouseListener (new ALTopFrame$AppModeButtonMouseListener());  
        
        itsAppModeToolBar.add(itsPamArrayButton);
        modeGroup.add(itsPamArrayButton);
        }

        // Add the NEAT design selection button to the app mode tool bar
        {
        String NEATButtonTitle = "<HTML><center><img src=\""; 
        NEATButtonTitle += itsImageLoader.getResource("images/NEAT.gif");
        NEATButtonTitle += "\"></img></center><p align=center>";
        NEATButtonTitle += "NEAT";
        NEATButtonTitle += "</p></HTML>";        
        itsNEATButton = new JToggleButton(NEATButtonTitle);
        itsNEATButton.setVerticalTextPosition(AbstractButton.BOTTOM);
        itsNEATButton.setHorizontalTextPosition(AbstractButton.CENTER);
        itsNEATButton.setActionCommand(ALMenuBundle.getValue("NEAT_MODE"));
        itsNEATButton.setToolTipText(ALMenuBundle.getValue("NEAT_MODE"));
        itsNEATButton.addActionListener(toolBarModeChangeListener);

        if (Application.OS_NAME == 1)
            itsNEATButton.addMouseListener (new ALTopFrame$AppModeButtonMouseListener());
        
        itsAppModeToolBar.add(itsNEATButton);
        modeGroup.add(itsNEATButton);
        }

        // Lay the mode buttons out in a grid only if the screen resolution is larger than 800x600
        if ((int)(Toolkit.getDefaultToolkit().getScreenSize()).getWidth() > 800
               && (int)(Toolkit.getDefaultToolkit().getScreenSize().getHeight()) > 600)
            itsAppModeToolBar.setLayout(new GridLayout(0,1));
        else
            itsAppModeToolBar.setLayout(new BoxLayout(itsAppModeToolBar, BoxLayout.Y_AXIS));
        itsAppModeToolBarPanel.add(itsAppModeToolBar);       
        
        }
    
    /**
     * Mouse listener that draws a border around an unselected mode tool bar button while the
     * mouse hovers over it
     */
    class ALTopFrame$AppModeButtonMouseListener extends MouseAdapter
        {
        @Override
        public void mouseEntered (MouseEvent aMouseEvent)
            {
            AbstractButton button = (AbstractButton)aMouseEvent.getSource();
            if (!isButtonSelected (button))
                button.setBorder(BorderFactory.createEtchedBorder());
            }

        @Override
        public void mouseExited (MouseEvent aMouseEvent)
            {
            AbstractButton button = (AbstractButton)aMouseEvent.getSource();
            if (!isButtonSelected (button))
                button.setBorder(BorderFactory.createEmptyBorder());  
            }
        
        /**
         * Method helper to check if the specified button is selected.
         * @param inButton - the button which to check
         * @return true if the button is selected, false otherwise
         */
        private boolean isButtonSelected (AbstractButton inButton)
            {
            return inButton.isSelected();
            }
        }

    /**
     * Selects the mode tool bar button that matches the current application mode
     */
    public void setSelectedModeButton () 
        {
        if (Application.OS_NAME == 1)
            setSelectedAppModeForMac ();
        else
            {
            switch (getApp().getAppMode())
                {
                case 99:
                    itsMLPAButton.setSelected (true);
                    break;
                case 102:
                    itsPamArrayButton.setSelected (true);
                    break;
                case 1:
                    itsTaqManButton.setSelected (true);
                    break;
                case 4:
                    itsFretButton.setSelected (true);
                    break;
                case 107:
                    itsNEATButton.setSelected (true);
                    break;
                case 2:
                    itsProbeButton.setSelected (true);
                    break;
                case 5:
                    itsSYBRGButton.setSelected (true);
                    break;
                case 0:
                    itsBeaconButton.setSelected (true);
                    break;
                default:
                    break;
                }
            }
        }

    }
