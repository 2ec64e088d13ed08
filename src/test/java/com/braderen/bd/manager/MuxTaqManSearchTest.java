package com.braderen.bd.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braderen.bd.app.BeaconDesignerApp;
import com.braderen.bd.database.BDDatabase;
import com.braderen.common.general.data.BigString;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.taqman.manager.TaqManSearchManager;
import com.braderen.toolkit300.activation.Application;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Vector;
import javax.swing.table.DefaultTableModel;
import org.junit.Test;

/**
 * The bd TaqMan multiplex search as MuxTaqManManager.search starts it (TaqManSearchManager with
 * the multiplex flag, analysis type 4) on a new project: its group must be written where the
 * multiplex results screen reads it (TaqManMultiplexModule.getGroupInfo).
 */
public class MuxTaqManSearchTest
{
  @Test
  public void multiplexSearchWritesItsGroup() throws Exception
  {
    BDDatabase db = new BDDatabase();
    Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
    unsafeField.setAccessible(true);
    Object unsafe = unsafeField.get(null);
    Object app = unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, BeaconDesignerApp.class);
    Method readInfo = Application.class.getDeclaredMethod("readInfo");
    readInfo.setAccessible(true);
    readInfo.invoke(app);
    Method initDBModules = BeaconDesignerApp.class.getDeclaredMethod("initDBModules");
    initDBModules.setAccessible(true);
    initDBModules.invoke(app);
    db.createDatabase(Files.createTempDirectory("bdmux").toFile().getPath(), "Project1", 8.14f);

    Random random = new Random(7);
    List selSeqs = new ArrayList();
    for (int i = 0; i < 2; i++)
    {
      StringBuilder bases = new StringBuilder();
      for (int k = 0; k < 800; k++)
        bases.append("ACGT".charAt(random.nextInt(4)));
      NSequence seq = new NSequence();
      seq.setOriginalFormat(1);
      seq.setAccNo("SEQ" + i);
      seq.setDefinition("test sequence " + i);
      seq.setBases(new BigString(bases.toString()));
      PApplication.itsSeqModule.addSequence(seq);
      selSeqs.add(new SelectedSeqInfo(new Integer(seq.getSeqNo()), "SEQ" + i, i, "", 800));
    }
    TaqManSearchParameters params = new TaqManSearchParameters();
    params.getTaqManParameters().setStartRange(new int[] {1, 1});
    params.getTaqManParameters().setEndRange(new int[] {800, 800});
    params.getTaqManPrimerParameters().setAvoidCHomology(true);
    params.getTaqManMuxParameter().setMuxGroupName("Set1");

    new TaqManSearchManager(selSeqs, new ArrayList(), new SearchProgressModel("search"), new ReactionConditions(true),
        new DefaultTableModel(2, 40), 4, params, true).execute();

    Vector groups = DBModuleFactory.getTaqManMultiplexModuleInstance().getGroupInfo();
    assertEquals(1, groups.size());
    assertEquals("Set1", ((List) groups.get(0)).get(0));
    assertTrue(DBModuleFactory.getTaqManMultiplexModuleInstance().getSetSequenceInfo(1).next());
    assertTrue(DBModuleFactory.getTaqManMultiplexModuleInstance().getTaqManRS(0, 1).next());
    db.closeConnection();
  }
}
