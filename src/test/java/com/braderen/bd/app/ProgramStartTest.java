package com.braderen.bd.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.braderen.bd.BDFileBundle;
import com.braderen.bd.database.BDDatabase;
import com.braderen.ad.ADFileBundle;
import com.braderen.ad.app.PrimerPlexApp;
import com.braderen.ad.database.ADDatabase;
import com.braderen.ad.gui.PPTopFrame;
import com.braderen.al.app.AlleleIDApp;
import com.braderen.al.ALFileBundle;
import com.braderen.al.database.ALDatabase;
import com.braderen.al.gui.ALTopFrame;
import com.braderen.bd.gui.BDTopFrame;
import com.braderen.bd.gui.PRTopFrame;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.common.general.data.ProjectInfo;
import com.braderen.toolkit300.activation.Application;
import java.awt.Frame;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import org.junit.Test;

/**
 * The bd, PR, al and plex starts, begun behind the licence check: the application object is made without its
 * constructor (where Application runs the check), the product info is read as that constructor
 * reads it, and launchProduct runs, the program's own start after the check. A start without an
 * activated licence opens the demo project that the installer puts in the working folder, so the
 * test first makes that project there through the program's database classes.
 */
public class ProgramStartTest
{
  @Test
  public void bdStartShowsItsFrameOnTheDemoProject() throws Exception
  {
    start(BeaconDesignerApp.class, new BDDatabase(), BDFileBundle.getValue("PROJ_EXT"), BDTopFrame.class);
  }

  @Test
  public void prStartShowsItsFrameOnTheDemoProject() throws Exception
  {
    start(PrimerPremierApp.class, new BDDatabase(), BDFileBundle.getValue("PROJ_EXT"), PRTopFrame.class);
  }

  @Test
  public void alStartShowsItsFrameOnTheDemoProject() throws Exception
  {
    start(AlleleIDApp.class, new ALDatabase(), ALFileBundle.getValue("PROJ_EXT"), ALTopFrame.class);
  }

  @Test
  public void plexStartShowsItsFrameOnTheDemoProject() throws Exception
  {
    start(PrimerPlexApp.class, new ADDatabase(), ADFileBundle.getValue("PROJ_EXT"), PPTopFrame.class);
  }

  private static void start(Class appClass, PAppDataBase db, String ext, Class frameClass) throws Exception
  {
    String userDir = System.getProperty("user.dir");
    File work = Files.createTempDirectory("start").toFile();
    File data = new File(work, "data");
    data.mkdirs();
    for (File f : new File(userDir, "data").listFiles())
      Files.copy(f.toPath(), new File(data, f.getName()).toPath());
    System.setProperty("user.dir", work.getPath());
    try
    {
      Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
      unsafeField.setAccessible(true);
      Object unsafe = unsafeField.get(null);
      PApplication app = (PApplication) unsafe.getClass()
          .getMethod("allocateInstance", Class.class).invoke(unsafe, appClass);
      Method readInfo = Application.class.getDeclaredMethod("readInfo");
      readInfo.setAccessible(true);
      readInfo.invoke(app);

      File demo = new File(work, "DemoProject" + File.separator + "DemoProject." + ext);
      ProjectInfo info = new ProjectInfo(demo, ext);
      new File(info.getDatabasePath()).mkdirs();
      Method initDBModules = appClass.getDeclaredMethod("initDBModules");
      initDBModules.setAccessible(true);
      initDBModules.invoke(app);
      // the identifier a new project gets (ProjectManager.createProjectIdentifer), which the plex start reads
      System.setProperty("project.identifier", "DemoProject_1");
      db.createDatabase(info.getDatabasePath(), info.getDatabaseName(),
          Float.parseFloat((String) Application.PROD_INFO_HASHMAP.get("appVer")));
      db.closeConnection();
      ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(demo));
      out.writeObject(info);
      out.close();

      app.launchProduct();
      TopFrame frame = null;
      for (Frame f : Frame.getFrames())
        if (frameClass.isInstance(f) && f.isVisible())
          frame = (TopFrame) f;
      assertNotNull(frame);
      assertEquals(demo.getPath(), frame.getProjectManager().getProjectInfo().getProjectFile());
      assertTrue(frame.getJMenuBar().getMenuCount() > 0);
      frame.dispose();
    }
    finally
    {
      System.setProperty("user.dir", userDir);
    }
  }
}
