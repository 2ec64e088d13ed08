/*
 * Script that builds a JVM maximum-heap option from the machine's physical memory, returned boxed
 * through evaluate after casting the two arguments.
 */
import com.install4j.api.SystemInfo;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_6 extends Script {
  /**
   * Example: 8 GiB of physical memory gives 4096 MB, capped to 1024, so -Xmx1024m; 1 GiB gives
   * -Xmx512m.
   */
  private Object eval(final InstallerContext context, final InstallAction action) throws Exception {
    // Max heap: half of physical memory in MB, capped at 1024
    return "-Xmx" + Math.min(Math.round(0.50 * SystemInfo.getPhysicalMemory() / 1024.0 / 1024.0), 1024) + "m";
  }

  @Override
  protected Object evaluate(Object[] args) throws Exception {
    return PrimitiveWrapper.wrap(eval((InstallerContext)args[0], (InstallAction)args[1]));
  }
}
