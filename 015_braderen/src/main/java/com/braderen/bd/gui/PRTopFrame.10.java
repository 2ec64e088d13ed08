package com.braderen.bd.gui;

import com.braderen.bd.manager.AlphaProbeManager;
import com.braderen.bd.manager.BeaconManager;
import com.braderen.bd.manager.BeaconOptPrimerManager;
import com.braderen.bd.manager.CpGIslandManager;
import com.braderen.bd.manager.FRETManager;
import com.braderen.bd.manager.FRETOptPrimerManager;
import com.braderen.bd.manager.MethylTaqManManager;
import com.braderen.bd.manager.MethylTaqManOptPrimerManager;
import com.braderen.bd.manager.SYBRGreenManager;
import com.braderen.bd.manager.ScorpionManager;
import com.braderen.bd.manager.TaqManManager;
import com.braderen.bd.manager.TaqManOptPrimerManager;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.cpgisland.gui.CpGIslandPanel;
import com.braderen.oligoproject.cpgisland.gui.MethyLightResultsPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.MethyLightAssayTabbedPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.seqview.ViewOligoMethylightPanel;
import com.braderen.oligoproject.taqman.gui.TaqManPanel;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.Action;

public class PRTopFrame extends TopFrame
{

protected Action itsMSenseBlastDetailSequence;

protected Action itsMSenseBlastDetailPrimer;

protected Action itsMSenseBlastDetailAmplicon;

protected Action itsMSenseBlastDetailMethyLightProbe;

protected Action itsMAntiSenseBlastDetailSequence;

protected Action itsMAntiSenseBlastDetailPrimer;

protected Action itsMAntiSenseBlastDetailAmplicon;

protected Action itsMAntiSenseBlastDetailMethyLightProbe;

protected Action itsUMSenseBlastDetailSequence;

protected Action itsUMSenseBlastDetailPrimer;

protected Action itsUMSenseBlastDetailAmplicon;

protected Action itsUMSenseBlastDetailMethyLightProbe;

protected Action itsUMAntiSenseBlastDetailSequence;

protected Action itsUMAntiSenseBlastDetailPrimer;

protected Action itsUMAntiSenseBlastDetailAmplicon;

protected Action itsUMAntiSenseBlastDetailMethyLightProbe;

protected Action itsUTSenseBlastDetailSequence;

protected Action itsUTSenseBlastDetailPrimer;

protected Action itsUTSenseBlastDetailAmplicon;

protected Action itsUTSenseBlastDetailMethyLightProbe;

protected Action itsUTAntiSenseBlastDetailSequence;

protected Action itsUTAntiSenseBlastDetailPrimer;

protected Action itsUTAntiSenseBlastDetailAmplicon;

protected Action itsUTAntiSenseBlastDetailMethyLightProbe;

protected TaqManManager itsTaqManManager;

/**
 * The beacon manager.
 */
protected BeaconManager itsBeaconManager;

/**
 * The FRET manager.
 */
protected FRETManager itsFRETManager;

/**
 * The SYBR Green manager.
 */
protected SYBRGreenManager itsSYBRGreenManager;

/**
 * The Alpha probe manager.
 */
protected AlphaProbeManager itsAlphaProbeManager;

/**
 * The MethyLight manager.
 */
protected MethylTaqManManager itsMethyLightManager;

  protected ScorpionManager itsScorpionManager;

/**
 * The CpG island manager.
 */
protected CpGIslandManager itsCpGIslandManager;


  /**
   * The TaqMan panel.
   */
protected TaqManPanel itsTaqManPanel;

  /**
   * The SYBR Green panel.
   */
  private SYBRGreenPrimerPanel itsSYBRPanel;

/**
 * The BLAST panel.
 */
protected BlastPanel itsBlastPanel;
/**
 * The MethyLight view oligo panel.
 */
protected ViewOligoMethylightPanel itsViewOligoMethylightPanel;

/**
 * The MethyLight CpG panel.
 */
protected CpGIslandPanel itsCpGIslandPanel;

/**
 * The beacon optimized primer manager.
 */
protected BeaconOptPrimerManager itsBeaconOptPrimerManager;

/**
 * The TaqMan optimized primer manager.
 */
protected TaqManOptPrimerManager itsTaqManOptPrimerManager;

/**
 * The MethyLight optimized primer manager.
 */
protected MethylTaqManOptPrimerManager itsMethyLightOptPrimerManager;

  /**
   * The FRET optimized primer manager.
   */
  protected FRETOptPrimerManager itsFRETOptPrimerManager;

/**
 * The beacon primer panel.
 */
protected AssayPrimerPanel itsBeaconPrimerPanel;

protected AssayPanel itsBeaconAssayPnl;

protected AssayPanel itsTaqManAssayPnl;

protected AssayPanel itsFRETAssayPnl;

protected AssayPanel itsAlphaAssayPnl;

protected AssayPanel itsMethyLightAssayPnl;

protected AssayPanel itsScorpionAssayPnl;

MethyLightResultsPanel itsMethyLightResultsPanel;

MethyLightAssayTabbedPanel itsMethyLightAssayTabbedPanel;

// ####################### PRIVATE METHODS ######################

/**
 * Updates the state of all Blast details related actions for MethyLight.
 *
 * @param aSelection - entries of the form "sequence type,strand type"
 */
private void updateMethylightBlastDetailsActionState(List aSelection)
{
// Everything is switched off first, so only the combinations present in aSelection end up enabled.
// An empty list leaves every MethyLight BLAST detail action disabled, and repeated entries just
// enable the same action again.
disableAllMethylightBlastDetailsActionState();

for(int i = 0; i < aSelection.size(); i++)
{
  String term = (String)aSelection.get(i);

  // Each entry is "seqType,strandType", for example "101,22", which enables
  // itsUMSenseBlastDetailAmplicon.
  StringTokenizer t = new StringTokenizer(term, ",");
  int tokens = t.countTokens();

  // Both codes default to 0. An entry with only one token keeps strandType 0, matches no inner
  // case and enables nothing.
  int strandType = 0;
  int seqType = 0;

  for(int j = 0; j < tokens; j++)
  {
  if (j == 0)
  {
    // A token that is not an integer throws NumberFormatException, which is not caught here and
    // stops the rest of the loop.
    seqType = new Integer(t.nextToken(","));
  }
  else
  {
    // Any tokens after the second overwrite strandType, so only the last one counts.
    strandType = new Integer(t.nextToken());
  }
    }

  // The outer code picks the action kind: 100 is Sequence, 101 is Amplicon, 102 is Primer and 107
  // is MethyLightProbe. Other codes are ignored.
  switch (seqType)
  {
  case 100:
  {
    // The inner code picks the field family: 2 and 3 are the M sense and antisense fields, 22 and
    // 33 the UM ones, and 222 and 333 the UT ones. Other strand codes enable nothing.
    switch(strandType)
    {
    case 2:
    {
    itsMSenseBlastDetailSequence.setEnabled(true);
    break;
    }
    case 3:
    {
    itsMAntiSenseBlastDetailSequence.setEnabled(true);
    break;
    }
    case 22:
    {
    itsUMSenseBlastDetailSequence.setEnabled(true);
    break;
    }
    case 33:
    {
    itsUMAntiSenseBlastDetailSequence.setEnabled(true);
    break;
    }
    case 222:
    {
    itsUTSenseBlastDetailSequence.setEnabled(true);
    break;
    }
    case 333:
    {
    itsUTAntiSenseBlastDetailSequence.setEnabled(true);
    break;
    }
    }
    // Without this break, control would fall into case 101 and also enable an Amplicon action.
    break;
  }
  case 101:
  {
    switch(strandType)
    {
    case 2:
    {
    itsMSenseBlastDetailAmplicon.setEnabled(true);
    break;
    }
    case 3:
    {
    itsMAntiSenseBlastDetailAmplicon.setEnabled(true);
    break;
    }
    case 22:
    {
    itsUMSenseBlastDetailAmplicon.setEnabled(true);
    break;
    }
    case 33:
    {
    itsUMAntiSenseBlastDetailAmplicon.setEnabled(true);
    break;
    }
    case 222:
    {
    itsUTSenseBlastDetailAmplicon.setEnabled(true);
    break;
    }
    case 333:
    {
    itsUTAntiSenseBlastDetailAmplicon.setEnabled(true);
    break;
    }
    }
    // Without this break, control would fall into case 102 and also enable a Primer action.
    break;
    }
    case 102:
    {
    switch(strandType)
    {
    case 2:
    {
    itsMSenseBlastDetailPrimer.setEnabled(true);
    break;
    }
    case 3:
    {
    itsMAntiSenseBlastDetailPrimer.setEnabled(true);
    break;
    }
    case 22:
    {
    itsUMSenseBlastDetailPrimer.setEnabled(true);
    break;
    }
    case 33:
    {
    itsUMAntiSenseBlastDetailPrimer.setEnabled(true);
    break;
    }
    case 222:
    {
    itsUTSenseBlastDetailPrimer.setEnabled(true);
    break;
    }
    case 333:
    {
    itsUTAntiSenseBlastDetailPrimer.setEnabled(true);
    break;
    }
    }
    // Without this break, control would fall into case 107 and also enable a MethyLightProbe
    // action.
    break;
    }
    case 107:
    {
    switch(strandType)
    {
    case 2:
    {
    itsMSenseBlastDetailMethyLightProbe.setEnabled(true);
    break;
    }
    case 3:
    {
    itsMAntiSenseBlastDetailMethyLightProbe.setEnabled(true);
    break;
    }
    case 22:
    {
    itsUMSenseBlastDetailMethyLightProbe.setEnabled(true);
    break;
    }
    case 33:
    {
    itsUMAntiSenseBlastDetailMethyLightProbe.setEnabled(true);
    break;
    }
    case 222:
    {
    itsUTSenseBlastDetailMethyLightProbe.setEnabled(true);
    break;
    }
    case 333:
    {
    itsUTAntiSenseBlastDetailMethyLightProbe.setEnabled(true);
    break;
    }
    }
    break;
  }
    }
}
}


/**
 * Disable all Methylight BLAST details actionState.
 */
private void disableAllMethylightBlastDetailsActionState()
{
// Every one of the 24 detail actions must be listed here. Otherwise an action enabled for an
// earlier selection would stay enabled.
itsMSenseBlastDetailSequence.setEnabled(false);
itsMSenseBlastDetailPrimer.setEnabled(false);
itsMSenseBlastDetailAmplicon.setEnabled(false);
itsMSenseBlastDetailMethyLightProbe.setEnabled(false);

itsMAntiSenseBlastDetailSequence.setEnabled(false);
itsMAntiSenseBlastDetailPrimer.setEnabled(false);
itsMAntiSenseBlastDetailAmplicon.setEnabled(false);
itsMAntiSenseBlastDetailMethyLightProbe.setEnabled(false);

itsUMSenseBlastDetailSequence.setEnabled(false);
itsUMSenseBlastDetailPrimer.setEnabled(false);
itsUMSenseBlastDetailAmplicon.setEnabled(false);
itsUMSenseBlastDetailMethyLightProbe.setEnabled(false);

itsUMAntiSenseBlastDetailSequence.setEnabled(false);
itsUMAntiSenseBlastDetailPrimer.setEnabled(false);
itsUMAntiSenseBlastDetailAmplicon.setEnabled(false);
itsUMAntiSenseBlastDetailMethyLightProbe.setEnabled(false);

itsUTSenseBlastDetailSequence.setEnabled(false);
itsUTSenseBlastDetailPrimer.setEnabled(false);
itsUTSenseBlastDetailAmplicon.setEnabled(false);
itsUTSenseBlastDetailMethyLightProbe.setEnabled(false);

itsUTAntiSenseBlastDetailSequence.setEnabled(false);
itsUTAntiSenseBlastDetailPrimer.setEnabled(false);
itsUTAntiSenseBlastDetailAmplicon.setEnabled(false);
itsUTAntiSenseBlastDetailMethyLightProbe.setEnabled(false);
    }


/**
 * Determine if the actions for Methylight BLAST details have to be enabled for the rows in the BLAST table.
 * It returns a new <code>List</code> with concatenated sequence type, strand type codes.
 *
 * @return <code>List</code> - the actions for Methylight BLAST details that have to be enabled.
 */
private List getMethylightBlastActionsToBeEnabled()
{
// get the table's row count
int rowCount = itsBlastPanel.getTable().getRowCount();

// populate a list of actions being enabled
List actions = new ArrayList();

// walk through all rows
for (int i = 0; i < rowCount; i++)
{
  // Rows are read from the model's data vector by view index i, so this relies on the table's row
  // order matching the model's order.
  Vector valueAt = (Vector)itsBlastPanel.getModel().getRowDataVector().get(i);

  // Column 4 holds the sequence type as a String, and a non-numeric value throws here.
  String sType = (String)valueAt.get(4);

  int seqType = new Integer(sType).intValue();

  // the strand type is only read for the handled sequence types
  switch (seqType)
  {
  case 100:
  {
    // Column 6, the strand type, is only parsed for the four handled sequence types, so other rows
    // may hold anything there.
    int strandType = new Integer((String)valueAt.get(6)).intValue();
    // The "seqType,strandType" format built here must stay in step with the parsing in
    // updateMethylightBlastDetailsActionState.
    actions.add("100," + strandType);
    break;
  }
  case 101:
  {
    int strandType = new Integer((String)valueAt.get(6)).intValue();
    actions.add("101," + strandType);
    break;
  }
  case 102:
  {
    int strandType = new Integer((String)valueAt.get(6)).intValue();
    actions.add("102," + strandType);
    break;
  }
  case 107:
  {
    int strandType = new Integer((String)valueAt.get(6)).intValue();
    actions.add("107," + strandType);
    break;
  }
  }
}
// Rows of other sequence types add nothing, so the list can be shorter than rowCount or empty.
return actions;
}

/**
 * Show results per selected sequence.
 */
private void showSelectedSeqResults()
{
// Only the first selected sequence is shown. The caller has already checked that the selection is
// not empty.
SelectedSeqInfo ssinfo = (SelectedSeqInfo)getSelectedSeqInfo().get(0);

try
{
  // When tab index 2 is selected, nothing is reloaded and the accession label keeps its old value.
  if (itsSeqInfoTabPane.getSelectedIndex() != 2)
  {
     itsAccnNumLabel.setText(ssinfo.getAccNo());
     loadSelectedTabResults();
     viewSeqDetails();
     updateActionState();
     // The Scorpion view button is always disabled after a reload, whatever updateActionState set.
     itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(false);
   }
}
catch (Exception e)
{
  // A failure while loading is only printed. The first-row selection below still runs on whatever
  // the results table holds.
  e.printStackTrace();
}

// setRowSelectionInterval(0, 0) would throw on an empty table, hence the row count check.
if ((itsMethyLightResultsPanel.getTable().getRowCount() > 0))
{
  itsMethyLightResultsPanel.getTable().setRowSelectionInterval(0, 0);
}
}

// ################### OVERRIDED METHODS #################
@Override
public void showResultsPerSeq()
{
// An empty selection clears every panel rather than leaving results from the last sequence on
// screen.
if (!(getSelectedSeqInfo().isEmpty()))
{
  showSelectedSeqResults();
}
else
{
  clearPreviousResults();
}
}


// ####################### PUBLIC METHODS ######################

/**
 * Update table headers:
 */
public void updateTableHeaders()
{
// update beacon assay table's headers
itsBeaconOptPrimerManager.updateTableHeaders();
// The manager rebuilds its headers before the panel takes the model, so the renderer is set up on
// the new headers.
itsBeaconPrimerPanel.setModel(itsBeaconOptPrimerManager.getModel());
itsBeaconPrimerPanel.initTableHeaderRenderer();

// update TaqMan assay table's headers
itsTaqManManager.updateTableHeaders();
itsTaqManPanel.setModel(itsTaqManManager.getModel());
itsTaqManPanel.initTableHeaderRenderer();

}

public void updateBeaconTableHeaders()
{
// update beacon assay table's headers
itsBeaconOptPrimerManager.updateTableHeaders();
itsBeaconPrimerPanel.setModel(itsBeaconOptPrimerManager.getModel());
itsBeaconPrimerPanel.initTableHeaderRenderer();
}

public void updateTaqManTableHeaders()
{
// update TaqMan assay table's headers
itsTaqManManager.updateTableHeaders();
itsTaqManPanel.setModel(itsTaqManManager.getModel());
itsTaqManPanel.initTableHeaderRenderer();

}

public void updateSYBRGreenTableHeaders()
{
itsSYBRGreenManager.updateTableHeaders();
itsSYBRPanel.setModel(itsSYBRGreenManager.getModel());
itsSYBRPanel.initTableHeaderRenderer();

}


public void updateMethylTaqManTableHeaders()
{
itsMethyLightManager.updateTableHeaders();

itsMethyLightOptPrimerManager.updateTableHeaders();
// The same optimized-primer model is shared by both MethyLight assay panels, 0 and 1.
itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0).getPrimerPanel().setModel(itsMethyLightOptPrimerManager.getModel());
itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0).getPrimerPanel().initTableHeaderRenderer();

itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1).getPrimerPanel().setModel(itsMethyLightOptPrimerManager.getModel());
itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1).getPrimerPanel().initTableHeaderRenderer();

// Likewise both probe panels show the one model from itsMethyLightManager.
itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0).getProbePanel().setModel(itsMethyLightManager.getModel());
itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0).getProbePanel().initTableHeaderRenderer();

itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1).getProbePanel().setModel(itsMethyLightManager.getModel());
itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1).getProbePanel().initTableHeaderRenderer();

}

private void clearPreviousResults()
{
itsAccnNumLabel.setText("");
itsPrimerManager.clearResults();
itsFeatureManager.clearResults();
itsBeaconManager.clearResults();
itsTaqManManager.clearResults();
itsBlastManager.clearResults();
itsAlphaProbeManager.clearResults();
itsFRETManager.clearResults();
itsMethyLightManager.clearResults();
// The MethyLight managers are cleared once globally and again for each of the two assay panels,
// and all three calls are needed.
itsMethyLightManager.clearResults(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0));
itsMethyLightManager.clearResults(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1));
itsScorpionManager.clearResults();
itsBeaconOptPrimerManager.clearResults();
itsTaqManOptPrimerManager.clearResults();
itsFRETOptPrimerManager.clearResults();
itsSeqManager.clearViewOligo();
itsSYBRGreenManager.clearResults();
itsMethyLightOptPrimerManager.clearResults();
itsMethyLightOptPrimerManager.clearResults(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0));
itsMethyLightOptPrimerManager.clearResults(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1));
itsCpGIslandManager.clearResults();
// Accession numbers are blanked on every assay panel so that none still names the previous
// sequence.
itsBeaconAssayPnl.setAccessionNumber("");
itsTaqManAssayPnl.setAccessionNumber("");
itsAlphaAssayPnl.setAccessionNumber("");
itsFRETAssayPnl.setAccessionNumber("");
itsBlastPanel.setAccessionNumber("");
itsSnpPanel.setAccessionNumber("");
itsSYBRPanel.setAccessionNumber("");
itsMethyLightAssayPnl.setAccessionNumber("");
itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0).setAccessionNumber("");
itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1).setAccessionNumber("");
itsScorpionAssayPnl.setAccessionNumber("");
itsCpGIslandPanel.setAccessionNumber("");
itsMethyLightManager.clearMethylLightResults();
itsViewOligoMethylightPanel.clearResults();
}


}
