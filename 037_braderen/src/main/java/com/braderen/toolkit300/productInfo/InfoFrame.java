/*
 * Shows the company-information page of a product-info wizard in a centred, fixed-size window. The
 * constructor first loads a HashMap of settings from a serialized file in a data folder under the
 * working directory, or builds it from the resource bundle if that fails. It then creates the
 * fields, filled from that map, and the three later panels, each given the panel before it.
 * Default refills the fields from the bundle. Next writes the fields back into the same map and
 * swaps the content pane to the product panel. The map is shared with callers through
 * getHashtable.
 */
package com.braderen.toolkit300.productInfo;

import com.braderen.toolkit300.activation.IApplication;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

public class InfoFrame extends JFrame
{
    /**
     * Root panel of this page; it is dropped from the content pane when Next is pressed.
     */
    private JPanel itsCompanyInfoPanel;
    private JButton itsNextButton;
    private JButton itsDefaultButton;

    private JTextField itsCopyrightTxtFld;

    private JTextField itsCompNameTF;
    private JTextField itsCompAdd1TF;
    private JTextField itsCompAdd2TF;
    private JTextField itsCompTelTF;
    private JTextField itsCompFaxTF;
    private JTextField itsCompHomePageTF;
    private JTextField itsCompSalesEmailTF;
    private JTextField itsCompSupportEmailTF;

    /**
     * Settings map keyed by strings such as "name" and "phone"; it is never null once the
     * constructor has read the file.
     */
    private HashMap itsHashtable;

    private ProductInfoPanel itsProductInfoPanel;
    private MiscParamPanel itsMiscParamPanel;
    private UpdaterPanel itsUpdaterPanel;


    /**
     * Runs once when the class loads, before any frame is built, so every component made later
     * uses the system look and feel; on failure it only prints the trace and keeps the default
     * look.
     */
    static
    {
        try
        {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * The order matters: the map must be read before initComp, because initComp ends in setValues,
     * which reads it. initComp must run before the layout calls, because it creates
     * itsCompanyInfoPanel and the fields.
     */
    public InfoFrame(String theTitle)
    {
        readProductInfoFile();
        initComp();
        itsCompanyInfoPanel.setLayout(new BorderLayout());

        itsCompanyInfoPanel.add(createCompInfoPanel(), "Center");
        itsCompanyInfoPanel.add(createButtonPanel(), "South");

        getContentPane().add(itsCompanyInfoPanel, "Center");

        // Pressing Enter anywhere in the window fires Next.
        getRootPane().setDefaultButton(itsNextButton);

        addWindowListener
        (
            new WindowAdapter()
            {
                public void windowClosing(WindowEvent e)
                {
                    // Closing the window ends the whole JVM, not just this frame.
                    System.exit(0);
                }
            }
        );

        this.setTitle(theTitle);
        pack();

        // Overrides the size pack just computed with a fixed 400 by 380.
        this.setSize(400, 380);

        Dimension screensize = Toolkit.getDefaultToolkit().getScreenSize();
        int height = (int)screensize.getHeight();
        int width = (int)screensize.getWidth();

        Dimension dim = this.getSize();

        // Centres the frame: on a 1920x1080 screen, x = 960 - 200 = 760 and y = 540 - 190 = 350.
        this.setLocation((width/2 - dim.width/2), ((height/2) - dim.height/2));

        // The frame shows itself from the constructor, so main only has to construct it.
        this.setVisible(true);        
    }


    private void initComp()
    {        
        itsCompanyInfoPanel = new JPanel();

        itsCopyrightTxtFld = new JTextField(33);        

        itsCompNameTF = new JTextField(8);
        itsCompAdd1TF = new JTextField(8);
        itsCompAdd2TF = new JTextField(8);
        itsCompTelTF = new JTextField(8);
        itsCompFaxTF = new JTextField(8);
        itsCompHomePageTF = new JTextField(8);
        itsCompSalesEmailTF = new JTextField(8);
        itsCompSupportEmailTF = new JTextField(8);

        itsDefaultButton = new JButton("Default");
        // Only Next may act as the root pane's default button.
        itsDefaultButton.setDefaultCapable(false);

        itsNextButton = new JButton("Next >");
        itsNextButton.setDefaultCapable(true);
        itsNextButton.requestDefaultFocus();
        itsNextButton.grabFocus();

        itsDefaultButton.setMnemonic('D');

        ButtonListener aBtnListener = new ButtonListener();
        itsDefaultButton.addActionListener(aBtnListener);
        itsNextButton.addActionListener(aBtnListener);

        // Gives Next the same preferred size as Default so the two buttons match.
        itsNextButton.setPreferredSize(itsDefaultButton.getPreferredSize());

        // Built in dependency order: the misc panel takes the product panel, and the updater panel
        // takes the misc panel.
        itsProductInfoPanel = new ProductInfoPanel(this);
        itsMiscParamPanel = new MiscParamPanel(this, itsProductInfoPanel);
        itsUpdaterPanel = new UpdaterPanel(this, itsMiscParamPanel);
        
        setValues();        
    }
    
    /**
     * Copies map values into the fields. A missing key yields null, which setText treats as
     * clearing the field. A non-String value throws ClassCastException, which falls back to the
     * bundle defaults.
     */
    public void setValues()
    {
        try
        {
            itsCopyrightTxtFld.setText((String)itsHashtable.get("copyrightyear"));

            itsCompNameTF.setText((String)itsHashtable.get("name"));
            itsCompAdd1TF.setText((String)itsHashtable.get("address1"));
            itsCompAdd2TF.setText((String)itsHashtable.get("address2"));
            itsCompTelTF.setText((String)itsHashtable.get("phone"));
            itsCompFaxTF.setText((String)itsHashtable.get("fax"));
            itsCompHomePageTF.setText((String)itsHashtable.get("homepage"));
            itsCompSalesEmailTF.setText((String)itsHashtable.get("salesemail"));
            itsCompSupportEmailTF.setText((String)itsHashtable.get("supportemail"));            
        }
        catch (Exception e)
        {
            e.printStackTrace();
            defaultValues();
        }
    }
    
    /**
     * Builds the path user.dir / DATA_FOLDER / Product_Info_File and reads one serialized object
     * from it as the whole map. Any exception, such as a missing file, an unknown class or a value
     * that is not a HashMap, replaces it with a map built from the bundle.
     */
    private void readProductInfoFile()
    {
        try
        {            
            String aPath = System.getProperty("user.dir") + System.getProperty("file.separator") + IApplication.RES_FILES.getString("DATA_FOLDER");
            File aFile = new File(aPath);
            // mkdir creates only the last path element, and its result is ignored; if the folder
            // still can't exist, the open below throws and the catch supplies defaults.
            if (!(aFile.exists() && aFile.isDirectory()))
            {
                aFile.mkdir();
            }
            
            aPath += System.getProperty("file.separator") + IApplication.RES_FILES.getString("Product_Info_File");
            ObjectInputStream aIn = new ObjectInputStream(new FileInputStream(aPath));            
            itsHashtable = (HashMap)aIn.readObject();
            aIn.close();
        }
        catch (Exception e)
        {
            // The fallback map also holds application keys (name, version, title, batch, icons,
            // image jar path, splash file) that this page never shows. A map read from the file
            // holds only what was stored.
            itsHashtable = new HashMap();
            
            itsHashtable.put("copyrightyear", IApplication.RES_FILES.getString("copyrightyear"));

            itsHashtable.put("name", IApplication.RES_FILES.getString("name"));
            itsHashtable.put("address1", IApplication.RES_FILES.getString("address1"));
            itsHashtable.put("address2", IApplication.RES_FILES.getString("address2"));
            itsHashtable.put("phone", IApplication.RES_FILES.getString("phone"));
            itsHashtable.put("fax", IApplication.RES_FILES.getString("fax"));
            // Here "homepage" comes from the bundle key SITE_PAGE; every other key matches its
            // bundle key.
            itsHashtable.put("homepage", IApplication.RES_FILES.getString("SITE_PAGE"));
            itsHashtable.put("salesemail", IApplication.RES_FILES.getString("salesemail"));
            itsHashtable.put("supportemail", IApplication.RES_FILES.getString("supportemail"));

            itsHashtable.put("appName", IApplication.RES_FILES.getString("appName"));
            itsHashtable.put("appVer", IApplication.RES_FILES.getString("appVer"));
            itsHashtable.put("appTitle", IApplication.RES_FILES.getString("appTitle"));
            itsHashtable.put("batchNo", IApplication.RES_FILES.getString("batchNo"));
            
            itsHashtable.put("winIcon", IApplication.RES_FILES.getString("winIcon"));
            itsHashtable.put("macIcon", IApplication.RES_FILES.getString("macIcon"));
            
            itsHashtable.put("imageJarPath", IApplication.RES_FILES.getString("imageJarPath"));
            itsHashtable.put("SplScrFileName", IApplication.RES_FILES.getString("SplScrFileName"));
        }
    }

    /**
     * Stacks one horizontal row per field (label then text field) in a vertical box, with 5-pixel
     * gaps between rows. setLabelFor makes each mnemonic move focus to its field.
     */
    private JPanel createCompInfoPanel()
    {
        JPanel aPanel = new JPanel();
        aPanel.setLayout(new BoxLayout(aPanel, BoxLayout.Y_AXIS));        

        JPanel aNamePanel = new JPanel();
        aNamePanel.setLayout(new BoxLayout(aNamePanel, BoxLayout.X_AXIS));
        aNamePanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        // The trailing spaces widen this label; its preferred size is then copied to every other
        // row label so all the fields start at the same x.
        JLabel aCompNameLabel = new JLabel("Name:" + "                    ");
        aCompNameLabel.setDisplayedMnemonic('N');
        aCompNameLabel.setLabelFor(itsCompNameTF);
        aNamePanel.add(aCompNameLabel);
        aNamePanel.add(itsCompNameTF);

        JPanel aAdd1Panel = new JPanel();
        aAdd1Panel.setLayout(new BoxLayout(aAdd1Panel, BoxLayout.X_AXIS));
        aAdd1Panel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        JLabel aCompAdd1Label = new JLabel("Address1:" + " ");
        aCompAdd1Label.setPreferredSize(aCompNameLabel.getPreferredSize());
        aCompAdd1Label.setDisplayedMnemonic('1');
        aCompAdd1Label.setLabelFor(itsCompAdd1TF);
        aAdd1Panel.add(aCompAdd1Label);
        aAdd1Panel.add(itsCompAdd1TF);

        JPanel aAdd2Panel = new JPanel();
        aAdd2Panel.setLayout(new BoxLayout(aAdd2Panel, BoxLayout.X_AXIS));
        aAdd2Panel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        JLabel aCompAdd2Label = new JLabel("Address2:" + " ");
        aCompAdd2Label.setPreferredSize(aCompNameLabel.getPreferredSize());
        aCompAdd2Label.setDisplayedMnemonic('2');
        aCompAdd2Label.setLabelFor(itsCompAdd2TF);
        aAdd2Panel.add(aCompAdd2Label);
        aAdd2Panel.add(itsCompAdd2TF);

        JPanel aTelPanel = new JPanel();
        aTelPanel.setLayout(new BoxLayout(aTelPanel, BoxLayout.X_AXIS));
        aTelPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        JLabel aCompTelLabel = new JLabel("Tel:" + " ");
        aCompTelLabel.setPreferredSize(aCompNameLabel.getPreferredSize());
        aCompTelLabel.setDisplayedMnemonic('T');
        aCompTelLabel.setLabelFor(itsCompTelTF);
        aTelPanel.add(aCompTelLabel);
        aTelPanel.add(itsCompTelTF);

        JPanel aFaxPanel = new JPanel();
        aFaxPanel.setLayout(new BoxLayout(aFaxPanel, BoxLayout.X_AXIS));
        aFaxPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        JLabel aCompFaxLabel = new JLabel("Fax:" + " ");
        aCompFaxLabel.setPreferredSize(aCompNameLabel.getPreferredSize());
        aCompFaxLabel.setDisplayedMnemonic('F');
        aCompFaxLabel.setLabelFor(itsCompFaxTF);
        aFaxPanel.add(aCompFaxLabel);
        aFaxPanel.add(itsCompFaxTF);

        JPanel aHomePagePanel = new JPanel();
        aHomePagePanel.setLayout(new BoxLayout(aHomePagePanel, BoxLayout.X_AXIS));
        aHomePagePanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        JLabel aCompHomePageLabel = new JLabel("Home Page:" + " ");
        aCompHomePageLabel.setPreferredSize(aCompNameLabel.getPreferredSize());
        aCompHomePageLabel.setDisplayedMnemonic('H');
        aCompHomePageLabel.setLabelFor(itsCompHomePageTF);
        aHomePagePanel.add(aCompHomePageLabel);
        aHomePagePanel.add(itsCompHomePageTF);

        JPanel aSalesEmailPanel = new JPanel();
        aSalesEmailPanel.setLayout(new BoxLayout(aSalesEmailPanel, BoxLayout.X_AXIS));
        aSalesEmailPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        JLabel aCompSalesEmailLabel = new JLabel("Sales E-mail:" + " ");
        aCompSalesEmailLabel.setPreferredSize(aCompNameLabel.getPreferredSize());
        aCompSalesEmailLabel.setDisplayedMnemonic('S');
        aCompSalesEmailLabel.setLabelFor(itsCompSalesEmailTF);
        aSalesEmailPanel.add(aCompSalesEmailLabel);
        aSalesEmailPanel.add(itsCompSalesEmailTF);

        JPanel aSupportEmailPanel = new JPanel();
        aSupportEmailPanel.setLayout(new BoxLayout(aSupportEmailPanel, BoxLayout.X_AXIS));
        aSupportEmailPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        JLabel aCompSupportEmailLabel = new JLabel("Support E-mail:" + " ");
        aCompSupportEmailLabel.setPreferredSize(aCompNameLabel.getPreferredSize());
        aCompSupportEmailLabel.setDisplayedMnemonic('E');
        aCompSupportEmailLabel.setLabelFor(itsCompSupportEmailTF);
        aSupportEmailPanel.add(aCompSupportEmailLabel);
        aSupportEmailPanel.add(itsCompSupportEmailTF);

        // This row uses left-aligned FlowLayout panels and a two-line HTML label, so it does not
        // share the Name label's width.
        JLabel aCopyrightLbl = new JLabel("<HTML>Copyright Year:<BR>(Release Year)</HTML>");
        JPanel aLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        aLblPanel.add(aCopyrightLbl);
        JPanel aTxtFldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        aTxtFldPanel.add(itsCopyrightTxtFld);              
        aCopyrightLbl.setDisplayedMnemonic('C');
        aCopyrightLbl.setLabelFor(itsCopyrightTxtFld);
        JPanel aCopyrightPanel = new JPanel();
        aCopyrightPanel.setLayout(new BoxLayout(aCopyrightPanel, BoxLayout.X_AXIS));
        aCopyrightPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        aCopyrightPanel.add(aLblPanel);
        aCopyrightPanel.add(aTxtFldPanel);
        
        aPanel.add(aNamePanel);
        aPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        aPanel.add(aAdd1Panel);
        aPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        aPanel.add(aAdd2Panel);
        aPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        aPanel.add(aTelPanel);
        aPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        aPanel.add(aFaxPanel);
        aPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        aPanel.add(aHomePagePanel);
        aPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        aPanel.add(aSalesEmailPanel);
        aPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        aPanel.add(aSupportEmailPanel);
        aPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        aPanel.add(aCopyrightPanel);
        aPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // getBorder here returns the 5-pixel empty border set just above, which becomes the inner
        // part under the titled border; swapping the two lines would lose it.
        aPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Company Information"), aPanel.getBorder()));        
        return aPanel;
    }

    private JPanel createButtonPanel()
    {
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        buttonPanel.add(itsDefaultButton);
        // Glue takes the spare width, pushing Default to the left edge and Next to the right.
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(itsNextButton);
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return buttonPanel;
    }

    /**
     * One listener serves both buttons: a source equal to itsDefaultButton resets the fields, and
     * any other source is handled as Next.
     */
    private class ButtonListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            if (e.getSource().equals(itsDefaultButton))
            {
                defaultValues();
            }
            else
            {
                // Stores the edited text in the shared map in memory; this method writes nothing
                // to disk.
                itsHashtable.put("copyrightyear", itsCopyrightTxtFld.getText());
                itsHashtable.put("name", itsCompNameTF.getText());
                itsHashtable.put("address1", itsCompAdd1TF.getText());
                itsHashtable.put("address2", itsCompAdd2TF.getText());
                itsHashtable.put("phone", itsCompTelTF.getText());
                itsHashtable.put("fax", itsCompFaxTF.getText());
                itsHashtable.put("homepage", itsCompHomePageTF.getText());
                itsHashtable.put("salesemail", itsCompSalesEmailTF.getText());
                itsHashtable.put("supportemail", itsCompSupportEmailTF.getText());
                
                itsCompanyInfoPanel.setVisible(false);
                // Clears the content pane and puts the product panel in the centre, so this page
                // can be reached again only through getCompanyInfoPanel.
                getContentPane().removeAll();

                getContentPane().add(itsProductInfoPanel, "Center");
                itsProductInfoPanel.setVisible(true);
            }
        }
    }

    /**
     * Resets only the visible fields from the bundle; the map keeps its old values until Next
     * copies the fields back. A missing key stops the method at that field, leaving the fields
     * before it updated.
     */
    public void defaultValues()
    {
        try
        {
            itsCopyrightTxtFld.setText(IApplication.RES_FILES.getString("copyrightyear"));

            itsCompNameTF.setText(IApplication.RES_FILES.getString("name"));
            itsCompAdd1TF.setText(IApplication.RES_FILES.getString("address1"));
            itsCompAdd2TF.setText(IApplication.RES_FILES.getString("address2"));
            itsCompTelTF.setText(IApplication.RES_FILES.getString("phone"));
            itsCompFaxTF.setText(IApplication.RES_FILES.getString("fax"));
            itsCompHomePageTF.setText(IApplication.RES_FILES.getString("SITE_PAGE"));
            itsCompSalesEmailTF.setText(IApplication.RES_FILES.getString("salesemail"));
            itsCompSupportEmailTF.setText(IApplication.RES_FILES.getString("supportemail"));         
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public JPanel getCompanyInfoPanel()
    {
        return itsCompanyInfoPanel;
    }

    /**
     * Returns the live map, not a copy, so callers see, and can change, the values this page
     * writes.
     */
    public HashMap getHashtable()
    {
        return itsHashtable;
    }

    public ProductInfoPanel getProductInfoPanel()
    {
        return itsProductInfoPanel;
    }

    public MiscParamPanel getMiscParamPanel()
    {
        return itsMiscParamPanel;
    }

    public UpdaterPanel getUpdaterPanel()
    {
        return itsUpdaterPanel;
    }

    public static void main(String[] args)
    {
        // The frame shows itself and exits the JVM when closed, so main needs nothing after this.
        new InfoFrame("Product Information");
    }
}
