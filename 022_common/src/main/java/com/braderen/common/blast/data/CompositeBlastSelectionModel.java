/*
 * Keeps one BlastSelectionModel per supported genome group together with a snapshot of those
 * models taken by saveLastSelection. updateAllBlastParam stores the edited model for one group and
 * puts the snapshot back for every other group, so saveLastSelection must run first. The last
 * chosen group and the last microbial database are kept as plain strings.
 */
package com.braderen.common.blast.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class CompositeBlastSelectionModel implements Serializable
{
  static final long serialVersionUID   = -8953277194460414813L;
  /**
   * A LinkedHashMap keeps the groups in the order given to the constructor.
   */
  private Map       itsSupportedGenomeGrp   = new LinkedHashMap();
  private String    itsLastSelectedGenomeGrp;
  /**
   * Being transient, this field is null after deserialization until saveLastSelection assigns a
   * new map.
   */
  private transient Map itsSavedSelectionMap = new HashMap();
  
  private String    itsLastSelectedMicrobialDatabase;

  
  public CompositeBlastSelectionModel(String[] supportedGenomeGroupArr)
  {
    for (int i = 0; i < supportedGenomeGroupArr.length; i++)
    {
      itsSupportedGenomeGrp.put(supportedGenomeGroupArr[i], new BlastSelectionModel(supportedGenomeGroupArr[i]));
    }
  }
  
  /**
   * @param lastSelectedGenomeGrp The lastSelectedGenomeGrp to set.
   */
  public void setLastSelectedGenomeGrp(String lastSelectedGenomeGrp)
  {
    this.itsLastSelectedGenomeGrp = lastSelectedGenomeGrp;
  }
  /**
   * @return Returns the lastSelectedGenomeGrp.
   */
  public String getLastSelectedGenomeGrp()
  {
    return itsLastSelectedGenomeGrp;
  }
  /**
   * @return Returns the supportedGenomeGrp.
   */
  public Map getSupportedGenomeGrpMap()
  {
    return itsSupportedGenomeGrp;
  }

  /**
   * Any group with no saved entry gets null as its model, so saveLastSelection must come before
   * this call.
   */
  public void updateAllBlastParam(BlastSelectionModel blastSelectionModel, String genomeName)
  {
    itsSupportedGenomeGrp.put(genomeName, blastSelectionModel);
    String genomeGrp = null;
    
    // Putting an existing key only replaces its value, so this loop does not disturb the key set
    // it iterates.
    for (Iterator iter = itsSupportedGenomeGrp.keySet().iterator(); iter.hasNext();)
    {
      genomeGrp =  (String) iter.next();
      if(!genomeGrp.equals(genomeName))
        itsSupportedGenomeGrp.put(genomeGrp, itsSavedSelectionMap.get(genomeGrp));
    }
    itsLastSelectedGenomeGrp = genomeName;
  }
  /**
   * Replaces the whole snapshot, building a new BlastSelectionModel from each group's current one.
   */
  public void saveLastSelection()
  {
    itsSavedSelectionMap = new HashMap();
    String genomeName = null;
    BlastSelectionModel blastSelectionModel = null;
    
    for (Iterator iter = itsSupportedGenomeGrp.keySet().iterator(); iter.hasNext();)
    {
      genomeName = (String) iter.next();
      blastSelectionModel = (BlastSelectionModel)itsSupportedGenomeGrp.get(genomeName);
      itsSavedSelectionMap.put(genomeName, new BlastSelectionModel(blastSelectionModel));
    }
  }
  public void setLastSelectedMicrobialDatabase(String database)
  {
    itsLastSelectedMicrobialDatabase = database;
    
  }

  public String getLastSelectedMicrobialDatabase()
  {
    return itsLastSelectedMicrobialDatabase;
  }
}
