/*
 * A Swing panel of check boxes lets the user choose which probe attributes go into an export. Each
 * box starts from the matching flag in a shared ProbeExpParameters object. Calling setValues
 * writes the selections back to that object and rebuilds two parallel lists: qualified column
 * names of the form "table.column", and localized header labels. Column names come from the map
 * passed to the constructor under fixed keys, and tag columns come from an optional second map.
 * Call setValues before getProbeDBColsList or getHeaderList, because both lists stay null until
 * then.
 */
package com.braderen.oligoproject.probe.gui;

import com.braderen.common.probe.data.ProbeExpParameters;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.toolkit300.utility.VerticalFlowLayout;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class ProbeExpPanel
	extends JPanel {

	/**
	 * Header labels parallel to itsProbeDBColsList: entry i is the label for column i. Each
	 * addSelColumn call replaces the list.
	 */
	private ArrayList itsHeaderList;
	/**
	 * Nine of these boxes are created in initializeComponents and read by setValues, selectAll and
	 * addSelColumn.
	 */
	private javax.swing.JCheckBox itsTypeChkBox, itsStatusChkBox, itsRatingChkBox, itsStartposChkBox, itsLengthChkBox, itsTmChkBox, itsGcperChkBox, itsHPDgInternalChkBox, itsDimerDgInternalChkBox, itsHPBondInternalChkBox,	itsDimerBondInternalChkBox, itsRunlengthChkBox;
	/**
	 * Qualified column names in export order, rebuilt together with itsHeaderList.
	 */
	private List itsProbeDBColsList;
        
        // Table name and column names of the probe table
        protected HashMap itsColNamesHashMap;
        /**
         * Stays null when the two-argument constructor is used, and the addSelColumn variants then
         * leave out the tag columns.
         */
        protected HashMap itsTAGColNamesHashMap;
        
	/**
	 * The constructor reads this object to set the initial box states, and setValues writes back
	 * into it. getProbeExpParams returns this same object, so the caller sees the updates.
	 */
	private ProbeExpParameters itsProbeExpParameters;

	/**
	 * Builds the panel without a tag map, so tag columns are never exported.
	 */
	public ProbeExpPanel(ProbeExpParameters aProbeExpParameters, HashMap aColNamesHashMap) {
		super();
		itsProbeExpParameters = aProbeExpParameters;
                itsColNamesHashMap = aColNamesHashMap;
		// Must run before probePanel and dgPanel, because those add the check box fields, which
		// are null until they are created here.
		initializeComponents();
		// The X axis places probePanel on the left and dgPanel on the right, in the order they are
		// added below.
		this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		this.setAlignmentY(JPanel.TOP_ALIGNMENT);
		this.add(probePanel());
		this.add(dgPanel());
	}

        /**
         * Builds the panel with a tag map, so the addSelColumn variants can add the tag ID and tag
         * sequence columns.
         */
        public ProbeExpPanel(ProbeExpParameters aProbeExpParameters, 
                             HashMap aColNamesHashMap, 
                             HashMap aTAGColNamesHashMap)
        {
		super();
		itsProbeExpParameters = aProbeExpParameters;
                itsColNamesHashMap = aColNamesHashMap;
                itsTAGColNamesHashMap = aTAGColNamesHashMap;
		initializeComponents();
		this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		this.setAlignmentY(JPanel.TOP_ALIGNMENT);
		this.add(probePanel());
		this.add(dgPanel());
	}

	/**
	 * Each box takes its label from a MenuBundle key and its initial checked state from the
	 * matching ProbeExpParameters getter.
	 */
	private void initializeComponents() {		
		itsStatusChkBox = new JCheckBox(MenuBundle.getValue("STATUS_CHKBOX"), itsProbeExpParameters.isProdQuality());
		itsStatusChkBox.setMnemonic(KeyEvent.VK_Q); //Alt+Q

		itsRatingChkBox = new JCheckBox(MenuBundle.getValue("RATING_CHKBOX"), itsProbeExpParameters.isRating());
		itsRatingChkBox.setMnemonic(KeyEvent.VK_R); //Alt+R

		itsStartposChkBox = new JCheckBox(MenuBundle.getValue("POS_CHKBOX"), itsProbeExpParameters.isPosition());
		itsStartposChkBox.setMnemonic(KeyEvent.VK_P); //Alt+P

		itsLengthChkBox = new JCheckBox(MenuBundle.getValue("LEN_CHKBOX"), itsProbeExpParameters.isLength());
		itsLengthChkBox.setMnemonic(KeyEvent.VK_L); //Alt+L

		itsRunlengthChkBox = new JCheckBox(MenuBundle.getValue("RUNLENGTH"), itsProbeExpParameters.isRunLength());
		itsRunlengthChkBox.setMnemonic(KeyEvent.VK_U); //Alt+U

		itsTmChkBox = new JCheckBox(MenuBundle.getValue("TM_CHKBOX"), itsProbeExpParameters.isTM());
		itsTmChkBox.setMnemonic(KeyEvent.VK_T); //Alt+T

		itsGcperChkBox = new JCheckBox(MenuBundle.getValue("GC_PER_CHKBOX"), itsProbeExpParameters.isGCPer());
		itsGcperChkBox.setMnemonic(KeyEvent.VK_G); //Alt+G

		itsHPDgInternalChkBox = new JCheckBox(MenuBundle.getValue("PROBE_HAIRPIN_CHKBOX"), itsProbeExpParameters.isInternalHairpinDg());
		itsHPDgInternalChkBox.setMnemonic(KeyEvent.VK_I); //Alt+I

		itsDimerDgInternalChkBox = new JCheckBox(MenuBundle.getValue("PROBE_SELFDIMER_CHKBOX"), itsProbeExpParameters.isInternalSelfDimerDg());
		itsDimerDgInternalChkBox.setMnemonic(KeyEvent.VK_F); //Alt+F
	}

	/**
	 * Copies every box state into the parameters, then rebuilds the column and header lists. Here
	 * the tag columns are included whenever a tag map was supplied.
	 */
	public void setValues() {
		itsProbeExpParameters.setIsProdQuality(itsStatusChkBox.isSelected());
		itsProbeExpParameters.setIsRating(itsRatingChkBox.isSelected());
		itsProbeExpParameters.setIsPosition(itsStartposChkBox.isSelected());
		itsProbeExpParameters.setIsLength(itsLengthChkBox.isSelected());
		itsProbeExpParameters.setIsTM(itsTmChkBox.isSelected());
		itsProbeExpParameters.setIsGCPer(itsGcperChkBox.isSelected());
		itsProbeExpParameters.setIsInternalHairpinDg(itsHPDgInternalChkBox.isSelected());
		itsProbeExpParameters.setIsInternalSelfDimerDg(itsDimerDgInternalChkBox.isSelected());
		itsProbeExpParameters.setIsRunLength(itsRunlengthChkBox.isSelected());
		// addSelColumn reads the check boxes directly, not the parameters, so the two stay
		// consistent only because both happen in this call.
		addSelColumn();
	}

        /**
         * Same as setValues(), except that the tag columns are exported only when aFileTagYesCheck
         * is true and a tag map exists.
         */
        public void setValues(boolean aFileTagYesCheck)
        {
		itsProbeExpParameters.setIsProdQuality(itsStatusChkBox.isSelected());
		itsProbeExpParameters.setIsRating(itsRatingChkBox.isSelected());
		itsProbeExpParameters.setIsPosition(itsStartposChkBox.isSelected());
		itsProbeExpParameters.setIsLength(itsLengthChkBox.isSelected());
		itsProbeExpParameters.setIsTM(itsTmChkBox.isSelected());
		itsProbeExpParameters.setIsGCPer(itsGcperChkBox.isSelected());
		itsProbeExpParameters.setIsInternalHairpinDg(itsHPDgInternalChkBox.isSelected());
		itsProbeExpParameters.setIsInternalSelfDimerDg(itsDimerDgInternalChkBox.isSelected());
		itsProbeExpParameters.setIsRunLength(itsRunlengthChkBox.isSelected());
		addSelColumn(aFileTagYesCheck);
        }
	/**
	 * Builds the left column of boxes. The display order here is independent of the export column
	 * order in addSelColumn.
	 */
	protected JPanel probePanel() {
		JPanel probePanel = new JPanel();
		probePanel.setLayout(new VerticalFlowLayout());
		probePanel.add(itsStatusChkBox);
		probePanel.add(itsRatingChkBox);
		probePanel.add(itsStartposChkBox);
		probePanel.add(itsLengthChkBox);
		probePanel.add(itsTmChkBox);
		return probePanel;
	}

	/**
	 * Builds the right column of boxes. The dimer box is shown above the hairpin box, while
	 * addSelColumn exports hairpin before dimer.
	 */
	protected JPanel dgPanel() {
		JPanel dgPanel = new JPanel();
		dgPanel.setLayout(new VerticalFlowLayout());

		dgPanel.add(itsGcperChkBox);
		dgPanel.add(itsDimerDgInternalChkBox);
		dgPanel.add(itsHPDgInternalChkBox);
		dgPanel.add(itsRunlengthChkBox);
		
		return dgPanel;
	}

	/**
	 * Sets or clears all nine boxes. The parameters and column lists change only on the next
	 * setValues.
	 */
	public void selectAll(boolean selAll) {
		itsStatusChkBox.setSelected(selAll);
		itsRatingChkBox.setSelected(selAll);
		itsStartposChkBox.setSelected(selAll);
		itsGcperChkBox.setSelected(selAll);
		itsLengthChkBox.setSelected(selAll);
		itsTmChkBox.setSelected(selAll);
		itsRunlengthChkBox.setSelected(selAll);
		itsHPDgInternalChkBox.setSelected(selAll);
		itsDimerDgInternalChkBox.setSelected(selAll);
	}

	/**
	 * Returns null until setValues has run once.
	 */
	public List getProbeDBColsList() {
		return itsProbeDBColsList;
	}

	/**
	 * Returns null until setValues has run once, and always has the same size as
	 * getProbeDBColsList.
	 */
	public ArrayList getHeaderList() {
		return itsHeaderList;
	}

	/**
	 * Builds the fixed-order column list. For example, with TABLENAME mapped to P, only Rating
	 * checked and no tag map, the columns are P.<SENSETYPE>, P.<OLIGOTYPE>, P.<RATING> and
	 * P.PROBEBASES, with four headers in the same order.
	 */
	protected void addSelColumn() {
		String tableName;
		// New lists on every call keep repeated calls from piling up entries. List references
		// handed out earlier keep their old contents.
		itsProbeDBColsList = new ArrayList();
		itsHeaderList = new ArrayList();

		// Every lookup below assumes its key is present, since Java concatenation renders a
		// missing (null) value as the text null.
		tableName = itsColNamesHashMap.get("TABLENAME") + ".";
                // Sense type and oligo type are always the first two columns, whatever is checked.
                itsProbeDBColsList.add(tableName + itsColNamesHashMap.get("SENSETYPE"));
		itsHeaderList.add(MenuBundle.getValue("EXPORT_SENSETYPE"));

                itsProbeDBColsList.add(tableName + itsColNamesHashMap.get("OLIGOTYPE"));
		itsHeaderList.add(MenuBundle.getValue("EXPORT_OLIGOTYPE"));

		if (itsStatusChkBox.isSelected()) {
                    itsProbeDBColsList.add(tableName + itsColNamesHashMap.get("STATUS"));
                    itsHeaderList.add(MenuBundle.getValue("EXPORT_STATUS"));      }

		if (itsRatingChkBox.isSelected()) {
                    itsProbeDBColsList.add(tableName + itsColNamesHashMap.get("RATING"));
                    itsHeaderList.add(MenuBundle.getValue("EXPORT_RATING"));
                }

                // The probe sequence column uses the literal name PROBEBASES rather than a map
                // lookup, and is always exported right after status and rating.
                itsProbeDBColsList.add(tableName + "PROBEBASES");
		itsHeaderList.add(MenuBundle.getValue("EXPORT_PROBE_SEQ"));

		// Tag columns come from the FLEXTAGRESULTS table and sit between the probe sequence and
		// the start position. Only the tag ID name is looked up, while TAGSEQ is literal.
		if (itsTAGColNamesHashMap != null)
                {
                    itsProbeDBColsList.add("FLEXTAGRESULTS." + itsTAGColNamesHashMap.get("TAGID"));
                    itsHeaderList.add(MenuBundle.getValue("EXPORT_TAGID"));
                    itsProbeDBColsList.add("FLEXTAGRESULTS.TAGSEQ" );
                    itsHeaderList.add(MenuBundle.getValue("EXPORT_TAGSEQ"));
                }

		if (itsStartposChkBox.isSelected()) {
                    itsProbeDBColsList.add(tableName + itsColNamesHashMap.get("STARTPOS") );
                    itsHeaderList.add(MenuBundle.getValue("EXPORT_POS"));      }

		if (itsLengthChkBox.isSelected()) {
                    itsProbeDBColsList.add(tableName + itsColNamesHashMap.get("LENGTH"));
                    itsHeaderList.add(MenuBundle.getValue("EXPORT_LENGTH"));      }

		if (itsTmChkBox.isSelected()) {
                    itsProbeDBColsList.add(tableName + itsColNamesHashMap.get("TM"));
                    itsHeaderList.add(MenuBundle.getValue("EXPORT_TM"));      }

		if (itsGcperChkBox.isSelected()) {
                    itsProbeDBColsList.add(tableName + itsColNamesHashMap.get("GCPERCENT"));
                    itsHeaderList.add(MenuBundle.getValue("EXPORT_GC_PER"));      }

		if (itsHPDgInternalChkBox.isSelected()) {
                    itsProbeDBColsList.add(tableName + itsColNamesHashMap.get("HAIRPIN"));
                    itsHeaderList.add(MenuBundle.getValue("EXPORT_HP_DG_INT"));      }

		if (itsDimerDgInternalChkBox.isSelected()) {
                    itsProbeDBColsList.add(tableName + itsColNamesHashMap.get("SELFDIMER"));
                    itsHeaderList.add(MenuBundle.getValue("EXPORT_DIMER_DG_INT"));      }

		if (itsRunlengthChkBox.isSelected()) {
                    itsProbeDBColsList.add(tableName + itsColNamesHashMap.get("RUNLENGTH"));
                    itsHeaderList.add(MenuBundle.getValue("EXPORT_RUN_LEN"));}
        
	}
        
	/**
	 * Produces the same column order as addSelColumn(), differing only in that tag columns also
	 * need aFileTagYesCheck to be true.
	 */
	protected void addSelColumn(boolean aFileTagYesCheck)
        {

            String tableName;
            
            itsProbeDBColsList = new ArrayList();
            itsHeaderList = new ArrayList();
		
            tableName = itsColNamesHashMap.get("TABLENAME") + ".";
            itsProbeDBColsList.add(tableName + itsColNamesHashMap.get("SENSETYPE"));
            itsHeaderList.add(MenuBundle.getValue("EXPORT_SENSETYPE"));

            itsProbeDBColsList.add(tableName + itsColNamesHashMap.get("OLIGOTYPE") );
            itsHeaderList.add(MenuBundle.getValue("EXPORT_OLIGOTYPE"));

            if (itsStatusChkBox.isSelected()) {
                itsProbeDBColsList.add(tableName + itsColNamesHashMap.get("STATUS"));
                itsHeaderList.add(MenuBundle.getValue("EXPORT_STATUS"));      }

            if (itsRatingChkBox.isSelected()) {
                itsProbeDBColsList.add(tableName + itsColNamesHashMap.get("RATING"));
                itsHeaderList.add(MenuBundle.getValue("EXPORT_RATING"));
            }

            itsProbeDBColsList.add(tableName + "PROBEBASES");
            itsHeaderList.add(MenuBundle.getValue("EXPORT_PROBE_SEQ"));
            // Tag columns are only exported when requested
            if (aFileTagYesCheck) {
                if (itsTAGColNamesHashMap != null) {
                    itsProbeDBColsList.add("FLEXTAGRESULTS." + itsTAGColNamesHashMap.get("TAGID"));
                    itsHeaderList.add(MenuBundle.getValue("EXPORT_TAGID"));
                    itsProbeDBColsList.add("FLEXTAGRESULTS.TAGSEQ");
                    itsHeaderList.add(MenuBundle.getValue("EXPORT_TAGSEQ"));
                }
            }
            
            if (itsStartposChkBox.isSelected()) {
                itsProbeDBColsList.add(tableName + itsColNamesHashMap.get("STARTPOS"));
                itsHeaderList.add(MenuBundle.getValue("EXPORT_POS"));      }

            if (itsLengthChkBox.isSelected()) {
                itsProbeDBColsList.add(tableName + itsColNamesHashMap.get("LENGTH"));
                itsHeaderList.add(MenuBundle.getValue("EXPORT_LENGTH"));      }

            if (itsTmChkBox.isSelected()) {
                itsProbeDBColsList.add(tableName + itsColNamesHashMap.get("TM"));
                itsHeaderList.add(MenuBundle.getValue("EXPORT_TM"));      }

            if (itsGcperChkBox.isSelected()) {
                itsProbeDBColsList.add(tableName + itsColNamesHashMap.get("GCPERCENT"));
                itsHeaderList.add(MenuBundle.getValue("EXPORT_GC_PER"));      }

            if (itsHPDgInternalChkBox.isSelected()) {
                itsProbeDBColsList.add(tableName + itsColNamesHashMap.get("HAIRPIN"));
                itsHeaderList.add(MenuBundle.getValue("EXPORT_HP_DG_INT"));	}

            if (itsDimerDgInternalChkBox.isSelected()) {
                itsProbeDBColsList.add(tableName + itsColNamesHashMap.get("SELFDIMER"));
                itsHeaderList.add(MenuBundle.getValue("EXPORT_DIMER_DG_INT"));      }

            if (itsRunlengthChkBox.isSelected()) {
                itsProbeDBColsList.add(tableName + itsColNamesHashMap.get("RUNLENGTH"));
                itsHeaderList.add(MenuBundle.getValue("EXPORT_RUN_LEN"));}
        } // End method addSelColumn()
        
	/**
	 * Returns the object given to the constructor, updated by any setValues calls.
	 */
	public ProbeExpParameters getProbeExpParams() {
		return itsProbeExpParameters;
	}
} // end ProbeExpPanel class
