/*
 * Modal install-folder picker for an installer. The constructor splits the default install path
 * into a product folder name and its parent folder name for the location label, builds the
 * buttons, and records the parent in the static DEFAULT_SELECTED_DIR. showDlg blocks until the
 * dialog is hidden or disposed, then returns itsOption. One shared BtnListener reacts to each
 * button by its text. Choose puts the product folder under a newly picked directory, and Install
 * proves the directory writable before closing with OK. Cancel and the window's close box offer to
 * quit the whole JVM, and Restore returns to the default path.
 */
package com.braderen.settings;

import com.zerog.ia.api.pub.InstallerProxy;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.StringTokenizer;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class IAFrame extends JDialog {

    /**
     * Static, so it is shared by every instance. It holds the folder the chooser starts in and the
     * folder Install checks for write access. The constructor, Choose, Install failures and
     * Restore each overwrite it.
     */
    public static String DEFAULT_SELECTED_DIR = "";

    private String itsLocationStr;

    /**
     * Last path component of the install path, e.g. "MyProduct". Choose appends it to whatever
     * directory is picked.
     */
    private String itsProductInstallDir;

    /**
     * Name of the folder directly above the product folder, or "" when the path has only one
     * component.
     */
    private String itsProductParentDir;

    String itsProductName;

    public static int OK = 1;

    public static int CANCEL = 0;

    /**
     * Stays CANCEL unless Install succeeds or Restore is pressed.
     */
    public int itsOption = CANCEL;

    String itsInstallationPath = System.getProperty("file.separator");

    String itsFileSep = System.getProperty("file.separator");

    /**
     * The constructor's path, kept unchanged so Restore and failed Install attempts can fall back
     * to it.
     */
    String itsDefaultLocStr;

    JButton itsCancelBtn;

    JButton itsPrevBtn;

    JButton itsInstallBtn;

    JButton itsRestoreBtn;

    JButton itsChooseBtn;

    JLabel itsQuesLabel;

    JLabel itsLocationLabel;

    /**
     * One listener serves all buttons. It branches on the action command, which a JButton takes
     * from its label, so changing a label text also changes what the listener matches.
     */
    BtnListener itsBtnListener = new BtnListener();

    FileDialog itsFileChooser;

    /**
     * Holds the default path until Choose or Restore updates it; Choose's result includes the
     * product folder.
     */
    public String getInstallationDir() {
        return itsInstallationPath;
    }

    public IAFrame(String theDefaultInstallationDir, InstallerProxy ip) {
        // With a null proxy, as main passes, substitute throws and the title falls back to
        // "Program".
        try {
            itsProductName = ip.substitute("$PRODUCT_NAME$");
            itsFileChooser = new FileDialog(new Frame(), "Choose Install File", FileDialog.LOAD);
        } catch (Exception e) {
            itsProductName = "Program";
        }

        setTitle(itsProductName);

        itsInstallationPath = theDefaultInstallationDir;
        itsDefaultLocStr = theDefaultInstallationDir;
        // For "/opt/Apps/MyProduct" this yields "/opt/Apps". The path must contain a separator, or
        // substring(0, -1) throws.
        DEFAULT_SELECTED_DIR = itsInstallationPath.substring(0, itsInstallationPath.lastIndexOf(itsFileSep));

        initProdFolderName(itsInstallationPath);

        this.init();

        // Replaces any chooser made above and titles it with the parent folder.
        itsFileChooser = new FileDialog(new Frame(), DEFAULT_SELECTED_DIR, FileDialog.LOAD);
        itsFileChooser.setModal(true);
    }

    /**
     * "/opt/Apps/MyProduct" gives product "MyProduct" and parent "Apps". "C:\MyProduct" has two
     * tokens, so the parent becomes "C:". "/MyProduct" has one token, so the parent is "".
     */
    private void initProdFolderName(String theInstallationPath) {
        String aFileSep = this.itsFileSep;
        this.itsProductInstallDir = theInstallationPath.substring(theInstallationPath.lastIndexOf(aFileSep) + 1);
        StringTokenizer aStrTokenizer = new StringTokenizer(theInstallationPath, aFileSep);

        if (aStrTokenizer.countTokens() > 1) {
            String aTemp = theInstallationPath.substring(0, theInstallationPath.lastIndexOf(aFileSep));
            this.itsProductParentDir = aTemp.substring(aTemp.lastIndexOf(aFileSep) + 1);
        }
        else {
            this.itsProductParentDir = "";
        }
    }

    public void init() {
        itsCancelBtn = new JButton("Cancel");
        itsPrevBtn = new JButton("Previous");
        itsInstallBtn = new JButton("Install");
        itsRestoreBtn = new JButton("Restore Default Folder");
        itsChooseBtn = new JButton("Choose...");
        itsQuesLabel = new JLabel("Where Would You Like to Install?");
        // Placeholder text, replaced by setLocationStr at the end of init.
        itsLocationLabel = new JLabel("inside\"xyz_product\" on the disk");

        itsChooseBtn.addActionListener(itsBtnListener);
        itsPrevBtn.addActionListener(itsBtnListener);
        itsPrevBtn.setEnabled(false);
        itsRestoreBtn.addActionListener(itsBtnListener);
        itsCancelBtn.addActionListener(itsBtnListener);
        itsInstallBtn.addActionListener(itsBtnListener);

        getContentPane().add(getTopPanel(), "Center");
        getContentPane().add(getBottomPanel(), "South");
        // Closing does nothing by itself, so the handler below decides. Choosing "Quit", option
        // index 0, ends the JVM, while "Resume" or dismissing the prompt keeps the dialog open.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent we) {
                String[] aOption = { "Quit", "Resume" };
                String aMessage = "Installation Not Complete\n\n" + "If you cancel the installation now, "
                        + itsProductName + " will not be installed." + "\nTo continue with the installation, click 'Resume'."
                        + "\nTo cancel the installation, click 'Quit'. ";
                String aTitle = "Cancel Installation";
                int aValue = JOptionPane.showOptionDialog(null, aMessage, aTitle,
                                                          JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
                                                          null, aOption, aOption[0]);

                if (aValue == 0) {
                    itsOption = CANCEL;
                    System.exit(0);
                }
            }
        });

        pack();
        setModal(true);
        // Overrides the packed size with a fixed 610x420. The centring below uses this size, so it
        // must come after setSize.
        setSize(610, 420);
        Dimension aDim = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension aDlgSize = this.getSize();
        // Centres the dialog, e.g. a 1920x1080 screen gives x = 960 - 305 = 655 and y = 540 - 210
        // = 330.
        int aHorzLocation = (aDim.width / 2) - (aDlgSize.width / 2);
        int aVertLocation = (aDim.height / 2) - (aDlgSize.height / 2);
        setLocation(aHorzLocation, aVertLocation);

        setLocationStr(itsProductInstallDir, itsProductParentDir);
    }

    /**
     * Blocks while the modal dialog is visible. It returns OK only after a successful Install, or
     * after Restore followed by a dispose through Previous; otherwise it returns CANCEL.
     */
    public int showDlg() {
        this.setVisible(true);
        return itsOption;
    }

    public JPanel getTopPanel() {
        JPanel aPanel1 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        aPanel1.add(new JLabel("Choose Install Folder"));
        JPanel aPanel2 = new JPanel();
        aPanel2.setBackground(Color.white);
        aPanel2.setLayout(new FlowLayout(FlowLayout.LEFT));
        aPanel2.add(getPanel(itsQuesLabel));
        JPanel aPanel3 = new JPanel();
        aPanel3.setBackground(Color.white);
        aPanel3.setLayout(new FlowLayout(FlowLayout.CENTER));
        aPanel3.add(getPanel(itsLocationLabel));
        JPanel aPanel4 = new JPanel();
        aPanel4.setBackground(Color.white);
        aPanel4.setLayout(new FlowLayout(FlowLayout.RIGHT));
        aPanel4.add(getPanel(itsRestoreBtn));
        aPanel4.add(getPanel(itsChooseBtn));
        JPanel aPanel5 = new JPanel();
        aPanel5.setBackground(Color.white);
        aPanel5.setLayout(new BoxLayout(aPanel5, BoxLayout.Y_AXIS));
        aPanel5.add(aPanel1);
        aPanel5.add(aPanel2);
        aPanel5.add(aPanel3);
        aPanel5.add(aPanel4);
        // A one-column grid with an empty label as its second row gives the content the upper half
        // of the dialog.
        JPanel aPanel6 = new JPanel(new GridLayout(0, 1));
        aPanel6.setBackground(Color.white);
        aPanel6.add(aPanel5);
        aPanel6.add(new JLabel(""));
        return aPanel6;
    }

    private JPanel getPanel(JComponent theComponent) {
        JPanel aPanel = new JPanel();
        aPanel.setBackground(Color.white);
        aPanel.add(theComponent);
        return aPanel;
    }

    /**
     * Cancel sits on the left; Previous and Install sit on the right.
     */
    public JPanel getBottomPanel() {
        JPanel aPanel = new JPanel();
        aPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        aPanel.add(itsCancelBtn);
        JPanel aPanel2 = new JPanel();
        aPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT));
        aPanel2.add(itsPrevBtn);
        aPanel2.add(itsInstallBtn);
        JPanel aPanel3 = new JPanel();
        aPanel3.setLayout(new BoxLayout(aPanel3, BoxLayout.X_AXIS));
        aPanel3.add(aPanel);
        aPanel3.add(aPanel2);
        return aPanel3;
    }

    /**
     * Demo run with a null proxy, so the title shows "Program".
     */
    public static void main(String[] arg) {
        String afileSep = System.getProperty("file.separator");
        String aDefaultPath = "C:" + afileSep + "xvy" + afileSep + "ALLELEID";

        com.braderen.settings.IAFrame aIAFrame = new com.braderen.settings.IAFrame(aDefaultPath, null);
        aIAFrame.showDlg();
    }

    private class BtnListener implements ActionListener {
        public void actionPerformed(ActionEvent actionEvent) {
            if (actionEvent.getActionCommand().equals("Choose...")) {
                // Makes the file dialog pick folders instead of files on macOS AWT; other
                // platforms ignore this property.
                System.setProperty("apple.awt.fileDialogForDirectories", "true");

                itsFileChooser = new FileDialog(new Frame(), IAFrame.DEFAULT_SELECTED_DIR, FileDialog.LOAD);
                itsFileChooser.setTitle("Choose Install Folder");
                itsFileChooser.setSize(610, 420);
                itsFileChooser.show();

                String aDirectory = "";
                String aFile = "";
                try {
                    // A dismissed dialog returns nulls; the separator alone then stands in as the
                    // chosen folder.
                    if (itsFileChooser.getDirectory() == null) {
                        aDirectory = itsFileSep;
                        aFile = "";
                    }
                    else {
                        aDirectory = itsFileChooser.getDirectory();
                    }
                    if (itsFileChooser.getFile() == null) {
                        aFile = "";
                    }
                    else {
                        aFile = itsFileChooser.getFile();
                    }
                } catch (Exception e) {
                    System.out.println("EEEXXXXCCCEEEPTION@@@@@@@@@@@@@@@@@@");
                    aDirectory = itsFileSep;
                    aFile = "";
                }
                

                // Picking directory "/home/u/" and entry "Tools" gives "/home/u/Tools". That
                // becomes DEFAULT_SELECTED_DIR, and the install path becomes
                // "/home/u/Tools/MyProduct".
                itsInstallationPath = (aDirectory + aFile).trim();
                if (itsInstallationPath != null) {
                    IAFrame.DEFAULT_SELECTED_DIR = itsInstallationPath;
                    itsInstallationPath = itsInstallationPath + itsFileSep + itsProductInstallDir;

                    // Re-derives the product and parent names from the new path so the label names
                    // the newly chosen folder.
                    initProdFolderName(itsInstallationPath);

                    setLocationStr(itsProductInstallDir, itsProductParentDir);
                }
                else {
                    System.out.println("Problem hai bhai");
                }
            }
            else if (actionEvent.getActionCommand().equals("Install")) {
                try {
                    String aFileSep = itsFileSep;
                    // Write access is tested by creating a file named "Temp" in the chosen folder
                    // and deleting it again. createNewFile also returns false when a "Temp" file
                    // already exists there, which leads to the error branch.
                    File aNewFile = new File(IAFrame.DEFAULT_SELECTED_DIR + aFileSep + "Temp");
                    File aTempNewDir = new File(IAFrame.DEFAULT_SELECTED_DIR);

                    // Creates the chosen folder first, so a folder that does not exist yet can
                    // still pass the check.
                    aTempNewDir.mkdirs();
                    if (aNewFile.createNewFile()) {
                        aNewFile.delete();
                        aNewFile.deleteOnExit();
                        // Hiding the modal dialog releases showDlg, which then returns OK.
                        itsOption = OK;
                        setVisible(false);
                        return;
                    }
                    else {
                        // On failure the start folder reverts to the default's parent and the
                        // dialog stays open for another choice.
                        IAFrame.DEFAULT_SELECTED_DIR = itsDefaultLocStr.substring(0, itsDefaultLocStr.lastIndexOf(itsFileSep));
                        String aMessage = "Error!\nYou do not have write permissions to the chosen installation \ndestination. Please choose a different location for installation.";
                        String aTitle = "Choose Install Folder";

                        JOptionPane.showMessageDialog(null, aMessage, aTitle, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } catch (Exception IOE) {
                    IAFrame.DEFAULT_SELECTED_DIR = itsDefaultLocStr.substring(0, itsDefaultLocStr.lastIndexOf(itsFileSep));

                    String aMessage = "Error!\nYou do not have write permissions to the chosen installation\n" + "destination. Please choose a different location for installation.";
                    String aTitle = "Choose Install Folder";

                    
                    JOptionPane.showMessageDialog(null, aMessage, aTitle, JOptionPane.WARNING_MESSAGE);
                    return;
                }
            }
            else if (actionEvent.getActionCommand().equals("Cancel")) {
                // Set before asking, so a later close through Previous still reports CANCEL;
                // "Quit" ends the JVM at once.
                itsOption = CANCEL;
                String[] aOption = { "Quit", "Resume" };
                String aMessage = "Installation Not Complete\n\n" + "If you cancel the installation now, "
                        + itsProductName + " will not be installed." + "\nTo continue with the installation, click 'Resume'."
                        + "\nTo cancel the installation, click 'Quit'. ";
                String aTitle = "Cancel Installation";
                int aValue = JOptionPane.showOptionDialog(null, aMessage, aTitle,
                                                          JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
                                                          null, aOption, aOption[0]);

                if (aValue == 0) {
                    System.exit(0);
                }
            }
            else if (actionEvent.getActionCommand().equals("Restore Default Folder")) {
                // Resets both the path and the start folder to the defaults from the constructor.
                // It also marks the option OK without closing the dialog.
                itsInstallationPath = itsDefaultLocStr;
                IAFrame.DEFAULT_SELECTED_DIR = itsDefaultLocStr.substring(0, itsDefaultLocStr.lastIndexOf(itsFileSep));

                initProdFolderName(itsInstallationPath);

                setLocationStr(itsProductInstallDir, itsProductParentDir);

                itsOption = OK;
            }
            else if (actionEvent.getActionCommand().equals("Previous")) {
                // Closes the dialog, which releases showDlg with whatever itsOption holds at that
                // moment.
                dispose();
            }
        }
    }

    private void setLocationStr(String theProductFolderName, String theFolderName) {
        // For product "MyProduct" and parent "Apps", the label reads: inside "MyProduct" in the
        // folder "Apps" on the disk. With an empty parent, the folder clause is left out.
        if ((theFolderName == null) || (theFolderName.length() == 0)) {
            itsLocationStr = "inside \"" + theProductFolderName + "\" on the disk";
        }
        else {
            itsLocationStr = "inside \"" + theProductFolderName + "\" in the folder \"" + theFolderName + "\" on the disk";
        }

        setLocationLabel(itsLocationStr);
    }

    public void setLocationLabel(String theName) {
        itsLocationLabel.setText(theName);
    }
}
