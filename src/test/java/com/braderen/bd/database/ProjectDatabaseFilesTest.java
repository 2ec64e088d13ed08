package com.braderen.bd.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.blast.data.BlastResult;
import com.braderen.common.general.data.BigString;
import com.braderen.common.general.utility.MessageStyledDocument;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.cpgisland.database.CpGIslandModule;
import com.braderen.oligoproject.general.database.AbstractDataModule;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.primer.database.AbstractPrimerModule;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.Test;
import org.w3c.dom.Document;

/**
 * The bd project database job as the program joins it: BDDatabase made at the start
 * (BeaconDesignerApp), the modules of DBModuleFactory given their column maps from
 * XMLFiles/BDTables.xml (BeaconDesignerApp.initDBModules), a new project made through
 * PAppDataBase.createDatabase (ProjectManager.newProject), a sequence added through
 * PApplication.itsSeqModule and a beacon stored through BeaconModule.
 */
public class ProjectDatabaseFilesTest
{
  private BDDatabase itsDb;
  private File itsFolder;

  @Test
  public void newProjectStoresSequenceAndBeaconAndReopens() throws Exception
  {
    newProject(8.14f);
    int seqNo = addSequence("NM_000546", "ATGGAGGAGCCGCAGTCAGATCCT");
    DBModuleFactory.getBeaconModuleInstance().add(Collections.singletonList(beacon()), seqNo);
    itsDb.closeConnection();

    itsDb.setDBPathAndName(itsFolder.getPath(), "Project1");
    assertTrue(itsDb.validate());
    itsDb.openConnection();
    assertEquals(8.14f, itsDb.getVersion(), 0f);
    assertEquals(PApplication.itsOS, itsDb.getOSName());
    assertEquals("ATGGAGGAGCCGCAGTCAGATCCT", PApplication.itsSeqModule.getBases(seqNo));
    assertEquals("Homo sapiens tumor protein p53", PApplication.itsSeqModule.getDefinition(seqNo));
    assertEquals(seqNo + 1, PApplication.itsSeqModule.nextSeqNo());
    List beacons = DBModuleFactory.getBeaconModuleInstance().getCheckedBeaconList(seqNo);
    assertEquals(1, beacons.size());
    Beacon b = (Beacon) beacons.get(0);
    assertEquals("CGCGATCAGATCCTAGCGTCGCG", b.getBeaconSeq());
    assertEquals(87.5f, b.getBeaconRating(), 0.001f);
    assertEquals(18, b.getstartPos());
    assertEquals("Complete", b.getStatus());
    itsDb.closeConnection();
  }

  /** BDSequenceModule: a taken accession number is not stored again; delete removes the results. */
  @Test
  public void duplicateAccessionIsRefusedAndDeleteRemovesResults() throws Exception
  {
    newProject(8.14f);
    int seqNo = addSequence("NM_000546", "ATGGAGGAGCCGCAGTCAGATCCT");
    PApplication.itsMessageDoc = new MessageStyledDocument();
    addSequence("NM_000546", "GGGG");
    assertEquals(seqNo + 1, PApplication.itsSeqModule.nextSeqNo());
    DBModuleFactory.getBeaconModuleInstance().add(Collections.singletonList(beacon()), seqNo);

    PApplication.itsSeqModule.delete(seqNo);
    assertTrue(DBModuleFactory.getBeaconModuleInstance().getCheckedBeaconList(seqNo).isEmpty());
    assertTrue(PApplication.itsSeqModule.isValidAccnNo("NM_000546"));
    itsDb.closeConnection();
  }

  /**
   * The beacon table rows BeaconManager.load shows (BeaconModule.getDataVector): the BLAST status
   * link the frames open on column 9, the structure BeaconPanel shows from 10, the type code at 13.
   */
  @Test
  public void beaconRowHoldsBlastStatusAtColumnNine() throws Exception
  {
    newProject(8.14f);
    int seqNo = addSequence("NM_000546", "ATGGAGGAGCCGCAGTCAGATCCT");
    DBModuleFactory.getBeaconModuleInstance().add(Collections.singletonList(beacon()), seqNo);
    BlastResult blast = new BlastResult(seqNo);
    blast.setPPairNo(((Integer) DBModuleFactory.getBeaconModuleInstance().getCheckedBeaconNoList(seqNo).get(0)).intValue());
    blast.setBlastFor(104);
    blast.setMode(0);
    blast.setResultPageSrc(new BigString("<html></html>"));
    DBModuleFactory.getBlastModuleInstance().add(Collections.singletonList(blast));

    Vector row = (Vector) DBModuleFactory.getBeaconModuleInstance().getDataVector(seqNo).get(0);
    assertEquals("<HTML><U>Complete</U></HTML>", row.get(9));
    assertEquals("((((.....))))", row.get(10));
    assertEquals(Integer.valueOf(DBModuleFactory.getBeaconModuleInstance().getType(seqNo)), row.get(13));
    itsDb.closeConnection();
  }

  /**
   * The TaqMan table rows TaqManManager.load shows (TaqManModule.getDataVector): the BLAST status
   * link the frames open on column 10, the TaqMan number TaqManManager reads at 11, the type at 12.
   */
  @Test
  public void taqManRowHoldsBlastStatusAtColumnTen() throws Exception
  {
    newProject(8.14f);
    int seqNo = addSequence("NM_000546", "ATGGAGGAGCCGCAGTCAGATCCT");
    TaqMan taqMan = new TaqMan();
    taqMan.setBases("GAGCCGCAGTCAGATCC");
    taqMan.setChecked(1);
    DBModuleFactory.getTaqManModuleInstance().add(Collections.singletonList(taqMan), seqNo);
    BlastResult blast = new BlastResult(seqNo);
    blast.setPPairNo(1);
    blast.setBlastFor(105);
    blast.setMode(1);
    blast.setResultPageSrc(new BigString("<html></html>"));
    DBModuleFactory.getBlastModuleInstance().add(Collections.singletonList(blast));

    Vector row = (Vector) DBModuleFactory.getTaqManModuleInstance().getDataVector(seqNo).get(0);
    assertEquals("<HTML><U>Complete</U></HTML>", row.get(10));
    assertEquals("1", row.get(11));
    assertEquals(Integer.valueOf(taqMan.getType()), row.get(12));
    itsDb.closeConnection();
  }

  private void newProject(float version) throws Exception
  {
    itsDb = new BDDatabase();
    initDBModules();
    itsFolder = Files.createTempDirectory("bdproject").toFile();
    itsDb.createDatabase(itsFolder.getPath(), "Project1", version);
  }

  /** The column maps as BeaconDesignerApp.initDBModules sets them. */
  private void initDBModules() throws Exception
  {
    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(getClass().getClassLoader().getResourceAsStream("XMLFiles/BDTables.xml"));
    PApplication.itsSeqModule = new BDSequenceModule();
    PApplication.itsCpGIslandModule = new CpGIslandModule();
    Object[] modules = {PApplication.itsSeqModule, "NSEQUENCE", PApplication.itsCpGIslandModule, "METHYLIGHT",
        DBModuleFactory.getBlastModuleInstance(), "BLAST", DBModuleFactory.getPrimerParameterModule(), "PRIMERSEARCHPARAMETERS",
        DBModuleFactory.getBeaconParameterModule(), "BEACONSEARCHPARAMETERS", DBModuleFactory.getTaqManParameterModule(), "TAQMANSEARCHPARAMETERS",
        DBModuleFactory.getFRETParameterModule(), "FRETSEARCHPARAMETERS", DBModuleFactory.getMethylTaqManParameterModule(), "METHYLTAQMANSEARCHPARAMS",
        DBModuleFactory.getScorpionParameterModule(), "SCORPIONSEARCHPARAMETERS", DBModuleFactory.getSeqFeatureModule(), "FEATUREINFO",
        DBModuleFactory.getBlastParameterModule(), "BLASTSEARCHPARAMETERS", DBModuleFactory.getSnpModuleInstance(), "SNP",
        DBModuleFactory.getRCondModuleInstance(), "RCONDITION", DBModuleFactory.getBeaconModuleInstance(), "BEACON",
        DBModuleFactory.getBeaconPrimerModule(), "BEACONPRIMER", DBModuleFactory.getTaqManModuleInstance(), "TAQMAN",
        DBModuleFactory.getTaqManPrimerModule(), "TAQMANPRIMER", DBModuleFactory.getTaqManMultiplexModuleInstance(), "MULTIPLEXTAQMAN",
        DBModuleFactory.getAlphaProbeModuleInstance(), "ALPHA", DBModuleFactory.getAlphaPrimerModule(), "ALPHAPRIMER",
        DBModuleFactory.getProjectModule(), "PROJECTINFO", DBModuleFactory.getTemplateStructModule(), "TEMPLATESTRUCT",
        DBModuleFactory.getFRETPrimerModule(), "FRETPRIMER", DBModuleFactory.getFRETProbeModuleInstance(), "FRET",
        DBModuleFactory.getSYBRGreenPrimerModule(), "SYBRGREENPRIMER", DBModuleFactory.getMethylTaqManModuleInstance(), "METHYLIGHTTAQMAN",
        DBModuleFactory.getMethylTaqManPrimerModule(), "METHYLTAQMANPRIMER", DBModuleFactory.getScorpBeaconModuleInstance(), "SCORPION",
        DBModuleFactory.getScorpionPrimerModuleInstance(), "SCORPIONPRIMER", DBModuleFactory.getHRMPrimerModule(), "HRMPRIMER",
        DBModuleFactory.getRSMutationModule(), "RSMUTATION"};
    for (int i = 0; i < modules.length; i += 2)
    {
      ((AbstractDataModule) modules[i]).setColNamesMap(PAppDataBase.getQueryManager().getTabColNamesMap(doc, (String) modules[i + 1]));
      if (modules[i] instanceof AbstractPrimerModule)
        ((AbstractPrimerModule) modules[i]).initializeColNamesArr();
    }
  }

  private int addSequence(String accNo, String bases) throws Exception
  {
    NSequence seq = new NSequence();
    seq.setOriginalFormat(1);
    seq.setAccNo(accNo);
    seq.setDefinition("Homo sapiens tumor protein p53");
    seq.setGINo(120407068);
    seq.setBases(new BigString(bases));
    PApplication.itsSeqModule.addSequence(seq);
    return seq.getSeqNo();
  }

  private Beacon beacon()
  {
    Beacon b = new Beacon();
    b.setBeaconSeq("CGCGATCAGATCCTAGCGTCGCG");
    b.setStem("CGCG");
    b.setBeaconRating(87.5f);
    b.setStartPos(18);
    b.setLength(23);
    b.setChecked(1);
    b.setStatus("Complete");
    b.setStructure("((((.....))))");
    b.setAllStructure("((((.....))))");
    return b;
  }
}
