/*
 * Validates a sequence record by its coding regions and records those regions on it as CDSInfo
 * entries. Format-2 records take their regions from CDS features in the feature table and pass
 * only if one or two such features parse. Other records have their first and last three bases
 * compared with the start and stop codon lists from codonParams, and get one whole-sequence CDS
 * when both ends match.
 */
package com.braderen.oligoproject.sequence.validation;

import com.braderen.common.general.data.SequenceData;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.common.sequence.data.CodonInfoParameters;
import com.braderen.common.sequence.data.Feature;
import com.braderen.common.sequence.data.SequenceRecord;
import com.braderen.oligoproject.MSGBundle;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

public class CodonStartStopFilter extends SequenceFilter {
   /**
    * StringTokenizer treats each character here as a separate delimiter, so a location such as
    * <12..345> yields the tokens 12 and 345.
    */
   private final String delimiters = ".<>&lt;&gt;";
   private final int codonLength = 3;

   protected CodonInfoParameters codonParams;

   public CodonStartStopFilter() {
      super();
      name = MSGBundle.getValue("NO_START_STOP");
      description = "NO_START_STOP";
      codonParams = new CodonInfoParameters();
   }

   @Override
   public boolean accept(SequenceRecord seqObj) {
      boolean isValid = true;
      SequenceData data = seqObj.getSequenceData();
      int startPos = 0;
      int endPos = data.length() - 1;

      if (seqObj.getFormat() == 2) {
         //Take the coding regions from the feature table
         isValid = parseCdsFeatures(seqObj);
      }
      else {
         //Check the codons at both ends of the sequence
         boolean startMatch = false;
         boolean stopMatch = false;
         List startCodonList = codonParams.getStartCodonList();
         List stopCodonList = codonParams.getStopCodonList();

         // An empty codon list places no constraint on that end.
         if (startCodonList.size() == 0)
            startMatch = true;
         else
            startMatch = matchesAnyCodon(data,startCodonList,startPos);

         if (stopCodonList.size() == 0)
            stopMatch = true;
         else {
            // The stop codon is the last three bases: a 30-base sequence is checked at positions
            // 27 to 29.
            startPos = data.length() - this.codonLength;
            stopMatch = matchesAnyCodon(data,stopCodonList,startPos);
         }

         isValid = startMatch && stopMatch;

         if (isValid) {
            //record one CDS spanning the whole sequence
            int length = seqObj.getSequenceData().length();
            seqObj.addCDSInfo(new CDSInfo(1, length, length));
         }

         // Records in this branch always pass; the codon match only decides whether the CDS above
         // is added.
         isValid = true;
      }
      return isValid;
   }

   private boolean matchesAnyCodon(SequenceData data, List codonList, int startPos) {
      boolean match = false;
      String codon = null;

      for (int i = 0; i < codonList.size(); i++) {
         codon = codonList.get(i).toString().trim();

         // Both the window and each codon are trimmed before comparison, and the first match ends
         // the loop.
         if (data.substring(startPos,startPos + this.codonLength).trim().equals(codon)) {
            match = true;
            break;
         }
      }

      return match;
   }

   private boolean parseCdsFeatures(SequenceRecord seqObj) {
     boolean invalidGenBankFile = false;
     boolean unacceptableCds    = false;
     List featureList           = null;
     String location            = null;
     Iterator featureList_iter  = null;
     StringTokenizer tokenizer  = null;
     Feature feature            = null;
     int cdsStart;
     int cdsEnd;
     int numCds = 0;

     try {
       featureList      = seqObj.getFeatures();
       featureList_iter = featureList.iterator();
       int length       = seqObj.getSequenceData().length();

       while (featureList_iter.hasNext()) {
         feature = (Feature) featureList_iter.next();
         // Any feature key containing CDS, in any letter case, counts.
         if (feature.getKey()
             .toUpperCase(Locale.ENGLISH).indexOf("CDS") != -1) {
           numCds++;

           // A third CDS feature ends the scan and rejects the record, though the entries added
           // for the first two stay on it.
           if ( numCds > 2 ) {
             unacceptableCds = true;
             break;
           }

           location = feature.getLocation();
           tokenizer = new StringTokenizer(location, this.delimiters);
           // Only the first two numbers are used; a location like complement(12..345) yields a
           // non-numeric token, throws, and marks the file invalid.
           cdsStart  = Integer.parseInt(tokenizer.nextToken());
           cdsEnd    = Integer.parseInt(tokenizer.nextToken());
           seqObj.addCDSInfo(new CDSInfo(cdsStart, cdsEnd, length));
         }
       }
     }
     catch (Exception ex){
       invalidGenBankFile = true;
     }

     if (invalidGenBankFile || unacceptableCds || numCds == 0)
       return false;
     else
       return true;
   }

   public void setCodonParams(CodonInfoParameters codonParams) {
      this.codonParams = codonParams;
   }
}
