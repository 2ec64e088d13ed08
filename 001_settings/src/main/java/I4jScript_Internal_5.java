/*
 * Condition script that yields true only when the installer is not running unattended; evaluate
 * casts both arguments, delegates to eval and boxes the boolean through PrimitiveWrapper.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_5 extends Script {
  private boolean eval(final InstallerContext context, final InstallAction action) throws Exception {
    return !context.isUnattended();
  }

  @Override
  protected Object evaluate(Object[] args) throws Exception {
    return PrimitiveWrapper.wrap(eval((InstallerContext)args[0], (InstallAction)args[1]));
  }
}
