/*
 * Turns a database key and a feature definition into display text for that feature. The
 * constructor pairs two lists by index into the inherited itsValueMap. featureValue picks one
 * lookup by the feature's type code: the sequence name, the sequence text between a primer pair's
 * locations, the pair's two primer names, or a probe value for the feature's column.
 */
package com.braderen.ad.feature;

import com.braderen.common.blast.data.FeatureDef;

import java.util.List;

//==========================================================================================================================
public class FeatureValueMap extends com.braderen.common.blast.data.FeatureValueSource
{
  //-----------------------------------------------------------------------------------------------------------------------
  public FeatureValueMap(List<Integer> theDbIdList, List<String> theFvimList)
  {
    // theFvimList must be at least as long as theDbIdList. Entry i of each list forms one pair,
    // and any extra entries in theFvimList are ignored.
    for(int i = 0; i < theDbIdList.size(); i++)
    {
      itsValueMap.put(theDbIdList.get(i), theFvimList.get(i));
    }   
  }
  //-----------------------------------------------------------------------------------------------------------------------
  @Override
  public String featureValue(int theKey, FeatureDef theFeature)
  {
    // Any type code other than 100 to 103 returns this empty string.
    String ret_name = "";
    
    // dispatch on the feature's type code
    switch(theFeature.getType())
    {
    case 100: 
      ret_name = com.braderen.oligoproject.app.PApplication.itsSeqModule.getSequenceName(theKey);
      break;
    //-------------------------------
    case 101: 
      {
      ret_name = sequenceSlice(theKey, theFeature);
      break;
      }
      case 102: 
      {
      ret_name = formatPrimerPair(theKey,theFeature);
      break;
      }
      case 103:
      {
      ret_name = lookupValue(theKey,theFeature.getColumnId());
      break;
      }
    }
    return ret_name;
    
  }
  //-----------------------------------------------------------------------------------------------------------------------
  private String formatPrimerPair(int theKey,FeatureDef theFeature)
  {
    String desc="";
    String primerStr="", primerRevStr="";
    
    com.braderen.common.primer.data.PrimerPair primer = com.braderen.oligoproject.general.manager.ManagerRegistry.getExpPrimerModule().getPrimerPair(theKey);
    String expprimerNameSS = primer.getSense().getName();
    String expprimerNameAS = primer.getAntisense().getName(); 
    // The sense name comes first and the antisense name second, joined by a semicolon, so primers
    // named F1 and R1 give "F1;R1".
    desc=expprimerNameSS+";"+expprimerNameAS;
    return desc;
  }
  //-----------------------------------------------------------------------------------------------------------------------
  private String sequenceSlice(int theKey, FeatureDef theFeature)
  {  
    int start = 0;
    int end = 0; 
    String expprimerNameSS = com.braderen.oligoproject.app.PApplication.itsSeqModule.getSequence(theKey).getSequenceText().toString();
    com.braderen.common.primer.data.PrimerPair primer = com.braderen.oligoproject.general.manager.ManagerRegistry.getExpPrimerModule().getPrimerPair(theKey);
    // Locations are treated as 1-based and inclusive: the sense location minus one is the start,
    // and the antisense location is the exclusive end. For sense 5 and antisense 12, substring(4,
    // 12) returns positions 5 to 12, which is 8 characters. The antisense location must be at
    // least the sense location minus one and no larger than the sequence length.
    start =  primer.getSense().getLocation()-1;
    end = primer.getAntisense().getLocation();
    String desc = expprimerNameSS.substring(start, end);
    return desc;
  }
  //-----------------------------------------------------------------------------------------------------------------------
  private String lookupValue(int theKey, int theColId)    
  {    
    String value = "";    
    // The key and the feature's column id go straight to the probe module, and its result is
    // returned as given.
    value = com.braderen.oligoproject.general.manager.ManagerRegistry.getExpProbeModule().getValue(theKey, theColId);
    return value;     
  }      
}
