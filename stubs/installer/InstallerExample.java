// Example that does the installer's part, no part of the program: it runs each kind of installer
// action of the parts 001, 008 and 036 as the installer would, on a folder that it makes, with
// the stand-ins of the install4j (com.install4j) and InstallAnywhere (com.zerog) APIs.
//   1. install4j condition and variable scripts (I4jScript_Internal_4 to 7), as the installer
//      evaluates them with its context;
//   2. the InstallAnywhere custom code actions PreInstallSettings, InstallSettings and
//      PostInstallSettings, install then uninstall (each action gets back the log it wrote);
//   3. the install4j uninstall action CustomUnInstallationAction.
// Usage: java installer.InstallerExample [folder]   (without a folder it makes a temporary one)
package installer;

import com.braderen.settings.CustomUnInstallationAction;
import com.braderen.settings.InstallSettings;
import com.braderen.settings.PostInstallSettings;
import com.braderen.settings.PreInstallSettings;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.UninstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

public class InstallerExample {

	public static void main(String[] theArgs) throws Exception {
		File aRoot = theArgs.length > 0 ? new File(theArgs[0]) : Files.createTempDirectory("installer-example").toFile();
		aRoot.mkdirs();
		System.out.println("Folder: " + aRoot.getAbsolutePath());

		runInstall4jScripts(new File(aRoot, "i4j"));
		runInstallAnywhereActions(new File(aRoot, "ia"));
		runInstall4jUninstall(new File(aRoot, "i4j"));
	}

	/** The installer's context: its variables, the run mode and the installation folder. */
	private static class Context implements InstallerContext, UninstallerContext {
		private final Map itsVariables = new HashMap();
		private final boolean isUnattended;
		private final File itsInstallationDirectory;

		Context(File theInstallationDirectory, boolean theUnattended) {
			itsInstallationDirectory = theInstallationDirectory;
			isUnattended = theUnattended;
		}

		public Object getVariable(String theName) {
			return itsVariables.get(theName);
		}

		public boolean isUnattended() {
			return isUnattended;
		}

		public File getInstallationDirectory() {
			return itsInstallationDirectory;
		}
	}

	private static void runInstall4jScripts(File theDir) throws Exception {
		theDir.mkdirs();
		System.out.println("\n== install4j scripts");
		InstallAction anAction = new InstallAction() {};
		Context anInteractive = new Context(theDir, false);
		Context anUnattended = new Context(theDir, true);
		anUnattended.itsVariables.put("sys.responseFile", new File(theDir, "response.varfile").getPath());
		String[] aNames = {"I4jScript_Internal_4", "I4jScript_Internal_5", "I4jScript_Internal_6", "I4jScript_Internal_7"};
		for (int i = 0; i < aNames.length; i++) {
			// The installer loads each compiled script by its name and evaluates it.
			Script aScript = (Script) Class.forName(aNames[i]).getDeclaredConstructor().newInstance();
			System.out.println(aNames[i] + ": interactive -> " + aScript.execute(new Object[] {anInteractive, anAction})
					+ ", unattended with response file -> " + aScript.execute(new Object[] {anUnattended, anAction}));
		}
	}

	private static void runInstallAnywhereActions(File theDir) throws Exception {
		String aSep = File.separator;
		theDir.mkdirs();
		System.out.println("\n== InstallAnywhere custom code actions in " + theDir);
		// What the installer has laid down before the actions run: the data jar in the server
		// folder of its class path, and the Java Web Start splash.
		File aServerDir = new File(theDir, "http" + aSep + "localhost" + aSep + "oligo");
		aServerDir.mkdirs();
		writeDataJar(new File(aServerDir, "RMDatafiles.jar"));
		File aSplash = new File(theDir, "javaws" + aSep + "resources" + aSep + "miniSplash.jpg");
		aSplash.getParentFile().mkdirs();
		Files.write(aSplash.toPath(), new byte[] {1, 2, 3});

		Map aVariables = new HashMap();
		aVariables.put("$USER_INSTALL_DIR$", theDir.getAbsolutePath());
		aVariables.put("$IA_CLASSPATH$", theDir + aSep + "ia1.jar" + File.pathSeparator + theDir + aSep + "ia2.jar"
				+ File.pathSeparator + theDir + aSep + "ia3.jar" + File.pathSeparator
				+ theDir + aSep + "cache" + aSep + "http/localhost/oligo/Server.jar");
		aVariables.put("$PRODUCT_NAME$", "Oligo");
		aVariables.put("$app.name$", "Oligo");
		aVariables.put("$link.name$", "Oligo.desktop");

		CustomCodeAction[] anActions = {new PreInstallSettings(), new InstallSettings(), new PostInstallSettings()};
		File[] aLogs = new File[anActions.length];
		for (int i = 0; i < anActions.length; i++) {
			aLogs[i] = new File(theDir, "action" + i + ".log");
			InstallerProxy aProxy = new InstallerProxy(aVariables, aLogs[i]);
			System.out.println(anActions[i].getClass().getName() + ": " + anActions[i].getInstallStatusMessage());
			anActions[i].install(aProxy);
			aProxy.close();
		}
		System.out.println("Installed: SERVER_PATH=" + InstallSettings.SERVER_PATH + ", folder holds:");
		list(theDir, "  ");

		for (int i = anActions.length - 1; i >= 0; i--) {
			System.out.println(anActions[i].getClass().getName() + ": " + anActions[i].getUninstallStatusMessage());
			anActions[i].uninstall(new UninstallerProxy(aLogs[i]));
		}
		System.out.println("After uninstall the folder holds:");
		list(theDir, "  ");
	}

	private static void runInstall4jUninstall(File theDir) throws Exception {
		System.out.println("\n== install4j uninstall action in " + theDir);
		// Files of an installation and the list of them that the uninstaller removes.
		new File(theDir, "Data").mkdirs();
		Files.write(new File(theDir, "Data" + File.separator + "Params.txt").toPath(), "params".getBytes());
		new File(theDir, "Projects" + File.separator + "Demo").mkdirs();
		Files.write(new File(theDir, "Projects" + File.separator + "Demo" + File.separator + "demo.bdp").toPath(), "demo".getBytes());
		Files.write(new File(theDir, "Data" + File.separator + "Uninstall.dat").toPath(),
				("Data/Params.txt\n\nProjects\n").getBytes());
		list(theDir, "  ");
		boolean aDone = new CustomUnInstallationAction().uninstall(new Context(theDir, false));
		System.out.println("uninstall -> " + aDone + "; the folder holds:");
		list(theDir, "  ");
	}

	/** A data jar as the product ships it: a versioned manifest and the files for Data. */
	private static void writeDataJar(File theJar) throws IOException {
		Manifest aManifest = new Manifest();
		aManifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "2.5");
		JarOutputStream aJar = new JarOutputStream(new FileOutputStream(theJar), aManifest);
		aJar.putNextEntry(new JarEntry("Params.txt"));
		aJar.write("params".getBytes());
		aJar.closeEntry();
		aJar.putNextEntry(new JarEntry("Uninstall.dat"));
		aJar.write("Data/Params.txt\tData/TmExtract.dat\nOligo.desktop\n".getBytes());
		aJar.closeEntry();
		aJar.close();
	}

	private static void list(File theDir, String theIndent) {
		File[] aFiles = theDir.listFiles();
		if (aFiles == null) {
			return;
		}
		java.util.Arrays.sort(aFiles);
		for (int i = 0; i < aFiles.length; i++) {
			System.out.println(theIndent + aFiles[i].getName() + (aFiles[i].isDirectory() ? "/" : ""));
			if (aFiles[i].isDirectory()) {
				list(aFiles[i], theIndent + "  ");
			}
		}
	}
}
