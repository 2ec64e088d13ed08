/*
 * Builds the FRET alternate primer-pair table for the first selected sequence and records the
 * user's choice. showAlternetResults first stores the sequence's currently selected pair number in
 * itsSelectedPPNo, then getRowVector turns each alternate database row into a row of three-line
 * cells and marks every cell of that pair as checked. When the dialog returns 0, the chosen row's
 * pair number is saved as the selected pair, and the search-status cell and column are updated
 * only if the rating level changed. Export, report generation and search do nothing in this class.
 */
package com.braderen.al.manager;

import com.braderen.al.ALFileBundle;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.data.StructureOligoData;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.manager.AssayPrimerManager;

import java.awt.Cursor;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

import javax.swing.table.TableModel;

public class FRETOptPrimerManager extends AssayPrimerManager {

    /**
     * Pair number of the currently selected primer pair for the sequence being shown.
     * showAlternetResults sets it before calling getRowVector, which compares each row's
     * PRIMERPAIRNO against it to decide which cells are checked, so the two calls must run in that
     * order.
     */
    private int itsSelectedPPNo;
    
    /**
     * Passes the FRET primer module and the value 8 to the superclass, then builds the
     * multiplexing and secondary-structure help file names by appending ".htm" to bundle values.
     */
    public FRETOptPrimerManager(TopFrame topFrame) {
        super(topFrame, DBModuleFactory.getFRETPrimerModule(), 
                8);
        setMultiplexingHlpFileName(ALFileBundle.getValue("FRET_PRIMER_MULTIPLEX_HELP_INDEX")+".htm");
        setSecStructHlpFileName(ALFileBundle.getValue("FRET_PRIMER_SEC_STRUCTURE_HELP_INDEX")+".htm");
    }

    @Override
    public void export() {
        
    }

    protected void fetchDataAndExport(ExportInfo exportInfo,
            ProgressBarModel model, List selectedSeqDBInfo) throws Exception {
        
    }

    public void generateReport() {
        
    }

    @Override
    protected Vector getRowVector(ResultSet rs){
        Vector returnVect = new Vector();
        // 1-based serial number shown in the first cell, so the first row reads " 1." and the
        // second " 2.".
        int row = 1;
        Vector rowVector = null;
        StructureOligoData quatVal = null;
        
        try {
            while ( rs.next() ) {
                
                StructureOligoData ratings = new StructureOligoData();
                ratings.setUpperVal(SequenceUtil.formatDouble(rs.getDouble("SENSERATING")),true);
                ratings.setMidVal(SequenceUtil.formatDouble(rs.getDouble("ANTIRATING")),false);
                // Only the pair rating goes on the lower line; ratings is the one cell whose lower
                // value comes from the database.
                ratings.setLowerVal(SequenceUtil.formatDouble(rs.getDouble("PAIRRATING")));
                
                StructureOligoData bases = new StructureOligoData();
                bases.setUpperVal(rs.getString("SENSESEQBASE"),true);
                bases.setMidVal(rs.getString("ANTISEQBASE"),false);
                // Bases have no pair-level value, so the lower line is a blank placeholder and the
                // cell keeps three lines like the others.
                bases.setLowerVal("  ");
                bases.setCompFlag(true);
                
                StructureOligoData position = new StructureOligoData();
                position.setUpperVal(Integer.toString(rs.getInt("SENSEPOS")),true);
                position.setMidVal(Integer.toString(rs.getInt("ANTIPOS")),false);
                position.setLowerVal("  ");
                
                try {
                    // Relative positions are optional; a missing column is ignored
                    if(rs.getObject("RELPOSSENSE") != null) {
                        quatVal = new StructureOligoData();
                        quatVal.setUpperVal(Integer.toString(rs.getInt("RELPOSSENSE")),true);
                        quatVal.setMidVal(Integer.toString(rs.getInt("RELPOSANTISENSE")),false);
                        quatVal.setLowerVal("  ");
                        // This cell is checked here because the later block that checks the
                        // selected pair's cells does not include quatVal.
                        if(rs.getInt("PRIMERPAIRNO") == itsSelectedPPNo) {
                            quatVal.setChecked(1);
                        }
                    }
                } catch (Exception e) {
                    
                }
                
                StructureOligoData length = new StructureOligoData();
                length.setUpperVal(Integer.toString(rs.getInt("SENSELENGTH")),true);
                length.setMidVal(Integer.toString(rs.getInt("ANTILENGTH")),false);
                // PRODLENGTH fills the lower line, so a row shows the two primer lengths above the
                // product length.
                length.setLowerVal(Integer.toString(rs.getInt("PRODLENGTH")));
                
                StructureOligoData tm = new StructureOligoData();
                tm.setUpperVal(SequenceUtil.formatFloat(rs.getFloat("SENSETM")),true);
                tm.setMidVal(SequenceUtil.formatFloat(rs.getFloat("ANTITM")),false);
                tm.setLowerVal(SequenceUtil.formatFloat(rs.getFloat("PRODTM")));
                
                StructureOligoData gc = new StructureOligoData();
                gc.setUpperVal(SequenceUtil.formatFloat(rs.getFloat("SENSEGCPER")),true);
                gc.setMidVal(SequenceUtil.formatFloat(rs.getFloat("ANTISENSEGCPER")),false);
                gc.setLowerVal("  ");
                
                StructureOligoData hairPin = new StructureOligoData();
                // Each primer shows the smaller of its two hairpin ΔG columns, for example
                // min(-2.1, -3.4) gives -3.4.
                hairPin.setUpperVal(SequenceUtil.formatFloat(Math.min(rs.getFloat("SENSEHPDGINTR"),rs.getFloat("SENSEHPDG3END"))),true);
                hairPin.setMidVal(SequenceUtil.formatFloat(Math.min(rs.getFloat("ANTIHPDGINTR"),rs.getFloat("ANTIHPDG3END"))),false);
                hairPin.setLowerVal(" ");
                
                StructureOligoData dimerdg = new StructureOligoData();
                dimerdg.setUpperVal(SequenceUtil.formatFloat(Math.min(rs.getFloat("SENSEDIMERDGINTR"),rs.getFloat("SENSEDIMERDG3END".toUpperCase()))),true);
                dimerdg.setMidVal(SequenceUtil.formatFloat(Math.min(rs.getFloat("ANTIDIMERDGINTR"),rs.getFloat("ANTIDIMERDG3END".toUpperCase()))),false);
                dimerdg.setLowerVal(" ");

                StructureOligoData crossDimerdg = new StructureOligoData();
                crossDimerdg.setUpperVal(" ");
                crossDimerdg.setMidVal(" ");
                // Cross-dimer ΔG belongs to the pair as a whole, so only the lower line carries a
                // value; it is the smaller of the internal and 3'-end columns.
                crossDimerdg.setLowerVal(SequenceUtil.formatFloat(Math.min(rs.getFloat("CROSSDIMERDGINTR"),rs.getFloat("CROSSDIMERDG3END"))));
                
                StructureOligoData rowSN = new StructureOligoData();
                rowSN.setUpperVal(" ");
                // The post-increment shows the current number and then advances it for the next
                // row.
                rowSN.setMidVal(" "+(row++)+".");
                rowSN.setLowerVal(" ");
                rowSN.setCompFlag(true);
                
                // Checking every cell of the selected pair marks the whole row, not just one
                // column.
                if ( rs.getInt("PRIMERPAIRNO") == itsSelectedPPNo ){
                    int checkedFlag = 1;
                    ratings.setChecked(checkedFlag);
                    bases.setChecked(checkedFlag);
                    position.setChecked(checkedFlag);
                    length.setChecked(checkedFlag);
                    tm.setChecked(checkedFlag);
                    gc.setChecked(checkedFlag);
                    hairPin.setChecked(checkedFlag);
                    dimerdg.setChecked(checkedFlag);
                    crossDimerdg.setChecked(checkedFlag);
                    rowSN.setChecked(checkedFlag);
                }
                
                // The cast requires the driver to return an Integer for PRIMERPAIRNO. The pair
                // number is kept as the last row element so that showAlternetResults can read it
                // back from the table model after the user picks a row.
                Integer pPairNo = (Integer) rs.getObject("PRIMERPAIRNO");
                rowVector = new Vector();
                rowVector.add(rowSN);
                rowVector.add(ratings);
                rowVector.add(bases);
                rowVector.add(position);
                
                if(quatVal != null) { // relative probe positions, when available
                    rowVector.add(quatVal);
                }
                rowVector.add(length);
                rowVector.add(tm);
                rowVector.add(gc);
                rowVector.add(hairPin);
                rowVector.add(dimerdg);
                rowVector.add(crossDimerdg);
                rowVector.add(pPairNo);
                returnVect.add(rowVector);
            }
        } catch ( SQLException e ) {
            e.printStackTrace();
        }
        return returnVect;    
    }

    public void search() {

    }

    /**
     * Shows a wait cursor while working and restores the default cursor at the end. Only the first
     * selected sequence is used; with an empty selection nothing else happens.
     */
    public void showAlternetResults(){
        itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        List slctedSeqs = itsTopFrame.getSelectedSeqInfo();
        if(!slctedSeqs.isEmpty()){
            itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
            SelectedSeqInfo slctedSeqInfo = (SelectedSeqInfo)slctedSeqs.get(0);
            
            int seqNo = slctedSeqInfo.getSeqNo();    
            ResultSet oligoData = itsPrimerModule.getAlternateRS(seqNo);
            // This must be set before getRowVector runs below, because the row building reads it
            // to mark the current pair.
            itsSelectedPPNo = DBModuleFactory.getFRETProbeModuleInstance().getSelectedPrimerPairNum(seqNo);
            
            Vector columnNames = getColNameVector();
            Vector rowVector = new Vector();
            
            PDefaultTableModel alternateTableModel = new PDefaultTableModel(rowVector,columnNames);
            rowVector.addAll(getRowVector(oligoData));
            AlternateOligoDlg alternatePrimerDlg = new AlternateOligoDlg(itsTopFrame, MSGBundle.getValue("ALTPRIMER_DLG_TITLE"), alternateTableModel, this,
                    ALFileBundle.getValue("FRET_PRIMER_ALTERNATE_HELP_INDEX"), ALFileBundle.getValue("FRET_PRIMER_ALTERNATE_HELP_INTERNAL_INDEX"), true, 0); 
            alternatePrimerDlg.getTable();
            // Only return code 0 saves a choice; any other code leaves the stored pair and the
            // status untouched.
            int returnCode = alternatePrimerDlg.showDialog();
            
            if(returnCode == 0){
                javax.swing.table.TableModel sStatusTM =  itsTopFrame.getSearchStatusTable().getModel();
                int selRowIndex = alternatePrimerDlg.getSelectedRow();
                
                // Reads the primer pair number from column 10 of the chosen row, which
                // getRowVector filled with PRIMERPAIRNO.
                Integer ppNo = (Integer)alternateTableModel.getValueAt(selRowIndex,10);
                DBModuleFactory.getFRETPrimerModule().updateSelectedPrimerPair(seqNo,ppNo);
                
                String ratingLvl = SequenceUtil.searchStatusFor(alternatePrimerDlg.getRatingLvl());
                // The database and the status table are written only when the dialog's rating
                // level differs from the current value in the PRIMER column, so an unchanged
                // rating causes no update.
                if(!((String)sStatusTM.getValueAt(slctedSeqInfo.getTableIndex(),GUIConstants.PRIMER_COLUMN_INDEX)).equals(ratingLvl)){
                    PApplication.itsSeqModule.updateSearchStatus(seqNo,"FRETPRIMERSTATUS",ratingLvl);
                    sStatusTM.setValueAt(ratingLvl,slctedSeqInfo.getTableIndex(),GUIConstants.PRIMER_COLUMN_INDEX);
                }
            
                // Refreshes the per-sequence results so they show the newly selected pair.
                itsTopFrame.showResultsPerSeq();
            }
        }
        itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
}
