/*
 * Runs compiled installer scripts, loaded by class name, against a stub InstallerContext and
 * checks what they return. Two are conditions that depend on a response file and unattended mode.
 * Two build heap options from physical memory.
 */
import static org.junit.Assert.assertEquals;

import com.install4j.api.SystemInfo;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import java.io.File;
import org.junit.Test;

public class I4jScriptsTest
{
  private static InstallerContext context(final Object responseFile, final boolean unattended)
  {
    return new InstallerContext() {
      // Every variable other than sys.responseFile reads as null, so scripts see no response file
      // unless one is passed.
      public Object getVariable(String name) { return "sys.responseFile".equals(name) ? responseFile : null; }
      public boolean isUnattended() { return unattended; }
      public File getInstallationDirectory() { return new File("."); }
    };
  }

  private static Object run(String script, InstallerContext context) throws Exception
  {
    // the installer loads each compiled script by its name and runs it with its context
    Script s = (Script) Class.forName(script).getDeclaredConstructor().newInstance();
    // The script receives the context and a do-nothing InstallAction as its argument array.
    return s.execute(new Object[] { context, new InstallAction() {} });
  }

  @Test
  public void conditionsFollowRunModeAndHeapOptionsFollowMemory() throws Exception
  {
    assertEquals(Boolean.TRUE, run("I4jScript_Internal_4", context(null, false)));
    // Script 4 is true for the interactive run without a response file and false for the
    // unattended run that has one.
    assertEquals(Boolean.FALSE, run("I4jScript_Internal_4", context("answers.varfile", true)));
    assertEquals(Boolean.TRUE, run("I4jScript_Internal_5", context(null, false)));
    assertEquals(Boolean.FALSE, run("I4jScript_Internal_5", context(null, true)));

    String xmx = (String) run("I4jScript_Internal_6", context(null, false));
    String xms = (String) run("I4jScript_Internal_7", context(null, false));
    // Strips the four-character "-Xmx" prefix and the trailing "m" to leave the megabyte count.
    long max = Long.parseLong(xmx.substring(4, xmx.length() - 1));
    // the maximum heap is half the physical memory, at most 1024 MB; the initial heap half of that
    assertEquals(Math.min(Math.round(SystemInfo.getPhysicalMemory() / 2.0 / 1024 / 1024), 1024), max);
    // For example, 8192 MB of memory gives min(4096, 1024) = 1024, so the expected options are
    // -Xmx1024m and -Xms512m.
    assertEquals("-Xms" + Math.round(max / 2.0) + "m", xms);
  }
}
