package com.braderen.oligoproject.general.utility;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.general.database.ManagerRegistry;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

public class TableRanges {
    public TableRanges() {
    }

    // values for the 'which' argument; NONE marks a missing range
    public final static int FROM = 0;
    public final static int TO = 1;
    public final static int NONE = -1;

    // get destination range start or end for each id
    // if no destination is selected the range is NONE
    public static int[] getRangeBounds(TableModel model, List ids, int column,
                                       int which) {
        // Both arrays are filled in one pass and only the one chosen by 'which' is returned; any
        // value other than FROM yields the range ends.
        int[] ranges = new int[ids.size()];
        int[] ranges1 = new int[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            SelectedSeqInfo seqInfo = (SelectedSeqInfo) ids.get(i);
            // Only strings[0] counts as "no destination" here; a blank or strings[3] cell still
            // looks up a struct, so getResultBySeqNo must return non-null for those ids.
            if (((String) model.getValueAt(seqInfo.getTableIndex(), column)).equals(
                IAppParameters.SEARCH_STATUS[0])) {
                // No destination
                ranges[i] = NONE;
                ranges1[i] = NONE;
            }
            else {
                int id = seqInfo.getSeqNo();
                TemplateStruct ts = ManagerRegistry.getTempStructSettings().
                    getResultBySeqNo(id);
                ranges[i] = ts.getRangeFrom();
                ranges1[i] = ts.getRangeTo();
            }
        }
        if (which == TableRanges.FROM) {
            return ranges;
        }
        else {
            return ranges1;
        }
    }

    // get end ranges
    public static int[] getEndRanges(List ids, int which) {
        // Both slots are filled only for the requested end, so the returned array holds the two
        // end positions (for codes 2 and 3) at that end.
        int[] ranges = new int[2];
        int[] ranges1 = new int[2];
        // Only the first id is consulted; an empty list throws IndexOutOfBoundsException.
        SelectedSeqInfo seqInfo = (SelectedSeqInfo) ids.get(0);
        if (which == FROM) {
            int from = ManagerRegistry.getTempStructSettings().getStrandRange(seqInfo.getSeqNo(), 0,
                2);
            // Positions of zero or below are reported as NONE, so a real position 0 cannot be told
            // apart from a missing one.
            if (from > 0) {
                ranges[0] = from;
            }
            else {
                ranges[0] = NONE;
            }
            int from1 = ManagerRegistry.getTempStructSettings().getStrandRange(seqInfo.getSeqNo(), 0,
                3);
            if (from1 > 0) {
                ranges[1] = from1;
            }
            else {
                ranges[1] = NONE;
            }
        }
        else {
            int to = ManagerRegistry.getTempStructSettings().getStrandRange(seqInfo.getSeqNo(), 1,
                2);
            if (to > 0) {
                ranges1[0] = to;
            }
            else {
                ranges1[0] = NONE;
            }
            int to1 = ManagerRegistry.getTempStructSettings().getStrandRange(seqInfo.getSeqNo(), 1,
                3);
            if (to1 > 0) {
                ranges1[1] = to1;
            }
            else {
                ranges1[1] = NONE;
            }
        }
        if (which == FROM) {
            return ranges;
        }
        else {
            return ranges1;
        }
    }

    /* return 'true' if all sequences associated with ids have a destination listed in column 'column' */

    public static boolean allFilled(TableModel model, List ids, int column) {
        for (int i = 0; i < ids.size(); i++) {
            SelectedSeqInfo seqInfo = (SelectedSeqInfo) ids.get(i);
            String filledCoord = (String) model.getValueAt(seqInfo.getTableIndex(), column);
             // A cell is empty when it is blank after trimming or equals strings[0] or strings[3];
             // a null cell throws NullPointerException.
             if (((filledCoord.trim().length() <= 0) || filledCoord.equals(IAppParameters.SEARCH_STATUS[0]) || filledCoord.equals(IAppParameters.SEARCH_STATUS[3]))) {
                 // Something is missing
                return false;
            }
        }
        // ids are compatible with destination ranges
        return true;
    }

   /**
    * Returns false on the first id whose cell is empty, or whose SNP is not strictly inside the
    * span from the first to the last open brace. Ids with no SNP or no bounds pass.
    */
   public static boolean isNonOverlapping(TableModel model, List ids,
                                                                         int column) {
       for (int i = 0; i < ids.size(); i++) {
           SelectedSeqInfo seqInfo = (SelectedSeqInfo) ids.get(i);
           String filledCoord = (String) model.getValueAt(seqInfo.getTableIndex(), column);
           if ((filledCoord.trim().length() <= 0) || filledCoord.equals(IAppParameters.SEARCH_STATUS[0]) || filledCoord.equals(IAppParameters.SEARCH_STATUS[3])) {
               // Something is missing
               return false;
           }
           else {
               // Check if the SNP lies between the first and last open brace
               // If it does not return false
               // otherwise continue with next site
               int id = seqInfo.getSeqNo();

               // see if id has an SNP
               Snp snpRec = ManagerRegistry.getSnpSearch().getUsedFeatureMutation(id);
              // -1 stays unused when there is no SNP, because the brace test runs only inside the
              // non-null branch.
              int snpPos = -1;

              if (snpRec != null) {
                  snpPos = snpRec.getSNPLocation();

                  // see if snpPos is in the coordinates
                  List starBraces = ManagerRegistry.getTempStructSettings().getBasePositions(id);

                  if ((starBraces != null) && (!starBraces.isEmpty())) {

                      List openBr = (List) starBraces.get(0);
                      List closeBr = (List) starBraces.get(1);
                      // The test is strict at both ends; for first brace 10 and last brace 40,
                      // SNPs at 10 or 40 fail and 11 through 39 pass.
                      if ((((Integer) openBr.get(0)).intValue() >= snpPos)
                              || (((Integer) openBr.get(openBr.size() - 1)).intValue() <= snpPos)) {
                          // SNP is not between first and last open brace
                          return false;
                      }
                   }
              }
           }
       }

       // ids are compatible with destination ranges
       return true;
   }

   // get vector of sequence ids with missing destination
    public static List getEmptyIds(TableModel model, List ids, int column) {
        // Holds names, not numeric ids, in the order the ids were given.
        List emptyIds = new ArrayList();
        for (int i = 0; i < ids.size(); i++) {
            SelectedSeqInfo seqInfo = (SelectedSeqInfo) ids.get(i);
            String filledCoord = (String) model.getValueAt(seqInfo.getTableIndex(), column);

            if ((filledCoord.trim().length() <= 0) || filledCoord.equals(IAppParameters.SEARCH_STATUS[0]) || filledCoord.equals(IAppParameters.SEARCH_STATUS[3])) {
                emptyIds.add(seqInfo.getAccNo());
            }
        }
        return emptyIds;
    }

    // get vector of sequence ids with missing destination or with a SNP outside the template range
    public static List getConflictIds(TableModel model, List ids, int column) {
       // A name can be added at most once per id, since the two checks are exclusive branches.
       List conflictIds = new ArrayList();
       for (int i = 0; i < ids.size(); i++) {
           SelectedSeqInfo seqInfo = (SelectedSeqInfo) ids.get(i);
           String filledCoord = (String) model.getValueAt(seqInfo.getTableIndex(), column);

           if ((filledCoord.trim().length() <= 0) || filledCoord.equals(IAppParameters.SEARCH_STATUS[0]) || filledCoord.equals(IAppParameters.SEARCH_STATUS[3])) {
               conflictIds.add(seqInfo.getAccNo());
           }
           else {
               // Check if the SNP lies inside the template range
               // If it does not the id is a conflict
               // otherwise continue with next site
               int id = seqInfo.getSeqNo();

               // see if id has an SNP
               Snp snpRec = ManagerRegistry.getSnpSearch().getUsedFeatureMutation(id);
               int snpPos = -1;

               if (snpRec != null) {
                   snpPos = snpRec.getSNPLocation();
                   TemplateStruct ts = ManagerRegistry.getTempStructSettings().
                       getResultBySeqNo(id);

                   if (ts != null) {
                       // The bounds are exclusive, as for the braces; with range 100 to 200, a SNP
                       // at 100 or 200 is a conflict. Ids whose struct is null are not reported.
                       if ((ts.getRangeFrom() >= snpPos) || (ts.getRangeTo() <= snpPos)) {
                           conflictIds.add(seqInfo.getAccNo());
                       }


                   }
               }
           }
       }
       return conflictIds;
   }

    // get destination range from table based on id
    // if no destination is selected the range is NONE
    // ranges are NONE when the SNP of the id is not between the first and last open brace
    public static int[] getRangesWithinSite(TableModel model, List ids,
                                       int column, int which) {
        // Unlike getRangeBounds, ids with a destination but no SNP, or no brace bounds, keep the
        // array default 0, not NONE.
        int[] ranges = new int[ids.size()];
        int[] ranges1 = new int[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            SelectedSeqInfo seqInfo = (SelectedSeqInfo) ids.get(i);
            if (((String) model.getValueAt(seqInfo.getTableIndex(), column)).equals(
                IAppParameters.SEARCH_STATUS[0])) {
                // No destination
                ranges[i] = NONE;
                ranges1[i] = NONE;
            }
            else {
                TemplateStruct ts = ManagerRegistry.getTempStructSettings().
                    getResultBySeqNo(seqInfo.getSeqNo());
                int id = seqInfo.getSeqNo();

                // see if id has an SNP
                Snp snpRec = ManagerRegistry.getSnpSearch().getUsedFeatureMutation(id);
                int snpPos = -1;

                if (snpRec != null) {
                    snpPos = snpRec.getSNPLocation();

                    // see if snpPos is in the coordinates
                    List starBraces = ManagerRegistry.getTempStructSettings().
                        getBasePositions(id);

                    if ((starBraces != null) && (!starBraces.isEmpty())) {

                        List openBr = (List) starBraces.get(0);
                        List closeBr = (List) starBraces.get(1);
                        // The same strict first/last open-brace test as in isNonOverlapping, here
                        // deciding whether the struct range is kept.
                        if ((((Integer)openBr.get(0)).intValue()<snpPos)
                                && (((Integer)openBr.get(openBr.size()-1)).intValue()>snpPos)) {
                            // SNP is between first and last open brace
                            ranges[i] = ts.getRangeFrom();
                            ranges1[i] = ts.getRangeTo();
                        }
                        else {
                            ranges[i] = NONE;
                            ranges1[i] = NONE;
                        }

                    }

                }
            }
        }

        if (which == TableRanges.FROM) {
            return ranges;
        }
        else {
            return ranges1;
        }
    }

    // get list with 0 for ids that have a destination and the id for those that do not
    public static List getIdsOrZero(TableModel model, List ids, int column) {
        List emptyIds = new ArrayList();
        for (int i = 0; i < ids.size(); i++) {
            SelectedSeqInfo seqInfo = (SelectedSeqInfo) ids.get(i);
            String filledCoord = (String) model.getValueAt(seqInfo.getTableIndex(), column);

            // Beyond the empty tests, a cell starting with strings[5] also counts as lacking a
            // destination, so the id is returned for it.
            if ((filledCoord.trim().length() > 0) && !filledCoord.equals(IAppParameters.SEARCH_STATUS[0]) && !filledCoord.equals(IAppParameters.SEARCH_STATUS[3]) && !filledCoord.startsWith(IAppParameters.SEARCH_STATUS[5]) ) {
                // 0 marks a filled row, so a real id of 0 could not be told apart from a filled
                // one.
                emptyIds.add(new Integer( 0 ) );
            }
            else {
                emptyIds.add( new Integer( seqInfo.getSeqNo() ) );
            }
        }
        return emptyIds;
    }


}
