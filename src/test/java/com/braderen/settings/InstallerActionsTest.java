package com.braderen.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import com.install4j.api.context.UninstallerContext;
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InstallerActionsTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private static void write(File file, String text) throws Exception
  {
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), text.getBytes("UTF-8"));
  }

  @Test
  public void installAnywhereActionsInstallDataAndUninstallListedFiles() throws Exception
  {
    // On any other system the test is skipped, not failed.
    assumeTrue(System.getProperty("os.name").toLowerCase().indexOf("linux") != -1);
    File dir = tmp.getRoot();
    // what the installer lays down before the actions run: the data jar in the server folder
    File serverDir = new File(dir, "http/localhost/oligo");
    serverDir.mkdirs();
    Manifest manifest = new Manifest();
    manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "2.5");
    JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(serverDir, "RMDatafiles.jar")), manifest);
    jar.putNextEntry(new JarEntry("Params.txt"));
    jar.write("params".getBytes());
    // Uninstall.dat lists one install-relative path per line, and both of these entries are
    // expected to be gone after uninstall.
    jar.putNextEntry(new JarEntry("Uninstall.dat"));
    jar.write("Data/Params.txt\nOligo.desktop\n".getBytes());
    jar.close();
    write(new File(dir, "javaws/resources/miniSplash.jpg"), "splash");

    Map vars = new HashMap();
    vars.put("$USER_INSTALL_DIR$", dir.getAbsolutePath());
    // The last classpath entry puts Server.jar under cache/http/localhost/oligo, and SERVER_PATH
    // is asserted below to be its http/localhost/oligo part.
    vars.put("$IA_CLASSPATH$", "a.jar:b.jar:c.jar:" + dir + "/cache/http/localhost/oligo/Server.jar");
    vars.put("$app.name$", "Oligo");
    vars.put("$link.name$", "Oligo.desktop");
    CustomCodeAction[] actions = { new PreInstallSettings(), new InstallSettings(), new PostInstallSettings() };
    File[] logs = new File[actions.length];
    for (int i = 0; i < actions.length; i++) {
      logs[i] = new File(dir, "action" + i + ".log");
      // InstallerProxy appends the action's log to this file. Closing the proxy after the action
      // lets the matching UninstallerProxy read that log from its start.
      InstallerProxy proxy = new InstallerProxy(vars, logs[i]);
      actions[i].install(proxy);
      proxy.close();
    }

    assertEquals("http/localhost/oligo", InstallSettings.SERVER_PATH);
    assertEquals("params", new String(Files.readAllBytes(new File(dir, "Data/Params.txt").toPath())));
    String cfg = new String(Files.readAllBytes(new File(dir, "javaws/javaws.cfg").toPath()));
    assertTrue(cfg.startsWith("javaws.cfg.cache.dir = " + dir.getAbsolutePath()));
    assertTrue(new File(dir, "Java Web Start/resources/miniSplash.jpg").exists());
    assertTrue(new File(dir, "Oligo.desktop").exists());

    // Reverse order mirrors the install, and each action is handed the log file it wrote.
    for (int i = actions.length - 1; i >= 0; i--)
      actions[i].uninstall(new UninstallerProxy(logs[i]));
    assertFalse(new File(dir, "Data/Params.txt").exists());
    assertFalse(new File(dir, "Oligo.desktop").exists());
  }

  @Test
  public void install4jUninstallActionDeletesWhatUninstallDatLists() throws Exception
  {
    // Declared final so the anonymous context below can return it.
    final File dir = tmp.getRoot();
    write(new File(dir, "Data/Params.txt"), "params");
    write(new File(dir, "Projects/Demo/demo.bdp"), "demo");
    write(new File(dir, "Keep.txt"), "kept");
    // The blank line and the padded Projects entry check that entries are trimmed and empty lines
    // skipped. Projects is a non-empty folder, and Keep.txt is not listed, so it must survive.
    write(new File(dir, "Data/Uninstall.dat"), "Data/Params.txt\n\n  Projects  \n");

    boolean done = new CustomUnInstallationAction().uninstall(new UninstallerContext() {
      public Object getVariable(String name) { return null; }
      public boolean isUnattended() { return false; }
      public File getInstallationDirectory() { return dir; }
    });

    assertTrue(done);
    assertFalse(new File(dir, "Data/Params.txt").exists());
    assertFalse(new File(dir, "Projects").exists());
    assertTrue(new File(dir, "Keep.txt").exists());
  }
}
