/*
 * Backs the multiplex-set screens: it fills the set list and the per-set oligo table from the
 * database modules reached through DBModuleFactory, draws the selected sequence's oligos in a
 * ViewOligoPanel, opens secondary-structure and cross-dimer dialogs, and exports sets. Most
 * methods read the current selection from itsTopFrame cast to PPTopFrame (selected sets, set
 * sequences, feature-number list), so they expect a set to be selected before they run.
 * Oligo-table rows are Vectors whose cells 13 to 22 hold hidden keys that showSecStructure and the
 * GUI read back, and the row builders write the matching column indexes into static GUIConstants
 * fields. Export and the primer-primer check run on nested Thread subclasses that report through a
 * ProgressBarModel and call setDone whether they finish or fail.
 */
package com.braderen.pp.multiplexing.manager;

import com.braderen.ad.gui.ExportDlg;
import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.analysis.ThermoCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructure;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.probe.ProbeBundle;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.snp.data.Mutation;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.Export;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.overlapping.gui.PPMuxOverlappingDlg;
import com.braderen.oligoproject.general.overlapping.manager.OverlappingManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.seqview.ImageData;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.aspe.data.ASPEPrimer;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.multiplexing.data.PPMasterSet;
import com.braderen.pp.multiplexing.data.SetInfo;
import com.braderen.pp.multiplexing.gui.AlternateMultiplexSetDlg;
import com.braderen.pp.multiplexing.gui.MultiplexResultDlg;
import com.braderen.pp.multiplexing.gui.PPlexMuxErrorResultDlg;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * This is the manager class for all the multiplexing operations. The main aspects
 * that this class covers are, viewing the set details,  analyzing for secondary structure,
 * alternate sets,  deleting sets.
 */
public class MultiplexManager extends AbstractManager{

	protected JTable itsSeqTable;
	private Vector itsSetDataVector;
	private Vector itsSetSeqDataVector;
	/**
	 * Model for the set's sequence table; init creates it with the five headers from
	 * getMultiplexSetSeqColNames, loadMultiplexingSeqResults refills it and clearResults and
	 * clearSequenceInfoModel empty it.
	 */
	PDefaultTableModel itsSetSeqTableModel;
	/**
	 * Sequence viewer used by viewOligo and clearResults. It is assigned only through
	 * setViewOligoPanel, so that call has to come before either of those methods or they hit a
	 * null field.
	 */
	ViewOligoPanel itsViewOligoPanel;
	/**
	 * Hidden-column positions shared by every oligo-table row built below. Column 0 is the label,
	 * 1 to 12 are visible values, then come sequence number (13), set number (14), master set
	 * number (15) and the primer or pair number (16). showSecStructure reads a clicked row back
	 * through these indexes, so the builders must keep this order.
	 */
	public static int SEQNO_INDEX = 13;
	public static int SET_NO_INDEX = 14;
	public static int MASTER_SET_NO_INDEX = 15;
	public static int PRIMER_PAIR_NO_INDEX = 16;
	/**
	 * Row-type markers stored in hidden column 17 of each oligo-table row, telling a sequence
	 * header row apart from probe, primer, product and ASPE rows. showSecStructure compares column
	 * 17 with 1, the value of ACC_NO_ROW, to step from a header row to the row below it.
	 */
	public static final int  ACC_NO_ROW     = 1;
	public static final int  SIMPLE_PROBE_ROW     = 2;
	public static final int  WILD_PROBE_ROW = 3;
	public static final int  MUTANT_PROBE_ROW = 4;
	public static final int  SENSE_PRIMER_ROW = 5;
	public static final int  ANTISENSE_PRIMER_ROW = 6;
	public static final int  PRODUCT_ROW = 7;
	public static final int  WILD_ASPE_ROW = 8;
	public static final int  MUTANT_ASPE_ROW = 9;

	/**
	 * Constructor for the MultiplexManager class. 
	 * 
	 * @param aTopFrame is the TopFrame reference.
	 */
	public MultiplexManager(TopFrame aTopFrame)
	{
		// The superclass constructor runs first so itsTopFrame exists before init and before any
		// later cast to PPTopFrame.
		super(aTopFrame);
		init();
	}
	
	/**
	 * This method does all the basic initialization of the values.
	 */
	public void init()
	{
		// itsTableModel is inherited from AbstractManager; here it backs the multiplex set list
		// with the four headers of getMultiplexColNames and stays empty until
		// loadMultiplexingResults fills it.
		itsTableModel = new PDefaultTableModel(new Vector(), getMultiplexColNames() );
		itsSetSeqTableModel = new PDefaultTableModel(new Vector(), getMultiplexSetSeqColNames() );
	}
	
	
	/**
	 * This method is responsible for deleting the multiplexing search details.
	 */
	public void delete()
	{
		// Starts at NO_OPTION, so nothing is deleted unless the dialog explicitly returns
		// YES_OPTION.
		int aConfirm = JOptionPane.NO_OPTION;
		List aSetInfoList = ((PPTopFrame)itsTopFrame).getSelectedSetInfo();

		// Exactly one selected set gets the single-set wording; zero or several selected sets get
		// the plural wording and title.
		if( aSetInfoList.size() == 1 )
		{
			aConfirm = JOptionPane.showConfirmDialog( itsTopFrame, MSGBundle.getValue( "DELETE_SET_CONFIRM"), MSGBundle.getValue( "CONFIRM_SET_DEL_TITLE") , JOptionPane.YES_NO_OPTION);
		}
		else
		{
			aConfirm = JOptionPane.showConfirmDialog( itsTopFrame, MSGBundle.getValue( "DELETE_SET_CONFIRM_MULTIPLE" ), MSGBundle.getValue( "CONFIRM_SET_DEL_TITLE_MULTIPLE"), JOptionPane.YES_NO_OPTION);
		}
		if( aConfirm == JOptionPane.YES_OPTION )
		{
			// Each selected set removes its whole master set through the multiplex module; null
			// entries in the selection list are skipped rather than failing.
			for( int i = 0; i < aSetInfoList.size(); i++ )
			{
				SetInfo aSetInfo = (SetInfo)aSetInfoList.get( i );

				if( aSetInfo != null )
				{
					DBModuleFactory.getPPlexMultiplexModule().deleteMasterSet(aSetInfo.getMasterSetNo());
				}
			}
			// Reloading refills the set list and selects its row 0; if the frame then reports no
			// selected set (the list became empty), its actions and set results are reset.
			loadMultiplexingResults();
			if(((PPTopFrame)itsTopFrame).getSelectedSetInfo().size() ==0)
			{
				((PPTopFrame)itsTopFrame).setAction();
				((PPTopFrame)itsTopFrame).clearResultsForSets();
			}
		}
	}
	
	/**
	 * This method clears the result table (details of set)
	 */
	public void clearResults()
	{
		// Empties the sequence table, the set list, the oligo panel model and error text, and the
		// viewer, in that order; itsViewOligoPanel must already be set or the last step throws.
		itsSetSeqTableModel.setModel(new Vector());
		((PDefaultTableModel)itsTableModel).setModel(new Vector());

		((PPTopFrame)itsTopFrame).getPPMuxOligoPanel().getModel().setModel(new Vector<>());
		((PPTopFrame)itsTopFrame).getPPMuxOligoPanel().setError("");
		
		// Empty bases with an empty image list leave the viewer blank.
		itsViewOligoPanel.load( "",  new ArrayList<>() );

	}
	
	/**
	 * Not used.
	 */
	public void deleteAll()
	{
	}
	
	/**
	 * This method loads the error message of the first sequence of the selected set.
	 * 
	 */
	public void load()
	{
		// Uses element 0 of both the selected sets and the set sequences with no emptiness check,
		// so it needs a selected set and at least one set sequence; otherwise get(0) throws.
		SetInfo aSetInfo = (SetInfo)((PPTopFrame)itsTopFrame).getSelectedSetInfo().get(0);
		SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo)((PPTopFrame)itsTopFrame).getSetSeqInfo().get(0);
		// The message is looked up by master set, set and sequence number and shown in the oligo
		// panel exactly as returned.
		String aError = DBModuleFactory.getPPlexMultiplexModule().getErrorMessage(aSetInfo.getMasterSetNo(), aSetInfo.getSetNo(), aSelectedSeqInfo.getSeqNo());
		((PPTopFrame)itsTopFrame).getPPMuxOligoPanel().setError(aError);
	}
	
	/**
	 * This method loads the error message of a sequence of the selected set.
	 * 
	 * @param aSeqNo is the sequence no.
	 */
	public void load( int aSeqNo )
	{
		// With no selected set the panel's error text is cleared instead of looked up.
		if(((PPTopFrame)itsTopFrame).getSelectedSetInfo().size()>0)
		{
			SetInfo aSetInfo = (SetInfo)((PPTopFrame)itsTopFrame).getSelectedSetInfo().get(0);
			String aError = DBModuleFactory.getPPlexMultiplexModule().getErrorMessage(aSetInfo.getMasterSetNo(), aSetInfo.getSetNo(), aSeqNo);
			((PPTopFrame)itsTopFrame).getPPMuxOligoPanel().setError(aError);
		}
		else
			((PPTopFrame)itsTopFrame).getPPMuxOligoPanel().setError("");
			

	}
	
	
	/**
	 * This method loads the error message of a sequence feature of the selected set.
	 * 
	 * @param aSeqNo is the sequence no.
	 * @param aFeatureNo is the feature no.
	 */
	public void load( int aSeqNo, int aFeatureNo)
	{
		// Same as load(int) but the lookup also keys on the feature number, so each feature of a
		// sequence can show its own message.
		if(((PPTopFrame)itsTopFrame).getSelectedSetInfo().size()>0)
		{
			SetInfo aSetInfo = (SetInfo)((PPTopFrame)itsTopFrame).getSelectedSetInfo().get(0);
			String aError = DBModuleFactory.getPPlexMultiplexModule().getErrorMessage(aSetInfo.getMasterSetNo(), aSetInfo.getSetNo(), aSeqNo,aFeatureNo);
			((PPTopFrame)itsTopFrame).getPPMuxOligoPanel().setError(aError);

		}
		else
			((PPTopFrame)itsTopFrame).getPPMuxOligoPanel().setError("");
	}
	
	/**
	 * This method shows all the alternate results for the multiplexing search.
	 */
	public void showAlternetResults()
	{
		// Wait cursor while the dialog does its work; every path out of this method, including the
		// early return below, restores the default cursor.
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR) );
		List aSetInfoList = ((PPTopFrame)itsTopFrame).getSelectedSetInfo();
		int aParentDlgID = -1;
		
		if( !aSetInfoList.isEmpty() )
		{
			// Only the first selected set is used, and its search type is passed on to the dialog.
			SetInfo aSetInfo = (SetInfo)aSetInfoList.get( 0 );
			int aSearchType = aSetInfo.getSearchType();
			String aHelpFile = "helpfile" ;
			// Four columns of the alternate-set list: index, rating, cross dimer and sequence
			// count.
			Vector aHeaderVector = new Vector();
			aHeaderVector.add( new String( "#" ) );
			aHeaderVector.add( new String( PPMenuBundle.getValue("RATING_COL_NAME" ) ));
			aHeaderVector.add( new String( PPMenuBundle.getValue("CROSS_DIMER_COL_NAME") ) );			
			aHeaderVector.add( new String( PPMenuBundle.getValue("SEQ_COUNT_COL_NAME") ) );			

			// Thirteen oligo-detail headers in the same order as the cells of the rows built by
			// getDataVectorFor* and getPrimerVector: blank label, rating, sequence, position,
			// length, Tm, GC, hairpin, dimer, run length, GC clamp, Ta opt and cross dimer.
			Vector aColNameList = new Vector();					
			aColNameList.add( new HeaderUnitModel( "              " ) );
			aColNameList.add( new HeaderUnitModel( MenuBundle.getValue( "RATING" ) ) );	
			aColNameList.add( new HeaderUnitModel( MenuBundle.getValue( "SEQUENCE" ) ) );	
			aColNameList.add( new HeaderUnitModel( MenuBundle.getValue( "POSITION" ) ) );	
			aColNameList.add( new HeaderUnitModel( MenuBundle.getValue( "LENGTH" ), MenuBundle.getValue( "BP_LBL" ) ) );	
			aColNameList.add( new HeaderUnitModel( MenuBundle.getValue( "TM" ), MenuBundle.getValue( "C_DEGREE_LBL" ) ) );	
			aColNameList.add( new HeaderUnitModel( MenuBundle.getValue( "GCPERCENTAGE" ) ) );	
			aColNameList.add( new HeaderUnitModel( MenuBundle.getValue( "HAIRPINDG" ), MenuBundle.getValue( "KCAL_LBL1" ) ) );	
			aColNameList.add( new HeaderUnitModel( MenuBundle.getValue( "DIMERDG" ), MenuBundle.getValue( "KCAL_LBL1" ) ) );	
			aColNameList.add( new HeaderUnitModel( MenuBundle.getValue( "RUNLENGTH" ), MenuBundle.getValue( "BP_LBL" ) ) );	
			aColNameList.add( new HeaderUnitModel( MenuBundle.getValue( "GCCLAMP" ) ) );
			aColNameList.add( new HeaderUnitModel( MenuBundle.getValue( "TAOPT" ),MenuBundle.getValue( "C_DEGREE_LBL" ) ) );
			aColNameList.add( new HeaderUnitModel( MenuBundle.getValue( "CROSSDIMERDG"), MenuBundle.getValue( "KCAL_LBL1" ) ) );
			
			
			Vector aDefaultHeaderVector = new Vector();					
			Vector aDefaultColNameList = new Vector();					

			// Both models start with empty data; this manager and the search type are handed to
			// the dialog together with them.
			PDefaultTableModel aAlternateSetModel = new PDefaultTableModel( aDefaultHeaderVector, aHeaderVector );
			PDefaultTableModel aOligoInfoTableModel = new PDefaultTableModel( aDefaultColNameList, aColNameList );
			AlternateMultiplexSetDlg aAlternateMultiplexSetDlg = new AlternateMultiplexSetDlg( itsTopFrame, PPMenuBundle.getValue("ALT_MUX_SET_TITLE"), 
																								 aAlternateSetModel, aOligoInfoTableModel, this, true, aSearchType );
			// Only an OK result changes anything; any other result falls through to restoring the
			// cursor.
			if(aAlternateMultiplexSetDlg.showDialog()==JOptionPane.OK_OPTION)
			{
				// The current status-table row is remembered because the reload below moves the
				// selection to row 0; it is reselected at the end.
				int aSelectedRow = ((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().getSelectedRow();
				int aSelectedSetNo = aAlternateMultiplexSetDlg.getNewSetNum();
				int aMasterSetNo = aAlternateMultiplexSetDlg.getMasterSetNo();
				// If the chosen alternate is the set number already stored as selected for this
				// master set, nothing is rewritten and the method returns.
				int aOldSetNo = DBModuleFactory.getPPlexMultiplexModule().getSelectedSetNo(aMasterSetNo);
				if( aOldSetNo == aSelectedSetNo )
				{
					itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR) );
					return;
				}
				
				// Tag data of the master set is deleted before the new selected set number is
				// stored; then the set list is reloaded and the remembered row selected again.
				DBModuleFactory.getFlexTagModule().deleteSet(aMasterSetNo);
				DBModuleFactory.getPPlexMultiplexModule().updateSelectedMuxSet(aMasterSetNo, aSelectedSetNo);
				loadMultiplexingResults();
				((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().getSelectionModel().setSelectionInterval(aSelectedRow,aSelectedRow);

			}
		}
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR) );
	}
	
	/**
	 * Not used.
	 */
	public void generateReport()
	{
	}
	

	/**
	 * Not used.
	 */
	public void search()
	{
	}
	
	/**
	 * This method loads the multiplexing results into the set table.
	 */
	public void loadMultiplexingResults()
	{
		((PDefaultTableModel)itsTableModel).setModel( getSetDataVector() );
		((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().getSelectionModel().setSelectionInterval(0,0);		
	}
	
	/**
	 * This method loads the sequence results of a multiplex set.
	 */
	public void loadMultiplexingSeqResults( int aSetNo )
	{
		// Order matters: the set-sequence table is refilled first, then getDataVector reads the
		// frame's current set and set-sequence selection to build the oligo rows, and last row 0
		// of the sequence table is selected.
		itsSetSeqTableModel.setModel(getSetSeqDataVector( aSetNo ));
		((PPTopFrame)itsTopFrame).getPPMuxOligoPanel().getModel().setModel( getDataVector() );
		((PPTopFrame)itsTopFrame).getMultiplexSetSeqPanel().getTable().getSelectionModel().setSelectionInterval(0,0);		
	}
	
	/**
	 * Set the col name for ASPE.
	 * 
	 * @return is the vector of column name.
	 */
	public Vector setASPEColNames()
	{
		// Thirteen headers for the ASPE layout; rating, position, length, Tm, GC, hairpin and
		// dimer use ColumnHeader with two arrow icons, the remaining ones a plain HeaderUnitModel.
		// The list is only built and returned, not stored.
		Vector aSetSeqColNamelist = new Vector();
		aSetSeqColNamelist.add( new HeaderUnitModel( "#" ) );
		aSetSeqColNamelist.add(	new ColumnHeader( MenuBundle.getValue( "RATING" ),"ArrowUp.gif", "ArrowDown.gif", "") );	
		aSetSeqColNamelist.add(	new HeaderUnitModel( MenuBundle.getValue( "BASES") ) );	
		aSetSeqColNamelist.add(	new ColumnHeader( MenuBundle.getValue( "POSITION"), "ArrowUp.gif", "ArrowDown.gif", "") );	
		aSetSeqColNamelist.add(	new ColumnHeader( MenuBundle.getValue( "LENGTH"), MenuBundle.getValue( "BP_LBL" ),"ArrowUp.gif", "ArrowDown.gif", "" ) );	
		aSetSeqColNamelist.add(	new ColumnHeader( MenuBundle.getValue( "TM"), MenuBundle.getValue( "C_DEGREE_LBL" ),"ArrowUp.gif", "ArrowDown.gif", "" ) );	
		aSetSeqColNamelist.add(	new ColumnHeader( MenuBundle.getValue( "GCPERCENTAGE" ),"ArrowUp.gif", "ArrowDown.gif", "" ) );	
		aSetSeqColNamelist.add(	new ColumnHeader( MenuBundle.getValue( "HAIRPINDG" ), MenuBundle.getValue( "KCAL_LBL1" ),"ArrowUp.gif", "ArrowDown.gif", "" ) );	
		aSetSeqColNamelist.add(	new ColumnHeader( MenuBundle.getValue( "DIMERDG" ), MenuBundle.getValue( "KCAL_LBL1" ), "ArrowUp.gif", "ArrowDown.gif", "" ) );	
		aSetSeqColNamelist.add(	new HeaderUnitModel( MenuBundle.getValue( "RUNLENGTH" ), MenuBundle.getValue( "BP_LBL" ) ) );	
		aSetSeqColNamelist.add(	new HeaderUnitModel( MenuBundle.getValue( "GCCLAMP" ) ) );
		aSetSeqColNamelist.add(	new HeaderUnitModel( MenuBundle.getValue( "TAOPT" ),MenuBundle.getValue( "C_DEGREE_LBL" ) ) );
		aSetSeqColNamelist.add(	new HeaderUnitModel( MenuBundle.getValue( "CROSSDIMERDG" ),MenuBundle.getValue( "KCAL_LBL1" ) ) );
		return aSetSeqColNamelist;		
	}	
	
	/**
	 * This method returns vector of vectors for the set's details.
	 * 
	 * @return is the vector of vector of the sets details.
	 */
	public Vector getSetDataVector()
	{
		
		// The full master-set list, one row Vector per set, as the multiplex module returns it;
		// loadMultiplexingResults puts it into itsTableModel.
		return DBModuleFactory.getPPlexMultiplexModule().getMasterSetDataVector();
				
	}
	
	/**
	 * This method returns vector of vectors for the set's details.
	 * 
	 * @return is the vector of vector of the sets details.
	 */
	public Vector getSetDataVector( int theMasterSetNo, int theSetNo )
	{
		// Same lookup narrowed to one master set and one set number.
		return DBModuleFactory.getPPlexMultiplexModule().getMasterSetDataVector(  theMasterSetNo,  theSetNo  );
				
	}

	/**
	 * This method clears the details of the sets for sequence.
	 */
	public void clearSequenceInfoModel() 
	{
		// Empties only the set-sequence table; the set list, oligo panel and viewer keep their
		// contents.
		itsSetSeqTableModel.setModel( new Vector() );
	}
	
	/**
	 * Rows for the sequence table of one set, fetched by set number alone.
	 */
	public Vector getSetSeqDataVector( int theSetNo)
	{
		return DBModuleFactory.getPPlexMultiplexModule().getSetDataVector( theSetNo );
		
	}

	
	/**
	 * This method returns the table model of the set sequence.
	 * 
	 * return is the PDefaultTableModel.
	 */
	public PDefaultTableModel getSetSeqTableModel()
	{
		return itsSetSeqTableModel;
	}
	
	/**
	 * Returns colum names for the The set's sequence table
	 * 
	 * @return is a a vector of column names.
	 */
	public Vector getMultiplexSetSeqColNames()
	{
		// Five headers: '#' followed by four blank titles.
		Vector aCompColNamelist = null;
		aCompColNamelist = new Vector();
		aCompColNamelist.add("#");
		aCompColNamelist.add("");
		aCompColNamelist.add("");
		aCompColNamelist.add("");
		aCompColNamelist.add("");
		
		return aCompColNamelist;
	}
	
	/**
	 * Returns colum names for the multiplex set table
	 * 
	 * @return is a a vector of column names.
	 */
	public Vector getMultiplexColNames()
	{
		// Four headers of the set list: name, assay type, rating and number of sequences, all read
		// from PPMenuBundle.
		Vector aCompColNamelist = null;
		aCompColNamelist = new Vector();
		aCompColNamelist.add( PPMenuBundle.getValue("SET_NAME_COL_NAME") );
		aCompColNamelist.add( PPMenuBundle.getValue("MUX_ASSAY_TYPE_COL_NAME"));
		aCompColNamelist.add( PPMenuBundle.getValue("RATING_COLUMN"));
		aCompColNamelist.add( PPMenuBundle.getValue("NO_OF_SEQ_COL_NAME"));
		return aCompColNamelist;
	}
  
	/**
	 * This method returns the vector of vector for the set's detail.
	 * 
	 * @return is vector of vector with the sets detail. 
	 */
	public Vector getDataVector() 
	{
		// Routes on the first selected set's search type: 1 or 2 build ASPE rows, 3 to 6
		// capture-probe rows, 7 to 10 primer rows. Any other type returns the empty Vector. get(0)
		// needs a selected set.
		Vector aVector = new Vector();
		SetInfo aSetInfo = (SetInfo)((PPTopFrame)itsTopFrame).getSelectedSetInfo().get(0);
		if( aSetInfo.getSearchType() == 1  || aSetInfo.getSearchType() == 2 )
		{
			aVector = getDataVectorForASPE(aSetInfo);
		}
		else if( aSetInfo.getSearchType() == 3 || aSetInfo.getSearchType() == 4 
				 || aSetInfo.getSearchType() == 5  || aSetInfo.getSearchType() == 6 ) 
		{
			aVector = getDataVectorForCaptureProbe( aSetInfo );
		}
		else if( aSetInfo.getSearchType() == 7  || aSetInfo.getSearchType() == 8 
			|| aSetInfo.getSearchType() == 10  || aSetInfo.getSearchType() == 9	) 
		{
			aVector = getDataVectorForPrimer( aSetInfo );
		}

		return aVector;
	}
	
	/**
	 * This method returns the vector of vector for the set's detail.
	 * 
	 * @return is vector of vector with the sets detail. 
	 */
	public Vector getDataVector( SetInfo theSetInfo  ) 
	{
		// Same routing as getDataVector() but for a given SetInfo, so the set does not come from
		// the frame's selection; the builders still read the frame's set-sequence lists.
		Vector aVector = new Vector();
		if( theSetInfo.getSearchType() == 1 || theSetInfo.getSearchType() == 2)
		{
			aVector = getDataVectorForASPE(theSetInfo);
		}
		else if( theSetInfo.getSearchType() == 3 || theSetInfo.getSearchType() == 4 
				 || theSetInfo.getSearchType() == 5  || theSetInfo.getSearchType() == 6 ) 
		{
			aVector = getDataVectorForCaptureProbe( theSetInfo );
		}
		else if( theSetInfo.getSearchType() == 8  || theSetInfo.getSearchType() == 7 
			|| theSetInfo.getSearchType() == 10  || theSetInfo.getSearchType() == 9	) 
		{
			aVector = getDataVectorForPrimer( theSetInfo );
		}

		return aVector;

	}

	/**
	 * This method returns the vector of vector for the set's detial.
	 * 
	 * @return is vector of vector with the sets detial.
	 */
	public Vector getDataVectorForCaptureProbe( SetInfo theSetInfo ) 
	{
		// Builds the oligo table of a capture-probe set. For each set sequence it emits a header
		// row, one row per probe, and, when the last probe names a selected primer pair, sense,
		// antisense and product rows. Example: two probes, the last with selected pair 4, give six
		// rows: header, two probe rows, sense, antisense, product.
		int aMasterSetNo =  theSetInfo.getMasterSetNo();
		int aSetNo = theSetInfo.getSetNo();
		int aSearchType = theSetInfo.getSearchType();
		// getSetSeqInfo and getSetSeqFeatureNoList are read with the same index i, so they must be
		// parallel lists of equal length, and each element of the second must be an Integer.
		List aSetSeqInfo = ((PPTopFrame)itsTopFrame).getSetSeqInfo();
		List aSetSeqFeatureNoList = ((PPTopFrame)itsTopFrame).getSetSeqFeatureNoList() ;
		Vector aParentVector = new Vector();
		int aSequenceNo = 0;
		int aFeatureNo = 0;
		for( int i = 0; i < aSetSeqInfo.size(); i++ )
		{
			SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo)aSetSeqInfo.get( i );
			aSequenceNo = aSelectedSeqInfo.getSeqNo();
			aFeatureNo = ((Integer)aSetSeqFeatureNoList.get(i)).intValue();
			// Reset for each sequence; after the probe loop it holds the selected primer of the
			// last probe, which alone decides whether primer rows follow.
			int aSelectedPrimerNo = -1;
			List aCaptureProbeList = DBModuleFactory.getPPlexProbeModule().getProbesList( aMasterSetNo, aSetNo, aSequenceNo, aFeatureNo );
			int aSeqAnalysisFlag = DBModuleFactory.getPPlexMultiplexModule().getSetSeqAnalysisType( aMasterSetNo, aSetNo, aSequenceNo, aFeatureNo );
			


			// A sequence with no probes gets neither a header nor probe rows and so does not
			// appear in the table at all.
			Vector aAccNovector = new Vector();
			int aNewCurrentRow = -1 ;
			if( aCaptureProbeList.size() > 0  )
			{
				// A feature number of -1 shows the plain accession number; any other value shows
				// the formatted accession-plus-SNP text from the feature module.
				if( aFeatureNo != -1 )
				{
					String aSetNamestr = DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString( aSequenceNo, aFeatureNo );
					aAccNovector.add(aSetNamestr);				
				}
				else
				{
					aAccNovector.add(aSelectedSeqInfo.getAccNo());				
				}
				// Cells 1 to 12 stay blank on a header row so that its hidden keys start at index
				// 13, the same positions as every other row.
				for( int k = 1; k < 13; k++ )
					aAccNovector.add( "" );
				aAccNovector.add( new Integer( aSequenceNo ) );
				aAccNovector.add( new Integer( aSetNo ) );
				aAccNovector.add( new Integer( aMasterSetNo ) );
				// Index of the selected primer column, filled in from the probes below.
				aNewCurrentRow = aAccNovector.size() ;								
				// After fifteen adds the size is 16, so aNewCurrentRow is 16
				// (PRIMER_PAIR_NO_INDEX) and this -1 is a placeholder the probe loop overwrites.
				aAccNovector.add( new Integer( -1 ) );
				aAccNovector.add( new Integer( ACC_NO_ROW ) );
				aAccNovector.add( new Integer( aSearchType ) );
				// The builders write the hidden-column indexes into shared static GUIConstants
				// fields each time they add those cells; showSecStructure and other readers find
				// the feature number at 20 and the analysis type at 19 through them.
				GUIConstants.ANALYSIS_TYPE_HIDDEN_COLUMN_INDEX = 19;
				aAccNovector.add( new Integer( aSeqAnalysisFlag ) );				
				GUIConstants.FEATURE_NO_HIDDEN_COLUMN_INDEX = 20;
				aAccNovector.add( new Integer( aFeatureNo ) );
				aParentVector.add( aAccNovector );
			}
			// Runs zero times for an empty list, in which case aNewCurrentRow stays -1 and is
			// never used.
			for( int j = 0; j < aCaptureProbeList.size(); j++ )
			{
				CaptureProbe aCaptureProbe = (CaptureProbe)aCaptureProbeList.get( j );
				Vector aChildVector = new Vector();
				int aProbeType = aCaptureProbe.getProbeType();
				int aCaptureProbeType = aCaptureProbe.getType();
				int aProbeNo = aCaptureProbe.getProbeNo();

				// Tag lookups are keyed by master set, set, sequence, feature, probe number, the
				// constant 1 and the probe type; the ASPE builder uses the same calls with the
				// constant 2.
				boolean aIsFlexTagAdded = DBModuleFactory.getFlexTagModule().isTAGAdded( aMasterSetNo, aSetNo, aSequenceNo, aFeatureNo, aProbeNo, 1,  aProbeType );
				String aFlexTAGString = DBModuleFactory.getFlexTagModule().getTAGString( aMasterSetNo, aSetNo, aSequenceNo, aFeatureNo, aProbeNo, 1,  aProbeType );
				String aFlexTAGBases = DBModuleFactory.getFlexTagModule().getTAGBases( aMasterSetNo, aSetNo, aSequenceNo, aFeatureNo, aProbeNo, 1,  aProbeType );
                
				
				// Label cell: getType 0 picks the sense wording and any other value the antisense
				// wording; within that, probe type 0, 1 or 2 picks capture, wild or mutant. Any
				// other probe type adds no label cell.
				if( aCaptureProbeType == 0)
                {
                    if( aProbeType == 0 )
                        aChildVector.add( SequenceUtil.formatValue( (Object)PPMenuBundle.getValue("SENSE_CAPTURE_PROBE_TYPE") ) ); 
                    else if( aProbeType == 1 )
                        aChildVector.add( SequenceUtil.formatValue( (Object)PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE") ) );
                    else if( aProbeType == 2 )
                        aChildVector.add( SequenceUtil.formatValue( (Object)PPMenuBundle.getValue("SENSE_MUTANT_PROBE_TYPE") ) );
                }
                else
                {
                    if( aProbeType == 0 )
                        aChildVector.add( SequenceUtil.formatValue( (Object)PPMenuBundle.getValue("ANTISENSE_CAPTURE_PROBE_TYPE") ) );
                    else if( aProbeType == 1 )
                        aChildVector.add( SequenceUtil.formatValue( (Object)PPMenuBundle.getValue("ANTISENSE_WILD_PROBE_TYPE") ) );
                    else if( aProbeType == 2 )
                        aChildVector.add( SequenceUtil.formatValue( (Object)PPMenuBundle.getValue("ANTISENSE_MUTANT_PROBE_TYPE") ) );
                }
				// Cells 1 to 9 are rating, bases, start position, length, Tm, GC percent, hairpin
				// energy, dimer energy and run length, each formatted by SequenceUtil; GC clamp,
				// Ta opt and cross dimer stay blank for probes.
				aChildVector.add( SequenceUtil.formatFloat(aCaptureProbe.getRating()) );
				aChildVector.add( SequenceUtil.formatValue((Object)aCaptureProbe.getBases()) );
				aChildVector.add( SequenceUtil.formatInt(aCaptureProbe.getstartPos()) );
				aChildVector.add( SequenceUtil.formatInt(aCaptureProbe.getLength()) );
				aChildVector.add( SequenceUtil.formatFloat(aCaptureProbe.getTm()) );
				aChildVector.add( SequenceUtil.formatFloat(aCaptureProbe.getGCPer()) );
				aChildVector.add( SequenceUtil.formatFloat(aCaptureProbe.getHPDgIntr()) );
				aChildVector.add( SequenceUtil.formatFloat(aCaptureProbe.getDimerDgIntr()) );
                aChildVector.add( SequenceUtil.formatInt(aCaptureProbe.getRunLength()) );
				aChildVector.add("");
				aChildVector.add("");
				aChildVector.add("");
				// These hidden keys come from the probe object itself rather than from the loop
				// variables.
				aChildVector.add( new Integer( aCaptureProbe.getSeqNo() ) );
				aChildVector.add( new Integer( aCaptureProbe.getSetNo() ) );
				aChildVector.add( new Integer( aCaptureProbe.getMasterSetNo() ) );
				aChildVector.add( new Integer( aCaptureProbe.getSelectedPrimer() ) );
				// Each probe overwrites column 16 of the header row, so the header ends up
				// carrying the last probe's selected primer.
				aAccNovector.set( aNewCurrentRow, new Integer( aCaptureProbe.getSelectedPrimer() ) );
				
				
				// Row type: probe type 0 marks a simple probe row, 1 a wild row and any other
				// value a mutant row.
				if( aProbeType == 0 )
					aChildVector.add( new Integer( SIMPLE_PROBE_ROW ) );
				else if( aProbeType == 1 )
					aChildVector.add( new Integer( WILD_PROBE_ROW ) );
				else
					aChildVector.add( new Integer( MUTANT_PROBE_ROW ) );
				
				aChildVector.add( new Integer( aSearchType ) );
				GUIConstants.ANALYSIS_TYPE_HIDDEN_COLUMN_INDEX = 19;
				aChildVector.add( new Integer( aSeqAnalysisFlag ) );
				GUIConstants.FEATURE_NO_HIDDEN_COLUMN_INDEX = 20;
				aChildVector.add( new Integer( aFeatureNo ) );

				GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX = 21;
				GUIConstants.FLEX_TAG_ID_HIDDEN_COLUMN_INDEX = 22;
				
				// Tag bases go into column 21 and the tag string into 22 only when a tag is
				// flagged as added and its string is non-null and not blank; otherwise both cells
				// are empty, so every labelled probe row has 23 cells.
				if( aIsFlexTagAdded && aFlexTAGString != null && aFlexTAGString.trim().length() != 0 )
				{
					aChildVector.add( aFlexTAGBases );
					aChildVector.add( aFlexTAGString );
				}
				else
				{
					aChildVector.add( "" );
					aChildVector.add( "" );
				}
				 
				// The probe row is added before aSelectedPrimerNo is updated, so the last probe's
				// value survives the loop.
				aParentVector.add( aChildVector );					
				aSelectedPrimerNo = aCaptureProbe.getSelectedPrimer();
			}
			// Amplification primer pair
			if( aSelectedPrimerNo != -1 )
			{
				// The pair is fetched by master set, sequence, selected primer number and feature,
				// without the set number.
				PrimerPair aPrimerPair = DBModuleFactory.getPPlexPrimerModule().getPrimerPair( aMasterSetNo, aSequenceNo, aSelectedPrimerNo, aFeatureNo );

 	    
				Primer aPrimer = aPrimerPair.getSensePrimer();
				// Sense type 1 here and 2 below make getPrimerVector choose the sense or antisense
				// label and the SENSE_PRIMER_ROW or ANTISENSE_PRIMER_ROW marker.
				Vector aSenseVector = getPrimerVector( aPrimer, 1, aPrimerPair.getSeqNo(), aSetNo, aMasterSetNo, aPrimerPair.getPrimerPairNo(), aSeqAnalysisFlag, aFeatureNo, aSearchType );
				aParentVector.add( aSenseVector );
	    
		    	aPrimer = aPrimerPair.getAntiSensePrimer();
		    	Vector aAntiSenseVector = getPrimerVector( aPrimer, 2, aPrimerPair.getSeqNo(), aSetNo, aMasterSetNo, aPrimerPair.getPrimerPairNo(), aSeqAnalysisFlag, aFeatureNo, aSearchType );
                
		    	aParentVector.add( aAntiSenseVector );
	    
	    	    // Product row: pair rating in cell 1, product length in 4, product Tm in 5, Ta opt
	    	    // in 11 and cross-dimer energy in 12, other visible cells blank; it carries the
	    	    // pair number in 16 and PRODUCT_ROW in 17, giving 21 cells.
	    	    Vector aProductVector = new Vector();
	            aProductVector.add( SequenceUtil.formatValue( (Object)PPMenuBundle.getValue("PRODUCT_ROW") ) );
                aProductVector.add( SequenceUtil.formatFloat(aPrimerPair.getPairRating()) );
				aProductVector.add("");
				aProductVector.add("");
	            aProductVector.add( SequenceUtil.formatInt( aPrimerPair.getProdLength() ) );
	            aProductVector.add( SequenceUtil.formatFloat( aPrimerPair.getProdTm() ) );
	    	    aProductVector.add( "" );
	    	    aProductVector.add( "" );
				aProductVector.add( "" );
	    	    aProductVector.add( "" );
	    	    aProductVector.add( "" );
	    	    aProductVector.add( SequenceUtil.formatFloat( aPrimerPair.getProdTaOpt() ) );
	    	    aProductVector.add( SequenceUtil.formatFloat(aPrimerPair.getCrossDimerDgIntr()) );
	    	    aProductVector.add( new Integer( aPrimerPair.getSeqNo() ) );
	    	    aProductVector.add( new Integer( aSetNo ) );
	    	    aProductVector.add( new Integer( aMasterSetNo ) );
	    	    aProductVector.add( new Integer( aPrimerPair.getPrimerPairNo() ) );
	    	    aProductVector.add( new Integer( PRODUCT_ROW ) );
				aProductVector.add( new Integer( aSearchType ) );
				GUIConstants.ANALYSIS_TYPE_HIDDEN_COLUMN_INDEX = 19;
				aProductVector.add( new Integer( aSeqAnalysisFlag ) );
				GUIConstants.FEATURE_NO_HIDDEN_COLUMN_INDEX = 20;
				aProductVector.add( new Integer( aFeatureNo ) );

	    	    aParentVector.add( aProductVector );
			}
		}
		
		// Rows of all sequences in set-sequence order, ready for the oligo panel's model.
		return aParentVector;
	}
	
	/**
	 * This method forms the vector of vector for the Primer info detial.
	 * 
	 * @param  thePrimer  is the primer used.
	 * @param  theSenseType  is the sense type of the oligo.
	 * @param  theSeqNo  is the sequence number used.
	 * @param  theSetNo  is the set number in the multiplex set.
	 * @param  theMasterSetNo  is the master set number in the multiplex set.
	 * @param  thePrimerPairNo  is the primer pair that us used for the set.
	 * 
	 * @return Vector is the vector of column value for the oligo.
	 */
	private Vector getPrimerVector( Primer thePrimer, int theSenseType, int theSeqNo, int theSetNo,  int theMasterSetNo, int thePrimerPairNo )
	{
		// Short form used by the getDataVectorListFor* export builders: 18 cells, namely the
		// label, rating, bases, position, length, Tm, GC, hairpin, dimer, run length and GC clamp,
		// two blanks, the four keys at 13 to 16 and the row type at 17.
		Vector aVector = new Vector();
        // Sense type 1 is sense; any other value is treated as antisense, both for the label and
        // for the row-type marker.
        if( theSenseType == 1 )
            aVector.add( SequenceUtil.formatValue( (Object)PPMenuBundle.getValue("SENSE_PRIMER_ROW") ) );
        else
            aVector.add( SequenceUtil.formatValue( (Object)PPMenuBundle.getValue("ANTISENSE_PRIMER_ROW") ) );
        
        aVector.add( SequenceUtil.formatFloat( thePrimer.getRating() ) );
        aVector.add( SequenceUtil.formatValue( (Object)thePrimer.getBases() ) );
        aVector.add( SequenceUtil.formatInt( thePrimer.getstartPos() ) );
        aVector.add( SequenceUtil.formatInt( thePrimer.getLength() ) );
        aVector.add( SequenceUtil.formatFloat( thePrimer.getTm() ) );
        aVector.add( SequenceUtil.formatFloat( thePrimer.getGCPer() ) );
        aVector.add( SequenceUtil.formatFloat( thePrimer.getHPDgIntr() ) );
        aVector.add( SequenceUtil.formatFloat( thePrimer.getDimerDgIntr() ) );
        aVector.add( SequenceUtil.formatInt( thePrimer.getRunLength() ) );
        aVector.add( SequenceUtil.formatInt( thePrimer.getGCClamp() ) );
        aVector.add( "" );
        aVector.add( "" );		
        aVector.add( new Integer( theSeqNo ) );
        aVector.add( new Integer( theSetNo ) );
        aVector.add( new Integer( theMasterSetNo ) );
        aVector.add( new Integer( thePrimerPairNo ) );
        if( theSenseType == 1 )
            aVector.add( new Integer( SENSE_PRIMER_ROW ) );
        else
            aVector.add( new Integer( ANTISENSE_PRIMER_ROW ) );
	    return aVector;
	}
	

	/**
	 * This method forms the vector for Primer.
	 * @param thePrimer is the primer used
	 * @param theSenseType is the sense type of the primer
	 * @param theSeqNo is the sequence number
	 * @param theSetNo is the set number
	 * @param theMasterSetNo is the master set number
	 * @param thePrimerPairNo is the primer pair no.
	 * @param theAnalysisType is the analysis done.
	 * @param theFeatureNo is the feature number.
	 * @param theSearchType is the search type.
	 * @return Vector is the vector of primer.
	 */
	private Vector getPrimerVector( Primer thePrimer, int theSenseType, int theSeqNo, int theSetNo,  int theMasterSetNo, int thePrimerPairNo, int theAnalysisType, int theFeatureNo, int theSearchType )
	{
		// Long form used by the on-screen tables: the 18 cells of the short form plus search type
		// (18), analysis type (19) and feature number (20), 21 cells in all; primer rows get no
		// tag cells.
		Vector aVector = new Vector();
        if( theSenseType == 1 )
            aVector.add( SequenceUtil.formatValue( (Object)PPMenuBundle.getValue("SENSE_PRIMER_ROW") ) );
        else
            aVector.add( SequenceUtil.formatValue( (Object)PPMenuBundle.getValue("ANTISENSE_PRIMER_ROW") ) );
        
        aVector.add( SequenceUtil.formatFloat( thePrimer.getRating() ) );
		aVector.add( SequenceUtil.formatValue( (Object)thePrimer.getBases() ) );
        aVector.add( SequenceUtil.formatInt( thePrimer.getstartPos() ) );
        aVector.add( SequenceUtil.formatInt( thePrimer.getLength() ) );
        aVector.add( SequenceUtil.formatFloat( thePrimer.getTm() ) );
        aVector.add( SequenceUtil.formatFloat( thePrimer.getGCPer() ) );
        aVector.add( SequenceUtil.formatFloat( thePrimer.getHPDgIntr() ) );
        aVector.add( SequenceUtil.formatFloat( thePrimer.getDimerDgIntr() ) );
        aVector.add( SequenceUtil.formatInt( thePrimer.getRunLength() ) );
        aVector.add( SequenceUtil.formatInt( thePrimer.getGCClamp() ) );
        aVector.add("");
        aVector.add("");		
        aVector.add( new Integer( theSeqNo ) );
        aVector.add( new Integer( theSetNo ) );
        aVector.add( new Integer( theMasterSetNo ) );
        aVector.add( new Integer( thePrimerPairNo ) );
        if( theSenseType == 1 )
            aVector.add( new Integer( SENSE_PRIMER_ROW ) );
        else
            aVector.add( new Integer( ANTISENSE_PRIMER_ROW ) );
		aVector.add( new Integer( theSearchType ));
		
		// The GUIConstants indexes are set to the positions the next two cells take, matching the
		// probe and header rows.
		GUIConstants.ANALYSIS_TYPE_HIDDEN_COLUMN_INDEX = 19;
		aVector.add( new Integer( theAnalysisType )) ;
		GUIConstants.FEATURE_NO_HIDDEN_COLUMN_INDEX = 20;
		aVector.add( new Integer( theFeatureNo ) );
	    return aVector;
	}

	
	/**
	 * This method returns vector of vector for the set's detial.
	 * 
	 * @return is vector of vector with the sets detial.
	 */
	public Vector getDataVectorForASPE( SetInfo theSetInfo ) 
	{
		// Builds the oligo table of an ASPE set. Per set sequence: a header and one row per ASPE
		// primer when any exist; otherwise a header only if primer pairs exist; then, when pairs
		// exist, sense, antisense and product rows for the first pair only. A sequence with
		// neither ASPE primers nor pairs adds nothing.
		int aMasterSetNo =  theSetInfo.getMasterSetNo();
		int aSetNo =  theSetInfo.getSetNo();
		int aSearchType = theSetInfo.getSearchType();
		// As in the capture-probe builder, the set sequences and the feature-number list are read
		// with the same index and must be parallel.
		List aSetSeqInfo = ((PPTopFrame)itsTopFrame).getSetSeqInfo();
		List aSetSeqFeatureNoList = ((PPTopFrame)itsTopFrame).getSetSeqFeatureNoList() ;
		
		Vector aParentVector = new Vector();
		int aSequenceNo = 0;
		int aFeatureNo = 0;
		for( int i = 0; i < aSetSeqInfo.size(); i++ )
		{
			SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo)aSetSeqInfo.get( i );
			aSequenceNo = aSelectedSeqInfo.getSeqNo();			
			aFeatureNo = ((Integer)aSetSeqFeatureNoList.get(i)).intValue();			

			// The analysis type stored for this set sequence is copied into cell 19 of every row
			// of the sequence.
			int aSeqAnalysisFlag = DBModuleFactory.getPPlexMultiplexModule().getSetSeqAnalysisType( aMasterSetNo, aSetNo, aSequenceNo, aFeatureNo );
			List aASPEPrimerList = DBModuleFactory.getPPlexPrimerModule().getASPEPrimerList(  aMasterSetNo, aSetNo, aSequenceNo, aFeatureNo);
			
			// ASPE primer list for the sequence.
			if( aASPEPrimerList.size() > 0 )
			{
				
				// Sequence name	
				Vector aAccNovector = new Vector();
				// Feature -1 shows the plain accession number, any other value the formatted
				// accession-plus-SNP text.
				if( aFeatureNo != -1 )
				{
					String aSetNamestr = DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString( aSequenceNo, aFeatureNo );
					aAccNovector.add(aSetNamestr);				
				}
				else
				{
					aAccNovector.add(aSelectedSeqInfo.getAccNo());				
				}
				for( int k = 1; k < 13; k++ )
					aAccNovector.add( "" );
				aAccNovector.add( new Integer( aSequenceNo ) );
				aAccNovector.add( new Integer( aSetNo ) );
				aAccNovector.add( new Integer( aMasterSetNo ) );
				aAccNovector.add( new Integer( -1 ) );
				aAccNovector.add( new Integer( ACC_NO_ROW ) );
				aAccNovector.add( new Integer( aSearchType ) );
				GUIConstants.ANALYSIS_TYPE_HIDDEN_COLUMN_INDEX = 19;
				aAccNovector.add( new Integer( aSeqAnalysisFlag ) );				
				GUIConstants.FEATURE_NO_HIDDEN_COLUMN_INDEX = 20;
				aAccNovector.add( new Integer( aFeatureNo ) );
				aParentVector.add( aAccNovector );

				for( int j = 0; j < aASPEPrimerList.size(); j++ )
				{
					ASPEPrimer aASPEPrimer = (ASPEPrimer)aASPEPrimerList.get( j );
					Vector aChildVector = new Vector();
					int aProbeType = aASPEPrimer.getOligoType();
					int aSenseType = aASPEPrimer.getSenseType();
					int aOligoNo = aASPEPrimer.getPrimerNo();
					
					String aFlexTAGString = "";
			    	
					// Tag lookups here pass the primer number, the constant 2 and the oligo type;
					// the probe builder passes 1 instead.
					aFlexTAGString = DBModuleFactory.getFlexTagModule().getTAGString( aMasterSetNo, aSetNo, aSequenceNo, aFeatureNo,  aOligoNo, 2,  aProbeType );
			    	String aFlexTAGBases = DBModuleFactory.getFlexTagModule().getTAGBases( aMasterSetNo, aSetNo, aSequenceNo, aFeatureNo, aOligoNo, 2,  aProbeType );
					boolean aIsFlexTagAdded = DBModuleFactory.getFlexTagModule().isTAGAdded( aMasterSetNo, aSetNo, aSequenceNo, aFeatureNo,  aOligoNo, 2,  aProbeType );
					
					// Label: oligo type 0, 1 or 2 picks simple, wild or mutant wording, and sense
					// type 0 picks the sense form, any other value the antisense form; other oligo
					// types add no label.
					if( aProbeType == 0 )
					{
						if( aSenseType == 0)
							aChildVector.add( SequenceUtil.formatValue((Object)PPMenuBundle.getValue("SENSE_SIMPLE")) );
						else
							aChildVector.add( SequenceUtil.formatValue((Object)PPMenuBundle.getValue("ANTISENSE_SIMPLE")) );
					}
					else if( aProbeType == 1 )
					{
						if( aSenseType == 0)
							aChildVector.add( SequenceUtil.formatValue((Object)PPMenuBundle.getValue("SENSE_WILD")) );
						else
							aChildVector.add( SequenceUtil.formatValue((Object)PPMenuBundle.getValue("ANTISENSE_WILD")) );
					}
					else if( aProbeType == 2 )
					{
						if( aSenseType == 0)
							aChildVector.add( SequenceUtil.formatValue((Object)PPMenuBundle.getValue("SENSE_MUTANT")) );
						else
							aChildVector.add( SequenceUtil.formatValue((Object)PPMenuBundle.getValue("ANTISENSE_MUTANT")) );
					}
					aChildVector.add( SequenceUtil.formatFloat(aASPEPrimer.getRating()) );
					aChildVector.add( SequenceUtil.formatValue((Object)aASPEPrimer.getBases()) );
					aChildVector.add( SequenceUtil.formatInt(aASPEPrimer.getstartPos()) );
					aChildVector.add( SequenceUtil.formatInt(aASPEPrimer.getLength()) );
					aChildVector.add( SequenceUtil.formatFloat(aASPEPrimer.getTm()) );
					aChildVector.add( SequenceUtil.formatFloat(aASPEPrimer.getGCPer()) );
					aChildVector.add( SequenceUtil.formatFloat(aASPEPrimer.getHPDgIntr()) );
					aChildVector.add( SequenceUtil.formatFloat(aASPEPrimer.getDimerDgIntr()) );
					aChildVector.add( SequenceUtil.formatInt(aASPEPrimer.getRunLength()) );
					aChildVector.add("");
					aChildVector.add("");
					aChildVector.add("");
					aChildVector.add( new Integer( aASPEPrimer.getSeqNo() ) );
					aChildVector.add( new Integer( aASPEPrimer.getSetNo() ) );
					aChildVector.add( new Integer( aASPEPrimer.getMSetNo() ) );
					// ASPE rows hold -1 at PRIMER_PAIR_NO_INDEX; showSecStructure treats a
					// negative value there as 'not an amplification primer' and opens the ASPE
					// structure view instead.
					aChildVector.add( new Integer( -1 ) );
					// Row-type marker: oligo type 0 stores the literal 8, the same value as
					// WILD_ASPE_ROW; 1 stores WILD_ASPE_ROW, 2 MUTANT_ASPE_ROW and any other type
					// 0.
					if( aProbeType == 0 )
						aChildVector.add( new Integer( 8 ) );
					else if( aProbeType == 1 )
						aChildVector.add( new Integer( WILD_ASPE_ROW ) );
					else if( aProbeType == 2 )
						aChildVector.add( new Integer( MUTANT_ASPE_ROW ) );
					else
						aChildVector.add( new Integer( 0 ) );
					aChildVector.add( new Integer( aSearchType ) );
					GUIConstants.ANALYSIS_TYPE_HIDDEN_COLUMN_INDEX = 19;
					aChildVector.add( new Integer( aSeqAnalysisFlag ) );
					GUIConstants.FEATURE_NO_HIDDEN_COLUMN_INDEX = 20;
					aChildVector.add( new Integer( aFeatureNo ) );
			    	
					GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX = 21;
					GUIConstants.FLEX_TAG_ID_HIDDEN_COLUMN_INDEX = 22;
					
					// Same tag rule as for probes: bases in 21 and tag string in 22 only when
					// added and non-blank.
					if( aIsFlexTagAdded && aFlexTAGString != null && aFlexTAGString.trim().length() != 0 )
					{
						aChildVector.add( aFlexTAGBases );
						aChildVector.add( aFlexTAGString );			    		
			    	}
					else
					{
                        aChildVector.add( "" );
                        aChildVector.add( "" );			    		
					}
                     				
					aParentVector.add( aChildVector );					
				}
			}

			// Primer pairs are looked up for every sequence, whether or not ASPE primers were
			// found.
			List aPrimerPairList = DBModuleFactory.getPPlexPrimerModule().getPrimerPairList( aMasterSetNo, aSetNo, aSequenceNo,aFeatureNo );
                                                
			// The header is added here only when the ASPE branch above did not already add one, so
			// each sequence gets at most one header row.
			if( aASPEPrimerList.size() == 0 && aPrimerPairList.size() > 0 )
			{
				
				Vector aAccNovector = new Vector();
				if( aFeatureNo != -1 )
				{
					String aSetNamestr = DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString( aSequenceNo, aFeatureNo );
					aAccNovector.add(aSetNamestr);				
				}
				else
				{
					aAccNovector.add(aSelectedSeqInfo.getAccNo());				
				}
				for( int k = 1; k < 13; k++ )
					aAccNovector.add( "" );
				aAccNovector.add( new Integer( aSequenceNo ) );
				aAccNovector.add( new Integer( aSetNo ) );
				aAccNovector.add( new Integer( aMasterSetNo ) );
				aAccNovector.add( new Integer( -1 ) );
				aAccNovector.add( new Integer( ACC_NO_ROW ) );
				aAccNovector.add( new Integer( aSearchType ) );
				GUIConstants.ANALYSIS_TYPE_HIDDEN_COLUMN_INDEX = 19;
				aAccNovector.add( new Integer( aSeqAnalysisFlag ) );
				GUIConstants.FEATURE_NO_HIDDEN_COLUMN_INDEX = 20;
				aAccNovector.add( new Integer( aFeatureNo ) );
 
				aParentVector.add( aAccNovector );					
			}
			
			// Use only first Primer Pair
			if( aPrimerPairList.size() != 0 )
			{
		    	// Any further pairs in the list are ignored here, whereas getDataVectorForPrimer
		    	// lists every pair.
		    	PrimerPair aPrimerPair = (PrimerPair)aPrimerPairList.get( 0 );
		    
		    	Primer aPrimer = aPrimerPair.getSensePrimer();
		    	// The sequence key is taken from the pair object, while set, master set, analysis
		    	// type, feature and search type come from the loop.
		    	Vector aSenseVector = getPrimerVector( aPrimer, 1, aPrimerPair.getSeqNo(), aSetNo, aMasterSetNo, aPrimerPair.getPrimerPairNo(), aSeqAnalysisFlag, aFeatureNo, aSearchType );
		    	aParentVector.add( aSenseVector );
		    
		    	aPrimer = aPrimerPair.getAntiSensePrimer();
		    	Vector aAntiSenseVector = getPrimerVector( aPrimer, 2, aPrimerPair.getSeqNo(), aSetNo, aMasterSetNo, aPrimerPair.getPrimerPairNo(), aSeqAnalysisFlag, aFeatureNo, aSearchType );
		    
		    	aParentVector.add( aAntiSenseVector );
		    
		    	Vector aProductVector = new Vector();
		        aProductVector.add( SequenceUtil.formatValue((Object)PPMenuBundle.getValue("PRODUCT_ROW")) );
                aProductVector.add( SequenceUtil.formatFloat(aPrimerPair.getPairRating()) );
				aProductVector.add("");
				aProductVector.add("");
		        aProductVector.add( SequenceUtil.formatInt(aPrimerPair.getProdLength()) );
		        aProductVector.add( SequenceUtil.formatFloat(aPrimerPair.getProdTm()) );
		    	aProductVector.add("");
		    	aProductVector.add("");
				aProductVector.add("");
		    	aProductVector.add("");
		    	aProductVector.add("");
		    	aProductVector.add( SequenceUtil.formatFloat(aPrimerPair.getProdTaOpt()) );
		    	aProductVector.add( SequenceUtil.formatFloat(aPrimerPair.getCrossDimerDgIntr()) );
		    	aProductVector.add( new Integer( aPrimerPair.getSeqNo() ) );
		    	aProductVector.add( new Integer( aSetNo ) );
		    	aProductVector.add( new Integer( aMasterSetNo ) );
		    	aProductVector.add( new Integer( aPrimerPair.getPrimerPairNo() ) );
		    	aProductVector.add( new Integer( PRODUCT_ROW ) );
				aProductVector.add( new Integer( aSearchType ) );
				GUIConstants.ANALYSIS_TYPE_HIDDEN_COLUMN_INDEX = 19;
				aProductVector.add( new Integer( aSeqAnalysisFlag ) );
				GUIConstants.FEATURE_NO_HIDDEN_COLUMN_INDEX = 20;
				aProductVector.add( new Integer( aFeatureNo ) );
		    
		    	aParentVector.add( aProductVector );
            }

		}
		
		return aParentVector;
	}

	/**
	 * Collects the shapes drawn over the first selected set sequence in the viewer, only while the
	 * frame's sequence-info tab index 2 is showing. Mutation features come first, then by search
	 * type ASPE primers and amplification primers (1, 2), a capture probe and its selected pair (3
	 * to 6), or a primer pair (7 to 10). Any exception is printed and the items gathered so far
	 * are returned.
	 */
	public List getOligoImageData()
	{
		List aImageData = new ArrayList();
		// On any other tab the empty list is returned without touching the database.
		if( ((PPTopFrame)itsTopFrame).getSeqInfoTabPane().getSelectedIndex() != 2 ) 
		{
			return aImageData;
		}

		try
		{
		SetInfo aSetInfo = (SetInfo)((PPTopFrame)itsTopFrame).getSelectedSetInfo().get(0);
		List aSetSeqInfoList = ((PPTopFrame)itsTopFrame).getSelectedSetSeqInfo();
		// With no selected set sequence there is nothing to draw.
		if( aSetSeqInfoList.isEmpty() )
		{
			return aImageData;
		}
		
		SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo)aSetSeqInfoList.get( 0 );
		int aSequenceNo = aSelectedSeqInfo.getSeqNo();
		int aSetNo = aSetInfo.getSetNo();
		int aMasterSetNo = aSetInfo.getMasterSetNo();
		int aSearchType = aSetInfo.getSearchType();
		// Here the feature number comes from the selected sequence itself, not from the frame's
		// feature-number list used by the table builders.
		int aFeatureNo = aSelectedSeqInfo.getFeatureNo();
		// For a sequence with a selected SNP, every selected mutation of the sequence is drawn
		// with the length of its wild bases and a tooltip chosen by feature type; an unmatched
		// type keeps an empty tooltip.
		if( SequenceUtil.isSnpSelected( aSelectedSeqInfo ) )
		{
			List aSNPList = DBModuleFactory.getSeqFeatureModule().getSelectedMutationsList_All( aSequenceNo );
			for( int k = 0; k < aSNPList.size(); k++ )
			{
				String aTooltip = "";
				SeqFeature aSeqFeature = (SeqFeature)aSNPList.get(k);
				if( aSeqFeature.getFeatureType().equals( "Snp" ) )
					aTooltip = MenuBundle.getValue( "TOOLTIP_SNP" );
				else if( aSeqFeature.getFeatureType().equals( "MNP" ) )
					aTooltip = MenuBundle.getValue( "TOOLTIP_MNP" );
				else if( aSeqFeature.getFeatureType().equals( "DIP" ) )
					aTooltip = MenuBundle.getValue( "TOOLTIP_DIP" );
				else if( aSeqFeature.getFeatureType().equals( "Mixed" ) )
					aTooltip = MenuBundle.getValue( "TOOLTIP_MIXED" );
				ImageData aNewImageData = new ImageData(aSeqFeature.getStartPos(), aSeqFeature.getWildBases().length(), true , 5 ,aTooltip );
				aNewImageData.setOligoBases( aSeqFeature.getWildBases() );
				aImageData.add(aNewImageData);
			}
		}
		if( aSearchType == 1 || aSearchType == 2  )
		{
			//add ASPE
			String aCurrentAnalysisStatus = (String)((PPTopFrame)itsTopFrame).getMultiplexSetSeqPanel().getModel().getValueAt( aSelectedSeqInfo.getTableIndex(),3 );
			if( aCurrentAnalysisStatus.equals(IAppParameters.SEARCH_STATUS[3]) || aCurrentAnalysisStatus.equals(IAppParameters.SEARCH_STATUS[0]) || aCurrentAnalysisStatus.equals(IAppParameters.SEARCH_STATUS[9])  )
			{
			}
			else			
			{
				List aASPEPrimerList = DBModuleFactory.getPPlexPrimerModule().getASPEPrimerList( aMasterSetNo, aSetNo,aSequenceNo,aFeatureNo );
				for( int j = 0; j < aASPEPrimerList.size(); j++ )
				{
					ASPEPrimer aASPEPrimer = (ASPEPrimer)aASPEPrimerList.get(j);
					int aSenseType =	aASPEPrimer.getSenseType();
					boolean aIsSenseStrand = false;
					// Sense types 0 and 2 are drawn on the sense strand, any other value on the
					// antisense strand.
					if( aSenseType == 0 || aSenseType == 2 )
						aIsSenseStrand = true;
					// Primers whose start position is 0 are not drawn.
					if( aASPEPrimer.getstartPos() != 0 )
					{
						ImageData aPrimerImageData = new ImageData( aASPEPrimer.getstartPos(),  aASPEPrimer.getLength() , aIsSenseStrand, 8, PPMenuBundle.getValue( "IMAGE_OLIGO_ASPE_TOOLTIP" )  );
						aPrimerImageData.setOligoBases( aASPEPrimer.getBases() );
						aImageData.add(aPrimerImageData);
					}
				}					   
			}

			// Amplification primers of the ASPE set
			String aPrimerAnalysisStatus = (String)((PPTopFrame)itsTopFrame).getMultiplexSetSeqPanel().getModel().getValueAt( aSelectedSeqInfo.getTableIndex(),2 );
			if( aPrimerAnalysisStatus.equals(IAppParameters.SEARCH_STATUS[3]) || aPrimerAnalysisStatus.equals(IAppParameters.SEARCH_STATUS[0]) || aPrimerAnalysisStatus.equals(IAppParameters.SEARCH_STATUS[9])  )
			{
			}
			else
			{
				List aPrimerPairList = DBModuleFactory.getPPlexPrimerModule().getPrimerPairList( aMasterSetNo, aSetNo, aSequenceNo, aFeatureNo );
				PrimerPair aPrimerPair = (PrimerPair)aPrimerPairList.get(0);
				Primer aSensePrimer = aPrimerPair.getSensePrimer();
				Primer aAntiSensePrimer = aPrimerPair.getAntiSensePrimer();

				// Sense primer on the sense strand and antisense primer on the other, both with
				// their bases set, using the same type code 0.
				ImageData aSensePrimerImageData = new ImageData( aSensePrimer.getstartPos(),  aSensePrimer.getLength() , true, 0, MenuBundle.getValue( "TOOLTIP_SENSE_PRIMER" ) );
				aSensePrimerImageData.setOligoBases( aSensePrimer.getBases() );
				ImageData aAntiSensePrimerImageData = new ImageData( aAntiSensePrimer.getstartPos(),  aAntiSensePrimer.getLength() , false, 0, MenuBundle.getValue( "TOOLTIP_ANTISENSE_PRIMER" ) );
				aAntiSensePrimerImageData.setOligoBases( aAntiSensePrimer.getBases() );
				aImageData.add(aSensePrimerImageData);
				aImageData.add(aAntiSensePrimerImageData);
			}
		}

		// Capture probes

		if( aSearchType == 3 || aSearchType == 4 
				|| aSearchType == 5  || aSearchType == 6 )
		{
			// Capture-probe sets read their status from column 1 of the sequence table.
			String aCurrentAnalysisStatus = (String)((PPTopFrame)itsTopFrame).getMultiplexSetSeqPanel().getModel().getValueAt( aSelectedSeqInfo.getTableIndex(),1 );
			
			if( aCurrentAnalysisStatus.equals(IAppParameters.SEARCH_STATUS[3]) || aCurrentAnalysisStatus.equals(IAppParameters.SEARCH_STATUS[0]) || aCurrentAnalysisStatus.equals(IAppParameters.SEARCH_STATUS[9])	)
			{
			}
			else			
			{
				CaptureProbe aCaptureProbe = null;
				
				{
					List aCaptureProbeList = DBModuleFactory.getPPlexProbeModule().getProbesList( aMasterSetNo, aSetNo,aSequenceNo,aFeatureNo );
					// Only the first probe of the list is drawn; getType 0 or 2 puts it on the
					// sense strand, and a start position of 0 is not drawn.
					aCaptureProbe = (CaptureProbe)aCaptureProbeList.get( 0 );
					boolean aIsSenseStrand = false;
					int aCaptureProbeType =	aCaptureProbe.getType();
					if( aCaptureProbeType == 0 || aCaptureProbeType == 2 )
						aIsSenseStrand = true;
					if( aCaptureProbe.getstartPos() != 0 )
					{
						ImageData aPrimerImageData = new ImageData( aCaptureProbe.getstartPos(),  aCaptureProbe.getLength() , aIsSenseStrand, 1, PPMenuBundle.getValue( "IMAGE_OLIGO_CP_TOOLTIP" )  );
						aPrimerImageData.setOligoBases( aCaptureProbe.getBases() );
						aImageData.add( aPrimerImageData );
					}
				}

				// Amplification primers
				PrimerPair aPrimerPair = null;
				// The selected pair of that first probe, when not -1, is drawn as two primers with
				// their own tooltips and bases.
				if( aCaptureProbe.getSelectedPrimer() != -1 )
				{
					aPrimerPair = DBModuleFactory.getPPlexPrimerModule().getPrimerPair( aMasterSetNo, aSequenceNo, aCaptureProbe.getSelectedPrimer(), aFeatureNo );
							
					Primer aSensePrimer = aPrimerPair.getSensePrimer();
					Primer aAntiSensePrimer = aPrimerPair.getAntiSensePrimer();
				
					ImageData aSensePrimerImageData = new ImageData( aSensePrimer.getstartPos(),  aSensePrimer.getLength() , true, 7, PPMenuBundle.getValue( "IMAGE_OLIGO_AMP_SP_TOOLTIP" ) );
					ImageData aAntiSensePrimerImageData = new ImageData( aAntiSensePrimer.getstartPos(),  aAntiSensePrimer.getLength() , false, 7, PPMenuBundle.getValue( "IMAGE_OLIGO_AMP_ANTI_SP_TOOLTIP" ) );
					aSensePrimerImageData.setOligoBases( aSensePrimer.getBases() );
					aAntiSensePrimerImageData.setOligoBases( aAntiSensePrimer.getBases() );
					aImageData.add(aSensePrimerImageData);
					aImageData.add(aAntiSensePrimerImageData);
				}
			
			   
			}
		}
	
		// Add for the primers only.
		
		if( (aSearchType == 7  || aSearchType == 8 ) ||
			(aSearchType == 10  || aSearchType == 9 ))
		{
			// Primer-only sets read column 2; unlike the ASPE branch these primers are added only
			// when their start position is not 0 and carry no bases.
			String aCurrentAnalysisStatus = (String)((PPTopFrame)itsTopFrame).getMultiplexSetSeqPanel().getModel().getValueAt( aSelectedSeqInfo.getTableIndex(),2 );
		
			if( aCurrentAnalysisStatus.equals(IAppParameters.SEARCH_STATUS[3]) || aCurrentAnalysisStatus.equals(IAppParameters.SEARCH_STATUS[0]) || aCurrentAnalysisStatus.equals(IAppParameters.SEARCH_STATUS[9])	)
			{
			}
			else			
			{
				PrimerPair aPrimerPair = null;
				List aPrimerPairList = DBModuleFactory.getPPlexPrimerModule().getPrimerPairList( aMasterSetNo, aSetNo, aSequenceNo, aFeatureNo );
				aPrimerPair = (PrimerPair)aPrimerPairList.get(0);
				Primer aSensePrimer = aPrimerPair.getSensePrimer();
				Primer aAntiSensePrimer = aPrimerPair.getAntiSensePrimer();
				
				if( aSensePrimer.getstartPos() != 0 )
					aImageData.add( new ImageData( aSensePrimer.getstartPos(),  aSensePrimer.getLength() , true, 0, MenuBundle.getValue( "TOOLTIP_SENSE_PRIMER" ) ) );
				if( aAntiSensePrimer.getstartPos() != 0 )
					aImageData.add( new ImageData( aAntiSensePrimer.getstartPos(),  aAntiSensePrimer.getLength() , false, 0, MenuBundle.getValue( "TOOLTIP_ANTISENSE_PRIMER" ) ) );
			}
		}
		}
		catch( Exception aExp )
		{
			// Any failure, such as an empty list or a missing cell, is printed and whatever was
			// collected before it is returned.
			aExp.printStackTrace();					
		}
		return aImageData;
	}

	/**
	 * Variant driven by a row index: -1 falls back to getOligoImageData(), otherwise the index is
	 * passed as the feature number to every database lookup and as the second argument of
	 * getSNPResult. Tab, selection and status checks match the no-argument method.
	 */
	public List getOligoImageData( int aTableLastSelectedRow )
	{
		List aImageData = new ArrayList();

		if( ((PPTopFrame)itsTopFrame).getSeqInfoTabPane().getSelectedIndex() != 2 ) 
		{
			return aImageData;
		}
		try
		{
		
			SetInfo aSetInfo = (SetInfo)((PPTopFrame)itsTopFrame).getSelectedSetInfo().get(0);
			List aSetSeqInfoList = ((PPTopFrame)itsTopFrame).getSelectedSetSeqInfo();
			if( aSetSeqInfoList.isEmpty() )
			{
				return aImageData;
			}
			
			// The tab and selection checks above run first, so a -1 with no selected sequence
			// still returns an empty list.
			if( aTableLastSelectedRow == -1 )
				return getOligoImageData();

			SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo)aSetSeqInfoList.get( 0 );
			int aSequenceNo = aSelectedSeqInfo.getSeqNo();
			int aSetNo = aSetInfo.getSetNo();
			int aMasterSetNo = aSetInfo.getMasterSetNo();
			int aSearchType = aSetInfo.getSearchType();
			if( SequenceUtil.isSnpSelected( aSelectedSeqInfo ) )
			{
				String aTooltip = "";
				// Only the one mutation returned for this index is drawn, not all selected
				// mutations of the sequence.
				Mutation aMutation = DBModuleFactory.getSeqFeatureModule().getSNPResult(aSequenceNo, aTableLastSelectedRow );
				if( aMutation.getFeatureType().equals( "Snp" ) )
					aTooltip = MenuBundle.getValue( "TOOLTIP_SNP" );
				else if( aMutation.getFeatureType().equals( "MNP" ) )
					aTooltip = MenuBundle.getValue( "TOOLTIP_MNP" );
				else if( aMutation.getFeatureType().equals( "DIP" ) )
					aTooltip = MenuBundle.getValue( "TOOLTIP_DIP" );
				else if( aMutation.getFeatureType().equals( "Mixed" ) )
					aTooltip = MenuBundle.getValue( "TOOLTIP_MIXED" );
				ImageData aNewImageData = new ImageData(aMutation.getStartPos(), aMutation.getWildBases().length(), true , 5 ,aTooltip );
				aNewImageData.setOligoBases( aMutation.getWildBases() );
				aImageData.add(aNewImageData);
			}
			if( aSearchType == 1  || aSearchType == 2 )
			{
				String aCurrentAnalysisStatus = (String)((PPTopFrame)itsTopFrame).getMultiplexSetSeqPanel().getModel().getValueAt( aSelectedSeqInfo.getTableIndex(),3 );
				if( aCurrentAnalysisStatus.equals(IAppParameters.SEARCH_STATUS[3]) || aCurrentAnalysisStatus.equals(IAppParameters.SEARCH_STATUS[0]) || aCurrentAnalysisStatus.equals(IAppParameters.SEARCH_STATUS[9])  )
				{
				}
				else			
				{
					// Same ASPE drawing rules as the no-argument method, with the index in place
					// of the feature number.
					List aASPEPrimerList = DBModuleFactory.getPPlexPrimerModule().getASPEPrimerList( aMasterSetNo, aSetNo,aSequenceNo,aTableLastSelectedRow );
					for( int j = 0; j < aASPEPrimerList.size(); j++ )
					{
						ASPEPrimer aASPEPrimer = (ASPEPrimer)aASPEPrimerList.get(j);
						int aSenseType =	aASPEPrimer.getSenseType();
						boolean aIsSenseStrand = false;
						if( aSenseType == 0 || aSenseType == 2 )
							aIsSenseStrand = true;
						if( aASPEPrimer.getstartPos() != 0 )
						{
							ImageData aPrimerImageData = new ImageData( aASPEPrimer.getstartPos(),  aASPEPrimer.getLength() , aIsSenseStrand, 8, PPMenuBundle.getValue( "IMAGE_OLIGO_ASPE_TOOLTIP" )  );
							aPrimerImageData.setOligoBases( aASPEPrimer.getBases() );
							aImageData.add(aPrimerImageData);
						}
					}					   
				}

				// Amplification primers of the ASPE set
				String aPrimerAnalysisStatus = (String)((PPTopFrame)itsTopFrame).getMultiplexSetSeqPanel().getModel().getValueAt( aSelectedSeqInfo.getTableIndex(),2 );
				if( aPrimerAnalysisStatus.equals(IAppParameters.SEARCH_STATUS[3]) || aPrimerAnalysisStatus.equals(IAppParameters.SEARCH_STATUS[0]) || aPrimerAnalysisStatus.equals(IAppParameters.SEARCH_STATUS[9])  )
				{
				}
				else
				{
					List aPrimerPairList = DBModuleFactory.getPPlexPrimerModule().getPrimerPairList( aMasterSetNo, aSetNo, aSequenceNo, aTableLastSelectedRow );
					PrimerPair aPrimerPair = (PrimerPair)aPrimerPairList.get(0);
					Primer aSensePrimer = aPrimerPair.getSensePrimer();
					Primer aAntiSensePrimer = aPrimerPair.getAntiSensePrimer();

					ImageData aSensePrimerImageData = new ImageData( aSensePrimer.getstartPos(),  aSensePrimer.getLength() , true, 0, MenuBundle.getValue( "TOOLTIP_SENSE_PRIMER" ) );
					aSensePrimerImageData.setOligoBases( aSensePrimer.getBases() );
					ImageData aAntiSensePrimerImageData = new ImageData( aAntiSensePrimer.getstartPos(),  aAntiSensePrimer.getLength() , false, 0, MenuBundle.getValue( "TOOLTIP_ANTISENSE_PRIMER" ) );
					aAntiSensePrimerImageData.setOligoBases( aAntiSensePrimer.getBases() );
					aImageData.add(aSensePrimerImageData);
					aImageData.add(aAntiSensePrimerImageData);
				}
			}

			// Capture probes

			if( aSearchType == 3 || aSearchType == 4 
					|| aSearchType == 5  || aSearchType == 6 )
			{
				String aCurrentAnalysisStatus = (String)((PPTopFrame)itsTopFrame).getMultiplexSetSeqPanel().getModel().getValueAt( aSelectedSeqInfo.getTableIndex(),1 );
				
				if( aCurrentAnalysisStatus.equals(IAppParameters.SEARCH_STATUS[3]) || aCurrentAnalysisStatus.equals(IAppParameters.SEARCH_STATUS[0]) || aCurrentAnalysisStatus.equals(IAppParameters.SEARCH_STATUS[9])	)
				{
				}
				else			
				{
					CaptureProbe aCaptureProbe = null;
					
					{
						// Only the first probe is drawn and its selected pair, if any, is fetched
						// with the index as the feature number.
						List aCaptureProbeList = DBModuleFactory.getPPlexProbeModule().getProbesList( aMasterSetNo, aSetNo,aSequenceNo,aTableLastSelectedRow );
						aCaptureProbe = (CaptureProbe)aCaptureProbeList.get( 0 );
						boolean aIsSenseStrand = false;
						int aCaptureProbeType =	aCaptureProbe.getType();
						if( aCaptureProbeType == 0 || aCaptureProbeType == 2 )
							aIsSenseStrand = true;
						if( aCaptureProbe.getstartPos() != 0 )
						{
							ImageData aPrimerImageData = new ImageData( aCaptureProbe.getstartPos(),  aCaptureProbe.getLength() , aIsSenseStrand, 1, PPMenuBundle.getValue( "IMAGE_OLIGO_CP_TOOLTIP" )  );
							aPrimerImageData.setOligoBases( aCaptureProbe.getBases() );
							aImageData.add( aPrimerImageData );
						}
					}

					// Amplification primers
					PrimerPair aPrimerPair = null;
					if( aCaptureProbe.getSelectedPrimer() != -1 )
					{
						aPrimerPair = DBModuleFactory.getPPlexPrimerModule().getPrimerPair( aMasterSetNo, aSequenceNo, aCaptureProbe.getSelectedPrimer(), aTableLastSelectedRow );
								
						Primer aSensePrimer = aPrimerPair.getSensePrimer();
						Primer aAntiSensePrimer = aPrimerPair.getAntiSensePrimer();
					
						ImageData aSensePrimerImageData = new ImageData( aSensePrimer.getstartPos(),  aSensePrimer.getLength() , true, 7, PPMenuBundle.getValue( "IMAGE_OLIGO_AMP_SP_TOOLTIP" ) );
						ImageData aAntiSensePrimerImageData = new ImageData( aAntiSensePrimer.getstartPos(),  aAntiSensePrimer.getLength() , false, 7, PPMenuBundle.getValue( "IMAGE_OLIGO_AMP_ANTI_SP_TOOLTIP" ) );
						aSensePrimerImageData.setOligoBases( aSensePrimer.getBases() );
						aAntiSensePrimerImageData.setOligoBases( aAntiSensePrimer.getBases() );
						aImageData.add(aSensePrimerImageData);
						aImageData.add(aAntiSensePrimerImageData);
					}
				
				   
				}
			}
		
			// Add for the primers only.
			
			if( (aSearchType == 7  || aSearchType == 8) ||
				(aSearchType == 10  || aSearchType == 9))
			{
				String aCurrentAnalysisStatus = (String)((PPTopFrame)itsTopFrame).getMultiplexSetSeqPanel().getModel().getValueAt( aSelectedSeqInfo.getTableIndex(),2 );
			
				if( aCurrentAnalysisStatus.equals(IAppParameters.SEARCH_STATUS[3]) || aCurrentAnalysisStatus.equals(IAppParameters.SEARCH_STATUS[0]) || aCurrentAnalysisStatus.equals(IAppParameters.SEARCH_STATUS[9])	)
				{
				}
				else			
				{
					PrimerPair aPrimerPair = null;
					List aPrimerPairList = DBModuleFactory.getPPlexPrimerModule().getPrimerPairList( aMasterSetNo, aSetNo, aSequenceNo, aTableLastSelectedRow );
					aPrimerPair = (PrimerPair)aPrimerPairList.get(0);
					Primer aSensePrimer = aPrimerPair.getSensePrimer();
					Primer aAntiSensePrimer = aPrimerPair.getAntiSensePrimer();
					
					if( aSensePrimer.getstartPos() != 0 )
						aImageData.add( new ImageData( aSensePrimer.getstartPos(),  aSensePrimer.getLength() , true, 0, MenuBundle.getValue( "TOOLTIP_SENSE_PRIMER" ) ) );
					if( aAntiSensePrimer.getstartPos() != 0 )
						aImageData.add( new ImageData( aAntiSensePrimer.getstartPos(),  aAntiSensePrimer.getLength() , false, 0, MenuBundle.getValue( "TOOLTIP_ANTISENSE_PRIMER" ) ) );
				}
			}
		}
		catch( Exception aExp )
		{
			aExp.printStackTrace();					
		}
		return aImageData;
		
	}
	
	
	/**
	 * Loads the viewer with the bases of the first selected set sequence and the given shapes;
	 * with no selected sequence the bases are empty. Exceptions are printed and not rethrown.
	 */
	public void viewOligo( List theIMageData)
	{
		try
		{
			List aSetSeqInfoList = ((PPTopFrame)itsTopFrame).getSelectedSetSeqInfo();
			String aBases = "";
			if( !aSetSeqInfoList.isEmpty() )
			{
				SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo)aSetSeqInfoList.get( 0 );
				int aSequenceNo = aSelectedSeqInfo.getSeqNo();
				// Bases come from the application's sequence module by sequence number.
				aBases = PApplication.itsSeqModule.getBases(aSequenceNo);
			}

			itsViewOligoPanel.load( aBases, theIMageData );
		}
		catch( Exception aExp )
		{
			aExp.printStackTrace();					
		}
	}
	
	/**
	 * Must be called before clearResults or viewOligo, which both use this panel.
	 */
	public void setViewOligoPanel( ViewOligoPanel theViewOligoPanel )
	{
		itsViewOligoPanel = theViewOligoPanel;
	}

	
	/**
	 * This method returns the vector of vector for the set's detial.
	 * @param theSetInfo is the SetInfo used.
	 * @return is vector of vector with the sets detial.
	 */
	public Vector getDataVectorForPrimer( SetInfo theSetInfo ) 
	{
		// Builds the oligo table of a primer-only set: for each set sequence with pairs, a header
		// row and then sense, antisense and product rows for every pair. Example: three pairs give
		// ten rows (1 + 3 × 3). Sequences without pairs add nothing.
		int aMasterSetNo =  theSetInfo.getMasterSetNo();
		int aSetNo = theSetInfo.getSetNo();
		int aSearchType = theSetInfo.getSearchType();
		List aSetSeqInfo = ((PPTopFrame)itsTopFrame).getSetSeqInfo();
		List aSetSeqFeatureNoList = ((PPTopFrame)itsTopFrame).getSetSeqFeatureNoList() ;
		Vector aParentVector = new Vector();
		int aSequenceNo = 0;
		int aFeatureNo = 0;
		for( int i = 0; i < aSetSeqInfo.size(); i++ )
		{
			SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo)aSetSeqInfo.get( i );
			aSequenceNo = aSelectedSeqInfo.getSeqNo();
			// Feature numbers come from the frame's parallel feature-number list, read at the same
			// index as the set sequence.
			aFeatureNo = ((Integer)aSetSeqFeatureNoList.get(i)).intValue();

			List aPrimerPairList = DBModuleFactory.getPPlexPrimerModule().getPrimerPairList( aMasterSetNo, aSetNo, aSequenceNo, aFeatureNo );
			int aSeqAnalysisFlag = DBModuleFactory.getPPlexMultiplexModule().getSetSeqAnalysisType( aMasterSetNo, aSetNo, aSequenceNo, aFeatureNo );
			// Set Accno
			if( aPrimerPairList.size() > 0 )
			{
				
				PrimerPair aPrimerPair = null;
				Vector aAccNovector = new Vector();
				if( aFeatureNo != -1 )
				{
					String aSetNamestr = DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString( aSequenceNo, aFeatureNo );
					aAccNovector.add(aSetNamestr);				
				}
				else
				{
					aAccNovector.add(aSelectedSeqInfo.getAccNo());				
				}
				for( int k = 1; k < 13; k++ )
					aAccNovector.add( "" );
				aAccNovector.add( new Integer( aSequenceNo ) );
				aAccNovector.add( new Integer( aSetNo ) );
				aAccNovector.add( new Integer( aMasterSetNo ) );
				aAccNovector.add( new Integer( -1 ) );
				aAccNovector.add( new Integer( ACC_NO_ROW ) );
				aAccNovector.add( new Integer( aSearchType ) );
				GUIConstants.ANALYSIS_TYPE_HIDDEN_COLUMN_INDEX = 19;
				aAccNovector.add( new Integer( aSeqAnalysisFlag ) );				
				GUIConstants.FEATURE_NO_HIDDEN_COLUMN_INDEX = 20;
				aAccNovector.add( new Integer( aFeatureNo ) );

				aParentVector.add( aAccNovector );					
			
				for( int j = 0; j < aPrimerPairList.size(); j++ )
				{
					aPrimerPair = (PrimerPair)aPrimerPairList.get( j );
			    
					Primer aPrimer = aPrimerPair.getSensePrimer();
					
					// The sequence key is the loop's sequence number, where the ASPE and probe
					// builders take it from the pair object.
					Vector aSenseVector = getPrimerVector( aPrimer, 1, aSequenceNo, aSetNo, aMasterSetNo, aPrimerPair.getPrimerPairNo(), aSeqAnalysisFlag, aFeatureNo, aSearchType );
			    
					aParentVector.add( aSenseVector );
			    
					aPrimer = aPrimerPair.getAntiSensePrimer();
					Vector aAntiSenseVector = getPrimerVector( aPrimer, 2, aSequenceNo, aSetNo, aMasterSetNo, aPrimerPair.getPrimerPairNo(), aSeqAnalysisFlag, aFeatureNo, aSearchType );
			    
					aParentVector.add( aAntiSenseVector );
			    
					// Product row with the same cell layout as in the other builders: rating in 1,
					// length in 4, Tm in 5, Ta opt in 11, cross dimer in 12 and PRODUCT_ROW in 17.
					Vector aProductVector = new Vector();
					aProductVector.add( SequenceUtil.formatValue((Object)PPMenuBundle.getValue("PRODUCT_ROW")) );
					aProductVector.add( SequenceUtil.formatFloat(aPrimerPair.getPairRating()) );
					aProductVector.add("");
					aProductVector.add("");
					aProductVector.add( SequenceUtil.formatInt(aPrimerPair.getProdLength()) );
					aProductVector.add( SequenceUtil.formatFloat(aPrimerPair.getProdTm()) );
					aProductVector.add("");
					aProductVector.add("");
					aProductVector.add("");
					aProductVector.add("");
					aProductVector.add("");
					aProductVector.add( SequenceUtil.formatFloat(aPrimerPair.getProdTaOpt()) );
					aProductVector.add( SequenceUtil.formatFloat(aPrimerPair.getCrossDimerDgIntr()) );
					aProductVector.add( new Integer( aSequenceNo ) );
					aProductVector.add( new Integer( aSetNo ) );
					aProductVector.add( new Integer( aMasterSetNo ) );
					aProductVector.add( new Integer( aPrimerPair.getPrimerPairNo() ) );
					aProductVector.add( new Integer( PRODUCT_ROW ) );
					aProductVector.add( new Integer( aSearchType ) );
					GUIConstants.ANALYSIS_TYPE_HIDDEN_COLUMN_INDEX = 19;
					aProductVector.add( new Integer( aSeqAnalysisFlag ) );
					GUIConstants.FEATURE_NO_HIDDEN_COLUMN_INDEX = 20;
					aProductVector.add( new Integer( aFeatureNo ) );
					GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX = 21;
					GUIConstants.FLEX_TAG_ID_HIDDEN_COLUMN_INDEX = 22;
			    
					aParentVector.add( aProductVector );
				}
				
			}
		}
		
		return aParentVector;
	}

	/**
	 * This method shows the secondary structure.
	 * @param theSelectedRow is the selected row to observe.
	 * @param theMyModel is the table model used.
	 */
    public void showSecStructure( int theSelectedRow, TableModel theMyModel )
    {
		
		// The keys come from the hidden cells of the clicked row and are parsed from their string
		// form, so every row of the model must carry numbers at 13, 14, 15 and the feature column.
		int aMasterSetNo = Integer.parseInt(theMyModel.getValueAt( theSelectedRow, MASTER_SET_NO_INDEX ).toString());
		int aSetNo = Integer.parseInt(theMyModel.getValueAt( theSelectedRow, SET_NO_INDEX ).toString());
		int aSeqNo = Integer.parseInt(theMyModel.getValueAt( theSelectedRow, SEQNO_INDEX ).toString());
		// GUIConstants.FEATURE_NO_HIDDEN_COLUMN_INDEX is assigned by the row builders, so a table
		// must have been built before this method runs.
		int aFeatureNo = Integer.parseInt(theMyModel.getValueAt( theSelectedRow, GUIConstants.FEATURE_NO_HIDDEN_COLUMN_INDEX ).toString());
		// The search type comes from the first selected set, not from the clicked row.
		SetInfo aSetInfo = (SetInfo)((PPTopFrame)itsTopFrame).getSelectedSetInfo().get(0);
		// The static itsAllStructure of AlternateMultiplexSetDlg chooses between the amplification
		// or set primers (value 1) and the target oligo (any other value).
		if( AlternateMultiplexSetDlg.itsAllStructure ==  1 ) // for all
		{ 
			if( aSetInfo.getSearchType() == 3 || aSetInfo.getSearchType() == 4
				|| aSetInfo.getSearchType() == 5 || aSetInfo.getSearchType() == 6 ) 
			{
					// Worked case: a click on a header row (column 17 holds 1) moves to the row
					// below, the first probe row, whose column 16 holds that probe's selected
					// primer; a negative value shows nothing.
					int aRow = theSelectedRow;
					if( Integer.parseInt(theMyModel.getValueAt(theSelectedRow, 17).toString())  == 1 )//The values are linked
					{
						aRow++;
					}
					
					int aPrimerPairNo = Integer.parseInt(theMyModel.getValueAt( aRow, PRIMER_PAIR_NO_INDEX ).toString());
			
				if( aPrimerPairNo >= 0  )
				{
			
					getAmpPrimerForSecStructure( aMasterSetNo , aSeqNo , aPrimerPairNo , aFeatureNo );
				}
			}
			else
			{
				// Sets of other types show the primers of the set sequence, looked up with the set
				// number.
				getPrimerForSecStructure( aMasterSetNo , aSetNo , aSeqNo, aFeatureNo );
			}
			
		}
		else  // Only for target
		{
			// Search types 5 and 6 open the single-probe view, 3 and 4 the two-oligo view; the
			// clicked row only supplies the keys.
			if( aSetInfo.getSearchType() == 5 || aSetInfo.getSearchType() == 6 ) 
			{
				getNonSnpCaptureProbeForSecStructure( aMasterSetNo , aSetNo , aSeqNo , aFeatureNo );
			}
			else if( aSetInfo.getSearchType() == 3 || aSetInfo.getSearchType() == 4 ) 
			{
				getSnpCaptureProbeForSecStructure( aMasterSetNo , aSetNo , aSeqNo , aFeatureNo );
			}
			else
			{
				// Other types step off a header row the same way; a pair number of 0 or more opens
				// the amplification primers, while a negative one (ASPE rows hold -1) opens the
				// ASPE primers of the sequence.
				if( Integer.parseInt(theMyModel.getValueAt(theSelectedRow, 17).toString())  == 1 )//The values are linked
				{
					theSelectedRow++;
				}
				int aPrimerPairNo = Integer.parseInt(theMyModel.getValueAt( theSelectedRow, PRIMER_PAIR_NO_INDEX ).toString());
		
				if( aPrimerPairNo >= 0  )
				{
					getAmpPrimerForSecStructure( aMasterSetNo , aSeqNo , aPrimerPairNo , aFeatureNo );
				}
				else
				{
					getASPEForSecStructure( aMasterSetNo , aSetNo , aSeqNo , aFeatureNo );
				}
			}
			
		}
				
	}
    
    /**
     * This method gets the aspe information and show the secondary strcuture
     * @param theMasterSetNo is master set number
     * @param theSetNo is the set number
     * @param theSeqNo is the sequence number
     * @param theFeatureNo is the feature number
     */
   public void getASPEForSecStructure( int theMasterSetNo, int theSetNo, int theSeqNo, int theFeatureNo ) 
   {
       // The status bar shows the view-structure text while the bases are fetched and is set to
       // 'Ready' once the dialog's showDlg returns.
       itsTopFrame.getStatusBar().setStatusBarLbl( MenuBundle.getValue("VIEW_SEC_STRUCT_DLG") );        
       // Both strand slots start at -1. Two ASPE bases give {2, 3} for sense type 0 and {4, 5}
       // otherwise, taken in list order; one base sets slot 0 to 0 and the sense string for sense
       // type 0, else slot 1 to 1 and the antisense string. Other sizes leave {-1, -1} and empty
       // strings.
       int aStrandType[] = { -1, -1 };
       List aASPEPrimerBasesList =  DBModuleFactory.getPPlexPrimerModule().getASPEPrimerBasesList( theMasterSetNo, theSetNo, theSeqNo, theFeatureNo );
       // The sense type is read with the key ASPEPRIMERPROPERTIES for the same master set, set,
       // sequence and feature.
       int aASPEPrimerSenseType = DBModuleFactory.getPPlexMultiplexModule().getSenseType( "ASPEPRIMERPROPERTIES",  theMasterSetNo, theSetNo, theSeqNo, theFeatureNo );
       String aSenseSecondaryStruct = "";
       String aAntiSenseSecondaryStruct = "";
       if( aASPEPrimerBasesList.size() == 2 )
       {
           if( aASPEPrimerSenseType == 0  )
           {
               aStrandType[0] = 2;
               aStrandType[1] = 3;
           }
           else
           {
               aStrandType[0] = 4;
               aStrandType[1] = 5;
           }

           aSenseSecondaryStruct = (String)aASPEPrimerBasesList.get( 0 );
           aAntiSenseSecondaryStruct = (String)aASPEPrimerBasesList.get( 1 );
           
       }
       if( aASPEPrimerBasesList.size() == 1 )
       {
           if( aASPEPrimerSenseType == 0 )
           {
               aStrandType[0] = 0;
               aSenseSecondaryStruct = (String)aASPEPrimerBasesList.get( 0 );
           }
           else
           {
               aStrandType[1] = 1;
               aAntiSenseSecondaryStruct = (String)aASPEPrimerBasesList.get( 0 );
           }           
       }
       
       // The accession text shown in the dialog is the formatted accession-plus-SNP string for
       // this sequence and feature.
       String aAccNo = DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString( theSeqNo, theFeatureNo );
       secondaryStructForASPEPrimer( theMasterSetNo, theSeqNo, aAccNo, aSenseSecondaryStruct, aAntiSenseSecondaryStruct, aStrandType );
       itsTopFrame.getStatusBar().setStatusBarLbl( "Ready" );
   }

   /**
    * This method invokes the secondary structure.
    * @param theMasterSetNo is the master set no
    * @param theSeqNo is sequence no
    * @param theAccNo is the accession no.
    * @param theAspeSenseBases is the ASPE sense bases
    * @param theAspeAntiSenseBases is the antisense bases.
    * @param theStrandType is the strand type
    */
   protected void secondaryStructForASPEPrimer( int theMasterSetNo, int theSeqNo, String theAccNo, String theAspeSenseBases, String theAspeAntiSenseBases, int[] theStrandType ) 
   {
       // Wraps the application's current reaction conditions and both base strings in a
       // SecStructure; the dialog gets the strand-type array unchanged, 2 as its mode argument,
       // the primer help page and the mux bookmark.
       ReactionConditions aRxnConditions = itsTopFrame.getApp().getReactionConditions();
       SecStructure aSecStructure = new SecStructure( aRxnConditions, theAccNo,
               theAspeSenseBases, theAspeAntiSenseBases );
       ViewSecStructDlg aViewSecStructDlg = new ViewSecStructDlg( itsTopFrame,
               aSecStructure, theStrandType, 2, 
               FileBundle.getValue("PRIMER_SEC_STRUCTURE_HELP_INDEX")+".htm",PPMenuBundle.getValue("ASPE_SEC_STRUCT_DLG_TITLE") , false);
       aViewSecStructDlg.setHelpFileBookMark( FileBundle.getValue("MUX_SEC_STRUCT_BOOKMARK") );
       
       aViewSecStructDlg.showDlg();
       
   }

   /**
    * This method gets the amplified primer for secondary structure.
    * @param theMasterSetNo is the master set no.
    * @param theSeqNo is the seq no.
    * @param thePrimerPairNo is the primer pair no.
    * @param theFeatureNo is the feature no
    */
   public void getAmpPrimerForSecStructure( int theMasterSetNo, int theSeqNo,int thePrimerPairNo, int theFeatureNo ) 
   {
	   // A new int array is zero-filled, so the strand types end as {0, 1}. Two bases fill sense
	   // and antisense in list order, one base fills only the sense string, and an empty list
	   // leaves both empty.
	   int[] aStrandType = new int[2];
       aStrandType[1] = 1;
       itsTopFrame.getStatusBar().setStatusBarLbl( MenuBundle.getValue("VIEW_SEC_STRUCT_DLG") );        
       List aPrimerDetailList = DBModuleFactory.getPPlexPrimerModule().getAmpPrimerBasesList( theMasterSetNo, theSeqNo, thePrimerPairNo, theFeatureNo );
       String aSenseBases = "";
       String aAntiBases = "";
       if( aPrimerDetailList.size() == 2 )
       {
           aSenseBases = (String)aPrimerDetailList.get( 0 );
           aAntiBases = (String)aPrimerDetailList.get( 1 );
       }

       if( aPrimerDetailList.size() == 1 )
       {
           aSenseBases = (String)aPrimerDetailList.get( 0 );
       }
       
       
       String aAccNo = DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString( theSeqNo, theFeatureNo );
       secondaryStructForPrimer( theMasterSetNo, theSeqNo, aAccNo, aSenseBases, aAntiBases, aStrandType );
       itsTopFrame.getStatusBar().setStatusBarLbl( "Ready" );
   } 
   
   /**
    * Same as getAmpPrimerForSecStructure, but the bases come from the set's primer list keyed by
    * set number rather than by pair number; strand types are again {0, 1}.
    */
   public void getPrimerForSecStructure( int theMasterSetNo, int theSetNo, int theSeqNo, int theFeatureNo ) 
   {
	   int[] aStrandType = new int[2];
	   aStrandType[1] = 1;
	   itsTopFrame.getStatusBar().setStatusBarLbl( MenuBundle.getValue("VIEW_SEC_STRUCT_DLG") );        
	   List aPrimerDetailList = DBModuleFactory.getPPlexPrimerModule().getPrimerBasesList( theMasterSetNo, theSetNo, theSeqNo, theFeatureNo );
	   String aSenseBases = "";
	   String aAntiBases = "";
	   if( aPrimerDetailList.size() == 2 )
       {
           aSenseBases = (String)aPrimerDetailList.get( 0 );
           aAntiBases = (String)aPrimerDetailList.get( 1 );
       }

       if( aPrimerDetailList.size() == 1 )
       {
           aSenseBases = (String)aPrimerDetailList.get( 0 );
       }
       
       
       String aAccNo = DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString( theSeqNo, theFeatureNo );
       secondaryStructForPrimer( theMasterSetNo, theSeqNo, aAccNo, aSenseBases, aAntiBases, aStrandType );
       itsTopFrame.getStatusBar().setStatusBarLbl( "Ready" );
   }

   /**
    * Shared by both primer views; it passes 1 as the dialog's mode argument where the ASPE and
    * capture-probe views pass 2.
    */
   public void secondaryStructForPrimer( int theMasterSetNo, int theSeqNo, String theAccNo, String theSenseBases, String theAntiBases, int[] theStrandType ) 
   {
       ReactionConditions aRxnConditions = itsTopFrame.getApp().getReactionConditions();
	   
       SecStructure aSecStructure = new SecStructure( aRxnConditions, theAccNo,theSenseBases, theAntiBases );
       ViewSecStructDlg aViewSecStructDlg = new ViewSecStructDlg( itsTopFrame,aSecStructure,  theStrandType, 1,
				FileBundle.getValue("PRIMER_SEC_STRUCTURE_HELP_INDEX")+".htm",PPMenuBundle.getValue("PRIMER_SEC_STRUCT_DLG_TITLE") , false);
       aViewSecStructDlg.setHelpFileBookMark( FileBundle.getValue("MUX_SEC_STRUCT_BOOKMARK") );
       aViewSecStructDlg.showDlg();

	   
   }


   
   /**
    * This function gets the capture probe for secondary structure Non-SNP
    * @param theMasterSetNo is the Master set no.
    * @param theSetNo is the set no.
    * @param theSeqNo is the sequnce no.
    * @param theFeatureNo is the feature number
    */

   public void getNonSnpCaptureProbeForSecStructure( int theMasterSetNo, int theSetNo,int theSeqNo, int theFeatureNo ) 
   {

	   // Only the slot matching the probe's sense type is set: sense type 0 gives {0, -1} with the
	   // first base string as sense, any other value {-1, 1} with it as antisense. An empty base
	   // list leaves both strings empty.
	   itsTopFrame.getStatusBar().setStatusBarLbl( MenuBundle.getValue("VIEW_SEC_STRUCT_DLG") );        
      int[] aStrandType = { -1, -1 };
      
      int aCPProbeSenseType = DBModuleFactory.getPPlexMultiplexModule().getSenseType( "CAPTUREPROBEPROPERTIES",  theMasterSetNo, theSetNo, theSeqNo, theFeatureNo );
      if( aCPProbeSenseType == 0 )
          aStrandType[0] = 0;
      else
          aStrandType[1] = 1;
      String aSenseSecondaryStruct = "";
      String aAntiSenseSecondaryStruct = "";
          List aCProbeBasesList =  DBModuleFactory.getPPlexProbeModule().getCaptureProbesBasesList( theMasterSetNo, theSetNo, theSeqNo, theFeatureNo );           
          if( aCProbeBasesList.size() > 0 )
          {
              if( aCPProbeSenseType == 0  )
                  aSenseSecondaryStruct =  (String)aCProbeBasesList.get( 0 );
              else
                  aAntiSenseSecondaryStruct =  (String)aCProbeBasesList.get( 0 );
          }
      String aAccNo = DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString( theSeqNo, theFeatureNo );
      secondaryStructForCaptureProbe( theMasterSetNo, theSeqNo, aAccNo,  aSenseSecondaryStruct,  aAntiSenseSecondaryStruct, aStrandType  );          
      itsTopFrame.getStatusBar().setStatusBarLbl( "Ready" );
	  
  
   }
   public void getSnpCaptureProbeForSecStructure( int theMasterSetNo, int theSetNo,int theSeqNo, int theFeatureNo ) 
   { 
       itsTopFrame.getStatusBar().setStatusBarLbl( MenuBundle.getValue("VIEW_SEC_STRUCT_DLG") );        
       // Sense type 0 gives strand types {2, 3}, any other value {4, 5}. A non-empty base list is
       // read at index 0 as sense and index 1 as antisense.
       int[] aStrandType = { -1, -1 };
       
       int aCPProbeSenseType = DBModuleFactory.getPPlexMultiplexModule().getSenseType( "CAPTUREPROBEPROPERTIES",  theMasterSetNo, theSetNo, theSeqNo, theFeatureNo );
       if( aCPProbeSenseType == 0 )
       {
           aStrandType[0] = 2;
           aStrandType[1] = 3;
       }
       else
       {
           aStrandType[0] = 4;
           aStrandType[1] = 5;
       }


       String aSenseSecondaryStruct = "";
       String aAntiSenseSecondaryStruct = "";
       List aCProbeBasesList = DBModuleFactory.getPPlexProbeModule().getCaptureProbesBasesList( theMasterSetNo, theSetNo, theSeqNo, theFeatureNo );
           
       if( aCProbeBasesList.size() > 0 )
       {
           aSenseSecondaryStruct =  (String)aCProbeBasesList.get( 0 );
           aAntiSenseSecondaryStruct =  (String)aCProbeBasesList.get( 1 );
           
       }
       String aAccNo = DBModuleFactory.getSeqFeatureModule().getFormattedAccSNPString( theSeqNo, theFeatureNo );
       secondaryStructForCaptureProbe( theMasterSetNo, theSeqNo, aAccNo,  aSenseSecondaryStruct,  aAntiSenseSecondaryStruct, aStrandType );  

       itsTopFrame.getStatusBar().setStatusBarLbl( "Ready" );
   }


   private void  secondaryStructForCaptureProbe( int theMasterSetNo, int theSeqNo, String theAccNo, String theSenseBases, String theAntiBases, int[] theStrandType ) 
   {
       ReactionConditions aRxnConditions = itsTopFrame.getApp().getReactionConditions();
       // The antisense text is replaced by an empty string when, trimmed, it equals ProbeBundle's
       // EMPTY_MUTANT_OLIGO text, so the dialog never receives that marker; theAntiBases must not
       // be null.
       if( theAntiBases.trim().equals(ProbeBundle.getValue( "EMPTY_MUTANT_OLIGO") ) )
           theAntiBases = "";
       SecStructure aSecStructure = new SecStructure( aRxnConditions, theAccNo, theSenseBases, theAntiBases );
       // Uses the all-structure help page and the dialog constructor without the trailing boolean
       // used by the primer views.
       ViewSecStructDlg aViewSecStructDlg = new ViewSecStructDlg( itsTopFrame,aSecStructure,  theStrandType, 2,
				FileBundle.getValue("ALL_STRUCT_HELP_INDEX")+".htm",PPMenuBundle.getValue("CP_SEC_STRUCT_DLG_TITLE"));
       aViewSecStructDlg.setHelpFileBookMark( FileBundle.getValue("MUX_SEC_STRUCT_BOOKMARK") );
       
       aViewSecStructDlg.showDlg();
       
   }

   
   /***
	*	This method does export of the stored Oligos information
	*
	*/
	public void export()
	{
		// The search type comes from column 7 of the selected status-table row and is unboxed, so
		// a row must be selected and hold an Integer there. Types 1, 3, 5, 7, 8, 9 and 10 count as
		// primer-searched; 2, 4 and 6 do not.
		List aSeqInfoList = ((PPTopFrame)itsTopFrame).getSetSeqInfo(); 
		int aTableLastSelectedRow = ((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().getSelectedRow();
		int aSearchType  = (Integer)((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().getModel().getValueAt(aTableLastSelectedRow,7);
		
		boolean aIsPrimerSearched = false;
		if( aSearchType  == 1 || aSearchType  == 3 || aSearchType  == 5 || 
			aSearchType  == 7 || aSearchType  == 8 || aSearchType  == 10 || aSearchType  == 9 ) 
				
		{
			aIsPrimerSearched = true;
		}
		
		// Master set and set number come from the first selected SetInfo and decide whether the
		// set has tags.
		SetInfo aSetInfo = (SetInfo)((PPTopFrame)itsTopFrame).getSelectedSetInfo().get(0);
		int aMSetNo =  aSetInfo.getMasterSetNo();
		int aSetNo = aSetInfo.getSetNo();
		
		// A set with tags is exported with its tags (the export thread gets the flag). Both
		// branches otherwise export the same way.
		boolean aIsTagAdded = DBModuleFactory.getFlexTagModule().isTagAddedOnMuxSet( aMSetNo, aSetNo );
		
		
		if( aIsTagAdded )
		{
	        final ExportDlg aSetExportDlg = new ExportDlg( itsTopFrame, 5, FileBundle.getValue("MUX_SET_EXPORT_HELP_FILE"), aIsPrimerSearched, aSearchType );
	        // Nothing happens when the set has no sequences; the export dialog is not even shown.
	        if( aSeqInfoList.size() > 0 )
	        {
	            int aSeqNo = ((SelectedSeqInfo)aSeqInfoList.get(0)).getSeqNo();
	            final List aAnaList = aSeqInfoList;
	            int aConfirm = aSetExportDlg.showDlg();
	            if( aConfirm == JOptionPane.OK_OPTION )
	            {
					// The progress model is created with 0 and the number of set sequences. The
					// worker starts before the progress dialog is shown, and it reads the
					// ExportInfo from the export dialog, which has already closed with OK.
					final ProgressBarModel aPrgBarModel = new ProgressBarModel( 0 , aAnaList.size() );
					ProgressDlg aProgressDlg = new ProgressDlg( itsTopFrame, aPrgBarModel, PPMenuBundle.getValue( "EXPORT_MUX_SET_DLG_TITLE"), false );
					final int aSearchType2 = aSearchType ;
					final boolean aIsPrimerSearched2 = aIsPrimerSearched ;
					final boolean aIsTagAdded2 = aIsTagAdded ;
					// Export runs off the calling thread; ExportThread calls setDone on the model
					// whether fetchAndExportSortedData finishes or throws.
					Thread aThread = new ExportThread( this, aSetExportDlg, aPrgBarModel, aAnaList, aSearchType2, aIsPrimerSearched2, aIsTagAdded2 );
					aThread.start();
					aProgressDlg.showDlg();
	            }
	        }
		}			
		else
		{			
			final ExportDlg aSetExportDlg = new ExportDlg( itsTopFrame, 5, FileBundle.getValue("MUX_SET_EXPORT_HELP_FILE"), aIsPrimerSearched, aSearchType );
			if( aSeqInfoList.size() > 0 )
			{
				int aSeqNo = ((SelectedSeqInfo)aSeqInfoList.get(0)).getSeqNo();
				final List aAnaList = aSeqInfoList;
				int aConfirm = aSetExportDlg.showDlg();
				if( aConfirm == JOptionPane.OK_OPTION )
				{
					final ProgressBarModel aPrgBarModel = new ProgressBarModel( 0 , aAnaList.size() );
					ProgressDlg aProgressDlg = new ProgressDlg( itsTopFrame, aPrgBarModel, PPMenuBundle.getValue( "EXPORT_MUX_SET_DLG_TITLE"), false );
					final int aSearchType2 = aSearchType ;
					final boolean aIsPrimerSearched2 = aIsPrimerSearched ;
					final boolean aIsTagAdded2 = aIsTagAdded ;
					Thread aThread = new ExportThread( this, aSetExportDlg, aPrgBarModel, aAnaList, aSearchType2, aIsPrimerSearched2, aIsTagAdded2 );
					aThread.start();
					aProgressDlg.showDlg();
				}
			}
		}
	}
	
	/**
	 * Fetch the details and  export the set
	 * @param theExportInfo is the ExportInfo used
	 * @param thePrgBarModel is ProgressBarModel
	 * @param aAnaList is the List of selected sequence info
	 * @param theSearchType is the search type of the set
	 * @param theIsPrimerSearched tells whether primers were searched
	 * @param theIsFlexTagAdded tells whether tags were added to the set
	 */
	protected void fetchAndExportSortedData( ExportInfo theExportInfo, ProgressBarModel thePrgBarModel, 
											 List aAnaList, int theSearchType, boolean theIsPrimerSearched, boolean theIsFlexTagAdded)
				 throws Exception
	{
	    boolean aExportBestOligo = theExportInfo.getExportOutputInfo().isExportBestOligo();
		Export aExporter = new Export( itsTopFrame, theExportInfo.getExportOutputInfo(), theExportInfo.getHeaderList(), thePrgBarModel );
		// The sequence parameters always come first. Probe parameters are added for types 1 to 6
		// and primer parameters for 1, 3, 5 and 7 to 10. Example: type 3 gives sequence, probe and
		// primer parameter lists in that order; type 4 gives sequence and probe only.
		List aSetNameDetailVector = theExportInfo.getParamsList( new Integer( ExportDlg.SEQ_PARAM ) );
		List aAllDetailVector = new ArrayList();
		aAllDetailVector.add(aSetNameDetailVector);		
		if( theSearchType == 5 || theSearchType == 3 || theSearchType == 1 ) 
		{
			aAllDetailVector.addAll( theExportInfo.getParamsList( new Integer( ExportDlg.PROBE_PARAM ) ) );
			aAllDetailVector.addAll( theExportInfo.getParamsList( new Integer( ExportDlg.PRIMER_PARAM ) ) );
		}
		if( theSearchType == 6 || theSearchType == 4 || theSearchType == 2 )
		{
			aAllDetailVector.addAll( theExportInfo.getParamsList( new Integer( ExportDlg.PROBE_PARAM ) ) );
		}
		if( theSearchType == 7 || theSearchType == 8 || theSearchType == 9 || theSearchType == 10 ) 
		{
			aAllDetailVector.addAll( theExportInfo.getParamsList( new Integer( ExportDlg.PRIMER_PARAM ) ) );
		}
		
		List aErrorList = new ArrayList();
		aErrorList.addAll( aSetNameDetailVector );
		aErrorList.add( " Error " );
		List aSetNotSearchedVector = new ArrayList();
		aSetNotSearchedVector.addAll( aSetNameDetailVector );
		aSetNotSearchedVector.add( " 'Probe " + MSGBundle.getValue("NOT_SEARCHED")+"'" );
		List aSetDetailList = new ArrayList();
		List aSetErrorList = new ArrayList();
		List aSetRowList = new ArrayList();
		
		// Master set and set number are read again, from columns 4 and 5 of the selected
		// status-table row and unboxed from Integer, rather than from the SetInfo that export()
		// used.
		int aTableLastSelectedRow =  ((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().getSelectedRow() ;
		int aMasterSetNo  = (Integer)((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().getModel().getValueAt(aTableLastSelectedRow,4);
		int aSetNo  = (Integer)((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().getModel().getValueAt(aTableLastSelectedRow,5);
		
		
		// With tags, types 1 and 2 use the ASPE exporters and 3 to 6 the capture-probe exporters;
		// other types reach only exportComplete.
		if( theIsFlexTagAdded  )
		{
			if( theSearchType == 1 || theSearchType == 2 ) 
			{
				List aDatalist = new ArrayList();
				if( theIsPrimerSearched )
					aDatalist = getDataVectorListForExportASPEWithTAG( aAllDetailVector,aMasterSetNo, aSetNo, aAnaList, aExportBestOligo, 3 );
				else
					aDatalist = getDataVectorListForExportASPEWithoutPrimerWithTAG( aAllDetailVector,aMasterSetNo, aSetNo, aExportBestOligo );

				aExporter.exportSearchResults( aDatalist);
			}
			else if( theSearchType == 6 || theSearchType == 4 || theSearchType == 3 || theSearchType == 5 ) 
			{
				List aDatalist = new ArrayList();
				if( theIsPrimerSearched )
				{
					// Type 3 passes the selected-sequence list to its SNP variant; the other probe
					// types with primers use the plain variant.
					if(theSearchType == 3)
						aDatalist = getDataVectorListForExportCaptureProbeWithSNPWithTAG( aAllDetailVector,aMasterSetNo, aSetNo, aAnaList, aExportBestOligo, 2 );						
					else
						aDatalist = getDataVectorListForExportCaptureProbeWithTAG( aAllDetailVector,aMasterSetNo, aSetNo, aExportBestOligo, 2 );						
				}
					
				else
				{
					// Without primers, type 4 uses the SNP variant and the remaining probe types
					// the plain one.
					if(theSearchType == 4)
						aDatalist = getDataVectorListForExportCaptureProbeWithSNPWithoutPrimerWithTAG( aAllDetailVector,aMasterSetNo, aSetNo, aExportBestOligo );
					else
						aDatalist = getDataVectorListForExportCaptureProbeWithoutPrimerWithTAG( aAllDetailVector,aMasterSetNo, aSetNo, aExportBestOligo );
				}

				aExporter.exportSearchResults( aDatalist);
			}
		}
		else
		{
			// Without tags: 7 to 10 are primer exports (7 and 9 with SNP data, 8 and 10 without),
			// 3 to 6 probe exports, and every other type, 1 and 2 included, an ASPE export.
			if( theSearchType == 7 || theSearchType == 8 || theSearchType == 9 || theSearchType == 10 ) 
			{
				List aDatalist = new ArrayList();
				if( theSearchType != 7 && theSearchType != 9 )
				{
					aDatalist = getDataVectorListForExportPrimer(aAllDetailVector,aMasterSetNo, aSetNo, aExportBestOligo, 1);
				}
				else
				{
					aDatalist = getDataVectorListForExportPrimerWithSNP(aAllDetailVector,aMasterSetNo, aSetNo, aExportBestOligo, 1);
				}
				aExporter.exportSearchResults( aDatalist);
			}
			else if( theSearchType == 6 || theSearchType == 4 || theSearchType == 3 || theSearchType == 5 ) 
			{
				List aDatalist = new ArrayList();
				if( theIsPrimerSearched )
				{
					if(theSearchType == 3)
						aDatalist = getDataVectorListForExportCaptureProbeWithSNP( aAllDetailVector,aMasterSetNo, aSetNo, aAnaList, aExportBestOligo, 2 );						
					else
						aDatalist = getDataVectorListForExportCaptureProbe( aAllDetailVector,aMasterSetNo, aSetNo, aExportBestOligo, 2 );						
				}
				else
				{
					if(theSearchType == 4)
						aDatalist = getDataVectorListForExportCaptureProbeWithSNPWithoutPrimer( aAllDetailVector,aMasterSetNo, aSetNo, aExportBestOligo );
					else
						aDatalist = getDataVectorListForExportCaptureProbeWithoutPrimer( aAllDetailVector,aMasterSetNo, aSetNo, aExportBestOligo );
				}

				aExporter.exportSearchResults( aDatalist);
			}
			else
			{ 
				List aDatalist = new ArrayList();
				if( theIsPrimerSearched )
					aDatalist = getDataVectorListForExportASPE( aAllDetailVector,aMasterSetNo, aSetNo, aAnaList,aExportBestOligo, 3 );
				else
					aDatalist = getDataVectorListForExportASPEWithoutPrimer( aAllDetailVector,aMasterSetNo, aSetNo, aExportBestOligo );

				aExporter.exportSearchResults( aDatalist);
			}
				
		}
		// exportComplete runs once after the rows are written, on every path that does not throw;
		// exceptions propagate to ExportThread.
		aExporter.exportComplete();
	}
	
    /**
     * This method builds the HTML export header and gets the detailed information of the set.
     */
    public void exportHTML()
    {
        // Thirteen HTML column titles are built, then the full set data is fetched through
        // getDataVectorList.
        Vector aTitleNameList = new Vector();
        aTitleNameList.add( PPMenuBundle.getValue("HTML_EXP_HEADER_TYPE") );
        aTitleNameList.add( PPMenuBundle.getValue("HTML_EXP_HEADER_RATING") );
        aTitleNameList.add( PPMenuBundle.getValue("HTML_EXP_HEADER_SEQ") );
        aTitleNameList.add( PPMenuBundle.getValue("HTML_EXP_HEADER_POS") );
        aTitleNameList.add( PPMenuBundle.getValue("HTML_EXP_HEADER_LEN") );
        aTitleNameList.add( PPMenuBundle.getValue("HTML_EXP_HEADER_TM") );
        aTitleNameList.add( PPMenuBundle.getValue("HTML_EXP_HEADER_GC") );
        aTitleNameList.add( PPMenuBundle.getValue("HTML_EXP_HEADER_SELF_DIMER") );
        aTitleNameList.add( PPMenuBundle.getValue("HTML_EXP_HEADER_HAIRPIN") );
        aTitleNameList.add( PPMenuBundle.getValue("HTML_EXP_HEADER_RUN_REPEAT") );
        aTitleNameList.add( PPMenuBundle.getValue("HTML_EXP_HEADER_GC_CLAMP") );
        aTitleNameList.add( PPMenuBundle.getValue("HTML_EXP_HEADER_TAOPT") );
        aTitleNameList.add( PPMenuBundle.getValue("HTML_EXP_HEADER_CROSS_DIMER") );

        List aTreeData = getDataVectorList();
    }

    /**
     * This method returns all the details stored for the oligos for the multiplex set. based on the 
     * search type the details are returned.
     * @return is the list of details for the multiplex set.
     */
    
    public List getDataVectorList()
    {
        // Routes on the first selected set's type to the per-master-set builders; an unmatched
        // type returns the empty list.
        List aDataList = new ArrayList();
        SetInfo aSetInfo = (SetInfo)((PPTopFrame)itsTopFrame).getSelectedSetInfo().get(0);
        int aMasterSetNo =  aSetInfo.getMasterSetNo();
        Vector aParentVector = new Vector();
        if( aSetInfo.getSearchType() == 1 || aSetInfo.getSearchType() == 2 )
        {
            aDataList = getDataVectorListForASPE( aMasterSetNo );
        }
        else if( aSetInfo.getSearchType() == 3 || aSetInfo.getSearchType() == 4
        		 || aSetInfo.getSearchType() == 5 || aSetInfo.getSearchType()== 6) 
        {
            aDataList = getDataVectorListForCaptureProbe( aMasterSetNo );
        }
        else if( aSetInfo.getSearchType() == 7 || aSetInfo.getSearchType() == 8 
        		|| aSetInfo.getSearchType() == 9 || aSetInfo.getSearchType()== 10) 
        {
            aDataList = getDataVectorListForPrimer( aMasterSetNo );
        }
        return aDataList;
    }

    /**
     * This method returns all the details stored for the ASPE multiplex set.
     * @param theMasterSetNo is the master set no.
     * @return List is the set detail.
     */
     public List getDataVectorListForASPE( int theMasterSetNo )
    {
        // The result holds one Vector per set of the master set, each with rows for every set
        // sequence: a header and ASPE rows, or a single red error row with the stored message;
        // when ASPE rows exist, the first primer pair's three rows follow.
        List aSetNoList = DBModuleFactory.getPPlexMultiplexModule().getSetNoList( theMasterSetNo );
        
        List aSetSeqInfo = ((PPTopFrame)itsTopFrame).getSetSeqInfo();
        List aResultsList = new ArrayList();
        for( int i = 0; i < aSetNoList.size(); i++ )
        {
            int aSetNo = ((Integer)aSetNoList.get( i )).intValue();
		    int aSequenceNo = 0;
            int aFeatureNo = 0;
            Vector aParentVector = new Vector();
            for( int j = 0; j < aSetSeqInfo.size(); j++ )
            {
                SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo)aSetSeqInfo.get( j );
                 
				aSequenceNo = aSelectedSeqInfo.getSeqNo();
				// Feature numbers here come from each SelectedSeqInfo, not from the frame's
				// feature-number list.
				aFeatureNo = aSelectedSeqInfo.getFeatureNo();
                List aASPEPrimerList = DBModuleFactory.getPPlexPrimerModule().getASPEPrimerList(  theMasterSetNo, aSetNo, aSequenceNo, aFeatureNo);
                
				if( aASPEPrimerList.size() > 0 )
				{
				
				// Sequence name	
					Vector aAccNovector = new Vector();
					// Export rows carry no hidden keys, so a header is just the accession number
					// and twelve blanks, 13 cells.
					aAccNovector.add(aSelectedSeqInfo.getAccNo());
					for( int k = 1; k < 13; k++ )
						aAccNovector.add( "" );

					aParentVector.add( aAccNovector );
					for( int k = 0; k < aASPEPrimerList.size(); k++ )
					{
						ASPEPrimer aASPEPrimer = (ASPEPrimer)aASPEPrimerList.get( k );
						Vector aChildVector = new Vector();
                        int aProbeType = aASPEPrimer.getOligoType();
                        int aSenseType = aASPEPrimer.getSenseType();
                        if( aProbeType == 0 )
                        {
                            if( aSenseType == 0)
                                aChildVector.add( SequenceUtil.formatValue( (Object)PPMenuBundle.getValue("SENSE_SIMPLE") ) ); 
                            else
                                aChildVector.add( SequenceUtil.formatValue( (Object)PPMenuBundle.getValue("ANTISENSE_SIMPLE") ) ); 
                        }
                        else if( aProbeType == 1 )
                        {
                            if( aSenseType == 0)
                                aChildVector.add( SequenceUtil.formatValue( (Object)PPMenuBundle.getValue("SENSE_WILD") ) );
                            else
                                aChildVector.add( SequenceUtil.formatValue( (Object)PPMenuBundle.getValue("ANTISENSE_WILD") ) );
                        }
                        else if( aProbeType == 2 )
                        {
                            if( aSenseType == 0)
                                aChildVector.add( SequenceUtil.formatValue( (Object)PPMenuBundle.getValue("SENSE_MUTANT") ) );
                            else
                                aChildVector.add( SequenceUtil.formatValue( (Object)PPMenuBundle.getValue("ANTISENSE_MUTANT") ) );
                        }
                        aChildVector.add( SequenceUtil.formatFloat(aASPEPrimer.getRating()) );
						aChildVector.add( SequenceUtil.formatValue((Object)aASPEPrimer.getBases()) );
						aChildVector.add( SequenceUtil.formatInt(aASPEPrimer.getstartPos()) );
						aChildVector.add( SequenceUtil.formatInt(aASPEPrimer.getLength()) );
						aChildVector.add( SequenceUtil.formatFloat(aASPEPrimer.getTm()) );
						aChildVector.add( SequenceUtil.formatFloat(aASPEPrimer.getGCPer()) );
						aChildVector.add( SequenceUtil.formatFloat(aASPEPrimer.getHPDgIntr()) );
						aChildVector.add( SequenceUtil.formatFloat(aASPEPrimer.getDimerDgIntr()) );
                        aChildVector.add( SequenceUtil.formatInt(aASPEPrimer.getRunLength()) );
						aChildVector.add("");
						aChildVector.add("");
						aChildVector.add("");
										
						aParentVector.add( aChildVector );					
					}
				}
                else
                {
					 // Error row: accession, a blank, the message wrapped in a red font tag, then
					 // ten blanks, 13 cells in all.
					 String aErrMsg = DBModuleFactory.getPPlexMultiplexModule().getErrorMessage( theMasterSetNo, aSetNo, aSequenceNo, aFeatureNo );
                     Vector aErrorDataVector = new Vector();
                     aErrorDataVector.add( aSelectedSeqInfo.getAccNo()  );
                     aErrorDataVector.add( "" );
                     aErrorDataVector.add( "<font color = red >" + aErrMsg + "</font>" );
                     for( int c = 0 ; c < 10; c++ )
                         aErrorDataVector.add( "" );
                     aParentVector.add( aErrorDataVector );                    
                }

				if( aASPEPrimerList.size() > 0 )
				{
					List aPrimerPairList = DBModuleFactory.getPPlexPrimerModule().getPrimerPairList( theMasterSetNo, aSetNo, aSequenceNo, aFeatureNo );
		
					if( aPrimerPairList.size() != 0 )
					{
						PrimerPair aPrimerPair = (PrimerPair)aPrimerPairList.get( 0 );
						// Short getPrimerVector form, without search type, analysis type or
						// feature cells.
						Vector aSenseVector = getPrimerVector( aPrimerPair.getSensePrimer(), 1, aPrimerPair.getSeqNo(), aSetNo, theMasterSetNo, aPrimerPair.getPrimerPairNo() );
						aParentVector.add( aSenseVector );
                
						aSenseVector = getPrimerVector(aPrimerPair.getAntiSensePrimer(), 2, aPrimerPair.getSeqNo(), aSetNo, theMasterSetNo, aPrimerPair.getPrimerPairNo() );
						aParentVector.add( aSenseVector );
                        
						Vector aProductVector = new Vector();
						aProductVector.add( SequenceUtil.formatValue((Object)PPMenuBundle.getValue("PRODUCT_ROW")) );
						aProductVector.add( SequenceUtil.formatFloat(aPrimerPair.getPairRating()) );
						aProductVector.add("");
						aProductVector.add("");
						aProductVector.add( SequenceUtil.formatInt(aPrimerPair.getProdLength()) );
						aProductVector.add( SequenceUtil.formatFloat(aPrimerPair.getProdTm()) );
						aProductVector.add("");
						aProductVector.add("");
						aProductVector.add("");
						aProductVector.add("");
						aProductVector.add("");
						aProductVector.add( SequenceUtil.formatFloat(aPrimerPair.getProdTaOpt()) );
						aProductVector.add( SequenceUtil.formatFloat(aPrimerPair.getCrossDimerDgIntr()) );
						aParentVector.add( aProductVector );
					}
				}
            }
            // One Vector per set number, in the order getSetNoList returns them.
            aResultsList.add( aParentVector );
        }
        return aResultsList;
	}

     /**
      * This method returns all the details stored for the capture probe multiplex set.
      * @param theMasterSetNo is the master set no.
      * @return List is the set detail.
      */

     public List getDataVectorListForCaptureProbe( int theMasterSetNo )
    {
        // Same layout as getDataVectorListForASPE but for capture probes: header, probe rows, then
        // the selected pair of the last probe when it is not -1; a sequence without probes gets
        // the error row.
        List aSetNoList = DBModuleFactory.getPPlexMultiplexModule().getSetNoList( theMasterSetNo );
        List aSetSeqInfo = ((PPTopFrame)itsTopFrame).getSetSeqInfo();
        List aResultsList = new ArrayList();
        for( int i = 0; i < aSetNoList.size(); i++ )
        {
            int aSetNo = ((Integer)aSetNoList.get( i )).intValue();
			int aSequenceNo = 0;
			int aFeatureNo = 0;
            Vector aParentVector = new Vector();
            for( int j = 0; j < aSetSeqInfo.size(); j++ )
            {
                SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo)aSetSeqInfo.get( j );
                aSequenceNo = aSelectedSeqInfo.getSeqNo();
                aFeatureNo = aSelectedSeqInfo.getFeatureNo();
                int aSelectedPrimerNo = -1;
                List aCaptureProbeList = DBModuleFactory.getPPlexProbeModule().getProbesList( theMasterSetNo, aSetNo, aSequenceNo, aFeatureNo );
				if( aCaptureProbeList.size() > 0  )
				{	
					// Sequence name	
					Vector aAccNovector = new Vector();
					aAccNovector.add(aSelectedSeqInfo.getAccNo());
					for( int k = 1; k < 13; k++ )
						aAccNovector.add( "" );

					aParentVector.add( aAccNovector );
					for( int m = 0; m < aCaptureProbeList.size(); m++ )
					{
						CaptureProbe aCaptureProbe = (CaptureProbe)aCaptureProbeList.get( m );
						Vector aVector = new Vector();
						int aProbeType = aCaptureProbe.getProbeType();
						int aCaptureProbeType = aCaptureProbe.getType();
						if( aCaptureProbeType == 0)
						{
							if( aProbeType == 0 )
								aVector.add( SequenceUtil.formatValue( (Object)PPMenuBundle.getValue("SENSE_CAPTURE_PROBE_TYPE") ) ); 
							else if( aProbeType == 1 )
								aVector.add( SequenceUtil.formatValue( (Object)PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE") ) );
							else if( aProbeType == 2 )
								aVector.add( SequenceUtil.formatValue( (Object)PPMenuBundle.getValue("SENSE_MUTANT_PROBE_TYPE") ) );
						}
						else
						{
							if( aProbeType == 0 )
								aVector.add( SequenceUtil.formatValue( (Object)PPMenuBundle.getValue("ANTISENSE_CAPTURE_PROBE_TYPE") ) );
							else if( aProbeType == 1 )
								aVector.add( SequenceUtil.formatValue( (Object)PPMenuBundle.getValue("ANTISENSE_WILD_PROBE_TYPE") ) );
							else if( aProbeType == 2 )
								aVector.add( SequenceUtil.formatValue( (Object)PPMenuBundle.getValue("ANTISENSE_MUTANT_PROBE_TYPE") ) );
						}
						aVector.add(  SequenceUtil.formatFloat(aCaptureProbe.getRating()) );
						aVector.add( SequenceUtil.formatValue((Object)aCaptureProbe.getBases()) );
						aVector.add( SequenceUtil.formatInt(aCaptureProbe.getstartPos()) );
						aVector.add( SequenceUtil.formatInt(aCaptureProbe.getLength()) );
						aVector.add( SequenceUtil.formatFloat(aCaptureProbe.getTm()) );
						aVector.add(  SequenceUtil.formatFloat(aCaptureProbe.getGCPer()) );
						aVector.add( SequenceUtil.formatFloat(aCaptureProbe.getHPDgIntr()) );
						aVector.add( SequenceUtil.formatFloat(aCaptureProbe.getDimerDgIntr()) );
						aVector.add( SequenceUtil.formatInt(aCaptureProbe.getRunLength()) );
						aVector.add("");
						aVector.add("");
						aVector.add("");
						aParentVector.add( aVector );
		
						// Overwritten by each probe, so only the last probe's selected primer
						// decides whether primer rows follow.
						aSelectedPrimerNo = aCaptureProbe.getSelectedPrimer();
		
					}
					if( aSelectedPrimerNo != -1 )
					{
						PrimerPair aPrimerPair = DBModuleFactory.getPPlexPrimerModule().getPrimerPair( theMasterSetNo, aSequenceNo, aSelectedPrimerNo, aFeatureNo );

						Vector aSenseVector = getPrimerVector( aPrimerPair.getSensePrimer(), 1, aSequenceNo, aSetNo, theMasterSetNo, aPrimerPair.getPrimerPairNo() );
						aParentVector.add( aSenseVector );
            
						aSenseVector = getPrimerVector( aPrimerPair.getAntiSensePrimer(), 2, aSequenceNo, aSetNo, theMasterSetNo, aPrimerPair.getPrimerPairNo()  );
						aParentVector.add( aSenseVector );

		                Vector aProductVector = new Vector();
		                aProductVector.add( SequenceUtil.formatValue( (Object)PPMenuBundle.getValue("PRODUCT_ROW") ) );
		                aProductVector.add( SequenceUtil.formatFloat(aPrimerPair.getPairRating() ) );
						aProductVector.add("");
						aProductVector.add("");
		                aProductVector.add( SequenceUtil.formatInt(aPrimerPair.getProdLength()) );
		                aProductVector.add( SequenceUtil.formatFloat(aPrimerPair.getProdTm()) );
		                aProductVector.add("");
		                aProductVector.add("");
						aProductVector.add("");
		                aProductVector.add("");
		                aProductVector.add("");
		                aProductVector.add( SequenceUtil.formatFloat(aPrimerPair.getProdTaOpt()) );
		                aProductVector.add( SequenceUtil.formatFloat(aPrimerPair.getCrossDimerDgIntr()) );
		                aParentVector.add( aProductVector );                
		            }
				}
				else
				{
					String aErrMsg = DBModuleFactory.getPPlexMultiplexModule().getErrorMessage( theMasterSetNo, aSetNo, aSequenceNo, aFeatureNo );
	                Vector aCErrorVector = new Vector();
	                aCErrorVector.add( aSelectedSeqInfo.getAccNo() );
	                aCErrorVector.add( "" );
	                aCErrorVector.add( "<font color = red >" + aErrMsg + "</font>" );
	                for( int n  = 0 ; n < 10; n++ )
	                    aCErrorVector.add( "" );
	                aParentVector.add(  aCErrorVector );
	            }
            }
            aResultsList.add( aParentVector );
        }
        return aResultsList;
    }

     /**
      * This method returns all the details stored for the primer multiplex set.
      * @param theMasterSetNo is the master set no.
      * @return List is the set detail.
      */

     public List getDataVectorListForPrimer( int theMasterSetNo )
    {
        // Primer-only version: every pair of a sequence gives three rows after its header, and a
        // sequence without pairs gets the error row. Example: one set with one sequence holding
        // two pairs gives a Vector of seven rows.
        List aSetNoList = DBModuleFactory.getPPlexMultiplexModule().getSetNoList( theMasterSetNo );
        List aSetSeqInfo = ((PPTopFrame)itsTopFrame).getSetSeqInfo();
        List aResultsList = new ArrayList();
        for( int i = 0; i < aSetNoList.size(); i++ )
        {
            int aSetNo = ((Integer)aSetNoList.get( i )).intValue();
            Vector aParentVector = new Vector();
            for( int j = 0; j < aSetSeqInfo.size(); j++ )
            {
                SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo)aSetSeqInfo.get( j );
		int aSequenceNo = aSelectedSeqInfo.getSeqNo();
		int aFeatureNo = aSelectedSeqInfo.getFeatureNo();
                List aPrimerPairList = DBModuleFactory.getPPlexPrimerModule().getPrimerPairList( theMasterSetNo, aSetNo, aSequenceNo, aFeatureNo );

				if( aPrimerPairList.size() > 0 )
				{
				
				// Sequence name	
					Vector aAccNovector = new Vector();
					aAccNovector.add(aSelectedSeqInfo.getAccNo());
					for( int k = 1; k < 13; k++ )
						aAccNovector.add( "" );
					aParentVector.add( aAccNovector );
                    for( int k = 0; k < aPrimerPairList.size(); k++ )
                    {
                        PrimerPair aPrimerPair = (PrimerPair)aPrimerPairList.get( k );
                        Vector aSenseVector = getPrimerVector( aPrimerPair.getSensePrimer(), 1, aSequenceNo, aSetNo, theMasterSetNo, aPrimerPair.getPrimerPairNo() );
                        aParentVector.add( aSenseVector );
                
                        aSenseVector = getPrimerVector(aPrimerPair.getAntiSensePrimer(), 2, aSequenceNo, aSetNo, theMasterSetNo, aPrimerPair.getPrimerPairNo() );
                        aParentVector.add( aSenseVector );
                        
                        Vector aProductVector = new Vector();
                        aProductVector.add( SequenceUtil.formatValue((Object)PPMenuBundle.getValue("PRODUCT_ROW")) );
                        aProductVector.add( SequenceUtil.formatFloat(aPrimerPair.getPairRating()) );
                        aProductVector.add("");
                        aProductVector.add("");
                        aProductVector.add( SequenceUtil.formatInt(aPrimerPair.getProdLength()) );
                        aProductVector.add( SequenceUtil.formatFloat(aPrimerPair.getProdTm()) );
                        aProductVector.add("");
                        aProductVector.add("");
						aProductVector.add("");
                        aProductVector.add("");
                        aProductVector.add("");
                        aProductVector.add( SequenceUtil.formatFloat(aPrimerPair.getProdTaOpt()) );
                        aProductVector.add( SequenceUtil.formatFloat(aPrimerPair.getCrossDimerDgIntr()) );
                        aParentVector.add( aProductVector );
                    }
                }
                else
                {
					String aErrMsg = DBModuleFactory.getPPlexMultiplexModule().getErrorMessage( theMasterSetNo, aSetNo, aSequenceNo, aFeatureNo );
                    Vector aPErrorVector = new Vector();
                    aPErrorVector.add( aSelectedSeqInfo.getAccNo() );
                    aPErrorVector.add( "" );
                    aPErrorVector.add( "<font color = red >" + aErrMsg + "</font>" );
                    for( int p  = 0 ; p < 10; p++ )
                        aPErrorVector.add( "" );
                    aParentVector.add(  aPErrorVector );
                }        
            }
            aResultsList.add( aParentVector );
        }
        return aResultsList;
    }
 
    
  	/**
	* This method is used to compare the multiplexed oligos
	* @param theMasterSetNo is the master set no.
	* @param theSetNo is the set no.
	* @param theSearchType is the search type of the set.
	* @param theMultiplexType is 0 for primer-primer, 1 for probe-probe and 2 for primer-probe.
	*/
	public void multiplexOligo( int theMasterSetNo, int theSetNo, int theSearchType, int theMultiplexType )
	{
		// Values other than 0, 1 and 2 fall through the switch and nothing runs.
		switch( theMultiplexType )
		{
			case 0:
				multiplexPrimerPrimer( theMasterSetNo, theSetNo, theSearchType);
				break;
			case 1:
				multiplexProbeProbe( theMasterSetNo, theSetNo, theSearchType);
				break;
			case 2:
				multiplexPrimerProbe( theMasterSetNo, theSetNo, theSearchType);
				break;
		}
		
	}
	   
    public void multiplexProbeProbe( int theMasterSetNo, int theSetNo, int theSearchType )
    {
		// Pairwise cross-dimer check of the set's probes. Each sequence fills two slots of the
		// oligo arrays and its accession sits at slot/2. Every slot pair (l, k) with l < k is
		// aligned over both full lengths, and negative energies become result rows.
		String aHelpFile = FileBundle.getValue( "MULTIPLEX_HELP_FILE" );
		List aSetSeqInfo = new ArrayList();

		// Types 1, 2, 3, 4, 7 and 9 take the sequence list with the mutation info used in this
		// master set; other types take the list without it.
		if( theSearchType == 3 || theSearchType == 4 || theSearchType == 7 
			|| theSearchType == 9 || theSearchType == 1 || theSearchType == 2 )
	        aSetSeqInfo = ((PPTopFrame)itsTopFrame).getSetSeqInfo_WithMutantionInfo_Used( theMasterSetNo );
	   	else
	   		aSetSeqInfo = ((PPTopFrame)itsTopFrame).getSetSeqInfo_WithoutMutantionInfo();
	
		String aTitle = PPMenuBundle.getValue( "MULIPLEX_DLG_TILTE" );
		
		MultiplexResultDlg aMultiplexResultDlg = new MultiplexResultDlg( itsTopFrame, theSearchType, aHelpFile, aTitle );
		float aEnergy;
        Iterator it = aSetSeqInfo.iterator();
        // Arrays are sized two slots per sequence; each sequence is expected to fill exactly two
        // so that slot/2 gives its accession index.
        String[] aAccNoStr = new String[ aSetSeqInfo.size() ];
        String[] aOligo = new String[ 2 * aSetSeqInfo.size() ];
        boolean[] aPosition5Term = new boolean[ aOligo.length ];
        String[] aOligoTypeStr = new String[ aOligo.length ];
		int j = 0;
		int aSetSeqInfoIndex = 0;
            
		while( it.hasNext() )
		{
			SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo)it.next();
			aAccNoStr[aSetSeqInfoIndex++] = aSelectedSeqInfo.getFormattedAccNo();
                List aProbesList = null;
				// Types other than 3 to 6 use ASPE primers; sense type 0 sets the 5' flag, and the
				// label follows the oligo type (0 ASPE, 1 wild, otherwise mutant).
				if( theSearchType != 3 && theSearchType != 4 && theSearchType != 5 && theSearchType != 6 )
				{
					aProbesList = DBModuleFactory.getPPlexPrimerModule().getASPEPrimerList( theMasterSetNo, theSetNo, aSelectedSeqInfo.getSeqNo(), aSelectedSeqInfo.getFeatureNo() );
					for( int k = 0; k < aProbesList.size(); k++,j++ )
					{
						ASPEPrimer aASPEPrimer = (ASPEPrimer)aProbesList.get( k );
						aOligo[j] = aASPEPrimer.getBases();
						aPosition5Term[j] = aASPEPrimer.getSenseType() == 0 ? true : false;
						if( aASPEPrimer.getOligoType() == 0 )
							aOligoTypeStr[j] = PPMenuBundle.getValue( "ASPE" );
						else if( aASPEPrimer.getOligoType() == 1 )
							aOligoTypeStr[j] = PPMenuBundle.getValue( "WILD" );
						else
							aOligoTypeStr[j] = PPMenuBundle.getValue( "MUTANT" );
							
					}
					
				}
				else
				{
					aProbesList = DBModuleFactory.getPPlexProbeModule().getProbesList( theMasterSetNo, theSetNo, aSelectedSeqInfo.getSeqNo(), aSelectedSeqInfo.getFeatureNo() );
					for( int k = 0; k < aProbesList.size(); k++,j++ )
					{
						CaptureProbe aCaptureProbe = (CaptureProbe)aProbesList.get( k );
						aOligo[j] = aCaptureProbe.getBases();
						// Capture probes: getType 0 sets the 5' flag, and the label follows the
						// probe type; an unmatched probe type leaves the label null.
						aPosition5Term[j] = aCaptureProbe.getType() == 0 ? true : false;
						switch( aCaptureProbe.getProbeType() )
						{
							case 0:
								aOligoTypeStr[j] = PPMenuBundle.getValue( "CAPTURE_PROBE_TYPE" );
								break;
							case 1:
								aOligoTypeStr[j] = PPMenuBundle.getValue( "WILD" );
								break;
							case 2:
								aOligoTypeStr[j] = PPMenuBundle.getValue( "MUTANT" );
								break;
						}
							
					}
				}
                
                // Padding keeps two slots per sequence: one oligo gets an empty mutant slot after
                // it, none gets an empty wild and an empty mutant slot. Example: sequences with 1
                // and 0 oligos fill slot 0 with the oligo and slots 1, 2 and 3 with pads.
                if( aProbesList.size() == 1 )
                {
                    aOligo[j] = "";
                    aPosition5Term[j] = true;
                    aOligoTypeStr[j] = PPMenuBundle.getValue( "MUTANT" );
					j++;
                }
                    
                if( aProbesList.size() == 0 )
                {
                    aOligo[j] = "";
                    aPosition5Term[j] = true;
                    aOligoTypeStr[j] = PPMenuBundle.getValue( "WILD" );
					j++;
                    aOligo[j] = "";
                    aPosition5Term[j] = true;
                    aOligoTypeStr[j] = PPMenuBundle.getValue( "MUTANT" );
					j++;
                }
            
        }

        ReactionConditions aReactionConditions = itsTopFrame.getApp().getReactionConditions();
        ThermoCalculator aAnalyze = new ThermoCalculator( aReactionConditions );
		// Example with two sequences: pairs (0,1), (0,2), (0,3), (1,2), (1,3), (2,3); pair (1,3)
		// reports accessions 0 and 1 since 1/2 = 0 and 3/2 = 1, and pair (0,1) compares two oligos
		// of the same sequence.
		for( int l = 0; l < aOligo.length; l++ )
        {
            for( int k = l + 1; k < aOligo.length; k++ )
            {
                String[] aStr = { aOligo[l], aOligo[k] };
				aEnergy = 0;
				// A failed alignment is printed and leaves the energy at 0, which is not reported.
				try
				{
					aEnergy = aAnalyze.scanAlignment( 0, 1, aStr, 0, aStr[0].length(), 0, aStr[1].length(), true );
				}
				catch( Exception e )
				{
					e.printStackTrace();
				}
				
				// Only negative energies are listed, together with the best-match string the
				// calculator kept from this scan.
				if( aEnergy < 0. )
                        aMultiplexResultDlg.addRow( aAccNoStr[l/2], aAccNoStr[k/2], aOligoTypeStr[l], aOligoTypeStr[k], aOligo[l], 
				                                    aOligo[k], aPosition5Term[l], aPosition5Term[k], aEnergy, aAnalyze.getBestMatch() );

			}
		}

		// The cursor is reset before the result dialog opens and the status bar only after its
		// showDlg returns.
		itsTopFrame.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
		aMultiplexResultDlg.showDlg();
		
		itsTopFrame.getStatusBar().setStatusBarLbl( MSGBundle.getValue("READY") );

    }
	
 	public void multiplexPrimerPrimer( final int theMasterSetNo, final int theSetNo, final int theSearchType )
	{
		// Runs the primer-primer check on a PrimerCheckThread: the thread is started, the progress
		// dialog shown, and the result dialog the thread fills with rows is shown once the
		// progress dialog's showDlg returns.
		ProgressBarModel aPrgBarModel = new ProgressBarModel();
        ProgressDlg aProgressDlg = new ProgressDlg( itsTopFrame, aPrgBarModel, PPMenuBundle.getValue( "LOADING_RESULTS"), false );
		aPrgBarModel.setMessage("Loading...");
		
		String aTitle = PPMenuBundle.getValue( "MULIPLEX_DLG_TILTE" );
		String aHelpFile = FileBundle.getValue( "MULTIPLEX_HELP_FILE" );
		
		final MultiplexResultDlg aMultiplexResultDlg = new MultiplexResultDlg( itsTopFrame, theSearchType, aHelpFile, aTitle );
		
		Thread aThread = new PrimerCheckThread( this, theSearchType, theMasterSetNo, theSetNo, aMultiplexResultDlg, aPrgBarModel );
		aThread.start();
		aProgressDlg.showDlg();
		itsTopFrame.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
		
		aMultiplexResultDlg.showDlg();
		itsTopFrame.getStatusBar().setStatusBarLbl( MSGBundle.getValue("READY") );
		

	}
	
    
	public void multiplexPrimerProbe( int theMasterSetNo, int theSetNo, int theSearchType )
    {
		// Cross-check of probes against primers: aOligo holds probe slots and aOligoStr primer
		// slots, two of each per sequence, and every probe slot is aligned with every primer slot.
		List aSetSeqInfo = new ArrayList();
		if( theSearchType == 3 || theSearchType == 4 || theSearchType == 7 
			|| theSearchType == 9 || theSearchType == 1 || theSearchType == 2 )
       		aSetSeqInfo = ((PPTopFrame)itsTopFrame).getSetSeqInfo_WithMutantionInfo_Used( theMasterSetNo );
   		else
   			aSetSeqInfo = ((PPTopFrame)itsTopFrame).getSetSeqInfo_WithoutMutantionInfo(); 
		String aHelpFile = FileBundle.getValue( "MULTIPLEX_HELP_FILE" );
		String aTitle = PPMenuBundle.getValue( "MULIPLEX_DLG_TILTE" );
		MultiplexResultDlg aMultiplexResultDlg = new MultiplexResultDlg( itsTopFrame, theSearchType,  aHelpFile, aTitle );
   
        Iterator it = aSetSeqInfo.iterator();
        String[] aAccNoStr = new String[ aSetSeqInfo.size() ];
        String[] aOligo = new String[ 2 * aSetSeqInfo.size() ];
        boolean[] aPosition5Term = new boolean[ aOligo.length ];
        String[] aOligoTypeStr = new String[ aOligo.length ];
        String[] aOligoStr = new String[ 2 * aSetSeqInfo.size() ];
        PrimerPair[] aPrimerPairList = new PrimerPair[ aSetSeqInfo.size() ];
		int j = 0;
		int i = 0;
		int k = 0;
			
		while( it.hasNext() )
		{
			SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo)it.next();
			aAccNoStr[i] = aSelectedSeqInfo.getFormattedAccNo();
			
                List aProbesList = null;
				// Probe slots are filled as in multiplexProbeProbe but with one counter k across
				// sequences; capture probes get the wild label only for probe type 1 and the
				// mutant label otherwise.
				if( theSearchType != 3 && theSearchType != 4 && theSearchType != 5 && theSearchType != 6 )
				{
					aProbesList = DBModuleFactory.getPPlexPrimerModule().getASPEPrimerList( theMasterSetNo, theSetNo, aSelectedSeqInfo.getSeqNo(), aSelectedSeqInfo.getFeatureNo() );
					for( int l = 0; l < aProbesList.size(); l++ )
					{
						ASPEPrimer aASPEPrimer = (ASPEPrimer)aProbesList.get( l );
							aOligo[k] = aASPEPrimer.getBases();
						aPosition5Term[k] = aASPEPrimer.getSenseType() == 0 ? true : false;
						if( aASPEPrimer.getOligoType() == 0 )
							aOligoTypeStr[k] = PPMenuBundle.getValue( "ASPE" );
						else if( aASPEPrimer.getOligoType() == 1 )
							aOligoTypeStr[k] = PPMenuBundle.getValue( "WILD" );
						else
							aOligoTypeStr[k] = PPMenuBundle.getValue( "MUTANT" );
						k++;
					}
					
				}
				else
				{
					aProbesList = DBModuleFactory.getPPlexProbeModule().getProbesList( theMasterSetNo, theSetNo, aSelectedSeqInfo.getSeqNo(), aSelectedSeqInfo.getFeatureNo() );
					for( int l = 0; l < aProbesList.size(); l++ )
					{
						CaptureProbe aCaptureProbe = (CaptureProbe)aProbesList.get( l );
							aOligo[k] = aCaptureProbe.getBases();
							aPosition5Term[k] = aCaptureProbe.getType() == 0 ? true : false;
							aOligoTypeStr[k] = aCaptureProbe.getProbeType() == 1
											   ? PPMenuBundle.getValue( "WILD" )
											   : PPMenuBundle.getValue( "MUTANT" );
							k++;
					}
					
				}
                
                // Pads keep two probe slots per sequence; a pad's 5' flag is true on an even slot
                // and false on an odd one.
                if( aProbesList.size() == 1 )
                {
					aOligo[k] = "";
					aPosition5Term[k] = k % 2 == 0 ? true : false; 
					aOligoTypeStr[k] = PPMenuBundle.getValue( "MUTANT" );
					k++;
                }
                    
                if( aProbesList.size() == 0 )
                {
					aOligo[k] = "";
					aPosition5Term[k] = k % 2 == 0 ? true : false; 
					aOligoTypeStr[k] = PPMenuBundle.getValue( "WILD" );
					k++;
					aOligo[k] = "";
					aPosition5Term[k] = k % 2 == 0 ? true : false; 
					aOligoTypeStr[k] = PPMenuBundle.getValue( "MUTANT" );
					k++;
                }

                // Primer slots: capture-probe types take the pair named by the first probe with a
                // selected primer, other types the first listed pair, and with none two empty
                // strings. j moves once inside and once after the branch, so each sequence takes
                // exactly two primer slots.
                if( theSearchType == 3 || theSearchType == 4 
                    || theSearchType == 5 || theSearchType == 6)
				
				{
				int aSelectedPrimerNo = -1;
				List aCaptureProbeList = DBModuleFactory.getPPlexProbeModule().getProbesList( theMasterSetNo, theSetNo, aSelectedSeqInfo.getSeqNo(), aSelectedSeqInfo.getFeatureNo() );

				int m = 0;
				// Probes with -1 are skipped; the first probe with a selected primer ends the
				// loop, so aSelectedPrimerNo is -1 afterwards only when no probe had one.
				while( m < aCaptureProbeList.size() )
				{
					CaptureProbe aCaptureProbe = (CaptureProbe)aCaptureProbeList.get( m );
					aSelectedPrimerNo = aCaptureProbe.getSelectedPrimer();
					if( aSelectedPrimerNo == -1 )
					{
						m++;
						continue;
					}
					aPrimerPairList[i] = DBModuleFactory.getPPlexPrimerModule().getPrimerPair( theMasterSetNo, aSelectedSeqInfo.getSeqNo(), aSelectedPrimerNo, aSelectedSeqInfo.getFeatureNo() );
						aOligoStr[j] = aPrimerPairList[i].getSensePrimer().getBases();
						j++;
						aOligoStr[j] = aPrimerPairList[i].getAntiSensePrimer().getBases();
					break;
				}
				if( aSelectedPrimerNo == -1 )
				{
					aOligoStr[j] = "";
					j++;
					aOligoStr[j] = "";
				}
				
				}
				else
				{
					List aPrimerPairList1 = DBModuleFactory.getPPlexPrimerModule().getPrimerPairList( theMasterSetNo, theSetNo, aSelectedSeqInfo.getSeqNo(), aSelectedSeqInfo.getFeatureNo() );
					if( aPrimerPairList1.size() != 0 )
						{
						aPrimerPairList[i] = (PrimerPair)aPrimerPairList1.get(0);
						aOligoStr[j] = aPrimerPairList[i].getSensePrimer().getBases();
						j++;
						aOligoStr[j] = aPrimerPairList[i].getAntiSensePrimer().getBases();
						}
						else
						{
							aOligoStr[j] = "";
							j++;
							aOligoStr[j] = "";
						}
				}

				i++;
				j++;
            }
		
        ReactionConditions aReactionConditions = itsTopFrame.getApp().getReactionConditions();
        ThermoCalculator aAnalyze = new ThermoCalculator( aReactionConditions );
		// Counters are reset; the comparison loops below use their own indexes.
		i = 0;
		j = 0;
        // Example with one sequence: probe slots 0 and 1 against primer slots 0 (sense) and 1
        // (antisense) give four alignments, each reported under accession 0 when negative.
        for( int a = 0; a < aOligo.length; a++ )
        {
            for( int c  = 0; c < aOligoStr.length; c++ )
            {
                String[] aStr = { aOligo[a], aOligoStr[c] };
				float aEnergy = 0;
				try
				{
					aEnergy = aAnalyze.scanAlignment( 0, 1, aStr, 0, aStr[0].length(), 0, aStr[1].length(), true );
				}
				catch( Exception e )
				{
					e.printStackTrace();
				}
                // Even indexes hold sense primers, odd indexes antisense primers.
                boolean aPosition = false;
                if( c % 2 == 0 )
                    aPosition = true;
                if( aEnergy < 0. )					
                    aMultiplexResultDlg.addRow( aAccNoStr[a/2], aAccNoStr[c/2], aOligoTypeStr[a], MenuBundle.getValue( "MUX_PRIMER" ), aOligo[a], 
                                                aOligoStr[c], aPosition5Term[a], aPosition, aEnergy, aAnalyze.getBestMatch() );
			}
		}

        itsTopFrame.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
		aMultiplexResultDlg.showDlg();
		

        
		itsTopFrame.getStatusBar().setStatusBarLbl( MSGBundle.getValue("READY") );
	
       
	}
   
	/**
	 * True as soon as any listed sequence has a selected primer in the master set held in column 4
	 * of the selected status-table row; an empty list returns false. The selected row and master
	 * set are reread on every pass.
	 */
	public boolean isPrimerSearched( List aAnaList  )	
	{
		for( int i = 0; i < aAnaList.size(); i++ )
		{
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aAnaList.get( i );
			int aSeqno = aSeqInfo.getSeqNo();
			int aFeatureNo = aSeqInfo.getFeatureNo();
			int aTableLastSelectedRow = ((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().getSelectedRow() ;
			int aMasterSetNo  = (Integer)((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().getModel().getValueAt(aTableLastSelectedRow,4);

			if(  DBModuleFactory.getPPlexProbeModule().getSelectedPrimerNo( aSeqno, aMasterSetNo, aFeatureNo ) != -1 )
				return true;
		}
		return false;
	}


    /**
     * Two layouts. Best-oligo export: the pair rows of the given set, then its error rows.
     * Otherwise, for each set of the master set in list order: a title row 'Set No n', the pair
     * rows, the error rows and an empty row as separator. Example: two sets give [Set No 1], rows,
     * errors, [], [Set No 2], rows, errors, [].
     */
    public List getDataVectorListForExportPrimer( List theSetNameDetailVector, int theMasterSetNo,   int theSetNo, boolean theExportBestOligo, int theSearchType)
	{
	    List aSetNoList = DBModuleFactory.getPPlexMultiplexModule().getSetNoList( theMasterSetNo );
			
		List aDataList = new ArrayList();
		if( theExportBestOligo )
		{
			Vector aTempVector1 = DBModuleFactory.getPPlexPrimerModule().getPrimerPairListForExport(theSetNameDetailVector, theMasterSetNo, theSetNo, theSearchType );
			if( aTempVector1.size() > 0 )
			{
				aDataList.addAll( aTempVector1 );
			}
		
			Vector aTempVector2 = DBModuleFactory.getPPlexMultiplexModule().getErrorVector( theMasterSetNo, theSetNo  );
			aDataList.addAll( aTempVector2 );
			
		    return aDataList;
		}
		else
		{
		    String aSetName = "Set No ";
			for( int j = 0; j < aSetNoList.size(); j++ )
			{
				int aSetNo = ((Integer)aSetNoList.get( j )).intValue();
				Vector aInnerList = new Vector();
				// The number in the title is the position in the set list plus 1, not the stored
				// set number.
				aInnerList.add( aSetName + ( j + 1 )  );
				aDataList.add( aInnerList );
				Vector aTempVector0 = DBModuleFactory.getPPlexPrimerModule().getPrimerPairListForExport(theSetNameDetailVector, theMasterSetNo, aSetNo, theSearchType);
				if( aTempVector0.size() > 0 )
				{
					aDataList.addAll( aTempVector0 );
				}

				
				Vector aTempVector1 = DBModuleFactory.getPPlexMultiplexModule().getErrorVector( theMasterSetNo, aSetNo );
				aDataList.addAll( aTempVector1);
				aInnerList = new Vector();
				aDataList.add( aInnerList );
			}
			
			return aDataList;
		}
		
	}

    /**
     * Same two layouts as getDataVectorListForExportPrimer, with the SNP-aware pair rows and error
     * rows.
     */
    public List getDataVectorListForExportPrimerWithSNP( List theSetNameDetailVector, int theMasterSetNo,   int theSetNo, boolean theExportBestOligo, int theSearchType)
	{
	    List aSetNoList = DBModuleFactory.getPPlexMultiplexModule().getSetNoList( theMasterSetNo );
			
		List aDataList = new ArrayList();
		if( theExportBestOligo )
		{
			Vector aTempVector = DBModuleFactory.getPPlexPrimerModule().getPrimerPairListForExportWithSNP(theSetNameDetailVector, theMasterSetNo, theSetNo, theSearchType);
			if( aTempVector.size() > 0 )
			{
				aDataList.addAll( aTempVector );
			}
		  
			Vector aTempVector1 = DBModuleFactory.getPPlexMultiplexModule().getErrorVectorWithSNP( theMasterSetNo, theSetNo  );
			aDataList.addAll( aTempVector1 );
			
		    return aDataList;
		}
		else
		{
		    String aSetName = "Set No ";
			for( int i = 0; i < aSetNoList.size(); i++ )
			{
				int aSetNo = ((Integer)aSetNoList.get( i )).intValue();
				Vector aInnerList = new Vector();
				aInnerList.add( aSetName + ( i + 1 )  );
				aDataList.add( aInnerList );
				Vector aTempVector0 = DBModuleFactory.getPPlexPrimerModule().getPrimerPairListForExportWithSNP(theSetNameDetailVector, theMasterSetNo, aSetNo, theSearchType);
				if( aTempVector0.size() > 0 )
				{
					aDataList.addAll( aTempVector0 );
				}

				
				Vector aTempVector1 = DBModuleFactory.getPPlexMultiplexModule().getErrorVectorWithSNP( theMasterSetNo, aSetNo );
				aDataList.addAll( aTempVector1);
				aInnerList = new Vector();
				aDataList.add( aInnerList );
			}
			
			return aDataList;
		}
		
	}

    /**
     * Same two layouts for capture probes with primers; the probe module's rows are added even
     * when empty.
     */
    public List getDataVectorListForExportCaptureProbe( List theSetNameDetailVector, int theMasterSetNo,   int theSetNo, boolean theExportBestOligo, int theSearchType)
	{
	    List aSetNoList = DBModuleFactory.getPPlexMultiplexModule().getSetNoList( theMasterSetNo );
			
		List aDataList = new ArrayList();
		if( theExportBestOligo )
		{
			Vector aTempVector = DBModuleFactory.getPPlexProbeModule().getDataVectorForExport(theSetNameDetailVector, theMasterSetNo, theSetNo, theSearchType );
			aDataList.addAll( aTempVector );
		
			Vector aTempVector1 = DBModuleFactory.getPPlexMultiplexModule().getErrorVector( theMasterSetNo, theSetNo  );
			aDataList.addAll( aTempVector1 );
			
		    return aDataList;
		}
		else
		{
		    String aSetName = "Set No ";
			for( int i = 0; i < aSetNoList.size(); i++ )
			{
				int aSetNo = ((Integer)aSetNoList.get( i )).intValue();
				Vector aInnerList = new Vector();
				aInnerList.add( aSetName + ( i + 1 )  );
				aDataList.add( aInnerList );
				Vector aTempVector0 = DBModuleFactory.getPPlexProbeModule().getDataVectorForExport(theSetNameDetailVector, theMasterSetNo, aSetNo, theSearchType );
				aDataList.addAll( aTempVector0 );

				
				Vector aTempVector1 = DBModuleFactory.getPPlexMultiplexModule().getErrorVector( theMasterSetNo, aSetNo );
				aDataList.addAll( aTempVector1);
				aInnerList = new Vector();
				aDataList.add( aInnerList );
			}
			
			return aDataList;
		}
		
	}

    /**
     * Tagged variant: the best-oligo path asks for getDataVectorForExportWithTAG, the per-set loop
     * calls getDataVectorForExport.
     */
    public List getDataVectorListForExportCaptureProbeWithTAG( List theSetNameDetailVector, int theMasterSetNo,   int theSetNo, boolean theExportBestOligo, int theSearchType)
	{
	    List aSetNoList = DBModuleFactory.getPPlexMultiplexModule().getSetNoList( theMasterSetNo );
			
		List aDataList = new ArrayList();
		if( theExportBestOligo )
		{
			Vector aTempVector = DBModuleFactory.getPPlexProbeModule().getDataVectorForExportWithTAG(theSetNameDetailVector, theMasterSetNo, theSetNo, theSearchType );
			aDataList.addAll( aTempVector );
		
			Vector aTempVector1 = DBModuleFactory.getPPlexMultiplexModule().getErrorVector( theMasterSetNo, theSetNo  );
			aDataList.addAll( aTempVector1 );
			
		    return aDataList;
		}
		else
		{
		    String aSetName = "Set No ";
			for( int i = 0; i < aSetNoList.size(); i++ )
			{
				int aSetNo = ((Integer)aSetNoList.get( i )).intValue();
				Vector aInnerList = new Vector();
				aInnerList.add( aSetName + ( i + 1 )  );
				aDataList.add( aInnerList );
				Vector aTempVector0 = DBModuleFactory.getPPlexProbeModule().getDataVectorForExport(theSetNameDetailVector, theMasterSetNo, aSetNo, theSearchType );
				aDataList.addAll( aTempVector0 );

				
				Vector aTempVector1 = DBModuleFactory.getPPlexMultiplexModule().getErrorVector( theMasterSetNo, aSetNo );
				aDataList.addAll( aTempVector1);
				aInnerList = new Vector();
				aDataList.add( aInnerList );
			}
			
			return aDataList;
		}
		
	}
	
	
    /**
     * SNP variant that also passes the selected-sequence list through to the probe module, with
     * the SNP error rows.
     */
    public List getDataVectorListForExportCaptureProbeWithSNP( List theSetNameDetailVector, int theMasterSetNo,   int theSetNo, List theSelectedSeqInfo, boolean theExportBestOligo, int theSearchType)
	{
	    List aSetNoList = DBModuleFactory.getPPlexMultiplexModule().getSetNoList( theMasterSetNo );
			
		List aDataList = new ArrayList();
		if( theExportBestOligo )
		{
			Vector aTempVector = DBModuleFactory.getPPlexProbeModule().getDataVectorForExportWithSNP(theSetNameDetailVector, theMasterSetNo, theSetNo, theSelectedSeqInfo, theSearchType );
			aDataList.addAll( aTempVector );
		
			Vector aTempVector1 = DBModuleFactory.getPPlexMultiplexModule().getErrorVectorWithSNP( theMasterSetNo, theSetNo  );
			aDataList.addAll( aTempVector1 );

		    return aDataList;
		}
		else
		{
		    String aSetName = "Set No ";
			for( int i = 0; i < aSetNoList.size(); i++ )
			{
				int aSetNo = ((Integer)aSetNoList.get( i )).intValue();
				Vector aInnerList = new Vector();
				aInnerList.add( aSetName + ( i + 1 )  );
				aDataList.add( aInnerList );
				Vector aTempVector0 = DBModuleFactory.getPPlexProbeModule().getDataVectorForExportWithSNP(theSetNameDetailVector, theMasterSetNo, aSetNo, theSelectedSeqInfo, theSearchType );
				aDataList.addAll( aTempVector0 );

				
				Vector aTempVector1 = DBModuleFactory.getPPlexMultiplexModule().getErrorVectorWithSNP( theMasterSetNo, aSetNo );
				aDataList.addAll( aTempVector1);
				aInnerList = new Vector();
				aDataList.add( aInnerList );
			}
			
			return aDataList;
		}
		
	}

    /**
     * Tagged SNP variant; the best-oligo path calls getDataVectorForExportWithSNPWithTAG and the
     * per-set loop getDataVectorForExportWithSNP.
     */
    public List getDataVectorListForExportCaptureProbeWithSNPWithTAG( List theSetNameDetailVector, int theMasterSetNo,   int theSetNo, List theSelectedSeqInfo, boolean theExportBestOligo, int theSearchType)
	{
	    List aSetNoList = DBModuleFactory.getPPlexMultiplexModule().getSetNoList( theMasterSetNo );
			
		List aDataList = new ArrayList();
		if( theExportBestOligo )
		{
			Vector aTempVector = DBModuleFactory.getPPlexProbeModule().getDataVectorForExportWithSNPWithTAG(theSetNameDetailVector, theMasterSetNo, theSetNo, theSelectedSeqInfo, theSearchType );
			aDataList.addAll( aTempVector );
		
			Vector aTempVector1 = DBModuleFactory.getPPlexMultiplexModule().getErrorVectorWithSNP( theMasterSetNo, theSetNo  );
			aDataList.addAll( aTempVector1 );

		    return aDataList;
		}
		else
		{
		    String aSetName = "Set No ";
			for( int i = 0; i < aSetNoList.size(); i++ )
			{
				int aSetNo = ((Integer)aSetNoList.get( i )).intValue();
				Vector aInnerList = new Vector();
				aInnerList.add( aSetName + ( i + 1 )  );
				aDataList.add( aInnerList );
				Vector aTempVector0 = DBModuleFactory.getPPlexProbeModule().getDataVectorForExportWithSNP(theSetNameDetailVector, theMasterSetNo, aSetNo, theSelectedSeqInfo, theSearchType );
				aDataList.addAll( aTempVector0 );

				
				Vector aTempVector1 = DBModuleFactory.getPPlexMultiplexModule().getErrorVectorWithSNP( theMasterSetNo, aSetNo );
				aDataList.addAll( aTempVector1);
				aInnerList = new Vector();
				aDataList.add( aInnerList );
			}
			
			return aDataList;
		}
		
	}

    /**
     * Capture probes without primers: rows from getCPDataVectorForExport, added only when
     * non-empty, followed by the plain error rows.
     */
    public List getDataVectorListForExportCaptureProbeWithoutPrimer( List theSetNameDetailVector, int theMasterSetNo,   int theSetNo, boolean theExportBestOligo)
	{
	    List aSetNoList = DBModuleFactory.getPPlexMultiplexModule().getSetNoList( theMasterSetNo );
			
		List aDataList = new ArrayList();
		if( theExportBestOligo )
		{
			Vector aTempVector = DBModuleFactory.getPPlexProbeModule().getCPDataVectorForExport(theSetNameDetailVector, theMasterSetNo, theSetNo );
			if( aTempVector.size() > 0 )
            {
                aDataList.addAll( aTempVector );
            }
            
		
			Vector aTempVector1 = DBModuleFactory.getPPlexMultiplexModule().getErrorVector( theMasterSetNo, theSetNo  );
			aDataList.addAll( aTempVector1 );
			
		    return aDataList;
		}
		else
		{
		    String aSetName = "Set No ";
			for( int i = 0; i < aSetNoList.size(); i++ )
			{
				int aSetNo = ((Integer)aSetNoList.get( i )).intValue();
				Vector aInnerList = new Vector();
				aInnerList.add( aSetName + ( i + 1 )  );
				aDataList.add( aInnerList );
						Vector aTempVector0 = DBModuleFactory.getPPlexProbeModule().getCPDataVectorForExport(theSetNameDetailVector, theMasterSetNo, aSetNo );
			if( aTempVector0.size() > 0 )
            {
                aDataList.addAll( aTempVector0 );
            }

				
				Vector aTempVector1 = DBModuleFactory.getPPlexMultiplexModule().getErrorVector( theMasterSetNo, aSetNo );
				aDataList.addAll( aTempVector1);
				aInnerList = new Vector();
				aDataList.add( aInnerList );
			}
			
			return aDataList;
		}
		
	}

	
    /**
     * Tagged form of the previous method; the best-oligo path calls
     * getCPDataVectorForExportWithTAG and the per-set loop getCPDataVectorForExport.
     */
    public List getDataVectorListForExportCaptureProbeWithoutPrimerWithTAG( List theSetNameDetailVector, int theMasterSetNo,   int theSetNo, boolean theExportBestOligo)
	{
	    List aSetNoList = DBModuleFactory.getPPlexMultiplexModule().getSetNoList( theMasterSetNo );
			
		List aDataList = new ArrayList();
		if( theExportBestOligo )
		{
			Vector aTempVector = DBModuleFactory.getPPlexProbeModule().getCPDataVectorForExportWithTAG(theSetNameDetailVector, theMasterSetNo, theSetNo );
			if( aTempVector.size() > 0 )
            {
                aDataList.addAll( aTempVector );
            }
            
		
			Vector aTempVector1 = DBModuleFactory.getPPlexMultiplexModule().getErrorVector( theMasterSetNo, theSetNo  );
			aDataList.addAll( aTempVector1 );
			
		    return aDataList;
		}
		else
		{
		    String aSetName = "Set No ";
			for( int i = 0; i < aSetNoList.size(); i++ )
			{
				int aSetNo = ((Integer)aSetNoList.get( i )).intValue();
				Vector aInnerList = new Vector();
				aInnerList.add( aSetName + ( i + 1 )  );
				aDataList.add( aInnerList );
						Vector aTempVector0 = DBModuleFactory.getPPlexProbeModule().getCPDataVectorForExport(theSetNameDetailVector, theMasterSetNo, aSetNo );
			if( aTempVector0.size() > 0 )
            {
                aDataList.addAll( aTempVector0 );
            }

				
				Vector aTempVector1 = DBModuleFactory.getPPlexMultiplexModule().getErrorVector( theMasterSetNo, aSetNo );
				aDataList.addAll( aTempVector1);
				aInnerList = new Vector();
				aDataList.add( aInnerList );
			}
			
			return aDataList;
		}
		
	}	

    /**
     * SNP form without primers, using getCPWithSNPDataVectorForExport and the SNP error rows.
     */
    public List getDataVectorListForExportCaptureProbeWithSNPWithoutPrimer( List theSetNameDetailVector, int theMasterSetNo,   int theSetNo, boolean theExportBestOligo)
	{
	    List aSetNoList = DBModuleFactory.getPPlexMultiplexModule().getSetNoList( theMasterSetNo );
			
		List aDataList = new ArrayList();
		if( theExportBestOligo )
		{
			Vector aTempVector = DBModuleFactory.getPPlexProbeModule().getCPWithSNPDataVectorForExport(theSetNameDetailVector, theMasterSetNo, theSetNo );
			if( aTempVector.size() > 0 )
            {
                aDataList.addAll( aTempVector );
            }
            
		
			Vector aTempVector1 = DBModuleFactory.getPPlexMultiplexModule().getErrorVectorWithSNP( theMasterSetNo, theSetNo  );
			aDataList.addAll( aTempVector1 );
			
		    return aDataList;
		}
		else
		{
		    String aSetName = "Set No ";
			for( int i = 0; i < aSetNoList.size(); i++ )
			{
				int aSetNo = ((Integer)aSetNoList.get( i )).intValue();
				Vector aInnerList = new Vector();
				aInnerList.add( aSetName + ( i + 1 )  );
				aDataList.add( aInnerList );
						Vector aTempVector0 = DBModuleFactory.getPPlexProbeModule().getCPWithSNPDataVectorForExport(theSetNameDetailVector, theMasterSetNo, aSetNo );
			if( aTempVector0.size() > 0 )
            {
                aDataList.addAll( aTempVector0 );
            }

				
				Vector aTempVector1 = DBModuleFactory.getPPlexMultiplexModule().getErrorVectorWithSNP( theMasterSetNo, aSetNo );
				aDataList.addAll( aTempVector1);
				aInnerList = new Vector();
				aDataList.add( aInnerList );
			}
			
			return aDataList;
		}
		
	}


    /**
     * Tagged SNP form without primers; the best-oligo path calls the WithTAG getter and the
     * per-set loop getCPWithSNPDataVectorForExport.
     */
    public List getDataVectorListForExportCaptureProbeWithSNPWithoutPrimerWithTAG( List theSetNameDetailVector, int theMasterSetNo,   int theSetNo, boolean theExportBestOligo)
	{
	    List aSetNoList = DBModuleFactory.getPPlexMultiplexModule().getSetNoList( theMasterSetNo );
			
		List aDataList = new ArrayList();
		if( theExportBestOligo )
		{
			Vector aTempVector = DBModuleFactory.getPPlexProbeModule().getCPWithSNPDataVectorForExportWithTAG(theSetNameDetailVector, theMasterSetNo, theSetNo );
			if( aTempVector.size() > 0 )
            {
                aDataList.addAll( aTempVector );
            }
            
		
			Vector aTempVector1 = DBModuleFactory.getPPlexMultiplexModule().getErrorVectorWithSNP( theMasterSetNo, theSetNo  );
			aDataList.addAll( aTempVector1 );
			
		    return aDataList;
		}
		else
		{
		    String aSetName = "Set No ";
			for( int i = 0; i < aSetNoList.size(); i++ )
			{
				int aSetNo = ((Integer)aSetNoList.get( i )).intValue();
				Vector aInnerList = new Vector();
				aInnerList.add( aSetName + ( i + 1 )  );
				aDataList.add( aInnerList );
						Vector aTempVector0 = DBModuleFactory.getPPlexProbeModule().getCPWithSNPDataVectorForExport(theSetNameDetailVector, theMasterSetNo, aSetNo );
			if( aTempVector0.size() > 0 )
            {
                aDataList.addAll( aTempVector0 );
            }

				
				Vector aTempVector1 = DBModuleFactory.getPPlexMultiplexModule().getErrorVectorWithSNP( theMasterSetNo, aSetNo );
				aDataList.addAll( aTempVector1);
				aInnerList = new Vector();
				aDataList.add( aInnerList );
			}
			
			return aDataList;
		}
		
	}

	
    /**
     * ASPE export with primers; both layouts pass the selected-sequence list to the primer module
     * and append the SNP error rows.
     */
    public List getDataVectorListForExportASPE( List theSetNameDetailVector, int theMasterSetNo,   int theSetNo, List theSelectedSeqInfo, boolean theExportBestOligo, int theSearchType)
	{
	    List aSetNoList = DBModuleFactory.getPPlexMultiplexModule().getSetNoList( theMasterSetNo );
			
		List aDataList = new ArrayList();
		if( theExportBestOligo )
		{
			Vector aTempVector = DBModuleFactory.getPPlexPrimerModule().getDataVectorForExport(theSetNameDetailVector, theMasterSetNo, theSetNo, theSelectedSeqInfo, theSearchType );
			if( aTempVector.size() > 0 )
            {
                aDataList.addAll( aTempVector );
            }
            
		
			Vector aTempVector1 = DBModuleFactory.getPPlexMultiplexModule().getErrorVectorWithSNP(theMasterSetNo, theSetNo  );
			aDataList.addAll( aTempVector1 );
			
		    return aDataList;
		}
		else
		{
		    String aSetName = "Set No ";
			for( int i = 0; i < aSetNoList.size(); i++ )
			{
				int aSetNo = ((Integer)aSetNoList.get( i )).intValue();
				Vector aInnerList = new Vector();
				aInnerList.add( aSetName + ( i + 1 )  );
				aDataList.add( aInnerList );
				Vector aTempVector0 = DBModuleFactory.getPPlexPrimerModule().getDataVectorForExport(theSetNameDetailVector, theMasterSetNo, aSetNo, theSelectedSeqInfo, theSearchType );
				if( aTempVector0.size() > 0 )
				{
					aDataList.addAll( aTempVector0 );
				}
				Vector aTempVector1 = DBModuleFactory.getPPlexMultiplexModule().getErrorVectorWithSNP( theMasterSetNo, aSetNo );
				aDataList.addAll( aTempVector1);
				aInnerList = new Vector();
				aDataList.add( aInnerList );
			}
			
			return aDataList;
		}
		
	}


    /**
     * Tagged ASPE export; the best-oligo path calls getDataVectorForExportWithTAG and the per-set
     * loop getDataVectorForExport.
     */
    public List getDataVectorListForExportASPEWithTAG( List theSetNameDetailVector, int theMasterSetNo,   int theSetNo, List theSelectedSeqInfo, boolean theExportBestOligo, int theSearchType)
	{
	    List aSetNoList = DBModuleFactory.getPPlexMultiplexModule().getSetNoList( theMasterSetNo );
			
		List aDataList = new ArrayList();
		if( theExportBestOligo )
		{
			Vector aTempVector = DBModuleFactory.getPPlexPrimerModule().getDataVectorForExportWithTAG(theSetNameDetailVector, theMasterSetNo, theSetNo, theSelectedSeqInfo, theSearchType );
			if( aTempVector.size() > 0 )
            {
                aDataList.addAll( aTempVector );
            }
            
		
			Vector aTempVector1 = DBModuleFactory.getPPlexMultiplexModule().getErrorVectorWithSNP(theMasterSetNo, theSetNo  );
			aDataList.addAll( aTempVector1 );
			
		    return aDataList;
		}
		else
		{
		    String aSetName = "Set No ";
			for( int i = 0; i < aSetNoList.size(); i++ )
			{
				int aSetNo = ((Integer)aSetNoList.get( i )).intValue();
				Vector aInnerList = new Vector();
				aInnerList.add( aSetName + ( i + 1 )  );
				aDataList.add( aInnerList );
				Vector aTempVector0 = DBModuleFactory.getPPlexPrimerModule().getDataVectorForExport(theSetNameDetailVector, theMasterSetNo, aSetNo, theSelectedSeqInfo, theSearchType );
				if( aTempVector0.size() > 0 )
				{
					aDataList.addAll( aTempVector0 );
				}
				Vector aTempVector1 = DBModuleFactory.getPPlexMultiplexModule().getErrorVectorWithSNP( theMasterSetNo, aSetNo );
				aDataList.addAll( aTempVector1);
				aInnerList = new Vector();
				aDataList.add( aInnerList );
			}
			return aDataList;
		}
		
	}

    
    /**
     * ASPE export without primers: rows from getASPEDataVectorForExport, added only when
     * non-empty, then the SNP error rows.
     */
    public List getDataVectorListForExportASPEWithoutPrimer( List theSetNameDetailVector, int theMasterSetNo,   int theSetNo, boolean theExportBestOligo)
	{
	    List aSetNoList = DBModuleFactory.getPPlexMultiplexModule().getSetNoList( theMasterSetNo );
			
		List aDataList = new ArrayList();
		if( theExportBestOligo )
		{
			Vector aTempVector = DBModuleFactory.getPPlexPrimerModule().getASPEDataVectorForExport(theSetNameDetailVector, theMasterSetNo, theSetNo );
			if( aTempVector.size() > 0 )
            {
                aDataList.addAll( aTempVector );
            }
            
		
			Vector aTempVector1 = DBModuleFactory.getPPlexMultiplexModule().getErrorVectorWithSNP(theMasterSetNo, theSetNo  );
			aDataList.addAll( aTempVector1 );
			
		    return aDataList;
		}
		else
		{
		    String aSetName = "Set No ";
			for( int i = 0; i < aSetNoList.size(); i++ )
			{
				int aSetNo = ((Integer)aSetNoList.get( i )).intValue();
				Vector aInnerList = new Vector();
				aInnerList.add( aSetName + ( i + 1 )  );
				aDataList.add( aInnerList );
						Vector aTempVector0 = DBModuleFactory.getPPlexPrimerModule().getASPEDataVectorForExport(theSetNameDetailVector, theMasterSetNo, aSetNo );
			if( aTempVector0.size() > 0 )
            {
                aDataList.addAll( aTempVector0 );
            }

				
				Vector aTempVector1 = DBModuleFactory.getPPlexMultiplexModule().getErrorVectorWithSNP( theMasterSetNo, aSetNo );
				aDataList.addAll( aTempVector1);
				aInnerList = new Vector();
				aDataList.add( aInnerList );
			}
			
			return aDataList;
		}
		
	}

    /**
     * Tagged form of the previous method; the best-oligo path calls
     * getASPEDataVectorForExportWithTAG and the per-set loop getASPEDataVectorForExport.
     */
    public List getDataVectorListForExportASPEWithoutPrimerWithTAG( List theSetNameDetailVector, int theMasterSetNo,   int theSetNo, boolean theExportBestOligo)
	{
	    List aSetNoList = DBModuleFactory.getPPlexMultiplexModule().getSetNoList( theMasterSetNo );
			
		List aDataList = new ArrayList();
		if( theExportBestOligo )
		{
			Vector aTempVector = DBModuleFactory.getPPlexPrimerModule().getASPEDataVectorForExportWithTAG(theSetNameDetailVector, theMasterSetNo, theSetNo );
			if( aTempVector.size() > 0 )
            {
                aDataList.addAll( aTempVector );
            }
            
		
			Vector aTempVector1 = DBModuleFactory.getPPlexMultiplexModule().getErrorVectorWithSNP(theMasterSetNo, theSetNo  );
			aDataList.addAll( aTempVector1 );
			
		    return aDataList;
		}
		else
		{
		    String aSetName = "Set No ";
			for( int i = 0; i < aSetNoList.size(); i++ )
			{
				int aSetNo = ((Integer)aSetNoList.get( i )).intValue();
				Vector aInnerList = new Vector();
				aInnerList.add( aSetName + ( i + 1 )  );
				aDataList.add( aInnerList );
						Vector aTempVector0 = DBModuleFactory.getPPlexPrimerModule().getASPEDataVectorForExport(theSetNameDetailVector, theMasterSetNo, aSetNo );
			if( aTempVector0.size() > 0 )
            {
                aDataList.addAll( aTempVector0 );
            }

				
				Vector aTempVector1 = DBModuleFactory.getPPlexMultiplexModule().getErrorVectorWithSNP( theMasterSetNo, aSetNo );
				aDataList.addAll( aTempVector1);
				aInnerList = new Vector();
				aDataList.add( aInnerList );
			}
			
			return aDataList;
		}
		
	}

    
	/**
	 * Overlap search over every set of the first selected master set. It needs at least one set
	 * sequence for which isMultipleSNPUsedInMuxSeq holds, otherwise an error message is shown and
	 * nothing runs. For each set number the overlapping list and a PPMasterSet are collected at
	 * the same index and handed to one dialog.
	 */
	public void searchOverlappings( final List theSelectedSetInfo )
	{
		if( theSelectedSetInfo.isEmpty() )
			return;
		SetInfo aSelectedSetInfo = (SetInfo)theSelectedSetInfo.get(0);
		final int aMasterSetNo = aSelectedSetInfo.getMasterSetNo();
		if( !isOverlappingPossible( aMasterSetNo, ((PPTopFrame)itsTopFrame).getSetSeqInfo_WithoutMutantionInfo()))
		{
			JOptionPane.showMessageDialog( itsTopFrame, MSGBundle.getValue("OVERLAPPING_NOT_POSSIBLE_MSG") , PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE );
			return;
		}
		int aSearchType = aSelectedSetInfo.getSearchType();
		String aMasterSetNoName = aSelectedSetInfo.getSetName();
		
		List aSetNoList  =  DBModuleFactory.getPPlexMultiplexModule().getSetNoList( aMasterSetNo );
		List aOverlappingResultsList = new ArrayList();
		List aPPMSList = new ArrayList();
		int i = 0;
		for( i = 0; i < aSetNoList.size(); i++ )
		{
			int aSetNo = (Integer)aSetNoList.get(i);
			aOverlappingResultsList.add( generateOverlappingList( aMasterSetNoName, aMasterSetNo, aSetNo, aSearchType ) );
			// A PPMasterSet is fetched here for the dialog, separate from the one
			// generateOverlappingList uses; both lists stay aligned by set index.
			aPPMSList.add( DBModuleFactory.getPPlexMultiplexModule().getPPMasterSet( aMasterSetNoName, aMasterSetNo, aSetNo, aSearchType ) );
		}
		showOverlappingDlgForSet( aOverlappingResultsList, aPPMSList, aSearchType );
	}
	
	private boolean isOverlappingPossible( int theMasterSetNo, List theSelectedSeqInfo )
	{
		// Stops at the first sequence for which the feature module reports multiple SNPs used in
		// this master set; an empty list gives false.
		boolean aIsOverlap = false;
		int aSeqNo = -1;
		for( int i = 0; i < theSelectedSeqInfo.size(); i++ )
		{
			aSeqNo = ((SelectedSeqInfo)theSelectedSeqInfo.get(i)).getSeqNo();
			if( DBModuleFactory.getSeqFeatureModule().isMultipleSNPUsedInMuxSeq( theMasterSetNo, aSeqNo ) )
			{
				aIsOverlap = true;
				break;
			}
		}
		return aIsOverlap;
	}
	
	private void showOverlappingDlgForSet( List theOverlappingResultsList, List thePPMSList, int theSearchType )
	{
		final PPMuxOverlappingDlg aOverlappingResultsDlgList = new PPMuxOverlappingDlg( itsTopFrame, theOverlappingResultsList, thePPMSList, theSearchType );
		aOverlappingResultsDlgList.showDlg();
		
	}
		
	private List generateOverlappingList( String theMasterSetName, int theMasterSetNo, int asetNo, int theSearchType )
	{
		// Order of calls: search the regions, update the amplicon list, then read the collected
		// list.
		PPMasterSet aPPMS = DBModuleFactory.getPPlexMultiplexModule().getPPMasterSet( theMasterSetName, theMasterSetNo, asetNo, theSearchType );
		OverlappingManager aOverlappingManager = new OverlappingManager( itsTopFrame, aPPMS );
		aOverlappingManager.searchOverlappingReagions();		
		aOverlappingManager.updateOverlappingAmpliconList();
		return aOverlappingManager.getAllOverlappingAmpliconsList();
		
	}
	
	public void showErrorResult()
    {
        // Builds the 13 oligo headers (here cross dimer follows dimer directly) and opens the
        // error dialog with an empty model, only when a set is selected.
        List aSetInfoList = ((PPTopFrame)itsTopFrame).getSelectedSetInfo();
        int aParentDlgID = -1;
        if( !aSetInfoList.isEmpty() )
        {
            Vector aColNameList = new Vector();					
            aColNameList.add( new HeaderUnitModel( "              " ) );
            aColNameList.add( new HeaderUnitModel( MenuBundle.getValue( "RATING" ) ) );	
            aColNameList.add( new HeaderUnitModel( MenuBundle.getValue( "SEQUENCE" ) ) );	
            aColNameList.add( new HeaderUnitModel( MenuBundle.getValue( "POSITION" ) ) );	
            aColNameList.add( new HeaderUnitModel( MenuBundle.getValue( "LENGTH" ), MenuBundle.getValue( "BP_LBL" ) ) );	
            aColNameList.add( new HeaderUnitModel( MenuBundle.getValue( "TM" ), MenuBundle.getValue( "C_DEGREE_LBL" ) ) );	
            aColNameList.add( new HeaderUnitModel( MenuBundle.getValue( "GCPERCENTAGE" ) ) );	
            aColNameList.add( new HeaderUnitModel( MenuBundle.getValue( "HAIRPINDG" ), MenuBundle.getValue( "KCAL_LBL1" ) ) );	
            aColNameList.add( new HeaderUnitModel( MenuBundle.getValue( "DIMERDG" ), MenuBundle.getValue( "KCAL_LBL1" ) ) );
			aColNameList.add( new HeaderUnitModel( MenuBundle.getValue( "CROSSDIMERDG"), MenuBundle.getValue( "KCAL_LBL1" ) ) );
            aColNameList.add( new HeaderUnitModel( MenuBundle.getValue( "RUNLENGTH" ), MenuBundle.getValue( "BP_LBL" ) ) );	
            aColNameList.add( new HeaderUnitModel( MenuBundle.getValue( "GCCLAMP" ) ) );
            aColNameList.add( new HeaderUnitModel( MenuBundle.getValue( "TAOPT" ),MenuBundle.getValue( "C_DEGREE_LBL" ) ) );
                
            Vector aDefaultColNameList = new Vector();					

            PDefaultTableModel aOligoInfoTableModel = new PDefaultTableModel( aDefaultColNameList, aColNameList );
            PPlexMuxErrorResultDlg aPPlexMuxErrorResultDlg = new PPlexMuxErrorResultDlg( itsTopFrame, PPMenuBundle.getValue("PPLEX_ERROR_MUX_DLG_TITLE"),  aOligoInfoTableModel, "" );

            aPPlexMuxErrorResultDlg.showDialog();
        }


    }
	

	/**
	 * Export worker started by export(); it holds the manager to call fetchAndExportSortedData on
	 * and final copies of the constructor arguments.
	 */
	static class ExportThread
		extends Thread {

	  private final ExportDlg aSetExportDlg;
	  private final ProgressBarModel aPrgBarModel;
	  private final List aAnaList;
	  private final int aSearchType;
	  private final boolean isPrimerSearched;
	  private final boolean isTagAdded;
	  private final MultiplexManager multiplexManager;

	  ExportThread(MultiplexManager multiplexmanager, ExportDlg exportdlg,
						 ProgressBarModel progressbarmodel, List list,
						 int searchType, boolean primerSearched, boolean tagAdded) {
		multiplexManager = multiplexmanager;
		aSetExportDlg = exportdlg;
		aPrgBarModel = progressbarmodel;
		aAnaList = list;
		aSearchType = searchType;
		isPrimerSearched = primerSearched;
		isTagAdded = tagAdded;
	  }

	  public void run() {
		try {

		  // The export info is read from the dialog inside run, after that dialog closed; any
		  // exception from reading or exporting is printed and setDone is still called, so the
		  // progress model always finishes.
		  ExportInfo exportinfo = aSetExportDlg.getExportInfo();
		  multiplexManager.fetchAndExportSortedData(exportinfo, aPrgBarModel, aAnaList, aSearchType, isPrimerSearched, isTagAdded);
		}
		catch (Exception ex1) {
		  ex1.getLocalizedMessage();
		  aPrgBarModel.setDone();
		  ex1.printStackTrace();
		  return;
		}
		aPrgBarModel.setDone();
	  }
	}

	/**
	 * Worker started by multiplexPrimerPrimer; it fills the given result dialog with negatively
	 * scoring primer pairs and then marks the progress model done.
	 */
	static class PrimerCheckThread
		extends Thread {

	  private final int aSearchType;
	  private final int aMasterSetNo;
	  private final int aSetNo;
	  private final MultiplexResultDlg aMultiplexResultDlg;
	  private final ProgressBarModel aPrgBarModel;
	  private final MultiplexManager multiplexManager;

	  PrimerCheckThread(MultiplexManager multiplexmanager, int searchType, int masterSetNo, int setNo,
						 MultiplexResultDlg multiplexresultdlg, ProgressBarModel progressbarmodel) {
		multiplexManager = multiplexmanager;
		aSearchType = searchType;
		aMasterSetNo = masterSetNo;
		aSetNo = setNo;
		aMultiplexResultDlg = multiplexresultdlg;
		aPrgBarModel = progressbarmodel;
	  }

	  public void run() {
		try {

		  // Same sequence-list choice as multiplexProbeProbe. Each sequence owns two primer slots,
		  // sense at the even and antisense at the odd index; capture-probe types take the pair
		  // named by the first probe with a selected primer, other types the first listed pair,
		  // and a missing pair leaves two empty strings.
		  List seqinfolist;
		  if (aSearchType == 3 || aSearchType == 4 || aSearchType == 7 || aSearchType == 9 || aSearchType == 1 || aSearchType == 2) {
			seqinfolist = ( (PPTopFrame) multiplexManager.itsTopFrame).getSetSeqInfo_WithMutantionInfo_Used(aMasterSetNo);
		  }
		  else {
			seqinfolist = ( (PPTopFrame) multiplexManager.itsTopFrame).getSetSeqInfo_WithoutMutantionInfo();
		  }
		  Iterator iterator = seqinfolist.iterator();
		  String accNos[] = new String[seqinfolist.size()];
		  // sense and antisense bases of each sequence, two entries per sequence
		  String primerBases[] = new String[2 * seqinfolist.size()];
		  PrimerPair primerpair[] = new PrimerPair[seqinfolist.size()];
		  int selPrimer[] = new int[primerpair.length];
		  int count = 0;
		  int pair = 0;

		  while (iterator.hasNext()) {
			SelectedSeqInfo selectedseqinfo = (SelectedSeqInfo) iterator.next();
			accNos[pair] = selectedseqinfo.getFormattedAccNo();
			if (aSearchType == 3 || aSearchType == 4 || aSearchType == 5 || aSearchType == 6) {
			  // Reset for each sequence; the probe loop leaves it -1 only when no probe names a
			  // pair.
			  int selectedPrimer = -1;
			  List probelist = DBModuleFactory.getPPlexProbeModule().getProbesList(aMasterSetNo, aSetNo, selectedseqinfo.
				  getSeqNo(), selectedseqinfo.getFeatureNo());
			  for (int i = 0; i < probelist.size(); i++) {
				selectedPrimer = ( (CaptureProbe) probelist.get(i)).getSelectedPrimer();
				if (selectedPrimer == -1) {
				  continue;
				}
				primerpair[pair] = DBModuleFactory.getPPlexPrimerModule().getPrimerPair(aMasterSetNo,
					selectedseqinfo.getSeqNo(), selectedPrimer, selectedseqinfo.getFeatureNo());
				primerBases[count] = primerpair[pair].getSensePrimer().getBases();
				count++;
				primerBases[count] = primerpair[pair].getAntiSensePrimer().getBases();
				break;
			  }

			  if (selectedPrimer == -1) {
				primerBases[count] = "";
				count++;
				primerBases[count] = "";
			  }
			}
			else {
			  List primerpairlist = DBModuleFactory.getPPlexPrimerModule().getPrimerPairList(aMasterSetNo, aSetNo,
				  selectedseqinfo.getSeqNo(), selectedseqinfo.getFeatureNo());
			  if (primerpairlist.size() != 0) {
				primerpair[pair] = (PrimerPair) primerpairlist.get(0);
				primerBases[count] = primerpair[pair].getSensePrimer().getBases();
				count++;
				primerBases[count] = primerpair[pair].getAntiSensePrimer().getBases();
			  }
			  else {
				primerBases[count] = "";
				count++;
				primerBases[count] = "";
			  }
			}
			pair++;
			// count moves once inside the branch and once here, so each sequence advances it by
			// two.
			count++;
		  }

		  ReactionConditions reactionconditions = multiplexManager.itsTopFrame.getApp().
			  getReactionConditions();
		  ThermoCalculator analysis = new ThermoCalculator(reactionconditions);

		  int kbnos = 0;
		  // compare every primer with every later primer
		  for (int first = 0; first <= primerBases.length; first++) {
			// Index parity sets the sense flags (even slots sense, odd slots antisense) and slot/2
			// gives the accession. Example: slots 1 and 2 compare sequence 0's antisense primer
			// with sequence 1's sense primer.
			for (int second = first + 1; second < primerBases.length; second++) {
			  String basePair[] = new String[2];
			  basePair[0] = primerBases[first];
			  basePair[1] = primerBases[second];

			  float score = 0.0F;

			  try {
				// A failed alignment is printed and scores 0, which is not reported.
				score = analysis.scanAlignment(0, 1, basePair, 0, basePair[0].length(), 0, basePair[1].length(), true);
			  }
			  catch (Exception exception) {
				exception.printStackTrace();
			  }
			  boolean isFirstSense = false;
			  boolean isSecondSense = false;
			  if (first % 2 == 0) {
				isFirstSense = true;
			  }
			  if (second % 2 == 0) {
				isSecondSense = true;
			  }
			  // Only negative scores are added, each with the calculator's best match, and addRow
			  // is called from this worker thread.
			  if (score < 0.0D) {
				aMultiplexResultDlg.addRow(accNos[first / 2],
										   accNos[second / 2],
										   MenuBundle.getValue("MUX_PRIMER"),
										   MenuBundle.getValue("MUX_PRIMER"),
										   primerBases[first],
										   primerBases[second],
										   isFirstSense, isSecondSense, score, analysis.getBestMatch());
			  }
			}

		  }

		}
		catch (Exception ex1) {
		  ex1.getLocalizedMessage();
		  aPrgBarModel.setDone();
		  ex1.printStackTrace();
		  return;
		}
		// setDone on success; the catch block above also calls it before returning.
		aPrgBarModel.setDone();
	  }
	}

	/**
	 * Primer cross-check worker like PrimerCheckThread, but it reads the set sequences from
	 * getSetSeqInfo, shows the unformatted accession number and looks oligos up without feature
	 * numbers.
	 */
	static class MultiplexSearchThread extends Thread {

		// data member to store search type 
		private final int searchType;
		// data member to store MultiplexResultDlg object
		private final MultiplexResultDlg itsResultDlg;
		// data member to store master set no 
		private final int masterSetNo;
		// data member to store set no 
		private final int setNo;
		// data member to store progress bar object
		private final ProgressBarModel itsProgressModel;
		// data member to store MultiplexManager object
		private final MultiplexManager itsMultiManger;


		// class constructor, receives search type, masterset no, set no, Multiplex result dialog and progress model 
		MultiplexSearchThread(MultiplexManager multiplexMng, int searchType, int masterSetNo, int setNo, MultiplexResultDlg resultDlg, ProgressBarModel progressModel) {

			itsMultiManger = multiplexMng;
			this.searchType = searchType;
			this.masterSetNo = masterSetNo;
			this.setNo = setNo;
			itsResultDlg = resultDlg;
			itsProgressModel = progressModel;
		}


		// runs in a separate thread and outputs analysis result to given Multiplex result dialog
		public void run() {

			try {

				// get sequences of the selected set 
				List selSeqInfoList =  ((PPTopFrame)itsMultiManger.itsTopFrame).getSetSeqInfo();

				// declare an array to store primer pairs of all the sequences in the set
				Iterator iter = selSeqInfoList.iterator();
				SelectedSeqInfo seqInfo;
				String[] accNoArray = new String[selSeqInfoList.size()];
				String[] primersArray = new String[selSeqInfoList.size()*2];
				PrimerPair[] primerPairArray = new PrimerPair[selSeqInfoList.size()];
				int[] pairTypes = new int[primerPairArray.length];
				CaptureProbe probe;
				int i, j, selectedPrimerPair;
				List probeList, primerPairList;
				int index = 0, index1 = 0 ;
				while(iter.hasNext()) {

					seqInfo = (SelectedSeqInfo)iter.next();
					accNoArray[index] = seqInfo.getAccNo();
					if (searchType == 3 || searchType==4 || searchType==5 || searchType ==6) {

						selectedPrimerPair = -1;
						// Probe and primer lookups here take master set, set and sequence number
						// only.
						probeList = DBModuleFactory.getPPlexProbeModule().getProbesList(masterSetNo, setNo, seqInfo.getSeqNo());
						for (i=0; i<probeList.size(); i++) {

							probe = (CaptureProbe)probeList.get(i);
							selectedPrimerPair = probe.getSelectedPrimer();
							if (selectedPrimerPair == -1)
								continue;

							primerPairArray[index] = DBModuleFactory.getPPlexPrimerModule().getPrimerPair(masterSetNo, seqInfo.getSeqNo(), selectedPrimerPair);
							primersArray[index1] = primerPairArray[index].getSensePrimer().getBases();
							index1++;
							primersArray[index1] = primerPairArray[index].getAntiSensePrimer().getBases();
							break;
						}
						if (selectedPrimerPair == -1) {

							primersArray[index1] = "";
							index1++;
							primersArray[index1] = "";
						}
					} else {

						primerPairList = DBModuleFactory.getPPlexPrimerModule().getPrimerPairList(masterSetNo, setNo, seqInfo.getSeqNo());
						if (primerPairList.size() != 0) {

							primerPairArray[index] = (PrimerPair)primerPairList.get(0);
							primersArray[index1] = primerPairArray[index].getSensePrimer().getBases();
							index1++;
							primersArray[index1] = primerPairArray[index].getAntiSensePrimer().getBases();
						} else {

							primersArray[index1] = "";
							index1++;
							primersArray[index1] = "";
						}
					}
					index++;
					// Two slots per sequence, as in PrimerCheckThread: index1 moves once inside
					// the branch and once here.
					index1++;
				}

				// get reaction conditions
				ReactionConditions reacConds = itsMultiManger.itsTopFrame.getApp().getReactionConditions();

				// create analysis module
				ThermoCalculator analysisModule = new ThermoCalculator(reacConds);

				// calculate score of every primer with all the other primers in the set and report negative ones
				int k = 0;
				float score;
				boolean sense;
				boolean revSense;
				for (i=0; i <= primersArray.length; i++) {

					for (j=i+1; j < primersArray.length; j++) {

						// score the two primers over their whole length
						String[] seq = new String[2]; 
						seq[0] = primersArray[i];
						seq[1] = primersArray[j];

						score = 0.00F;

						try {						
							score = analysisModule.scanAlignment(0, 1, seq, 0, seq[0].length(), 0, seq[1].length(), true);
						} 
						catch (Exception e) {						
							e.printStackTrace ();
						}

						sense = false;
						if (i%2 == 0)
							sense = true;
						revSense = false;
						if (j%2 == 0)
							revSense = true;
						if (score < 0.0) {
							// Add report in the Multiplex result dialog 
							itsResultDlg.addRow(accNoArray[i/2], accNoArray[j/2], MenuBundle.getValue("MUX_PRIMER"), MenuBundle.getValue("MUX_PRIMER"), primersArray[i], primersArray[j], sense, revSense, score, analysisModule.getBestMatch());
						}
					}
				}
			} catch (Exception e) {

				e.getLocalizedMessage ();
				itsProgressModel.setDone();
				e.printStackTrace();
				return;
			}
			itsProgressModel.setDone();
		}

	}
}
