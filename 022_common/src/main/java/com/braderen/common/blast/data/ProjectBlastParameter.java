/*
 * Feeds a project search from two models: the selection model supplies identity, advanced options,
 * expect, filter and output format, and the data model supplies alignment and description.
 * Overridden getters read those models at call time instead of the inherited fields, so only the
 * two-argument or copy constructor leaves a usable object. The no-argument form leaves both models
 * null.
 */
package com.braderen.common.blast.data;

import com.braderen.oligoproject.blast.data.BlastDataModel;

public class ProjectBlastParameter  extends BlastParameter
{
  BlastDataModel itsBlastDataModel;
  BlastSelectionModel itsBlastSelectionModel;
  String itsRidQuery;
  private String itsProgram = "blastn";
  /**
   * Identity thresholds range from 0 to 100, with 70 as the default.
   */
  public static final float THRESHHOLD_MIN_VALUE = 0;
  public static final float THRESHHOLD_MAX_VALUE = (float)100.00;
  public static final float THRESHHOLD_DEFAULT_VALUE = (float)70.00;


  public ProjectBlastParameter(BlastDataModel projectDataModel,
                               BlastSelectionModel blastSelectionModel)
  {
    super();
    itsBlastDataModel = projectDataModel;
    itsBlastSelectionModel = blastSelectionModel;
    itsSearchType = 7;
    // Identity and advanced options are copied once here; later changes in the selection model do
    // not reach these two fields.
    itsIdentites = itsBlastSelectionModel.getIdentities();
    itsAdvCmd = itsBlastSelectionModel.getAdvParam().getAdv_AdvOptions();

  }
  public ProjectBlastParameter()
  {
    super();
  }
  /**
   * Shares the source's two model references. Because getExpect, getAlignment, getDescription and
   * getOutputFormat are overridden, the copied fields take the source's model values, not its
   * stored fields.
   */
  public ProjectBlastParameter(ProjectBlastParameter param)
  {
    itsIdentites = param.getIdentites();
    itsGenomeType = param.getGenomeType();
    itsBlastSearchMode = param.getBlastSearchMode();
    itsSearchType = param.getSearchType();
    itsSeqLengthFrom = param.getSeqLengthFrom();
    itsSeqLengthTo = param.getSeqLengthTo();
    itsBlastSelectionModel = param.itsBlastSelectionModel;
    itsBlastDataModel = param.itsBlastDataModel;
    itsAdvCmd = param.getAdvCmd();
    itsAlignment = param.getAlignment();
    itsDefaultDatabase = param.getDefaultDatabase();
    itsDefaultExpect = param.getDefaultExpect();
    itsDescription = param.getDescription();
    itsExpect = param.getExpect();
    itsGenome = param.getGenome();
    itsProgram = param.itsProgram;
    itsRidQuery = param.itsRidQuery;
    itsSearchTypeString = param.getSearchTypeString();
    itsDatabaseArr = param.getDatabaseArr();
    itsExpectArr = param.getExpectArr();
    itsOutputFormat = param.getOutputFormat();
  }
  /**
   * gets the rid param
   */
  public String getRIDParam()
  {
    // Always returns null.
    String seqReference = null;
    return seqReference;
  }

  /**
   * Reads the selection model's identities, not itsIdentites, so setThresholdValue does not change
   * what this returns.
   */
  public float getThresholdValue()
  {
    return this.itsBlastSelectionModel.getIdentities();
  }
  /**
   * overrides the method
   */
  public void setThresholdValue(float identities)
  {
    itsIdentites = identities;
  }
  /**
   * overrides the method
   */
  public String getExpect()
  {
    return itsBlastSelectionModel.getAdvParam().getExpect();
  }
  /**
   * overrides the method
   */
  public String getAlignment()
  {
    return itsBlastDataModel.getAlignment();
  }
  /**
   * overrides the method
   */
  public String getDescription()
  {
    return itsBlastDataModel.getDescription();
  }
  /**
   * overrides the method
   */
  public boolean getFilter()
  {
    return this.itsBlastSelectionModel.getAdvParam().getAdv_Filter();
  }
  /**
   * overrides the method
   */
  public String getOutputFormat()
  {
    return this.itsBlastSelectionModel.getAdvParam().getOutputFormat();
  }

 /**
  * overrides the method
  */
  public String toString()
  {
    // Appends the stored identity field, which may differ from getThresholdValue.
    return super.toString() + " " +
           "Identity Value "+itsIdentites + " " ;
  }
}
