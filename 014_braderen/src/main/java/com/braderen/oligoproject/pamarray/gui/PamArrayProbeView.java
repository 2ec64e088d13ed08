package com.braderen.oligoproject.pamarray.gui;

import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.pamarray.PamArrayBundle;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 *
 * This class forms the main PamArrayProbeView.
 */
public class PamArrayProbeView extends JPanel
{

    private PamArrayProbeViewPanel itsPamArrayProbeViewPanel;
    private JPanel itsFinalPanel;
    private List itsPamArrayProbePairList;
    private List itsMutationList = new ArrayList();
    private String itsAccNo;
    private int itsSeqNo;
    private String itsSeq;
    private Map itsMutationWiseProbeListMap;
    private int itsSearchType;
    private TopFrame itsTopFrame;

    /**
     * Loads look & feel.
     */
    static
    {
        // Runs once when the class loads, so the system look and feel is in place before any of
        // these panels are built.
        loadLookAndFeel();
    }

    /**
     * Creates a new PamArrayProbeView.
     */
    public PamArrayProbeView(TopFrame topframe_p)
    {
        itsPamArrayProbePairList = new ArrayList();
        itsTopFrame = topframe_p;
        itsPamArrayProbeViewPanel = new PamArrayProbeViewPanel(itsTopFrame, PamArrayBundle.getValue("SEQ_VIEW_PANEL_NAME"), itsPamArrayProbePairList, itsMutationList);
        itsFinalPanel = new JPanel(new BorderLayout());
//Adds the probe view panel together with its horizontal and vertical scrollbars.
        itsFinalPanel.add(itsPamArrayProbeViewPanel, BorderLayout.CENTER);
        itsFinalPanel.add(itsPamArrayProbeViewPanel.itsHBar, BorderLayout.SOUTH);
        itsFinalPanel.add(itsPamArrayProbeViewPanel.itsVBar, BorderLayout.EAST);
        this.setLayout(new GridLayout(1, 0)); //Single row layout.
        // Starts as an empty string so that getPamArrayProbeView() can read its length before
        // setSeqInfo() is ever called.
        itsSeq = "";
        this.add(itsFinalPanel);
    } // End of PamArrayProbeView()

    private static void loadLookAndFeel()
    {
        try
        {
            // This property is set before the look and feel is chosen, so that it takes effect for
            // that choice.
            System.setProperty("swing.noxp", "true");
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    } // End of loadLookAndFeel()

    /**
     * This method is used to set the pamArrayProbePairList
     * @param pamArrayProbePairList_p List
     */
    public void setPamArrayProbePairList(List pamArrayProbePairList_p)
    {
        itsPamArrayProbePairList = pamArrayProbePairList_p;
    } // End of setPamArrayProbePairList()

    /**
     *
     * This method is used to set Result panel.
     *
     */
    public void getPamArrayProbeView()
    {
        itsPamArrayProbeViewPanel.setPamArrayProbePairList(itsPamArrayProbePairList);

        itsPamArrayProbeViewPanel.setMutationList(itsMutationList);
        itsPamArrayProbeViewPanel.setSeqInfo(itsAccNo, itsSeqNo, itsSeq);
        itsPamArrayProbeViewPanel.setSearchType(itsSearchType);
        itsPamArrayProbeViewPanel.setMutationsWiseProbeListMap(itsMutationWiseProbeListMap);

        itsPamArrayProbeViewPanel.setMaximumSeqLengh(itsSeq.length());
        this.setSize(this.getSize());

        itsPamArrayProbeViewPanel.setBarValue();
        itsPamArrayProbeViewPanel.repaint();
    }

    /**
     * This method is used for setting the Mutations wise probepairlist.
     * @param mutationWiseProbeListMap_p Map
     */
    public void setMutationWiseProbeListMap(Map mutationWiseProbeListMap_p)
    {
        itsMutationWiseProbeListMap = mutationWiseProbeListMap_p;
    } // End of setMutationWiseProbeListMap()

    public void setSeqInfo(String accNo, int seqNo, String seq)
    {
        itsAccNo = accNo;
        itsSeqNo = seqNo;
        itsSeq = seq;
    } // End of setSeqInfo()

    /**
     * Sets the sequence.
     * @param seq java.lang.String
     */
    public void setSeq(String seq)
    {
        itsSeq = seq;
    }

    public void setSearchType(int seachType)
    {
        this.itsSearchType = seachType;
    }

    public void setMutationList(List mutationList_p)
    {
        this.itsMutationList = mutationList_p;
    }
} // End of PamArrayProbeView class
