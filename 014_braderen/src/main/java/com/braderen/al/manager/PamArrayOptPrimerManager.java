/*
 * Sets up the PamArray primer table columns and opens secondary-structure views for PamArray
 * primers; alternate results, export, report generation and search do nothing here. The
 * table-driven showSecStructure loads the probe pair for the selected sequence, collects each
 * probe's type with extractProbeType, and passes the chosen cell's sequence and those types to
 * secondaryStruct. secondaryStruct loads stored reaction conditions or falls back to defaults,
 * picks the sense list position and opens the structure dialog. The no-argument showSecStructure
 * reads the label and sequence from row 0 of its own table instead.
 */
package com.braderen.al.manager;

import com.braderen.al.ALFileBundle;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructure;
import com.braderen.common.pamarray.data.PamArrayProbe;
import com.braderen.common.pamarray.data.PamArrayProbePair;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.data.StructureOligoData;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.pamarray.PamArrayBundle;
import com.braderen.oligoproject.pamarray.gui.PamArrayPrimerSecStructDlg;
import com.braderen.oligoproject.primer.manager.AssayPrimerManager;

import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

import javax.swing.table.TableModel;

public class PamArrayOptPrimerManager extends AssayPrimerManager {
    
    private boolean isTaOptColToAdd = false; 

    /**
     * Passes the PamArray primer module and the value 13 to the superclass and reuses the TaqMan
     * primer help pages for multiplexing and secondary structure.
     */
    public PamArrayOptPrimerManager(TopFrame topFrame) {
        super(topFrame, DBModuleFactory.getPamArrayPrimerModule(), 
                13);
        setMultiplexingHlpFileName(ALFileBundle.getValue("TAQMAN_PRIMER_MULTIPLEX_HELP_INDEX")+".htm");
        setSecStructHlpFileName(ALFileBundle.getValue("TAQMAN_PRIMER_SEC_STRUCTURE_HELP_INDEX")+".htm");
    }
    
    public void showAlternetResults() {

    }

    @Override
    public void export() {

    }

    protected void fetchDataAndExport(ExportInfo exportInfo,
            ProgressBarModel model, List selectedSeqDBInfo) throws Exception {

    }

    public void generateReport() {

    }
    
    /**
     * Creates an empty table model with eleven header columns: an unlabeled first column, then the
     * rating, sequence and property columns. Length, Tm, hairpin ΔG, dimer ΔG and run length carry
     * a unit label as the second constructor argument.
     */
    protected void init(){
        Vector columnNames = new Vector();
        HeaderUnitModel headerRow5 = null;
        columnNames.add(new HeaderUnitModel());
        columnNames.add(new HeaderUnitModel(MenuBundle.getValue("RATING")));
        columnNames.add(new HeaderUnitModel(MenuBundle.getValue("BASES")));
        columnNames.add(new HeaderUnitModel(MenuBundle.getValue("POSITION")));
        columnNames.add(new HeaderUnitModel(MenuBundle.getValue("LENGTH"),MenuBundle.getValue("BP_LBL")));
        columnNames.add(new HeaderUnitModel(MenuBundle.getValue("TM"),MenuBundle.getValue("C_DEGREE_LBL")));
        columnNames.add(new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE")));
        columnNames.add(new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1")));
        columnNames.add(new HeaderUnitModel(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1")));
        columnNames.add(new HeaderUnitModel(MenuBundle.getValue("RUNLENGTH"),MenuBundle.getValue("BP_LBL"))); 
        columnNames.add(new HeaderUnitModel(MenuBundle.getValue("GCCLAMP"))); 
        Vector rowVector = new Vector();
        itsTableModel = new PDefaultTableModel(rowVector,columnNames);
    }

    
    public void search() {

    }
    
    /**
     * Uses the upper line of the bases cell in column 2 of the given row as the sequence. Any
     * exception, including one from an empty probe list, is caught here and only printed, so no
     * dialog opens in that case.
     */
    public void showSecStructure(int row, TableModel model, int col, int seqNo) {
        SelectedSeqInfo selectedSeq = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);
        StructureOligoData keySenseMem = (StructureOligoData)model.getValueAt(row,2);
        try {
            PamArrayProbePair  pPair = DBModuleFactory.getPamArrayModule()
                    .getPamArrayProbePair(selectedSeq.getSeqNo(),seqNo,col);
            int [] probeType = extractProbeType(pPair, selectedSeq );
            secondaryStruct(selectedSeq, keySenseMem.getUpperVal(), probeType );
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void secondaryStruct(SelectedSeqInfo seqInfo, String seq, int senseType[] ){
        
        // Overwrites the inherited itsRCondType before the conditions lookup, so later uses of
        // that field also see 13.
        itsRCondType = 13;
        ReactionConditions conditions =
	    (ReactionConditions) DBModuleFactory.getRCondModuleInstance().
	    getParam(seqInfo.getSeqNo(),itsRCondType);
        // When no reaction conditions are stored for the sequence and type, ReactionConditions(3)
        // is used so that the structure can still be computed.
        if(conditions == null){
            conditions = new ReactionConditions(3);
        }

        SecStructure ss = new SecStructure(conditions,seqInfo.getAccNo(),seq, senseType);
        // The second list position is always 1. The first becomes 1 when the first sense type is 0
        // and 0 otherwise, for example types {0,1} give {1,1}. senseType must hold at least one
        // entry.
        int [] jListPos = {0,1};
      
        if(  senseType[0] == 0){
            jListPos[0] = 1;
        }
        else{
            jListPos[0] = 0;
        }
        ViewSecStructDlg secondaryStructureDlg = new PamArrayPrimerSecStructDlg(
                itsTopFrame, ss, jListPos,2,
	       		FileBundle.getValue("PAMARRAY_SEC_STRUCTURE_HELP_INDEX")+".htm",
	       		PamArrayBundle.getValue("PAMARRAY_RT_PRIMER_SEC_STRUCT_TITLE") );
      
        secondaryStructureDlg.showDlg();
    }
    
    /**
     * Returns each probe's getType() value in list order; an empty probe list gives an empty
     * array.
     */
    private int[] extractProbeType(PamArrayProbePair pPair, SelectedSeqInfo seqInfo ) throws SQLException {
        List probeList = pPair.getProbesList();
        String []  senses = new String[probeList.size()];
        int [] types = new int[probeList.size()];
        int [] probeTypes = new int[probeList.size()];
        
        for (int i=0;i< probeList.size(); i++){
            PamArrayProbe pProbe = (PamArrayProbe) probeList.get(i);
            types[i] = pProbe.getType();
            probeTypes[i] = pProbe.getProbeType();
        }
        return  types;
    }

    
    /**
     * Expects row 0 to exist, with String values in columns 0 and 2. A label containing
     * "Anti-sense" passes {0,1}, which secondaryStruct turns into list positions {1,1}; any other
     * label passes {1,1}, which becomes {0,1}.
     */
    public void showSecStructure(){
        SelectedSeqInfo selectedSeq = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);
        int []jListPos = {0,1};
        String arSense =  (String)itsTableModel.getValueAt(0,0);
        
        String seq = (String) itsTableModel.getValueAt(0,2);
        if(arSense.indexOf("Anti-sense") != -1){
            jListPos[0] = 0;
        }
        else{
            jListPos[0] = 1;
        }
        secondaryStruct(selectedSeq, seq, jListPos );
    }
    
}
