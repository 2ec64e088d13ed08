/*
 * Install4j condition script: evaluate casts args[0] and args[1] to the context and action, calls
 * eval and boxes the boolean through PrimitiveWrapper.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_4 extends Script {
  private boolean eval(final InstallerContext context, final InstallAction action) throws Exception {
    // True only when sys.responseFile is unset; any non-null value gives false.
    if (context.getVariable("sys.responseFile") == null) return true;
    return false;
  }

  @Override
  protected Object evaluate(Object[] args) throws Exception {
    return PrimitiveWrapper.wrap(eval((InstallerContext)args[0], (InstallAction)args[1]));
  }
}
