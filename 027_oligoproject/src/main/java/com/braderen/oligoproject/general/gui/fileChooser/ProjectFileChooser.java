/*
 * Turns the Swing file chooser into a project browser. At construction it searches its own
 * component tree for the file list's scroll pane, disabling toolbar toggle buttons met on the way,
 * and stacks the panel holding that list above a ProjectInfoPanel. A SelectedFileListener calls
 * loadFile on each selection change, which deserializes a ProjectInfo into the panel's text and
 * table, while a ProjectFileFilter limits the list to directories and files with
 * itsProjectExtension. An accessory Home button jumps to the working directory captured at
 * construction, and the panelFound flag, shared by initComp and getComponentX, ends the search
 * after the first hit.
 */
package com.braderen.oligoproject.general.gui.fileChooser;

import com.braderen.common.general.data.ProjectInfo;
import com.braderen.common.general.data.ProjectSeqInfo;
import com.braderen.oligoproject.app.PApplication;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

public class ProjectFileChooser extends JFileChooser {
    private JButton itsHomeBtn;
    private ProjectInfoPanel itsProjectInfoPanel;
    /**
     * Compared by ProjectFileFilter with the lowercased extension, without the dot; while it is
     * null, no file matches and only directories are listed.
     */
    String itsProjectExtension;
    /**
     * Set by getComponentX when the first JScrollPane is met and never reset, so the tree is
     * searched only once per chooser.
     */
    boolean panelFound;
    /**
     * Read by HomeActionListener for the "Home" command; it is assigned after initComp, before any
     * button can be clicked.
     */
    String itsHomePath;

    public ProjectFileChooser(String aCurrentDirectoryPath) {
        super(aCurrentDirectoryPath);
        // When PApplication reports OS code 2 the chooser asks for 660x530, but initComp runs next
        // and replaces this size on any system whose name lacks "MAC OS".
        if (PApplication.itsOS == 2) {
            setPreferredSize(new Dimension(660, 530));
        }
        // Must run after the super constructor, because it searches the component tree that the
        // chooser's UI has already built.
        initComp();
        itsHomePath = System.getProperty("user.dir");
        addAccessoryPanel();
    }

    public ProjectFileChooser(File aCurrentDirectory) {
        super(aCurrentDirectory);
        if (PApplication.itsOS == 2) {
            setPreferredSize(new Dimension(660, 530));
        }
        initComp();
        itsHomePath = System.getProperty("user.dir");
        addAccessoryPanel();
    }

    @Override
    protected JDialog createDialog(Component parent) {
        JDialog dialog = super.createDialog(parent);
        dialog.setResizable(false);
        return dialog;
    }

    private void addAccessoryPanel() {
        // Home button
        ClassLoader cl = this.getClass().getClassLoader();
        ImageIcon homeImage = new ImageIcon(
                cl.getResource("images/Beaconfolder.gif"));
        itsHomeBtn = new JButton();
        itsHomeBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
        itsHomeBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        // The border stays hidden until HomeButtonMouseListener shows it on mouse entry.
        itsHomeBtn.setBorderPainted(false);
        // HomeActionListener matches on this command, so changing the label through
        // setHomeButtonText does not change what the button does.
        itsHomeBtn.setActionCommand("Home");
        itsHomeBtn.setToolTipText("Home");
        itsHomeBtn.setIcon(homeImage);
        itsHomeBtn.addActionListener(new HomeActionListener(this));
        itsHomeBtn.addMouseListener(new HomeButtonMouseListener(this));

        JPanel accessoryPanel = new JPanel(new GridLayout(3, 1));
        accessoryPanel.add(itsHomeBtn);
        accessoryPanel.setBorder(BorderFactory
                .createBevelBorder(BevelBorder.LOWERED));
        this.setAccessory(accessoryPanel);
    }

    public void setHomeButtonText(String aText) {
        itsHomeBtn.setText(aText);
    }

    public void setHomeButtonToolTip(String aText) {
        itsHomeBtn.setToolTipText(aText);
    }

    public void initComp() {
        JPanel p = null;

        // Stops at the first top-level child whose subtree holds a scroll pane; p is then the
        // panel that directly contains it.
        for (int i = 0; i < getComponentCount(); i++) {
            p = getComponentX((JComponent) getComponent(i));
            if (panelFound) {
                break;
            }
        }
        itsProjectInfoPanel = new ProjectInfoPanel();
        JPanel rightPanel = new JPanel();
        JPanel leftPanel = new JPanel();

        // p must be non-null here, which holds only when the search found a scroll pane.
        JPanel topPanel = (JPanel) p.getParent();
        int width = 0;
        int height = 0;
        // On Mac the width is the top panel's plus 200 and the height a third of it, and the
        // chooser's own size is left alone; elsewhere both scale, so a 400x300 top panel gives
        // 640x900, which also becomes the chooser's preferred size.
        if (System.getProperty("os.name").toUpperCase(Locale.ENGLISH)
                .indexOf("MAC OS") > -1) {
            // mac
            width = (int) (topPanel.getPreferredSize().getWidth() + 200);
            height = (int) (topPanel.getPreferredSize().getHeight() * 3.0 / 9);
        } else {
            width = (int) (topPanel.getPreferredSize().getWidth() * 8.0 / 5);
            height = (int) (topPanel.getPreferredSize().getHeight() * 3);
            setPreferredSize(new Dimension(width, height));
        }

        // The same dimension pins size, minimum, maximum and preferred size of both scroll panes,
        // so the vertical BoxLayout cannot stretch or shrink them.
        Dimension botPanelPreferredSize = new Dimension(width, height);
        rightPanel.setLayout(new BoxLayout(rightPanel, BoxLayout.Y_AXIS));
        JPanel topPanel2 = new JPanel();
        topPanel2.setLayout(new BorderLayout());
        // Adding p here removes it from topPanel, since a Swing component has only one parent;
        // rightPanel then takes its place below.
        topPanel2.add(p, BorderLayout.CENTER);

        rightPanel.add(topPanel2);

        itsProjectInfoPanel.getTxtScrollPane().setSize(botPanelPreferredSize);
        itsProjectInfoPanel.getTxtScrollPane().setMaximumSize(
                botPanelPreferredSize);
        itsProjectInfoPanel.getTxtScrollPane().setPreferredSize(
                botPanelPreferredSize);
        itsProjectInfoPanel.getTxtScrollPane().setMinimumSize(
                botPanelPreferredSize);

        itsProjectInfoPanel.getTableScrollPane().setSize(botPanelPreferredSize);
        itsProjectInfoPanel.getTableScrollPane().setPreferredSize(
                botPanelPreferredSize);
        itsProjectInfoPanel.getTableScrollPane().setMaximumSize(
                botPanelPreferredSize);
        itsProjectInfoPanel.getTableScrollPane().setMinimumSize(
                botPanelPreferredSize);

        rightPanel.add(itsProjectInfoPanel);

        topPanel.add(rightPanel);

        // Until setProjectExtension is called, the filter shows only directories.
        addPropertyChangeListener(new SelectedFileListener(this));
        this.setAcceptAllFileFilterUsed(false);
        this.setFileFilter(new ProjectFileFilter(this));
    }

    /**
     * Reads a serialized ProjectInfo and shows its details and sequence table. The input filter
     * admits only com.braderen classes plus java.lang and java.util, and rejects everything else.
     * A missing file leaves the panel unchanged, while any other read error empties the table. The
     * streams are never closed.
     */
    public void loadFile(File aFile) {
        ProjectInfo prjObj = null;
        String st = "";
        try {
            FileInputStream fis = new FileInputStream(aFile);
            ObjectInputStream ois = new ObjectInputStream(fis);
            ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
                    "com.braderen.**;java.lang.*;java.util.*;!*"));
            // The input filter is already in place when objects are first read, so a rejected
            // class stops the read here.
            prjObj = (ProjectInfo) ois.readObject();
            itsProjectInfoPanel.getProjectText().setText(
                    prjObj.getPrjDetails());
            itsProjectInfoPanel.setDataVector(createDisplayVector(prjObj
                    .getSeqDetails()));
        } catch (FileNotFoundException e) {
        } catch (IOException e1) {
            // Also covers filter rejections, since InvalidClassException is an IOException; the
            // table empties while the details text keeps its last value.
            itsProjectInfoPanel.setDataVector(new Vector());
        } catch (ClassNotFoundException e2) {
            e2.printStackTrace();
        }

    }

    /**
     * Returns the lowercased text after the last dot: "Data.BDP" gives "bdp", while ".bdp",
     * "name." and names without a dot give null.
     */
    public String getExtension(File f) {
        String ext = null;
        String s = f.getName();
        int i = s.lastIndexOf('.');
        if (i > 0 && i < s.length() - 1) {
            ext = s.substring(i + 1).toLowerCase();
        }
        return ext;
    }

    /**
     * Each element must be a ProjectSeqInfo and becomes a row of accession, definition and length
     * as an Integer; an empty input gives an empty vector.
     */
    public Vector createDisplayVector(Vector aDetailVector) {
        Vector vtRow = new Vector();
        for (int i = 0; i < aDetailVector.size(); i++) {
            Vector vt = new Vector();
            ProjectSeqInfo prjSeqInfoObj = (ProjectSeqInfo) aDetailVector
                    .elementAt(i);
            vt.add(prjSeqInfoObj.getSeqAccno());
            vt.add(prjSeqInfoObj.getSeqDef());
            vt.add(new Integer(prjSeqInfoObj.getSeqLength()));
            vtRow.add(vt);
        }
        return vtRow;
    }

    public ProjectInfoPanel getProjectPanel() {
        return itsProjectInfoPanel;
    }

    /**
     * Depth-first search that returns the panel directly containing the first JScrollPane, or null
     * when none is found or an earlier search already set panelFound.
     */
    public JPanel getComponentX(JComponent component) {
        JComponent temp = null;
        JPanel nullPanel = null;

        for (int i = 0; i < component.getComponentCount(); i++) {
            // Once the flag is set, any further search returns null at once, so only one panel is
            // ever found.
            if (panelFound) {
                return null;
            }

            // Assumes every child is a JComponent; other AWT components would fail this cast.
            temp = (JComponent) component.getComponent(i);

            if (temp instanceof JPanel) {
                nullPanel = getComponentX(temp);
                if (nullPanel != null) {
                    return nullPanel;
                }
            } else {
                try {
                    // Matches on the class name text, so only JToggleButton itself is disabled,
                    // not subclasses with other names, and only when its parent is a JToolBar.
                    if (temp.getClass().toString().indexOf(
                            "javax.swing.JToggleButton") != -1) {
                        if (temp.getParent().getClass().toString().indexOf(
                                "javax.swing.JToolBar") != -1) {
                            temp.setEnabled(false);
                        }
                    }
                } catch (Exception e) {
                    System.out.println("FileChooser Toolbar Problem");
                }

                // Panels are searched recursively first; only a non-panel child can end the
                // search.
                if (temp.getClass().toString().indexOf(
                        "javax.swing.JScrollPane") != -1) {
                    panelFound = true;
                    break;
                }
            }
        }
        if (panelFound) {
            // temp still holds the scroll pane because the loop broke on it.
            nullPanel = ((JPanel) temp.getParent());
            return nullPanel;
        }
        return null;
    }

    /**
     * Shows the chooser in its own dialog with "Select " as the approve button text.
     */
    public static void main(String[] args) {

        ProjectFileChooser oCIFileChooser = new ProjectFileChooser(
                "c:\\Alex");

        int option = oCIFileChooser.showDialog(null, "Select ");
    }

    /**
     * Give the extension without the dot and in lowercase, such as "bdp", because getExtension
     * lowercases file names before ProjectFileFilter compares them.
     */
    public void setProjectExtension(String aExt) {
        this.itsProjectExtension = aExt;
    }
}
