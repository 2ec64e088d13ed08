/*
 * Builds a Help menu for a Swing frame, choosing its entries in init from the product batch
 * number, the application mode, the operating-system code and the registration state reported by
 * PActRegMngr. Each entry is backed by an inner AbstractAction. Most of them open a web page
 * through SiteLauncher, while the Register and update entries call register and checkUpdate. Icon
 * URLs are resolved from the class loader at the start of init and kept in static fields, so the
 * icon-bearing action constructors depend on init having resolved them first. checkUpdate queries
 * the server on a worker thread while a progress dialog is shown, and may rewrite the local
 * version file through writeRejectedVer or updateVerInfo.
 */
package com.braderen.toolkit300.help;

import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.BCCrypt;
import com.braderen.toolkit300.activation.data.ActivationModel;
import com.braderen.toolkit300.activation.data.HostInfo;
import com.braderen.toolkit300.data.DefaultProgressBarModel;
import com.braderen.toolkit300.data.IProgressBarModel;
import com.braderen.toolkit300.mail.MailManager;
import com.braderen.toolkit300.updater.JWSLauncher;
import com.braderen.toolkit300.updater.UpdateMsgDialog;
import com.braderen.toolkit300.utility.PActRegMngr;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

public class HelpMenu extends PMenu
{
	/**
	 * Target of the Online Tour item, set only by the seven-argument constructor; with the
	 * three-argument constructor it stays null, but the item is then never added because
	 * isToShowOnlineTour stays false.
	 */
	private URL itsOnlineTourURL;

	private String itsOnlineTourLabel = "Online Tour";

	private JFrame itsTopFrame = null;

	private PMenuItem itsHelpMenuItem;

	/**
	 * Picks between the icon and text-only constructors of the Contents, Register, update, home
	 * page, My Home, request-feature and About actions; the tour, Order Now, renewal and
	 * second-license entries ignore it.
	 */
	private boolean isImageShown;

	/**
	 * Image resource names are read from the RES_FILES bundle when the menu object is created, and
	 * init turns them into class-path URLs; several entries share the same EMPTY_IMAGE resource.
	 */
	private String itsHelpImage = Application.RES_FILES.getString("HELP_IMAGE");

	private String itsOnlineTourImage = Application.RES_FILES.getString("EMPTY_IMAGE");

	private String itsHomePageImage = Application.RES_FILES.getString("HOMEPAGE_IMAGE");

	private String itsReqFeatureImage = Application.RES_FILES.getString("EMPTY_IMAGE");

	private String itsAboutBoxImage = Application.RES_FILES.getString("EMPTY_IMAGE");

	private String itsRegisterImage = Application.RES_FILES.getString("EMPTY_IMAGE");

	private String itsCheckUpdateImage = Application.RES_FILES.getString("EMPTY_IMAGE");

	private String itsEmptyImage = Application.RES_FILES.getString("EMPTY_IMAGE");

	private URL itsHelpURL;

	/**
	 * Static, so every HelpMenu built overwrites these for all instances; the inner action classes
	 * read them through the HelpMenu class rather than through an instance.
	 */
	private static URL itsHomePageURL;

	private static URL itsReqFeatureURL;

	private static URL itsAboutBoxURL;

	private static URL itsCheckUpdateURL;

	private static URL itsRegisterURL;

	private static URL itsEmptyImageURL;

	/**
	 * Kept as a field so that register can disable this action later when the registration check
	 * returns 3.
	 */
	private RegisterAction itsRegisterAction;

	/**
	 * False unless the seven-argument constructor passes true; besides the tour item it also
	 * decides whether Request Feature is shown.
	 */
	private boolean isToShowOnlineTour = false;

	public HelpMenu(JFrame aParent, String aMenuTitle, boolean aIsImageShown)
	{
		super(aMenuTitle);
		itsTopFrame = aParent;
		isImageShown = aIsImageShown;
		// init reads the frame and the image flag, so both must be assigned before it runs.
		init();
	}

	public HelpMenu(JFrame aParent, String aMenuTitle, boolean aIsImageShown, URL anOnlineTourURL, String anOnlineTourImage,
			boolean aToShowOnlineTour, String anOnlineTourLabel)
	{
		super(aMenuTitle);
		itsTopFrame = aParent;
		isImageShown = aIsImageShown;
		itsOnlineTourURL = anOnlineTourURL;
		itsOnlineTourImage = anOnlineTourImage;
		isToShowOnlineTour = aToShowOnlineTour;
		itsOnlineTourLabel = anOnlineTourLabel;
		// All optional tour settings are assigned before init, because init decides from them
		// whether the tour and request-feature items are added.
		init();
	}

	protected void init()
	{
		//find out if nt version
		int buffer = ((String) Application.PROD_INFO_HASHMAP.get("batchNo")).indexOf("NT");
		// A batch number containing NT removes the request-feature item, the Order Now submenu and
		// one separator, and adds a separator in mode 3 when registration is not extended.
		boolean isNTVersion = (buffer != -1);
		ClassLoader itsClassLoader = getClass().getClassLoader();
		//getting resource url
		itsHelpURL = itsClassLoader.getResource(itsHelpImage);
		// Every URL must be resolved here, before any action below is built, since the icon
		// constructors read these static fields; getResource returns null for a name that is not
		// on the class path.
		itsHomePageURL = itsClassLoader.getResource(itsHomePageImage);
		itsReqFeatureURL = itsClassLoader.getResource(itsReqFeatureImage);
		itsAboutBoxURL = itsClassLoader.getResource(itsAboutBoxImage);
		itsRegisterURL = itsClassLoader.getResource(itsRegisterImage);
		itsCheckUpdateURL = itsClassLoader.getResource(itsCheckUpdateImage);
		itsEmptyImageURL = itsClassLoader.getResource(itsEmptyImage);
		AbstractAction sHelpAction;
		setMnemonic('h');

		if (isImageShown)
		{
			sHelpAction = new AbstractAction(Application.RES_LABEL.getString("Contents"), new ImageIcon(itsHelpURL))
			{
				public void actionPerformed(ActionEvent aEvent)
				{

				}
			};
		}
		else
		{
			sHelpAction = new AbstractAction(Application.RES_LABEL.getString("Contents"))
			{
				public void actionPerformed(ActionEvent aEvent)
				{

				}
			};
		}
		itsHelpMenuItem = new PMenuItem(sHelpAction);
		add(itsHelpMenuItem);
		itsHelpMenuItem.setMnemonic('c');
		// When OS_NAME is 1, both the F1 accelerator and the About entry at the end of init are
		// left out.
		if (Application.OS_NAME != 1)
		{
			itsHelpMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
		}

		URL tOnlineTourImageURL = itsClassLoader.getResource(itsOnlineTourImage);

		// The tour action always carries an icon, whatever isImageShown says, and it is built even
		// when it is never added to the menu.
		AbstractAction sOnlineTourAction = new AbstractAction(itsOnlineTourLabel, new ImageIcon(tOnlineTourImageURL))
		{
			public void actionPerformed(ActionEvent aEvent)
			{
				try {
					SiteLauncher.displaySite(itsOnlineTourURL.toString());
				} catch (Exception e){
					e.printStackTrace();
				}
			}
		};
		PMenuItem tOnlineTourItem = new PMenuItem(sOnlineTourAction);
		tOnlineTourItem.setMnemonic('O');
		if (isToShowOnlineTour)
		{
			add(tOnlineTourItem);
		}

		addSeparator();

		if (isImageShown)
		{
			itsRegisterAction = new RegisterAction(true);
		}
		else
		{
			itsRegisterAction = new RegisterAction();
		}
		PMenuItem sRegisterMenuItem = new PMenuItem(itsRegisterAction);
		// In mode 3 the Register item is still added, but it starts disabled.
		if (Application.MODE == 3)
		{
			itsRegisterAction.setEnabled(false);
		}
		add(sRegisterMenuItem);
		sRegisterMenuItem.setMnemonic('e');

		// The update check is offered only while activation is not permanent.
		if (!PActRegMngr.getInstance().getManagerForSecurity().isPermanentActivation())
		{
			UpdateCheckAction anUpdateCheckAction;
			if (isImageShown)
			{
				anUpdateCheckAction = new UpdateCheckAction(true);
			}
			else
			{
				anUpdateCheckAction = new UpdateCheckAction();
			}

			PMenuItem anUpdateCheckMenuItem = new PMenuItem(anUpdateCheckAction);
			add(anUpdateCheckMenuItem);
			anUpdateCheckMenuItem.setMnemonic('u');

		}

		addSeparator();

		HomePageAction sHomePageAction;

		if (isImageShown)
		{
			sHomePageAction = new HomePageAction(true);
		}
		else
		{
			sHomePageAction = new HomePageAction();
		}
		PMenuItem sHomepageMenuItem = new PMenuItem(sHomePageAction);
		add(sHomepageMenuItem);
		sHomepageMenuItem.setMnemonic('p');

		//my home
		if (Application.MODE == 3
				&& !PActRegMngr.getInstance().getManagerForSecurity().isPermanentActivation())
		{
			// My Home needs both mode 3 and a non-permanent activation; its constructor reads the
			// public key file when the menu is built, not when the item is clicked.
			MyHomeAction anAction;
			if (isImageShown)
			{
				anAction = new MyHomeAction(true);
			}
			else
			{
				anAction = new MyHomeAction();
			}
			PMenuItem anItem = new PMenuItem(anAction);
			add(anItem);
			anItem.setMnemonic('m');
		}

		RequestFeatureAction sFeatureAction;
		if (isImageShown)
		{
			sFeatureAction = new RequestFeatureAction(true);
		}
		else
		{
			sFeatureAction = new RequestFeatureAction();
		}
		PMenuItem sFeatureMenuItem = new PMenuItem(sFeatureAction);
		// Request Feature is added only for a non-NT batch with the tour enabled, so a menu made
		// with the three-argument constructor never shows it.
		if (!isNTVersion && isToShowOnlineTour)
		{
			add(sFeatureMenuItem);
			sFeatureMenuItem.setMnemonic('r');
		}

		if (!isNTVersion && !PActRegMngr.getInstance().getManagerForSecurity().isPermanentActivation())
		{
			addSeparator();
		}

		boolean isExtended = false;
		// A failing extended-registration query counts as not extended, which in mode 3 can add
		// the NT separator, the renewal submenu and the second-license item.
		try
		{
			isExtended = PActRegMngr.getInstance().isExtendedRegistration();
		}
		catch (Exception ase)
		{
			isExtended = false;

		}

		if (isNTVersion && Application.MODE == 3 && !isExtended)
		{
			addSeparator();
		}

		// Order Now appears for non-NT batches in mode 1 or 2, or whenever registration is
		// extended; its two items differ only in the page they open.
		if (!isNTVersion && (Application.MODE == 1 || Application.MODE == 2 || isExtended))
		{
			PMenu orderNowMenu = new PMenu("Order Now");
			orderNowMenu.setMnemonic('N');
			orderNowMenu.setIcon(new ImageIcon(itsEmptyImageURL));
			OrderNowOnlineAction onl = new OrderNowOnlineAction();
			PMenuItem onlItem = new PMenuItem(onl);
			onlItem.setMnemonic('O');
			orderNowMenu.add(onlItem);
			OrderNowOfflineAction ofl = new OrderNowOfflineAction();
			PMenuItem oflItem = new PMenuItem(ofl);
			oflItem.setMnemonic('F');
			orderNowMenu.add(oflItem);

			add(orderNowMenu);
		}
		/*
		 Renew Maintenance Menu
		 */
		if (Application.MODE == 3 && !isExtended && !PActRegMngr.getInstance().getManagerForSecurity().isPermanentActivation())
		{
			// 100 is the fallback used when the manager cannot report the remaining days; because
			// it is above 60, both renewal items end up disabled in that case.
			int remainingDays = 100;
			try
			{
				remainingDays = PActRegMngr.getInstance().getRemainingDays();
			}
			catch (Exception ase)
			{
				remainingDays = 100;
			}
			PMenu renewmenu = new PMenu("Renew Maintenance");
			renewmenu.setMnemonic('M');
			renewmenu.setIcon(new ImageIcon(itsEmptyImageURL));
			RenewMaintenanceOnlineAction naction = new RenewMaintenanceOnlineAction();
			PMenuItem nitem = new PMenuItem(naction);
			nitem.setMnemonic('O');
			renewmenu.add(nitem);
			// Renewal is enabled only with 60 days or fewer left: 45 remaining days leaves both
			// items active, while 61 disables both.
			if (remainingDays > 60)
			{
				nitem.setEnabled(false);
			}
			RenewMaintenanceOfflineAction oaction = new RenewMaintenanceOfflineAction();
			PMenuItem oitem = new PMenuItem(oaction);
			oitem.setMnemonic('F');
			renewmenu.add(oitem);
			if (remainingDays > 60)
			{
				oitem.setEnabled(false);
			}

			add(renewmenu);
		}

		//Second License Option
		if (Application.MODE == 3 && !isExtended && !PActRegMngr.getInstance().getManagerForSecurity().isPermanentActivation())
		{
			// Uses the same condition as the renewal submenu, so the second-license item appears
			// exactly when Renew Maintenance does.
			OrderSecLicenseAction action = new OrderSecLicenseAction();
			PMenuItem item = new PMenuItem(action);
			item.setMnemonic('S');
			add(item);
		}

		if (Application.OS_NAME != 1)
		{
			addSeparator();
			AboutBoxAction sAboutBoxAction;

			if (isImageShown)
			{
				sAboutBoxAction = new AboutBoxAction(true);
			}
			else
			{
				sAboutBoxAction = new AboutBoxAction();
			}
			PMenuItem sAboutBoxMenuItem = new PMenuItem(sAboutBoxAction);
			add(sAboutBoxMenuItem);
			sAboutBoxMenuItem.setMnemonic('a');
		}
	} /*
	 End init method
	 */

	private void register()
	{
		// The running flag and the parent frame are set on the manager before checkRegFromHelp
		// runs. A response of 3 disables the Register action for the rest of the session, 2 opens
		// the registration panel, and any other value changes nothing here.
		PActRegMngr regMngr = PActRegMngr.getInstance();
		regMngr.setIsApplicationRunning(true);
		regMngr.setSuperContainer(itsTopFrame);
		int response = regMngr.checkRegFromHelp();
		if (response == 3)
		{
			itsRegisterAction.setEnabled(false);
		}
		//it is used to check if completely unregistered,ask for reg info.
		else if (response == 2)
		{
			regMngr.registrationRequiredWithRegPanel();
		}

	}

	private void checkUpdate()
	{

		// The model is shared between the worker thread below and the progress dialog; the thread
		// marks it done, and both sides read its interrupted flag.
		IProgressBarModel sModel = new DefaultProgressBarModel();
		ProgressDlg sDlg = new ProgressDlg(itsTopFrame, sModel, "Checking for Upgrade....", false);
		// Every path through run ends in setDone, including the cancel return, the exception
		// handler and the final call, so the model is finished whenever the thread exits.
		Thread setter = new Thread()
		{
			public void run()
			{
				JWSLauncher launcher = new JWSLauncher();
				try
				{
					// checkUpdate(false) contacts the server; if the user cancelled while it ran,
					// the result is discarded without showing anything.
					boolean updateAvailable = launcher.checkUpdate(false);
					if (sModel.isIntrupted())
					{
						sModel.setDone();
						return;
					}
					// Three outcomes follow: an update is offered, the server answered with
					// nothing newer, or no connection could be made.
					if (updateAvailable)
					{
						sModel.setDone();
						UpdateMsgDialog dialog = new UpdateMsgDialog(itsTopFrame, launcher.getVerInfo(), false,
								launcher.itsToShowBtnPanel);
						int retvalue = dialog.showDlg();

						// Accepting records the update in the version file and tells the user to
						// restart; choosing Later with remind-never stores the server version as
						// rejected.
						if (retvalue == UpdateMsgDialog.YES_OPTION)
						{

							updateVerInfo(true);
							String message = Application.RES_MSG.getString("UPDATE_AVA_RESTARTAPP");
							String title = Application.RES_MSG.getString("UPDATE_AVAILABLE_TITLE");
							JOptionPane.showMessageDialog(itsTopFrame, message, title, JOptionPane.INFORMATION_MESSAGE);
						}
						else if (retvalue == UpdateMsgDialog.LATER_OPTION)
						{
							if (dialog.isRemindNever())
								writeRejectedVer(launcher.getServerVersion());
						}
					}
					else if (launcher.isOnline())
					{
						sModel.setDone();
						String message = Application.RES_MSG.getString("NO_UPDATE_AVAILABLE");
						String title = Application.RES_MSG.getString("NO_UPDATE_AVAILABLE_TITLE");
						String[] buttons =
						{ "OK" };
						// Passing a single OK button replaces the yes/no pair that YES_NO_OPTION
						// would otherwise provide.
						JOptionPane.showOptionDialog(itsTopFrame, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
								null, buttons, buttons[0]);
					}
					else
					//cant establish connection to server
					{
						sModel.setDone();
						String message = Application.RES_MSG.getString("CON_REFUSED");
						String title = Application.RES_MSG.getString("CON_REFUSED_TITLE");
						String[] buttons =
						{ "OK" };
						JOptionPane.showOptionDialog(itsTopFrame, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
								null, buttons, buttons[0]);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
					sModel.setDone();

				}
				sModel.setDone();
			} //end of run
		}; //end of thread
		// The thread is started before showDlg, so the check runs while the dialog is on screen.
		setter.start();
		sDlg.showDlg();

		if (sModel.isIntrupted())
			return; //user cancelled
	} //end of check

	private void writeRejectedVer(float aServerValue)
	{
		BufferedReader vReader;
		BufferedWriter vWriter;
		// The version file sits in the data folder under the current working directory, with both
		// names taken from the RES_FILES bundle.
		String dir = System.getProperty("user.dir");
		String fileSeparator = System.getProperty("file.separator");
		String buff_verFile = dir + fileSeparator + Application.RES_FILES.getString("DATA_FOLDER") + fileSeparator
				+ Application.RES_FILES.getString("VERSION_FILE");
		try
		{
			// All lines are read into memory first, because the FileWriter below empties the file
			// on opening. Each line is then written back, and any line containing the
			// REJECTED_VERKEY text becomes the key followed by = and the value; with a server
			// version of 2.5 that line ends in = 2.5. If nothing matches, the file is rewritten
			// unchanged, and any I/O error is only printed.
			ArrayList readList = new ArrayList();
			String line;
			vReader = new BufferedReader(new FileReader(buff_verFile));
			while ((line = vReader.readLine()) != null)
				readList.add(line);
			vReader.close();
			vWriter = new BufferedWriter(new FileWriter(buff_verFile));
			String modifiedLine = "";
			for (int i = 0; i < readList.size(); i++)
			{
				line = (String) readList.get(i);
				if (line.indexOf(Application.RES_MSG.getString("REJECTED_VERKEY")) != -1)
				{
					modifiedLine = Application.RES_MSG.getString("REJECTED_VERKEY") + " = " + aServerValue;
					line = modifiedLine;
				}
				vWriter.write(line);
				vWriter.newLine();
			}
			vWriter.close();
		} //end of try
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void updateVerInfo(boolean aBuildNo)
	{
		BufferedReader vReader;
		BufferedWriter vWriter;
		String dir = System.getProperty("user.dir");
		String fileSeparator = System.getProperty("file.separator");
		String buff_verFile = dir + fileSeparator + Application.RES_FILES.getString("DATA_FOLDER") + fileSeparator
				+ Application.RES_FILES.getString("VERSION_FILE");
		try
		{
			// Same read-all-then-rewrite pass as writeRejectedVer. Here the VER_KEY line is set to
			// the boolean argument, so the call from checkUpdate with true writes the key followed
			// by = true, and any REJECTED_VERKEY line is reset to 0.
			ArrayList readList = new ArrayList();
			String line;
			vReader = new BufferedReader(new FileReader(buff_verFile));
			while ((line = vReader.readLine()) != null)
				readList.add(line);
			vReader.close();
			vWriter = new BufferedWriter(new FileWriter(buff_verFile));
			String modifiedLine = "";
			for (int i = 0; i < readList.size(); i++)
			{
				line = (String) readList.get(i);
				if (line.indexOf(Application.RES_MSG.getString("VER_KEY")) != -1)
				{
					modifiedLine = Application.RES_MSG.getString("VER_KEY") + " = " + aBuildNo;
					line = modifiedLine;
				}
				if (line.indexOf(Application.RES_MSG.getString("REJECTED_VERKEY")) != -1)
				{
					modifiedLine = Application.RES_MSG.getString("REJECTED_VERKEY") + " = 0";
					line = modifiedLine;
				}
				vWriter.write(line);
				vWriter.newLine();
			}
			vWriter.close();
		} //end of try
		catch (Exception e)
		{
			e.printStackTrace();
		} //end of catch

	} //end of update

	private class HomePageAction extends AbstractAction
	{
		HomePageAction()
		{
			super(Application.RES_LABEL.getString("PBI_Homepage"));
		}

		HomePageAction(boolean aIsImageShown)
		{
			super(Application.RES_LABEL.getString("PBI_Homepage"), new ImageIcon(HelpMenu.itsHomePageURL));
		}

		public void actionPerformed(ActionEvent aEvent)
		{
			try
			{

				SiteLauncher.displaySite("http://" + (String) Application.PROD_INFO_HASHMAP.get("homepage"));
			}
			catch (Exception e)
			{
			}
		}
	}

	private class MyHomeAction extends AbstractAction
	{
		/**
		 * Built once per action from the public key file in the data folder, and read again on
		 * every click to find an email address.
		 */
		ActivationModel itsActModel;
		MyHomeAction()
		{
			super(Application.RES_LABEL.getString("MY_HOME"));
			String buffer = System.getProperty("user.dir") + System.getProperty("file.separator")
			+ Application.RES_FILES.getString("DATA_FOLDER") + System.getProperty("file.separator")
			+ Application.RES_FILES.getString("PUB_KEY_FILE");
			BCCrypt cpr = new BCCrypt(buffer, 0);
			itsActModel = new ActivationModel(cpr);
		}

		MyHomeAction(boolean aIsImageShown)
		{
			super(Application.RES_LABEL.getString("MY_HOME"), new ImageIcon(HelpMenu.itsHomePageURL));
			String buffer = System.getProperty("user.dir") + System.getProperty("file.separator")
			+ Application.RES_FILES.getString("DATA_FOLDER") + System.getProperty("file.separator")
			+ Application.RES_FILES.getString("PUB_KEY_FILE");
			BCCrypt cpr = new BCCrypt(buffer, 0);
			itsActModel = new ActivationModel(cpr);
		}

		public void actionPerformed(ActionEvent aEvent)
		{
			try
			{
				// Look for secondary email address
				String mail = (String)itsActModel.getValue("PIEmail");
				
				// STEmail wins when it is non-null and not blank after trimming; otherwise PIEmail
				// is used, so an STEmail of only spaces falls back to the PIEmail value.
				if ((String)itsActModel.getValue("STEmail") != null && (!((String)itsActModel.getValue("STEmail")).trim().equals("")) )
					mail = (String)itsActModel.getValue("STEmail");
				
				// The chosen address is appended unencoded after HOST_NAME and the login servlet
				// path; if both addresses are missing, the parameter reads Email=null.
				SiteLauncher.displaySite(HostInfo.HOST_NAME + "/servlet/com.pbi.crm.clientside.ValidateLoginInfoServlet?Email=" + mail);

			}
			catch (Exception e)
			{
			}
		}
	}

	private class RequestFeatureAction extends AbstractAction
	{
		RequestFeatureAction()
		{
			super(Application.RES_LABEL.getString("Request_Feature"));
		}

		RequestFeatureAction(boolean aIsImageShown)
		{
			super(Application.RES_LABEL.getString("Request_Feature"), new ImageIcon(HelpMenu.itsReqFeatureURL));
		}

		public void actionPerformed(ActionEvent aEvent)
		{
			try
			{
				// Opens a fixed suggestion page; failures are swallowed, so the user sees nothing
				// if the browser cannot be launched.
				SiteLauncher.displaySite("http://" + "www.vendor-site.example/products/suggestion/suggestion.html");
			}
			catch (Exception e)
			{}
		}

	}

	class AboutBoxAction extends AbstractAction
	{
		AboutBoxAction()
		{
			super(Application.RES_LABEL.getString("About") + " " + (String) Application.PROD_INFO_HASHMAP.get("appName"));
		}

		AboutBoxAction(boolean aIsImageShown)
		{
			super(Application.RES_LABEL.getString("About") + " " + (String) Application.PROD_INFO_HASHMAP.get("appName"),
					new ImageIcon(HelpMenu.itsAboutBoxURL));
		}

		public void actionPerformed(ActionEvent aEvent)
		{
			// The AboutBox is created for its own effect and not kept; the frame is repainted
			// after its constructor returns.
			new AboutBox(itsTopFrame, Application.RES_LABEL.getString("About") + " "
					+ (String) Application.PROD_INFO_HASHMAP.get("appName"));
			itsTopFrame.repaint();
		}
	}

	private class UpdateCheckAction extends AbstractAction
	{
		UpdateCheckAction()
		{
			super(Application.RES_LABEL.getString("CHECK_UPDATE_MENUITEM"));
		}

		UpdateCheckAction(boolean aIsImageShown)
		{
			super(Application.RES_LABEL.getString("CHECK_UPDATE_MENUITEM"), new ImageIcon(HelpMenu.itsCheckUpdateURL));
		}

		public void actionPerformed(ActionEvent aEvent)
		{
			try
			{
				// Any exception escaping checkUpdate is dropped here, so a failure to start the
				// check shows no message.
				checkUpdate();
			}
			catch (Exception e)
			{}
		}

	}

	private class RegisterAction extends AbstractAction
	{
		RegisterAction()
		{
			super(Application.RES_LABEL.getString("REGISTER_MENUITEM"));
		}

		RegisterAction(boolean aIsImageShown)
		{
			super(Application.RES_LABEL.getString("REGISTER_MENUITEM"), new ImageIcon(HelpMenu.itsRegisterURL));
		}

		public void actionPerformed(ActionEvent aEvent)
		{
			try
			{
				// Exceptions from the registration flow are swallowed, and the menu stays as it
				// was.
				register();
			}
			catch (Exception e)
			{}
		}

	}

	private class GetInTouchAction extends AbstractAction
	{
		public GetInTouchAction()
		{
			super("Get In Touch", new ImageIcon(itsEmptyImageURL));
		}

		public void actionPerformed(ActionEvent aEvent)
		{
			try
			{
				new MailManager();
			}
			catch (Exception e)
			{}
		}

	}

	private class OrderNowOnlineAction extends AbstractAction
	{
		public OrderNowOnlineAction()
		{
			super("Online");
		}

		public void actionPerformed(ActionEvent aEvent)
		{
			try
			{
				SiteLauncher.displaySite("http://www.vendor-site.example/jsp/customer/ordering/OrderingForm.jsp");
			}
			catch (Exception e)
			{}
		}

	}

	private class OrderNowOfflineAction extends AbstractAction
	{
		public OrderNowOfflineAction()
		{
			super("Offline");
		}

		public void actionPerformed(ActionEvent aEvent)
		{
			try
			{

				// Same ordering page as the online item, with an added POOF=true query parameter.
				SiteLauncher.displaySite("http://www.vendor-site.example/jsp/customer/ordering/OrderingForm.jsp?POOF=true");
			}
			catch (Exception e)
			{}
		}

	}

	private class RenewMaintenanceOnlineAction extends AbstractAction
	{
		public RenewMaintenanceOnlineAction()
		{
			super("Online", new ImageIcon(itsEmptyImageURL));
		}

		public void actionPerformed(ActionEvent aEvent)
		{
			try
			{
				String painfo = "";
				try
				{
					// PIEmail comes from the security manager's response map rather than from
					// ActivationModel; any failure leaves it empty, so the page opens with an
					// empty Email parameter.
					painfo = (String) PActRegMngr.getInstance().getManagerForSecurity().getResponse().get("PIEmail");
				}
				catch (Exception e)
				{
					painfo = "";
				}
				String newhost = "http://" + "www.vendor-site.example/servlet/com.pbi.crm.clientside.ValidateAMLoginInfoServlet?Email="
						+ painfo;
				// The address is appended unencoded to the login servlet path, and failures are
				// printed rather than shown.
				SiteLauncher.displaySite(newhost);

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

	} //end of class

	private class RenewMaintenanceOfflineAction extends AbstractAction
	{
		public RenewMaintenanceOfflineAction()
		{
			super("Offline", new ImageIcon(itsEmptyImageURL));
		}

		public void actionPerformed(ActionEvent aEvent)
		{
			try
			{
				// Opens a fixed PDF form instead of an online page; failures are swallowed.
				SiteLauncher.displaySite("http://www.vendor-site.example/templates/Fax_form_AM.pdf");
			}
			catch (Exception e)
			{}
		}

	}

	/**
	 * Second licence option
	 */
	private class OrderSecLicenseAction extends AbstractAction
	{
		public OrderSecLicenseAction()
		{
			super("Order Second License", new ImageIcon(itsEmptyImageURL));
		}

		public void actionPerformed(ActionEvent evt)
		{
			try
			{				
				String painfo = "";
				try
				{
					// Same email lookup as the online renewal action, with an empty string when
					// the response cannot be read.
					painfo = (String) PActRegMngr.getInstance().getManagerForSecurity().getResponse().get("PIEmail");
				}
				catch (Exception e)
				{
					painfo = "";
				}
				// Adds a done parameter carrying the path of the second-license form after the
				// Email value.
				String newhost = "http://" + "www.vendor-site.example/servlet/com.pbi.crm.clientside.ValidateLoginInfoServlet?Email="
				+ painfo + "&done=/jsp/customer/ordering/SecLicForm.jsp";
				SiteLauncher.displaySite(newhost);				
			}
			catch (Exception e)
			{
			}
		}

	}
}
