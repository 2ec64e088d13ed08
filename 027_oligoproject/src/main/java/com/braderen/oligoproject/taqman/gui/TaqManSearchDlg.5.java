package com.braderen.oligoproject.taqman.gui;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;

/**
 * Dialog that asks for one row of search settings per selected sequence: range start and end,
 * primer and probe Tm, and a check box panel. In mux mode these rows form a scrollable table under
 * a row of column headers.
 */
public class TaqManSearchDlg extends PAbstractDlg
{
	/** reference to the search button. */
    private JButton itsSearchBtn;

    /** reference to the advance button. */
    private JButton itsAdvanceBtn;

    /** reference to the probe number field. */
    private IntegerField itsProbeNoTxtFld;

    /**
     * When set, the check box column is also added to the length panel after the main layout is
     * built.
     */
    private boolean isHouseKeep = false;

    /** array of sequence range start fields, one per selected sequence. */
    IntegerField[] itsSeqLenFromFldArr;

    /** array of sequence range end fields, one per selected sequence. */
    IntegerField[] itsSeqLenToFldArr;

    /** array of accession number fields, one per selected sequence. */
    private JTextField[] itsAccnNumTxtFldArr;

    /** array of sense primer Tm fields, one per selected sequence. */
    FloatField[] itsSenseTmFldArr;

    /** array of antisense primer Tm fields, one per selected sequence. */
    FloatField[] itsAntiTmFldArr;

    /** array of probe Tm fields, one per selected sequence. */
    FloatField[] itsProbeTmFldArr;

    /** array of check box panels, one per selected sequence. */
    JPanel[] aCheckBoxPanel;

    /**
     * Number of rows to build; every per-sequence array must hold at least this many fields.
     */
    int itsSelSeqCount;

    /**
     * Selects the mux table layout instead of the plain three-column grid; it must be set before
     * seqLengthPanel runs.
     */
    boolean itsMuxStatus=false;

    /**
     * seqLengthPanel()- Creates a sequence length row panel
     * which as input from user the lower sequence length and higher
     * sequence length to be searched for primers.
     *
     * Pre-condition:
     * 		No.
     * Post-condition:
     * 		Returns non-null JPanel object.
     *
     * @return JPanel -  a primer length range row panel
     */
    private JPanel seqLengthPanel()
    {
        JPanel aMainPanel  = new JPanel(new BorderLayout());
        JPanel aLengthPanel = null;

        // Mux mode lays the columns out side by side with BoxLayout so each column keeps its own
        // width; otherwise the three columns share the width equally in a 1x3 grid.
        if(itsMuxStatus)
        	{
        		aLengthPanel = new JPanel();
	        	aLengthPanel.setLayout(new BoxLayout(aLengthPanel, BoxLayout.X_AXIS));
        	}
		else
        	aLengthPanel = new JPanel(new GridLayout(1, 3));

        JPanel bodyPanel = new JPanel(new BorderLayout());

        // The titled border goes on the outer body panel in mux mode, so it encloses both the
        // header row and the scroll pane below it.
        if(itsMuxStatus)
        	bodyPanel.setBorder(
		            BorderFactory.createTitledBorder(
		            		MenuBundle.getValue("MUX_SEQ_RANGE_BORDER_TITLE")));
        else
        	aLengthPanel.setBorder(
		            BorderFactory.createTitledBorder(
		            		MenuBundle.getValue("SEQ_RANGE_BORDER_TITLE")));

        JPanel accessionPanel = new JPanel();
        JPanel fromPanel   = new JPanel();
        JPanel toPanel     = new JPanel();

        // The column panels are replaced here rather than given a new layout, so nothing may be
        // added to them before this point.
        if(itsMuxStatus)
        	{
				accessionPanel.setLayout(
        			new BoxLayout(accessionPanel, BoxLayout.Y_AXIS));
				fromPanel.setLayout(
        			new BoxLayout(fromPanel, BoxLayout.Y_AXIS));
				toPanel.setLayout(
        			new BoxLayout(toPanel, BoxLayout.Y_AXIS));
			}
        else
        	{
        		// One grid row per sequence plus one for the column label added later in this
        		// mode, so three sequences give a four-row grid.
        		accessionPanel = new JPanel(new GridLayout(itsSelSeqCount+1, 1));
		        fromPanel      = new JPanel(new GridLayout(itsSelSeqCount+1, 1));
		        toPanel        = new JPanel(new GridLayout(itsSelSeqCount+1, 1));
		    }

        //Column containing TaqMan check boxes
        JPanel taqManPanel = new JPanel();
        taqManPanel.setLayout(new BorderLayout());

        JPanel accessionNoPanel = new JPanel();
        accessionNoPanel.setLayout(new BorderLayout());

        JPanel taqManColPanel = new JPanel();
        taqManColPanel.setLayout(new BoxLayout(taqManColPanel, BoxLayout.Y_AXIS));

        JPanel senseColPanel = new JPanel();
        senseColPanel.setLayout(new BoxLayout(senseColPanel, BoxLayout.Y_AXIS));
        JPanel antiColPanel = new JPanel();
        antiColPanel.setLayout(new BoxLayout(antiColPanel, BoxLayout.Y_AXIS));
        JPanel diffColPanel = new JPanel();
        diffColPanel.setLayout(new BoxLayout(diffColPanel, BoxLayout.Y_AXIS));

        JLabel accessionLabel  = null;

        // Outside mux mode the label is padded with two spaces on each side, which widens its grid
        // cell.
        if(itsMuxStatus)
        	accessionLabel  = new JLabel(
        			MenuBundle.getValue("MUX_ACCESSION_LBL"));
        else
        	accessionLabel  = new JLabel("  " +
        			MenuBundle.getValue("ACCESSION_LBL") + "  ");

        JLabel fromLabel       = new JLabel(
                MenuBundle.getValue("FROM_COL"));
        JLabel toLabel         = new JLabel(
                MenuBundle.getValue("TO_COL"));

        JLabel revGeneLabel = new JLabel(
                MenuBundle.getValue("REFERENCE_GENE"));
        JLabel senseLabel  = new JLabel(
                MenuBundle.getValue("MUX_SENSE_LBL"));
        JLabel antisenseLabel  = new JLabel(
                MenuBundle.getValue("MUX_ANTISENSE_LBL"));
        JLabel diffLabel  = new JLabel(
                " ");

	     	JLabel aMuxSearchLabel  = new JLabel(
		                MenuBundle.getValue("MUX_NAME_LBL"));

		    JLabel checkBoxLabel = new JLabel(
		                MenuBundle.getValue("MUX_SELECT_LBL"));

        if(itsMuxStatus)
        	{
				accessionLabel.setHorizontalAlignment(JLabel.CENTER);
				revGeneLabel.setHorizontalAlignment(JLabel.CENTER);
				fromLabel.setHorizontalAlignment(JLabel.CENTER);
				toLabel.setHorizontalAlignment(JLabel.CENTER);
				senseLabel.setHorizontalAlignment(JLabel.CENTER);
				antisenseLabel.setHorizontalAlignment(JLabel.CENTER);
				diffLabel.setHorizontalAlignment(JLabel.CENTER);
			}
        else
        	{
        		accessionLabel.setBorder(BorderFactory.createRaisedBevelBorder());
		        accessionLabel.setHorizontalAlignment(JLabel.CENTER);
		        revGeneLabel.setBorder(BorderFactory.createRaisedBevelBorder());
		        revGeneLabel.setHorizontalAlignment(JLabel.CENTER);
		        fromLabel.setHorizontalAlignment(JLabel.CENTER);
		        fromLabel.setBorder(BorderFactory.createRaisedBevelBorder());
		        toLabel.setHorizontalAlignment(JLabel.CENTER);
		        toLabel.setBorder(BorderFactory.createRaisedBevelBorder());
		        senseLabel.setHorizontalAlignment(JLabel.CENTER);
		        senseLabel.setBorder(BorderFactory.createRaisedBevelBorder());
		        antisenseLabel.setHorizontalAlignment(JLabel.CENTER);
		        antisenseLabel.setBorder(BorderFactory.createRaisedBevelBorder());
		        diffLabel.setHorizontalAlignment(JLabel.CENTER);
		        diffLabel.setBorder(BorderFactory.createRaisedBevelBorder());
			}
        aMuxSearchLabel.setHorizontalAlignment(JLabel.CENTER);
	    checkBoxLabel.setHorizontalAlignment(JLabel.CENTER);

        // Reads element 0 before the loop, so every per-sequence array must already hold at least
        // one field; with no selected sequences this throws instead of building an empty panel.
        itsAdvanceBtn.setNextFocusableComponent(itsSeqLenFromFldArr[0]);
        for(int i = 0; i < itsSelSeqCount; i++)
        	{
				itsAccnNumTxtFldArr[i].setEditable(false);

				itsAccnNumTxtFldArr[i].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,0,1,1,Color.black), BorderFactory.createEmptyBorder(0,0,0,0)));
				itsSeqLenFromFldArr[i].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,0,1,1,Color.black), BorderFactory.createEmptyBorder(0,0,0,0)));
				itsSeqLenToFldArr[i].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,0,1,1,Color.black), BorderFactory.createEmptyBorder(0,0,0,0)));

				itsSenseTmFldArr[i].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,0,1,1,Color.black), BorderFactory.createEmptyBorder(0,0,0,0)));
				itsAntiTmFldArr[i].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,0,1,1,Color.black), BorderFactory.createEmptyBorder(0,0,0,0)));
				itsProbeTmFldArr[i].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,0,1,1,Color.black), BorderFactory.createEmptyBorder(0,0,0,0)));

				aCheckBoxPanel[i].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,1,1,1,Color.black), BorderFactory.createEmptyBorder(0,0,0,0)));

				itsSeqLenFromFldArr[i].setNextFocusableComponent(itsSeqLenToFldArr[i]);
				// The last row's end field hands focus to the probe number field, so tabbing runs
				// from the advance button through each from/to pair in row order and leaves the
				// table after the final row.
				if ( (i+1) == itsSelSeqCount )
					itsSeqLenToFldArr[i].setNextFocusableComponent(itsProbeNoTxtFld);
				else
					itsSeqLenToFldArr[i].setNextFocusableComponent(itsSeqLenFromFldArr[i+1]);
			}

		JPanel muxNameHolderPanel = new JPanel();
		muxNameHolderPanel.setLayout(new BoxLayout(muxNameHolderPanel,BoxLayout.Y_AXIS));
		JPanel checkBoxLblPanel=new JPanel();
		checkBoxLblPanel.add(checkBoxLabel);
		JPanel revGenePanel=new JPanel();
		revGenePanel.add(revGeneLabel);
		// A top line in the background colour takes up the same height as the black separators on
		// the other headers while staying invisible, so the header rows line up.
		revGenePanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1,0,0,0,getBackground()), BorderFactory.createEmptyBorder(0,0,0,0)));
		muxNameHolderPanel.add(checkBoxLblPanel);
		muxNameHolderPanel.add(revGenePanel);

		JPanel accnNamePanel = new JPanel();
		accnNamePanel.setLayout(new BoxLayout(accnNamePanel, BoxLayout.Y_AXIS));
		JPanel accnLblPanel = new JPanel();
		accnLblPanel.add(accessionLabel);
		JPanel accnNameLblPanel = new JPanel();
		accnNameLblPanel.add(aMuxSearchLabel);
		accnNameLblPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1,0,0,0,getBackground()), BorderFactory.createEmptyBorder(0,0,0,0)));
		accnNamePanel.add(accnLblPanel);
		accnNamePanel.add(accnNameLblPanel);

		JPanel primerLengthPanel = new JPanel();
		primerLengthPanel.setLayout(new BorderLayout());
		JLabel primerLengthLblPnl = new JLabel(MenuBundle.getValue("MUX_LENGTH_RANGE_LBL"));
		JPanel primerLengthPnl = new JPanel();
		primerLengthPnl.add(primerLengthLblPnl);
		JPanel primerLenthPnl = new JPanel();
		primerLenthPnl.setLayout(new BoxLayout(primerLenthPnl, BoxLayout.Y_AXIS));
		primerLenthPnl.setBorder(BorderFactory.createRaisedBevelBorder());
		JPanel fromLabelPanel=new JPanel();
		fromLabelPanel.add(fromLabel);
		fromLabelPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,0,0,1,Color.black), BorderFactory.createEmptyBorder(0,0,0,0)));
		JPanel toLabelPanel=new JPanel();
		toLabelPanel.add(toLabel);
		JPanel primerLengthLabelGroup = new JPanel();
		primerLengthLabelGroup.setLayout(new GridLayout(0,2));
		primerLengthLabelGroup.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1,0,0,0,Color.black), BorderFactory.createEmptyBorder(0,0,0,0)));
		primerLengthLabelGroup.add(fromLabelPanel);
		primerLengthLabelGroup.add(toLabelPanel);
		primerLenthPnl.add(primerLengthPnl);
		primerLenthPnl.add(primerLengthLabelGroup);
		JPanel seqLenPanel = new JPanel();
		seqLenPanel.setLayout(new GridLayout(0,2));

		JPanel primerTmPanel = new JPanel();
		primerTmPanel.setLayout(new BorderLayout());
		JLabel primerTmLblPnl = new JLabel(MenuBundle.getValue("PRIMER_TM_LBL") +
                " (" + MenuBundle.getValue("C_DEGREE_LBL") + ")");
		JPanel primerTmPnl = new JPanel();
		primerTmPnl.add(primerTmLblPnl);
		JPanel primerTmPnls = new JPanel();
		primerTmPnls.setLayout(new BoxLayout(primerTmPnls, BoxLayout.Y_AXIS));
		primerTmPnls.setBorder(BorderFactory.createRaisedBevelBorder());
		JPanel senseLblPanel=new JPanel();
		senseLblPanel.add(senseLabel);
		senseLblPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0,0,0,1,Color.black), BorderFactory.createEmptyBorder(0,0,0,0)));
		JPanel antiLblPanel=new JPanel();
		antiLblPanel.add(antisenseLabel);
		JPanel primerTmLblGroup = new JPanel();
		primerTmLblGroup.setLayout(new GridLayout(0,2));
		primerTmLblGroup.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1,0,0,0,Color.black), BorderFactory.createEmptyBorder(0,0,0,0)));
		primerTmLblGroup.add(senseLblPanel);
		primerTmLblGroup.add(antiLblPanel);
		primerTmPnls.add(primerTmPnl);
		primerTmPnls.add(primerTmLblGroup);

		JPanel primerTmValuePanel = new JPanel();
		primerTmValuePanel.setLayout(new GridLayout(0,2));

		//Probe Tm range
		JPanel diffTmPanel = new JPanel();
		diffTmPanel.setLayout(new BorderLayout());
		JLabel diffTmLblPnl = new JLabel(MenuBundle.getValue("PROBE_TM_LBL") +
                " (" + MenuBundle.getValue("C_DEGREE_LBL") + ")");
		JPanel diffTmPnl = new JPanel();
		diffTmPnl.add(diffTmLblPnl);
		JPanel diffTmPnls = new JPanel();
		diffTmPnls.setLayout(new BoxLayout(diffTmPnls, BoxLayout.Y_AXIS));
		diffTmPnls.setBorder(BorderFactory.createRaisedBevelBorder());
		JPanel probeLblPanel=new JPanel();
		probeLblPanel.add(diffLabel);
		JPanel probeTmLblGroup = new JPanel();
		probeTmLblGroup.setLayout(new GridLayout(0,1));
		probeTmLblGroup.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1,0,0,0,getBackground()), BorderFactory.createEmptyBorder(0,0,0,0)));
		probeTmLblGroup.add(probeLblPanel);
		diffTmPnls.add(diffTmPnl);
		diffTmPnls.add(probeTmLblGroup);

  		JPanel diffTmValuePanel = new JPanel();
  		diffTmValuePanel.setLayout(new GridLayout(0,1));

      // In mux mode the headers are placed at the NORTH of each column panel, and the value
      // columns are later put in CENTER beneath them. In the other mode the labels become the
      // first grid row of each column.
      if(itsMuxStatus)
      	{
      		muxNameHolderPanel.setBorder(BorderFactory.createRaisedBevelBorder());
         	taqManPanel.add(muxNameHolderPanel, BorderLayout.NORTH);

         	accnNamePanel.setBorder(BorderFactory.createRaisedBevelBorder());
         	accessionNoPanel.add(accnNamePanel, BorderLayout.NORTH);

		   	primerLengthPanel.add(primerLenthPnl, BorderLayout.NORTH);

         	primerTmPanel.add(primerTmPnls, BorderLayout.NORTH);

         	diffTmPanel.add(diffTmPnls, BorderLayout.NORTH);
         }
      else
      	{
      		accessionPanel.add(accessionLabel);
         	fromPanel.add(fromLabel);
         	toPanel.add(toLabel);
      	}

		// Row of column headers
		JPanel headerRowPanel = new JPanel();
		headerRowPanel.setLayout(new BoxLayout(headerRowPanel, BoxLayout.X_AXIS));
		headerRowPanel.add(taqManPanel);
		headerRowPanel.add(accessionNoPanel);
		headerRowPanel.add(primerLengthPanel);
		headerRowPanel.add(primerTmPanel);
		headerRowPanel.add(diffTmPanel);

		// Size each row's fields to the width of its column header
		for(int i = 0; i < itsSelSeqCount; i++)
			{
				// Column widths are taken from the header panels' preferred sizes, so the header
				// panels must be filled before this loop; in mux mode that happens in the block
				// above, while in the other mode the header panels are still empty and the widths
				// come out small. Three pixels are taken off the check box width so the right-hand
				// matte line stays inside the header column.
				aCheckBoxPanel[i].setPreferredSize(new Dimension(
						taqManPanel.getPreferredSize().width - 3,
						aCheckBoxPanel[i].getPreferredSize().height));
				taqManColPanel.add(aCheckBoxPanel[i]);

				// Every row uses the check box panel's height, so all columns of one sequence line
				// up on the same row height.
				itsAccnNumTxtFldArr[i].setPreferredSize(new Dimension(
						accessionNoPanel.getPreferredSize().width,
						aCheckBoxPanel[i].getPreferredSize().height));
				accessionPanel.add(itsAccnNumTxtFldArr[i]);

				// From and to share the length header equally; for example a 120 pixel header
				// gives each field 60 pixels.
				itsSeqLenFromFldArr[i].setPreferredSize(new Dimension(
						primerLengthPanel.getPreferredSize().width / 2,
						aCheckBoxPanel[i].getPreferredSize().height));
				fromPanel.add(itsSeqLenFromFldArr[i]);

				itsSeqLenToFldArr[i].setPreferredSize(new Dimension(
						primerLengthPanel.getPreferredSize().width / 2,
						aCheckBoxPanel[i].getPreferredSize().height));
				toPanel.add(itsSeqLenToFldArr[i]);

				itsSenseTmFldArr[i].setPreferredSize(new Dimension(
						primerTmPanel.getPreferredSize().width / 2,
						aCheckBoxPanel[i].getPreferredSize().height));
				senseColPanel.add(itsSenseTmFldArr[i]);

				itsAntiTmFldArr[i].setPreferredSize(new Dimension(
						primerTmPanel.getPreferredSize().width / 2,
						aCheckBoxPanel[i].getPreferredSize().height));
				antiColPanel.add(itsAntiTmFldArr[i]);

				itsProbeTmFldArr[i].setPreferredSize(new Dimension(
						diffTmPanel.getPreferredSize().width,
						aCheckBoxPanel[i].getPreferredSize().height));
				diffColPanel.add(itsProbeTmFldArr[i]);
			}

		// Each header panel also gets its value column at CENTER, then is added to the length
		// panel in the same column order as the header row.
		if(itsMuxStatus)
			{
				taqManPanel.add(taqManColPanel, BorderLayout.CENTER);
				aLengthPanel.add(taqManPanel);

				accessionNoPanel.add(accessionPanel, BorderLayout.CENTER);
				aLengthPanel.add(accessionNoPanel);

				seqLenPanel.add(fromPanel);
				seqLenPanel.add(toPanel);
				primerLengthPanel.add(seqLenPanel, BorderLayout.CENTER);
				aLengthPanel.add(primerLengthPanel);

				primerTmValuePanel.add(senseColPanel);
				primerTmValuePanel.add(antiColPanel);
				primerTmPanel.add(primerTmValuePanel, BorderLayout.CENTER);
				aLengthPanel.add(primerTmPanel);

				diffTmValuePanel.add(diffColPanel);
				diffTmPanel.add(diffTmValuePanel, BorderLayout.CENTER);
				aLengthPanel.add(diffTmPanel);
			}
		else
			{
				aLengthPanel.add(accessionPanel);
				aLengthPanel.add(fromPanel);
				aLengthPanel.add(toPanel);
			}

		JPanel entirePanel = new JPanel();

		// A Swing component has only one parent, so adding the header panels and value columns
		// again here moves them out of their earlier containers and into the header row and the
		// scrolled body.
		if(itsMuxStatus)
        {
        	//top area------------------
        	headerRowPanel.setLayout(new BoxLayout(headerRowPanel, BoxLayout.X_AXIS));
			headerRowPanel.add(taqManPanel);
			headerRowPanel.add(accessionNoPanel);
			headerRowPanel.add(primerLengthPanel);
			headerRowPanel.add(primerTmPanel);
			headerRowPanel.add(diffTmPanel);

			JPanel topPanel = new JPanel();
			topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.X_AXIS));
			topPanel.add(headerRowPanel);
        	// Beyond three rows a vertical scroll bar appears, so a padding label widens the
        	// header row to stay over the columns.
        	if(itsSelSeqCount>3)
					topPanel.add(new JLabel("      "));
			//--------------Bottom area--------------

     		entirePanel.setLayout(new BoxLayout(entirePanel, BoxLayout.X_AXIS));
         	entirePanel.add(taqManColPanel);
         	entirePanel.add(accessionPanel);
         	entirePanel.add(seqLenPanel);
         	entirePanel.add(primerTmValuePanel);
         	entirePanel.add(diffTmValuePanel);

        	int panelWidth = 0;
             int panelHeight = 0;
             // Up to three sequences the pane is sized to show every row; beyond that the height
             // is capped at three rows and the rest scroll. For example, fields 40 pixels high
             // with five sequences give a height of 120, with the width still scaled by five.
             if(itsSelSeqCount<=3)
                {
                	panelWidth = (int)itsSeqLenFromFldArr[0].getPreferredSize().getWidth()*
		                                itsSelSeqCount;

						panelHeight = (int)itsSeqLenFromFldArr[0].getPreferredSize().getHeight()*
		                                itsSelSeqCount;

						// getPreferredSize returns a Dimension, and calling setSize on that object
						// does not itself set the component's preferred size.
						headerRowPanel.getPreferredSize().setSize(panelWidth/itsSelSeqCount, panelHeight/itsSelSeqCount);
                }
             else
            	{
            		panelWidth = (int)itsSeqLenFromFldArr[0].getPreferredSize().getWidth()*
                                itsSelSeqCount;

            		panelHeight = (int)itsSeqLenFromFldArr[0].getPreferredSize().getHeight()*
                    	           	3;

            		headerRowPanel.getPreferredSize().setSize(panelWidth/itsSelSeqCount, panelHeight/itsSelSeqCount);
            	}

				JScrollPane scrollPanel = new JScrollPane(entirePanel);
				scrollPanel.setPreferredSize(new
						Dimension(panelWidth, panelHeight + 5));

				// With no horizontal scroll bar, the width of the columns has to fit the pane
				// width computed above.
				scrollPanel.setHorizontalScrollBarPolicy(
						JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

				bodyPanel.add(topPanel, BorderLayout.NORTH);
				bodyPanel.add(scrollPanel, BorderLayout.SOUTH);
        }

		if(itsMuxStatus)
		   	aMainPanel.add(bodyPanel, BorderLayout.NORTH);
		else
			aMainPanel.add(aLengthPanel, BorderLayout.NORTH);

		// This runs after aLengthPanel has been placed, so in mux mode it moves the check box
		// column out of the scrolled body.
		if(isHouseKeep)
			aLengthPanel.add(taqManColPanel);

        return aMainPanel;
    }


    /**
     * btnPanel()- Creates a panel containing search, cancel and help button.
     *
     * Pre-condition:
     * 		No.
     * Post-Condition:
     * 		Returns non-null JPanel object.
     *
     * @return JPanel - a panel object which holds 3 dialog buttons.
     */
    private JPanel btnPanel()
    {
        JPanel aMainPanel = new JPanel();
        aMainPanel.setLayout(new BorderLayout());

        JPanel aBtnPanel = new JPanel();
        aBtnPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        aBtnPanel.add(itsSearchBtn);
        aBtnPanel.add(itsCancelBtn);
        aBtnPanel.add(itsHelpBtn);
        // Enter in any field triggers the search button, so btnPanel must run once the dialog has
        // its root pane.
        getRootPane().setDefaultButton(itsSearchBtn);

        aMainPanel.add(new JSeparator(), BorderLayout.NORTH);
        aMainPanel.add(aBtnPanel, BorderLayout.EAST);

        return aMainPanel;
    }
}
