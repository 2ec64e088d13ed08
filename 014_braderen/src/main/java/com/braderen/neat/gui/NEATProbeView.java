/*
 * Holds the probe pairs, mutation data and sequence for one record and passes them to a
 * NEATProbeViewPanel, shown with that panel's own horizontal and vertical scrollbars. The setters
 * only store values; callers then call getNEATProbeView to push everything into the panel, set its
 * scrollbars and repaint it. Loading the class switches the whole application to the system look
 * and feel.
 */
package com.braderen.neat.gui;

import com.braderen.oligoproject.general.gui.TopFrame;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.UIManager;

public class NEATProbeView extends JPanel
{
    private NEATProbeViewPanel itsNEATProbeViewPanel;
    private JPanel itsFinalPanel;
    /**
     * Replaced by setNEATProbePairList; the panel only sees a new list after getNEATProbeView
     * runs.
     */
    private List itsNEATProbePairList;
    private List itsMutationList = new ArrayList();
    private String itsAccNo;
    private int itsSeqNo;
    private String itsSeq;
    
    private Map itsMutationWiseProbeListMap;
    private int itsSearchType;
    
    private TopFrame itsTopFrame;

    public NEATProbeView(TopFrame aTopFrame)
    {
        itsNEATProbePairList = new ArrayList ();
        itsTopFrame = aTopFrame;
        // The panel receives the initial empty lists at construction; later replacements reach it
        // only through getNEATProbeView.
        itsNEATProbeViewPanel = new NEATProbeViewPanel(itsTopFrame, "Sequence View", itsNEATProbePairList, itsMutationList);
        itsFinalPanel= new JPanel (new BorderLayout ());
        itsFinalPanel.add  (itsNEATProbeViewPanel , BorderLayout.CENTER);
        itsFinalPanel.add (itsNEATProbeViewPanel.itsHBar, BorderLayout.SOUTH);
        itsFinalPanel.add (itsNEATProbeViewPanel.itsVBar, BorderLayout.EAST);
        setLayout (new GridLayout(1,0));
        // Starts empty so getNEATProbeView can take its length before any setSeqInfo call.
        itsSeq = "";
        add(itsFinalPanel);
    }
    /**
     * Runs once, when the class loads and before any instance is built; UIManager settings are
     * global, so every Swing component created afterwards is affected.
     */
    static
    {
        loadLookAndFeel();
    }
    private static void loadLookAndFeel()
    {
        try
        {
            // Set before the look and feel is chosen; any failure is only printed, and the current
            // look stays in place.
            System.setProperty ("swing.noxp", "true");
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public void setNEATProbePairList (List aNEATProbePairInfoList)
    {
        itsNEATProbePairList = aNEATProbePairInfoList;
    }

    /**
     * Returns nothing despite its name; it pushes the stored state into the panel. The sequence
     * must not be null because its length sets the panel's maximum, and setBarValue runs only
     * after all data is in place.
     */
    public void getNEATProbeView ()
    {
        itsNEATProbeViewPanel.setNEATProbePairList (itsNEATProbePairList);
        itsNEATProbeViewPanel.setMutationList (itsMutationList);
        itsNEATProbeViewPanel.setSeqInfo (itsAccNo, itsSeqNo, itsSeq);
        itsNEATProbeViewPanel.setSearchType(itsSearchType);
        itsNEATProbeViewPanel.setMutationsWiseProbeListMap(itsMutationWiseProbeListMap);
        itsNEATProbeViewPanel.setMaximumSeqLengh(itsSeq.length());
        setSize(getSize());
        itsNEATProbeViewPanel.setBarValue();
        itsNEATProbeViewPanel.repaint();
    }

    public void setMutationWiseProbeListMap( Map aMutationWiseProbeListMap)
    {
        itsMutationWiseProbeListMap = aMutationWiseProbeListMap;
    }

    public void setSeqInfo (String aAccessionNumber, int aColumnNo, String aSeq)
    {
        itsAccNo = aAccessionNumber;
        itsSeqNo = aColumnNo;
        itsSeq = aSeq ;
    }

    public void setSeq (String aSeq )
    {
        itsSeq = aSeq;
    }

    public void setSearchType (int aSearchType)
    {
        itsSearchType=aSearchType;
    }
    
    public void setMutationList (List aMutationList)
    {
        itsMutationList = aMutationList;
    }

}
