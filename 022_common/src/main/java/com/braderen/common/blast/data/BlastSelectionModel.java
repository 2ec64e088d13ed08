package com.braderen.common.blast.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * What the BLAST dialog has selected in one supported genome group: the genome
 * group and genome, the database of each genome, the advanced options of each
 * genome, the local server or desktop database location, the identity
 * threshold and the strands to search.
 */
public class BlastSelectionModel implements Serializable {

  static final long serialVersionUID = 1L;

  private String itsSupportedGenomeGrpName;

  private int itsGenomeGrpIndex;

  private String itsGenomeGrpName;

  private int itsGenomeIndex;

  private String itsGenomeName;

  private int itsDatabaseIndex;

  /** genome name → selected database index (Integer) */
  private Map itsGenomeDatabaseMap = new HashMap();

  /** genome name → AdvanceParameter */
  private Map itsGenomeAdvParamMap = new HashMap();

  private String itsDesktopBlastDbLoc = "";

  private String itsServerTxt = "";

  private float itsIdentities;

  private int itsBlastStrandType;

  public BlastSelectionModel(String supportedGenomeGrpName) {
    itsSupportedGenomeGrpName = supportedGenomeGrpName;
  }

  /**
   * A copy whose maps and advanced options are its own, so later changes to
   * the model do not reach it.
   */
  public BlastSelectionModel(BlastSelectionModel model) {
    itsSupportedGenomeGrpName = model.itsSupportedGenomeGrpName;
    itsGenomeGrpIndex = model.itsGenomeGrpIndex;
    itsGenomeGrpName = model.itsGenomeGrpName;
    itsGenomeIndex = model.itsGenomeIndex;
    itsGenomeName = model.itsGenomeName;
    itsDatabaseIndex = model.itsDatabaseIndex;
    itsGenomeDatabaseMap = new HashMap(model.itsGenomeDatabaseMap);
    itsGenomeAdvParamMap = new HashMap();
    for (Iterator iter = model.itsGenomeAdvParamMap.entrySet().iterator(); iter.hasNext();) {
      Map.Entry entry = (Map.Entry) iter.next();
      AdvanceParameter advParam = (AdvanceParameter) entry.getValue();
      itsGenomeAdvParamMap.put(entry.getKey(), advParam == null ? null : advParam.clone());
    }
    itsDesktopBlastDbLoc = model.itsDesktopBlastDbLoc;
    itsServerTxt = model.itsServerTxt;
    itsIdentities = model.itsIdentities;
    itsBlastStrandType = model.itsBlastStrandType;
  }

  public String getSupportedGenomeGrpName() {
    return itsSupportedGenomeGrpName;
  }

  public void setSupportedGenomeGrpName(String supportedGenomeGrpName) {
    itsSupportedGenomeGrpName = supportedGenomeGrpName;
  }

  public int getGenomeGrpIndex() {
    return itsGenomeGrpIndex;
  }

  public void setGenomeGrpIndex(int genomeGrpIndex) {
    itsGenomeGrpIndex = genomeGrpIndex;
  }

  public String getGenomeGrpName() {
    return itsGenomeGrpName;
  }

  public void setGenomeGrpName(String genomeGrpName) {
    itsGenomeGrpName = genomeGrpName;
  }

  public int getGenomeIndex() {
    return itsGenomeIndex;
  }

  public void setGenomeIndex(int genomeIndex) {
    itsGenomeIndex = genomeIndex;
  }

  public String getGenomeName() {
    return itsGenomeName;
  }

  public void setGenomeName(String genomeName) {
    itsGenomeName = genomeName;
  }

  public int getDatabaseIndex() {
    return itsDatabaseIndex;
  }

  public void setDatabaseIndex(int databaseIndex) {
    itsDatabaseIndex = databaseIndex;
  }

  public Map getGenomeDatabaseMap() {
    return itsGenomeDatabaseMap;
  }

  public void setGenomeDatabaseMap(Map genomeDatabaseMap) {
    itsGenomeDatabaseMap = genomeDatabaseMap;
  }

  public Map getGenomeAdvParamMap() {
    return itsGenomeAdvParamMap;
  }

  /**
   * The advanced options of the selected genome, or null while it has none.
   */
  public AdvanceParameter getAdvParam() {
    return (AdvanceParameter) itsGenomeAdvParamMap.get(itsGenomeName);
  }

  public void setAdvParam(AdvanceParameter advParam) {
    itsGenomeAdvParamMap.put(itsGenomeName, advParam);
  }

  public String getDesktopBlastDbLoc() {
    return itsDesktopBlastDbLoc;
  }

  public void setDesktopBlastDbLoc(String desktopBlastDbLoc) {
    itsDesktopBlastDbLoc = desktopBlastDbLoc;
  }

  public String getServerTxt() {
    return itsServerTxt;
  }

  public void setServerTxt(String serverTxt) {
    itsServerTxt = serverTxt;
  }

  public float getIdentities() {
    return itsIdentities;
  }

  public void setIdentities(float identities) {
    itsIdentities = identities;
  }

  public int getBlastStrandType() {
    return itsBlastStrandType;
  }

  public void setBlastStrandType(int blastStrandType) {
    itsBlastStrandType = blastStrandType;
  }

  public String getProgram() {
    return BlastDefaults.PROGRAM;
  }
}
