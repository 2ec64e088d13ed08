/*
 * Collects the settings for a genome probe search on the first selected sequence. It gathers a
 * fragment length, one of three fragment modes (By Length, By Position, By Annotation) and a probe
 * length band. The constructor trims the fragment length limits to half the sequence length and
 * loads a stored GenomeProbeParameterFactory through readParamsMap. It then calls
 * initializeComponents to build and preselect the controls from that factory, and setLayout to
 * place them; that order is required. On Search, actions() turns the chosen mode and length band
 * into a parameter type code, checks the input, stores it in the factory and, for analysis type 0,
 * writes the factory back. Analysis type 1 reads the settings stored for the fragment sequence
 * number, locks the mode and length controls, and never writes them back.
 */
package com.braderen.oligoproject.genomeprobe.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.genomeprobe.data.GenomeProbeParameterFactory;
import com.braderen.common.genomeprobe.data.GenomeProbeParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.probe.ProbeBundle;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.TKBadRangeException;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * The OK, Cancel and Help buttons, itsBtnListener, itsTKFldFocusManager, itsHelpDialog,
 * itsParentFrame and itsOption are inherited from PAbstractDlg, because this class declares none
 * of them.
 */
public class GenomeProbeSearchDlg extends PAbstractDlg
    {


      /**
       * Fresh fragment-length settings. The constructor trims their default, value and upper bound
       * to the sequence before initializeComponents builds itsMaxFragLen from them. They are
       * separate from the factory that readParamsMap loads.
       */
      private GenomeProbeParameters itsGenomeProbeSearchParams =  new GenomeProbeParameters();

      /** Used to keep track of the number of selected sequences in the top level frame */
      private int itsNumSelectedSeqs    = 1;

      /**Used to refer to the top level frame*/
      TopFrame itsTopFrame;

      /** Used to refer to the file name which contains saved parameters */
      private String itsParamFileName   = FileBundle.getValue("GENOME_PROBE_PARAM");

      /** Used to keep track of the type of base chosen*/
      private static final int BASE = 0;

      /** Used to keep track of the option selected by the user */
      final public static int SEARCH_OPTION = 0;
      /**
       * actions() stores SEARCH_OPTION in itsOption only after a Search passes every check. It
       * stores DEFAULT_OPTION after the Default button resets the fields.
       */
      final public static int CANCEL_OPTION = 1;
      final public static int DEFAULT_OPTION    = 3;

      private final int MAX_DIGITES = 6;

      /**
       * Column count that analyseParamPanel gives the fragment length field.
       */
      private final int MAX_SIZE_TEXTFIEDLD = 6;

      /**
       * A Search is accepted only when the probe's maximum and minimum lengths differ by less than
       * this. For example, 18 to 24 differs by 6 and passes, while 20 to 50 differs by 30 and is
       * refused.
       */
      private final int LENGTH_RANGE = 25;

      /** Used to keep track of  length range difference for 18mer*/
      private final int LENGTHRANGEDIFF18MER = 25;

      /** Used to keep track of  length range difference for 40mer*/
      private final int LENGTHRANGEDIFF40MER = 10;

      /** Used to keep track of  length range difference for 70mer*/
      private final int LENGTHRANGEDIFF70MER = 10;

      /** Used to keep track of minimum fragment length required for 35mer and 65mer*/
      private final int MIN_FRAG_LEN_35MER_AND_65MER = 200;

      /** Used to keep track of 18mer radio button*/
      public JRadioButton its18MerRbtn;

      /** Used to keep track of 25mer radio button*/
      public JRadioButton its25MerRbtn;

      /** Used to keep track of 35mer radio button*/
      public JRadioButton its35MerRbtn;

      /** Used to keep track of 45mer radio button*/
      public JRadioButton its45MerRbtn;

      /** Used to keep track of 55mer radio button*/
      public JRadioButton its55MerRbtn;

      /** Used to keep track of 65mer radio button*/

      public JRadioButton its65MerRbtn;

      /** Used to keep track of Standard radio button*/
      public JRadioButton itsStandardRbtn;

      /** Used to keep track of Customized radio button*/
      public JRadioButton itsCustomizedRbtn;

      /** Used to keep track of Annotation radio button*/
      public JRadioButton itsAnnotationRbtn;

      /** Used to keep track of 18mer mode */
      String its18MerStr       = new String("18-24");

      /** Used to keep track of 25mer  mode */
      String its25MerStr       = new String("25-34");

      /** Used to keep track of 35mer mode */
      String its35MerStr       = new String("35-44");

      /** Used to keep track of 45mer mode */
      String its45MerStr       = new String("45-54");

      /** Used to keep track of 55mer mode */
      String its55MerStr       = new String("55-64");

      /** Used to keep track of 65mer mode */
      String its65MerStr       = new String("65-74");

      /** Used to keep track of Standard mode*/
      String itsStandard       = new String("By Length");

      /** Used to keep track of Customized mode*/
      String itsCustomized     = new String("By Position");

      /** Used to keep track of Annotation mode*/
      String itsAnnotation     = new String("By Annotation");

      /** Used to keep track od currently selected mode */
      String itsModeName       = itsStandard;
      private JPanel aPrFinalPanel;

      /** Used for default button*/
      private JButton itsDefaultBtn;

      /** Used to keep track of number of SNPs */
      private int itsSnpCount;

      /** Used to keep track of stored probe search parameters */
      private GenomeProbeParameters itsProbeSearchParams;

      /** Used to keep track of probe parameter factory */
      public GenomeProbeParameterFactory itsGenomeProbeParameterFactory;

      /** Used to keep track of previous probe parameter factory */
      public GenomeProbeParameterFactory itsPrevGenomeProbeParameterFactory;


      /** Used to keep track of blastprobe results */
      private boolean hasBlastResult;

      /** Used to keep track of snpprobe results */
      private boolean hasSNPResult;


      /** Used to keep track of number of snps */
      private int SNPCOUNT;

      /**Used to control whether multiple probe option is enabled or not.*/
      private boolean isMultiplexEnabled = false;



      /** Used for selecting probe type */
      private JComboBox itsProbeTypeCmbBx;

      /** Used for probe panel*/
      GenomeProbeTypePanel itsMERPanel;



      /** Used to keep track of Tab card layout*/
      private JPanel itsTmCardPanel = new JPanel();

      /** Used to keep track of Tab card layout*/
      private JPanel itsTabCardPanel  = new JPanel();

      /** Used to keep track of Final Panel*/
      private JPanel itsFinalPanel = new JPanel();

      /** Used to keep track of Final Standard Panel*/
      private JPanel itsFinalStandardPanel = new JPanel();

      /** Used to keep track of Final Annotation Panel*/
      private JPanel itsFinalAnnotationPanel = new JPanel();

      /** Used to keep track of Final Customized Panel*/
      private JPanel itsFinalCustomizedPanel = new JPanel();

      /** Used to keep track of Final Top Panel*/
      private JPanel itsFinalTopPanel = new JPanel();

      /** Used to keep track of Final Standard Top Panel*/
      JPanel itsFinalStandardTopPanel = new JPanel();

      /** Used to keep track of Final Customized Top Panel*/
      JPanel itsFinalCustomizedTopPanel = new JPanel();

      /** Used to keep track of Final Annotation Top Panel*/
      JPanel itsFinalAnnTopPanel = new JPanel();

      /** Used to keep track of Intermediate Top Panel*/
      private JPanel itsTopPanel = new JPanel();


      /** Used to keep track of Advance Panel*/
      private JPanel itsAnalyseCardPanel = new JPanel();


      /** Used to keep track of index of help file*/
      private String itsHelpIndex = "";


      /** Used to keep track of index of help file*/
      private String itsAdvHelpIndex = "";

      /** Used to keep track of max. fragment length Textfield */
      IntegerField itsMaxFragLen;

      /** Used to keep track of sequence length of current sequence */
      private int itsSequenceLength = 0;

      /** Used to keep track of analyse type*/
      private int itsAnalysisType;


      /** Used for selecting the annotation type */
       JComboBox itsAnnCombo = new JComboBox();




    //-----------------------------------------------------------------------------
    //
    //  Constructor: Initialized all the components
    //
    //-----------------------------------------------------------------------------

    public GenomeProbeSearchDlg(TopFrame topFrame,int numSelectedSeqs, int SnpCount, boolean hasBlastResult, boolean hasSNPResult, String HelpIndex, String advHelpIndex, int analysisType)
      {
        super(topFrame,MSGBundle.getValue("GENOME_PROBE_DLG_TITLE"));

        // These fields are filled before readParamsMap, initializeComponents and setLayout run,
        // because all three read itsAnalysisType, itsTopFrame, itsSequenceLength or the SNP and
        // BLAST flags.
        itsAnalysisType= analysisType;
        itsTopFrame = topFrame;
        // At least one sequence must be selected in the top frame. Only the first entry is used,
        // here and in every later lookup of the selection.
        SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)topFrame.getSelectedSeqInfo().get(0);

        itsSequenceLength = aSeqInfo.getSeqLength();

        itsSnpCount       = SnpCount;

        this.hasBlastResult = hasBlastResult;
        this.hasSNPResult   = hasSNPResult;

        itsNumSelectedSeqs = numSelectedSeqs;

        itsHelpIndex = HelpIndex;

        itsAdvHelpIndex = advHelpIndex;

        if(itsAnalysisType == 1)
        setTitle(MSGBundle.getValue("FRAGMENT_GENOME_PROBE_DLG_TITLE"));

        // Half the sequence length caps the fragment length. For type 0, when that half is at most
        // the current default, both the default and the value drop to it. For example, a 600 bp
        // sequence gives 300 whenever the default is above 300. Type 1 leaves both unchanged in
        // this branch.
        if((itsSequenceLength/2) <= itsGenomeProbeSearchParams.getFragLenDefault())
          {
          if(itsAnalysisType == 0)
            {
            itsGenomeProbeSearchParams.setFragLenDefault((itsSequenceLength/2));
            itsGenomeProbeSearchParams.setFragLen((itsSequenceLength/2));
            }
          }
        else
          {
          // When the half is larger than the default, the default becomes 500 only if the half
          // exceeds 500. For example, 2000 bp gives a half of 1000 and a default of 500, while 800
          // bp gives 400 and keeps the old default.
          if((itsSequenceLength/2) > 500)
            itsGenomeProbeSearchParams.setFragLenDefault(500);

          }
        // The upper bound follows the half length only when the half is below 10000. A 30000 bp
        // sequence (half 15000) keeps its existing bound. Type 1 never changes the bound here.
        if(((itsSequenceLength/2)) < 10000 && itsAnalysisType == 0)
          itsGenomeProbeSearchParams.setFragLenUR(itsSequenceLength/2);

        // This must run before initializeComponents, which reads the factory's mode and parameter
        // types. For type 1 it also reads itsProbeSearchParams, which this call caches.
        itsGenomeProbeParameterFactory = readParamsMap();

        // For type 0 the factory also fits its own fragment settings to half the sequence length.
        if(itsAnalysisType == 0)
        itsGenomeProbeParameterFactory.initializeFragParameters(aSeqInfo.getSeqLength()/2);

        // initializeComponents creates the radio buttons, itsMaxFragLen and itsMERPanel, and
        // setLayout places them, so these two calls cannot swap.
        initializeComponents();

        setLayout();

        if(AbstractOligoApplication.itsOS == 2)
          SequenceUtil.setDialogMnemonics(this);


        addWindowListener (new InitialFocusHandler(this));

        // Sizes the dialog to the components that setLayout has just added.
        pack();

      }




  /***************************************************************************************/
    /**
    *  Set Layout
    */
    public void setLayout()
    {


      // Builds one row per mode. By Length gets the fragment length field, By Position gets the
      // browse panel of itsMERPanel, and By Annotation gets the annotation combo. getAnnPanel
      // appends the combo items each time it runs, and setLayout is called once, from the
      // constructor.
      itsFinalStandardTopPanel = analyseParamPanel();
      itsFinalCustomizedTopPanel = itsMERPanel.getBrowsePanel(itsAnalysisType);
      itsFinalAnnTopPanel = getAnnPanel();

      // Three rows with the column count left to the layout, filled below in the order By Length,
      // By Position, By Annotation.
      itsTopPanel.setLayout(new GridLayout(3,0));
      itsTopPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Fragment specification"));

      // merStr takes the label of the selected length button, for example "35-44". Because the
      // buttons share a ButtonGroup, at most one of these tests matches. If none is selected, the
      // string stays empty when it is passed to itsMERPanel.
      String merStr = "";

      if (its18MerRbtn.isSelected())
        merStr = its18MerStr;


      if (its25MerRbtn.isSelected())
        merStr = its25MerStr;

      if (its35MerRbtn.isSelected())
        merStr = its35MerStr;

      if (its45MerRbtn.isSelected())
        merStr = its45MerStr;


      if (its55MerRbtn.isSelected())
        merStr = its55MerStr;

      if (its65MerRbtn.isSelected())
        merStr = its65MerStr;



      JPanel standardFinalPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));


      standardFinalPanel.add(itsStandardRbtn);
      standardFinalPanel.add(itsFinalStandardTopPanel);
      standardFinalPanel.setPreferredSize(new Dimension(400,40));


      JPanel annFinalPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

      annFinalPanel.add(itsAnnotationRbtn);
      annFinalPanel.add(itsFinalAnnTopPanel);
      annFinalPanel.setPreferredSize(new Dimension(400,40));


      itsFinalTopPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      itsFinalTopPanel.add(itsCustomizedRbtn);
      itsFinalTopPanel.add(itsFinalCustomizedTopPanel);
      itsFinalTopPanel.setPreferredSize(new Dimension(400,40));

      itsTopPanel.add(standardFinalPanel);
      itsTopPanel.add(itsFinalTopPanel);
      itsTopPanel.add(annFinalPanel);



      // Only the selected mode's row stays enabled. For analysis type 1 that row is disabled as
      // well, so every fragment control is read-only. In By Length mode, focus is requested for
      // the fragment length field.
      if(itsStandardRbtn.isSelected())
        {
        disableContainer(itsFinalCustomizedTopPanel, false);
        disableContainer(itsFinalAnnTopPanel, false);
        if(itsAnalysisType == 1)
          disableContainer(itsFinalStandardTopPanel, false);

        itsMaxFragLen.grabFocus();
        }
     else if(itsCustomizedRbtn.isSelected())
        {
        disableContainer(itsFinalStandardTopPanel, false);
        disableContainer(itsFinalAnnTopPanel, false);
        if(itsAnalysisType == 1)
          disableContainer(itsFinalCustomizedTopPanel, false);
        }
      else if(itsAnnotationRbtn.isSelected())
            {
            disableContainer(itsFinalCustomizedTopPanel, false);
            disableContainer(itsFinalStandardTopPanel, false);
            if(itsAnalysisType == 1)
              disableContainer(itsFinalAnnTopPanel, false);

            }

      // For type 1 the mode cannot be changed either, so the mode read from the stored settings
      // stays in force.
      if(itsAnalysisType == 1)
        {
        itsStandardRbtn.setEnabled(false);
        itsCustomizedRbtn.setEnabled(false);
        itsAnnotationRbtn.setEnabled(false);
        }

      JPanel topPanel = ComboBoxPanel();
      topPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Design probes of length (in bp)"));

      String searchTitle = ProbeBundle.getValue("SEARCH_PARAMETERS") + " (" + merStr +" mer)";

      JPanel bottomPanel = new JPanel();
      bottomPanel.setLayout(new BoxLayout(bottomPanel,BoxLayout.Y_AXIS));
      bottomPanel.add(topPanel);
      // Stacks the probe settings panel from itsMERPanel under the length buttons and hands it the
      // selected band label.
      bottomPanel.add(itsMERPanel.getFinalPanel(1, merStr, 0, itsTopFrame, itsAnalysisType));

      // For type 1 the probe length band is locked as well, matching the locked mode buttons
      // above.
      if(itsAnalysisType == 1)
        {
        its18MerRbtn.setEnabled(false);
        its25MerRbtn.setEnabled(false);
        its35MerRbtn.setEnabled(false);
        its45MerRbtn.setEnabled(false);
        its55MerRbtn.setEnabled(false);
        its65MerRbtn.setEnabled(false);
        }

      // The mode rows go at the top, the length buttons and probe settings in the center, and the
      // button row at the bottom.
      getContentPane().add(itsTopPanel,BorderLayout.NORTH);
      getContentPane().add(bottomPanel,BorderLayout.CENTER);
      getContentPane().add(btnPanel(),BorderLayout.SOUTH);

    } // setLayout()

 /**********************************************************************/




    //-----------------------------------------------------------------------------
    //
    //  Object getParameters: Get the Object having all probe parameters
    //
    //-----------------------------------------------------------------------------
    public Object getParameters()
      {
        // Returns the factory's current parameter object, not the values currently typed into
        // itsMERPanel.
        return itsGenomeProbeParameterFactory.getCurrParameter();
      }


    //-----------------------------------------------------------------------------
    //
    //  initializeComponents():  Initialized all the components
    //
    //-----------------------------------------------------------------------------
    @Override
    protected void initializeComponents()
      {
        super.initializeComponents();

        its18MerRbtn = new JRadioButton(its18MerStr);
        its25MerRbtn = new JRadioButton(its25MerStr);
        its35MerRbtn = new JRadioButton(its35MerStr);
        its45MerRbtn = new JRadioButton(its45MerStr);
        its55MerRbtn = new JRadioButton(its55MerStr);
        its65MerRbtn = new JRadioButton(its65MerStr);
        itsStandardRbtn = new JRadioButton(itsStandard);
        itsCustomizedRbtn = new JRadioButton(itsCustomized);
        itsAnnotationRbtn = new JRadioButton(itsAnnotation);

        itsStandardRbtn.setMnemonic(KeyEvent.VK_B);
        itsCustomizedRbtn.setMnemonic(KeyEvent.VK_Y);
        itsAnnotationRbtn.setMnemonic(KeyEvent.VK_A);

        its18MerRbtn.setMnemonic(KeyEvent.VK_1);
        its25MerRbtn.setMnemonic(KeyEvent.VK_2);
        its35MerRbtn.setMnemonic(KeyEvent.VK_3);
        its45MerRbtn.setMnemonic(KeyEvent.VK_4);
        its55MerRbtn.setMnemonic(KeyEvent.VK_5);
        its65MerRbtn.setMnemonic(KeyEvent.VK_6);


        // Each ButtonGroup allows at most one selection. One group covers the six length bands and
        // the other covers the three modes.
        ButtonGroup bg = new ButtonGroup();

        bg.add(its18MerRbtn);
        bg.add(its25MerRbtn);
        bg.add(its35MerRbtn);
        bg.add(its45MerRbtn);
        bg.add(its55MerRbtn);
        bg.add(its65MerRbtn);

        ButtonGroup bg1 = new ButtonGroup();

        bg1.add(itsStandardRbtn);
        bg1.add(itsAnnotationRbtn);
        bg1.add(itsCustomizedRbtn);



        itsDefaultBtn         = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));



        // actions() compares the event's command with this same bundle text to recognize a Search.
        itsOkBtn.setText(MenuBundle.getValue ("DIALOG_BUTTON_SEARCH"));

        boolean isGoodSize = true;

        int maxRange;

        // Type 0 caps the field at the smaller of 10000 and half the length, and type 1 at the
        // larger. For example, a 4000 bp sequence gives 2000 for type 0 and 10000 for type 1.
        if(itsAnalysisType == 0)
          maxRange = Math.min(10000, (itsSequenceLength/2));
        else
          maxRange = Math.max(10000, (itsSequenceLength/2));

        try
          {
          // Both the starting value and the default are clipped to maxRange. For example, a value
          // of 5000 with a maxRange of 2000 starts at 2000. The limits come from
          // itsGenomeProbeSearchParams as the constructor trimmed them.
          itsMaxFragLen      = new IntegerField( Math.min(itsGenomeProbeSearchParams.getFragLen(),maxRange),
                                                  itsGenomeProbeSearchParams.getFragLenLR(),
                                                  itsGenomeProbeSearchParams.getFragLenUR(),
                                                  Math.min(itsGenomeProbeSearchParams.getFragLenDefault(),maxRange));
          // For type 1 the field shows the fragment length saved with the stored settings that
          // readParamsMap cached.
          if(itsAnalysisType == 1)
          itsMaxFragLen.setValue(itsProbeSearchParams.getFragLen());
          }
        catch(TKOutOfRangeException exp)
          {
          exp.printStackTrace();
          }



        // isGoodSize is true in this call, and the dialog is passed in two argument positions.
        itsMERPanel = new GenomeProbeTypePanel ( itsGenomeProbeParameterFactory.getCurrParameter(),
                                                  this,
                                                  itsBtnListener,
                                                  itsTKFldFocusManager,
                                                  getFocusOwner(),
                                                  hasBlastResult,
                                                  hasSNPResult,
                                                  itsSnpCount,
                                                  isGoodSize,
                                                  itsHelpIndex,
                                                  itsAdvHelpIndex,
                                                  this);


        // Asks the field to check its value whenever it loses focus.
        itsMaxFragLen.validateOnFocusLost(true);

        // Restores the stored mode. Modes 0 and 1 also write the same mode back to the factory.
        // Mode 2 selects By Annotation without writing back. Any other value selects By Length and
        // stores mode 0, but leaves itsModeName unchanged.
        switch (itsGenomeProbeParameterFactory.getModeType())
          {
          case 0:
            itsModeName = itsStandard;
            itsStandardRbtn.setSelected(true);
                itsGenomeProbeParameterFactory.setModeType(0);

            break;

         case 1:
           itsModeName = itsCustomized;
           itsCustomizedRbtn.setSelected(true);
           itsGenomeProbeParameterFactory.setModeType(1);


           break;

         case 2:
           itsModeName = itsAnnotation;
           itsAnnotationRbtn.setSelected(true);


           break;
          default:
            itsStandardRbtn.setSelected(true);
            itsGenomeProbeParameterFactory.setModeType(0);
            break;
          }


          // With one or two SNPs only the 18-24 and 25-34 bands are offered.
          if (itsSnpCount == 2 || itsSnpCount == 1)
            {
            its35MerRbtn.setEnabled(false);
            its45MerRbtn.setEnabled(false);
            its55MerRbtn.setEnabled(false);
            its65MerRbtn.setEnabled(false);



            // Only types 0, 6 and 12 (18-24) and type 3 (25-34) are listed here. Any other type,
            // including 9 and 15, falls back to 18-24.
            switch (itsGenomeProbeParameterFactory.getParameterType())
              {
              case 0:
            case 6:
              case 12:


                its18MerRbtn.setSelected(true);
                break;

               case 3:
                its25MerRbtn.setSelected(true);
                break;


              default:
                its18MerRbtn.setSelected(true);
                break;

                }

            }

          else
            {
          // len is half the first selected sequence's length, as in the constructor.
          int len = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqLength() /2;


          // The full set of bands is offered when half the length is over 200, or for any analysis
          // type other than 0. For example, a 300 bp sequence (half 150) with type 0 gets only the
          // two short bands.
          if (len > MIN_FRAG_LEN_35MER_AND_65MER || itsAnalysisType != 0)

        {
          // Parameter types come in threes: By Length, By Position, By Annotation. 18-24 is
          // 0/6/12, 25-34 is 3/9/15, 35-44 is 4/10/16, 45-54 is 18/20/22, 55-64 is 19/21/23 and
          // 65-74 is 5/11/17. These are the same codes that actions() assigns.
          switch (itsGenomeProbeParameterFactory.getParameterType())
            {
            case 0:
            case 6:
            case 12:


              its18MerRbtn.setSelected(true);
              break;

            case 3:
            case 9:
            case 15:
              its25MerRbtn.setSelected(true);
              break;
              case 4:
            case 10:
            case 16:

              its35MerRbtn.setSelected(true);
             break;

            case 5:
            case 11:
            case 17:
            its65MerRbtn.setSelected(true);
            break;

            case 18:
            case 20:
            case 22:
            its45MerRbtn.setSelected(true);
            break;

            case 19:
            case 21:
            case 23:
            its55MerRbtn.setSelected(true);
            break;

            // An unlisted type leaves every length button unselected.
            default:
           break;

           }

      }
          else
            {
              // For short type 0 sequences the long bands are disabled, and any type outside the
              // two short bands maps to 18-24.
              its35MerRbtn.setEnabled(false);
              its45MerRbtn.setEnabled(false);
              its55MerRbtn.setEnabled(false);
              its65MerRbtn.setEnabled(false);

              switch (itsGenomeProbeParameterFactory.getParameterType())
                {
                case 0:
                case 6:
                case 12:


                  its18MerRbtn.setSelected(true);
                  break;

                case 3:
                case 9:
                case 15:
                  its25MerRbtn.setSelected(true);
                  break;

                  default:
                  its18MerRbtn.setSelected(true);
                  break;

                  }



            }

          // The longer bands raise the field's lower limit to 150 bp, or to 200 bp for 65-74. This
          // step runs only when the SNP count is not 1 or 2. The short bands keep the lower limit
          // set at construction.
          try
            {
            if(its35MerRbtn.isSelected())
              {
              itsMaxFragLen.setMinimumValue(150);
              }
            else if(its45MerRbtn.isSelected())
              {
              itsMaxFragLen.setMinimumValue(150);
              }
            else if(its55MerRbtn.isSelected())
              {
              itsMaxFragLen.setMinimumValue(150);
              }
            else if(its65MerRbtn.isSelected())
              {
              itsMaxFragLen.setMinimumValue(200);
              }
            }
          catch(TKBadRangeException exp)
            {
            // A rejected range is only printed, and the previous limits stay in place.
            exp.printStackTrace();
            }

            }



        // The listeners are attached after every preselection above, so those setSelected calls
        // produce no events for them.
        SearchModeItemListener searchModeItemListener = new SearchModeItemListener(this);


        its18MerRbtn.addItemListener(searchModeItemListener);
        its25MerRbtn.addItemListener(searchModeItemListener);
        its35MerRbtn.addItemListener(searchModeItemListener);
        its45MerRbtn.addItemListener(searchModeItemListener);
        its55MerRbtn.addItemListener(searchModeItemListener);
        its65MerRbtn.addItemListener(searchModeItemListener);

        itsStandardRbtn.addItemListener(searchModeItemListener);
        itsCustomizedRbtn.addItemListener(searchModeItemListener);
        itsAnnotationRbtn.addItemListener(searchModeItemListener);




        // Watches the fragment length field as focus leaves it, alongside the validation enabled
        // earlier.
        itsMaxFragLen.addFocusListener(new FragLengthFocusListener(this));    // Add FocusListener to Max Fragment length field

      }



/*******************************************************************************************/

  /**
  * Construct button panel;
  */
  protected JPanel btnPanel()
    {
    // Builds a button row with the Default button at the left and OK, Cancel and Help at the
    // right, each followed by a 5 px gap.
    JPanel panel = new JPanel();

    panel.setLayout(new BorderLayout());

    JPanel okCancelhelpPanel = new JPanel();
    okCancelhelpPanel.setLayout(new BoxLayout(okCancelhelpPanel, BoxLayout.X_AXIS));

    JPanel firstHalf = new JPanel();


    firstHalf.add(itsDefaultBtn);
    // For type 1 the stored settings cannot be reset, so Default is disabled.
    if(itsAnalysisType == 1)
      itsDefaultBtn.setEnabled(false);

    itsDefaultBtn.setMnemonic(KeyEvent.VK_D);

    okCancelhelpPanel.add(itsOkBtn);
    okCancelhelpPanel.add(Box.createRigidArea(new Dimension(5, 5)));

    okCancelhelpPanel.add(itsCancelBtn);
    okCancelhelpPanel.add(Box.createRigidArea(new Dimension(5, 5)));

    okCancelhelpPanel.add(itsHelpBtn);
    okCancelhelpPanel.add(Box.createRigidArea(new Dimension(5, 5)));
    // Gives Help the same preferred size as OK, and caps its maximum size there, so the two
    // buttons match in the box layout.
    itsHelpBtn.setMaximumSize(itsOkBtn.getPreferredSize());
    itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());

    // Pressing Enter triggers the relabelled Search button, while Default is kept from ever
    // becoming the root pane's default button.
    getRootPane().setDefaultButton(itsOkBtn);
    itsDefaultBtn.addActionListener (itsBtnListener);
    itsDefaultBtn.setDefaultCapable (false);

    panel.add(firstHalf, BorderLayout.WEST);
    panel.add(okCancelhelpPanel, BorderLayout.EAST);

    // D is the Default button's mnemonic letter. These characters and the Escape key go to the
    // focus manager's ignore lists.
    char ignoreCharArray[] = {'H','D'};
    int ignoreKeyArray[] = {KeyEvent.VK_ESCAPE};

    itsTKFldFocusManager.setIgnoreChars(ignoreCharArray);
    itsTKFldFocusManager.setIgnoreKeyEvents(ignoreKeyArray);

    TKFldMouseListener mouseListener = new TKFldMouseListener();

    itsCancelBtn.addMouseListener(mouseListener);
    itsHelpBtn.addMouseListener(mouseListener);
    itsDefaultBtn.addMouseListener(mouseListener);

    return panel;
  }





  /****************************************************************************************************/

    /**
      *Returns the search type selected by the user.
    */
    public String getSearchType ()
      {
        // Returns the same code whatever the user selected.
        return "A";
      }

     //-----------------------------------------------------------------------------
    //
    //  actions(): Performs the action on the buttons
    //
    //-----------------------------------------------------------------------------

    public void actions(ActionEvent e)
      {
        // Both codes start at 0, so a Search with no length button selected uses parameter type 0
        // within the chosen mode.
        int parameterType = 0, modeType = 0;
        if(e.getActionCommand().equals(MenuBundle.getValue ("DIALOG_BUTTON_SEARCH")))
          {

          // When itsMERPanel.setValues() returns false, nothing else happens and the dialog stays
          // open.
          if(itsMERPanel.setValues())
            {




            // By Length uses types 0, 3, 4, 18, 19 and 5, By Annotation uses 12, 15, 16, 22, 23
            // and 17, and By Position uses 6, 9, 10, 20, 21 and 11, for the bands from 18-24
            // through 65-74. For example, By Annotation with 45-54 gives mode 2 and type 22.
            if(itsStandardRbtn.isSelected())
              {
              modeType = 0;
              if(its18MerRbtn.isSelected())
                {
                parameterType = 0;
                }

              if(its25MerRbtn.isSelected())
                {
                parameterType = 3;
                }

              if(its35MerRbtn.isSelected())
                {
                parameterType = 4;
                }

              if(its45MerRbtn.isSelected())
                {
                parameterType = 18;
                }


              if(its55MerRbtn.isSelected())
                {
                parameterType = 19;

                }
              if(its65MerRbtn.isSelected())
                {
                parameterType = 5;
                }
              }


            else if(itsAnnotationRbtn.isSelected())
              {
              modeType = 2;
              if(its18MerRbtn.isSelected())
                {
                parameterType = 12;
                }
              if(its25MerRbtn.isSelected())
                {
                parameterType = 15;
                }

              if(its35MerRbtn.isSelected())
                {
                parameterType = 16;
                }

              if(its45MerRbtn.isSelected())
                {
                parameterType = 22;
                }


              if(its55MerRbtn.isSelected())
                {
                parameterType = 23;
                }
              if(its65MerRbtn.isSelected())
                {
                parameterType = 17;
                }
              }

            else // user has selected Customized option;
              {
              // Any state that is neither By Length nor By Annotation is handled as By Position,
              // which also requires a chosen file.
              modeType = 1;
              if(its18MerRbtn.isSelected())
                parameterType = 6;


              if(its25MerRbtn.isSelected())
                parameterType = 9;

              if(its35MerRbtn.isSelected())
                parameterType = 10;

              if(its45MerRbtn.isSelected())
                {
                parameterType = 20;
                }


              if(its55MerRbtn.isSelected())
                {
                parameterType = 21;
                }

              if(its65MerRbtn.isSelected())
                parameterType = 11;

              // A file must be chosen in Customized mode

              if(itsMERPanel.getParameters().getFileName() == null || itsMERPanel.getParameters().getFileName().length() == 0)
                {
                // With a null or empty file name the search stops here. Focus moves to the browse
                // field and the dialog stays open.
                JOptionPane.showMessageDialog (itsTopFrame, "Kindly choose a file before searching. ", AbstractOligoApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE) ;
                itsMERPanel.setFocusOnBrowseTxtField();
                return;
                }

              }


              // Compares the probe length spread with LENGTH_RANGE. For example, a minimum of 25
              // and a maximum of 34 differ by 9, below 25, so the search proceeds.
              if ( Math.abs( itsMERPanel.getParameters().getMaxLength() - itsMERPanel.getParameters().getMinLength()) < LENGTH_RANGE)
                {
                // The dialog is hidden and SEARCH_OPTION recorded. Then the mode, the type and the
                // panel's parameters, filed under that type, are stored in the factory. Only type
                // 0 writes the factory back to the stored settings.
                setVisible (false);
                itsOption = SEARCH_OPTION;

              itsGenomeProbeParameterFactory.setModeType(modeType);
              itsGenomeProbeParameterFactory.setParameterType(parameterType);
              itsGenomeProbeParameterFactory.setProbeParametere(itsMERPanel.getParameters(),parameterType);
              if(itsAnalysisType == 0)
                 writeProbeParam();
                }
              else
                {
                // A spread of 25 or more is refused with a message that quotes the panel's allowed
                // difference, and focus returns to the length range field.
                JOptionPane.showMessageDialog(getParent(), MSGBundle.getValue("OUT_OF_RANGE_DIFF_PROBE") + " " + itsMERPanel.getLengthRangeDiff(),
                                              AbstractOligoApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
                itsMERPanel.setFocusOnLengthRangeField();
                }
           }

        }


       // Default restores the fragment length default, then rebuilds the probe fields for that
       // length before resetting the rest of itsMERPanel. The dialog stays open.
       if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT")))
        {
        //User presses the default button

        try
          {
            itsMaxFragLen.setValue(itsMaxFragLen.getDefaultValue());
            itsMERPanel.initFieldsOnFragLength(itsMaxFragLen.getValue());
          }
        catch(TKOutOfRangeException exp)
          {
          exp.printStackTrace();
          }

          itsMERPanel.defaultValues();
          itsOption = DEFAULT_OPTION;
      }

     // Help opens a new help dialog at this dialog's help index each time. Any failure is only
     // printed.
     if(e.getActionCommand().equals (MenuBundle.getValue("DIALOG_BUTTON_HELP")))
      {


      //User presses the help button
      try
          {

            itsHelpDialog = new HelpDialog (itsParentFrame, itsHelpIndex);


          itsHelpDialog.showHelp();
          }

        catch(Exception exp)
          {
            exp.printStackTrace();
          }
        } //Help button
    }

  /**
    * Write genome probe parameters to the stored settings
    */
  protected void writeProbeParam()
    {

      // Saves the whole factory under the first selected sequence's number, with slot 0. Errors
      // are printed and not reported to the user. Only type 0 searches reach this method.
      try
        {

        SelectedSeqInfo aSeqInfo =
          (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
        DBModuleFactory.getSearchParamsModule().writeSettings(aSeqInfo.getSeqNo(),
            0,
            itsGenomeProbeParameterFactory);

        }

      catch (Exception exception)
        {
        exception.printStackTrace();
        }

    } //writeProbeParam



  /**
  * Read params map from the stored settings
  */
  protected GenomeProbeParameterFactory readParamsMap()
    {

    // Loads the factory stored for the sequence. It never returns null, because both a failed read
    // and a null result give a new factory.
    SelectedSeqInfo aSeqInfo =
        (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
    int seqNo = aSeqInfo.getSeqNo();
    GenomeProbeParameterFactory tParam;

    // Type 1 reads the settings stored under the fragment sequence number instead of the sequence
    // number.
    if(itsAnalysisType == 1)
      seqNo = aSeqInfo.getFragmentSeqNo();
    try
      {

     tParam =(GenomeProbeParameterFactory)
                                        DBModuleFactory.getSearchParamsModule().readSettings
                                          (seqNo,
                                    0);




      }

    catch (Exception exception)
      {
      // Any read failure gives a new factory instead of an error.
      tParam = new GenomeProbeParameterFactory();
      }

    if(tParam==null)
      tParam = new GenomeProbeParameterFactory();

    // Builds a second factory from the loaded one before the dialog edits it, and
    // getPrevSearchParameters hands it out later.
    itsPrevGenomeProbeParameterFactory = new GenomeProbeParameterFactory(tParam);
    // Cached so that initializeComponents can show the stored fragment length for type 1.
    itsProbeSearchParams = tParam.getCurrParameter();

    return tParam;
    }





  /****************************************************************************/

    /**
  *Returns the previos probe search parameters.
  */

  public GenomeProbeParameterFactory getPrevSearchParameters()
    {
    return itsPrevGenomeProbeParameterFactory;
    }



/****************************************************************************/
public JPanel ComboBoxPanel()
  {
  JPanel aPanel = new JPanel();

    // Places the six length bands side by side in one row.
    aPanel.setLayout(new GridLayout(1,0));
    aPanel.add(its18MerRbtn);
    aPanel.add(its25MerRbtn);
    aPanel.add(its35MerRbtn);
    aPanel.add(its45MerRbtn);
    aPanel.add(its55MerRbtn);
    aPanel.add(its65MerRbtn);

    return aPanel;


  }


  @Override
  protected Component getIntiatorComponent()
    {
    // Returns the selected mode button, and the annotation button when neither of the other two is
    // selected.
    if(itsStandardRbtn.isSelected())
      return itsStandardRbtn;
    else if(itsCustomizedRbtn.isSelected())
      return itsCustomizedRbtn;
    else
      return itsAnnotationRbtn;
    }

    /**
   * Utility method that enables or disables all components of a container, recursively
   */

  final void disableContainer(Container cont, boolean value)
    {
    // Sets the flag on every child and, because Swing components are containers too, on all nested
    // children. Passing false disables a whole row. An empty container changes nothing.
    Component[] comp = cont.getComponents();
    for(int i=0;i<comp.length;i++)
      {
      comp[i].setEnabled(value);
      if (comp[i] instanceof Container)
        disableContainer((Container) comp[i], value);
      }
    }


  /**
   * Set panel for analyse setting
   */

   public JPanel analyseParamPanel()
     {
     JPanel aPanel = new JPanel();
     aPanel.setBorder(BorderFactory.createEmptyBorder());



     // Sets the width of the fragment length field in columns.
     itsMaxFragLen.setColumns(MAX_SIZE_TEXTFIEDLD);

     JLabel itsDesignLabel = new JLabel("Fragment Length:");
     // Pressing the F mnemonic moves focus to the fragment length field that the label is bound
     // to.
     itsDesignLabel.setDisplayedMnemonic(KeyEvent.VK_F);
     itsDesignLabel.setLabelFor(itsMaxFragLen);


     JPanel lbl = new JPanel(new FlowLayout(FlowLayout.LEFT));

     lbl.add(itsDesignLabel);

    JLabel lbl3 = new JLabel(MenuBundle.getValue("BP_LBL"));

    JPanel lbl2 = new JPanel(new GridLayout(1,0));
    lbl2.add(itsMaxFragLen);

    lbl2.add(lbl3);

    JPanel aPanel1 = new JPanel(new GridLayout(1,0));
    aPanel1.add(lbl2);


    aPanel.add(lbl);
    aPanel.add(aPanel1);

    return aPanel;

    }

   /**
    * Used to get annotation panel for gene,exon and both case.
    */

   public JPanel getAnnPanel()
     {
     // Each call appends these three choices, so the panel is built once, from setLayout.
     itsAnnCombo.addItem(new String("gene"));
     itsAnnCombo.addItem(new String("exon"));
     itsAnnCombo.addItem(new String("both"));
     JPanel aPanel = new JPanel();
     aPanel.setBorder(BorderFactory.createEmptyBorder());


     // The label shows only spaces for alignment, but its O mnemonic still moves focus to the
     // annotation combo.
     JLabel itsDesignLabel = new JLabel("                       ");
     itsDesignLabel.setDisplayedMnemonic(KeyEvent.VK_O);
     itsDesignLabel.setLabelFor(itsAnnCombo);


     JPanel lbl = new JPanel(new FlowLayout(FlowLayout.LEFT));

     lbl.add(itsDesignLabel);

    JPanel aPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    aPanel1.add(itsAnnCombo);


    aPanel.setLayout(new GridLayout(1,0));
    aPanel.add(lbl);
    aPanel.add(aPanel1);

    return aPanel;

     }


   /**
  * Utility method to obtain the Max test field.
  */

  public IntegerField getMaxFragLengthTxtF()
    {
    return itsMaxFragLen;
    }


   /**
    * Used to get the annotation display value
    */
   public String getAnnotationVal()
     {
     // Returns "gene", "exon" or "both", whichever the combo currently shows.
     return (String)itsAnnCombo.getSelectedItem();
     }


   /**
    * Used to get the mode chosen by the user.
    */
   public int getFragMode()
     {
     // These codes differ from the factory's mode types. By Length gives 3 here but mode 0 there,
     // By Position gives 2 (mode 1), and By Annotation or no selection gives 4.
     if (itsStandardRbtn.isSelected() )
       {
       return 3;
       }
     else if(itsCustomizedRbtn.isSelected())
       {
       return 2;
       }
     else
       {
       return 4;
       }
     }

   /**
    * Used to get the fragment specification chosen by the user
    */

   public boolean getFragSpec()
     {
     // True only in By Length mode; By Position, By Annotation or no selection give false.
     if(itsStandardRbtn.isSelected() )
       {
       return true;
       }
     else
       {
       return false;
       }
     }





}
