/*
 * Shows the probe pairs stored for the selected sequence and one mutation, and lets the user pick
 * a pair to replace the current one. The constructor builds the table in init, attaches the
 * caller's model, loads rows in fetchData, and then sets header renderers, column widths and the
 * layout. Each pair appears as a numbered blank header row followed by one row per probe. Columns
 * 0 to 9 are visible properties, and columns from 10 on carry the pair number, flags and raw
 * sequences that drive row colouring and the returned pair number. Replace records the selected
 * row's pair number and closes the dialog; the structure button hands the selected row and the
 * model to MLPAManager.
 */
package com.braderen.mlpa.gui;

import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.mlpa.data.MLPAProbe;
import com.braderen.mlpa.data.MLPAProbePair;
import com.braderen.mlpa.manager.MLPAManager;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.HeaderUnitRenderer;
import com.braderen.oligoproject.general.utility.HeaderUnitSortButtonRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.IToolkitConstants;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Reuses the OK, Cancel and Help buttons, the button listener, itsOption and itsParentFrame
 * inherited from PAbstractDlg, and routes their commands through actions.
 */
public class MLPAMutantAlternateProbeDlg extends PAbstractDlg {
   /**
    * Must be a PDefaultTableModel, since fetchData and both header methods cast it, and columns
    * 10, 11 and 13 must hold Integers for updateSelIndex and setForegroundColor.
    */
   TableModel         itsAlternateProbeTableModel;
   JTable             itsAlternateProbeTbl;

   protected JButton          itsAllStructBtn;

   public static final Color  BLANK_BG                 = Color.darkGray;
   public static final String NOT_PERFORM              = "Not Perform";
   private int                itsMutationNo;
   public static final int    WILD_LEFT_PROBE          = 0;
   public static final int    MUTANT_LEFT_PROBE        = 1;
   public static final int    WILD_RIGHT_PROBE         = 2;
   public static final int    MUTANT_RIGHT_PROBE       = 3;
   public static final int    BLANK_ROW                = 4;

   private MLPAManager        itsMLPAManager;
   /**
    * Stays -1 until replace succeeds, and is also -1 when the chosen row is a blank header row.
    */
   private int                itsNewSelectedProbePairNo = -1;

   private String             itsHelpFileName;

   protected String           itsHelpFileInternalIndex = "";                       // Help internal

   public MLPAMutantAlternateProbeDlg( TopFrame itsParentFrame, String title, TableModel itsAlternateCpTableModel, String itsHelpFileName, String itsHelpFileInternalIndex,
                                       boolean bool, MLPAManager itsMLPAManager, int itsMutationNo ) {
      super( itsParentFrame, title );
      // Must run before setModel below, because init creates the table that the model is attached
      // to.
      initializeComponents();

      this.itsAlternateProbeTableModel = itsAlternateCpTableModel;
      this.itsAlternateProbeTbl.setModel( this.itsAlternateProbeTableModel );
      this.itsParentFrame = itsParentFrame;
      this.itsMLPAManager = itsMLPAManager;

      this.itsHelpFileName = itsHelpFileName;
      this.itsHelpFileInternalIndex = itsHelpFileInternalIndex;
      this.itsMutationNo = itsMutationNo;
      itsAlternateProbeTbl.setFont( new Font( "Courier New", Font.PLAIN, 14 ) );
      addWindowListener( new AlternateProbeWindowListener(this) );
      // fetchData reads itsMutationNo, itsParentFrame and the attached model, so all three are
      // assigned before this call.
      fetchData();

      initTableHeaderRenderer();

      // Sizes the first ten view columns, so the model must have at least ten columns.
      setColumnSize( itsAlternateProbeTbl );
      setLayout();

      // Calls the override below, which fixes the height and centres the dialog instead of packing
      // to the preferred size.
      pack();
   }

   protected void initializeComponents() {

      super.initializeComponents();

      // The OK button is relabelled Replace and given its own command so that actions sends it to
      // replace.
      itsOkBtn.setText( MenuBundle.getValue( "REPLACE_BTN" ) );
      itsOkBtn.setMnemonic( 'R' );
      itsOkBtn.setActionCommand( "ALT_DLG_OK_BTN_ACTION_CMD" );
      itsAllStructBtn = new JButton( MenuBundle.getValue( "VIEW_SEC_STRUCT_BTN" ) );
      itsAllStructBtn.setMnemonic( 'S' );
      // init builds the table configured next and a new structure button, wired to the shared
      // listener, which takes the place of the one assigned just above.
      init();

      // Without reordering, view column i stays model column i, which setColumnSize and the header
      // loops rely on.
      itsAlternateProbeTbl.getTableHeader().setReorderingAllowed( false );

   }

   /**
    * Installs the model's shared sort-button renderer on every column and gives each column the up
    * and down images of its ColumnHeader. Each entry of the model's column vector must be a
    * ColumnHeader, or the cast fails.
    */
   public void setTableHeaderListener( JTable table ) {

      ( (PDefaultTableModel) table.getModel() ).addHeaderListener( table.getTableHeader(), 0 );

      HeaderUnitSortButtonRenderer headerrenderer = (HeaderUnitSortButtonRenderer) ( (PDefaultTableModel) table.getModel() )
            .getHeaderRenderer();
      HeaderUnitModel hum = null;

      for ( int i = 0; i < table.getModel().getColumnCount(); i ++ ) {
         table.getColumnModel().getColumn( i ).setHeaderRenderer( headerrenderer );
         hum = (HeaderUnitModel) ( (PDefaultTableModel) table.getModel() ).getColVector().get( i );
         headerrenderer.setImages( i, ((ColumnHeader) hum).getUpImage(), ((ColumnHeader) hum).getDownImage(), "" );
         table.getColumnModel().getColumn( i ).setHeaderValue( hum );
         table.getColumnModel().getColumn( i ).setIdentifier( hum.toString() );
      }
   }

   /**
    * Gives every column its own HeaderUnitRenderer at the standard header font size. The header's
    * text becomes the column identifier, so columns can be looked up by that text.
    */
   public void initTableHeaderRenderer() {
      ( (PDefaultTableModel) itsAlternateProbeTbl.getModel() ).initHeaders( itsAlternateProbeTbl.getTableHeader() );
      HeaderUnitRenderer headerrenderer = null;
      HeaderUnitModel hum = null;

      for ( int i = 0; i < itsAlternateProbeTbl.getModel().getColumnCount(); i ++ ) {
         headerrenderer = new HeaderUnitRenderer();
         headerrenderer.setFontSize( GUIConstants.HEADER_FONT_SIZE );
         itsAlternateProbeTbl.getColumnModel().getColumn( i ).setHeaderRenderer( headerrenderer );
         hum = (HeaderUnitModel) ( (PDefaultTableModel) itsAlternateProbeTbl.getModel() ).getColVector().get( i );
         itsAlternateProbeTbl.getColumnModel().getColumn( i ).setHeaderValue( hum );
         itsAlternateProbeTbl.getColumnModel().getColumn( i ).setIdentifier( hum.toString() );
      }
   }

   /** Override method pack() in Window class */
   public void pack() {
      // Do real sizing
      setSize( getPreferredSize().width + 250, 500 );
      setResizable( true );
      // Centres the dialog: on a 1920x1080 screen a 900x500 dialog lands at (510, 290).
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension frameSize = getSize();

      setLocation( screenSize.width / 2 - frameSize.width / 2, screenSize.height / 2 - frameSize.height / 2 );
   }

   /**
    * Measures one sample string per column and uses its pixel width plus 5 as the preferred width,
    * so a 40-pixel sample gives 45. The hidden columns from 10 on are left alone.
    */
   public void setColumnSize( JTable table ) {
      TableColumnModel colModel = table.getColumnModel();

      // Sample text per column used to measure its preferred width
      String[] cols = new String[ 10 ];
      cols[0] = "       #         ";
      cols[1] = "Rating";
      cols[2] = "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA";
      cols[3] = "Position";
      cols[4] = "Length";
      cols[5] = " Tm     ";
      cols[6] = "GC%    ";
      cols[7] = "Hair Pin dG";
      cols[8] = "Run/Repeats";
      cols[9] = "Run/Repeats";

      // Measures with the dialog's font, not the Courier New font set on the table.
      FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics( getFont() );
      int width = 0;
      for ( int i = 0; i < 10; i ++ ) {
         width = fm.stringWidth( cols[i] );
         colModel.getColumn( i ).setPreferredWidth( width + 5 );
      }
   }

   protected void init() {
      itsAllStructBtn = new JButton( MenuBundle.getValue( "VIEW_SEC_STRUCT_BTN" ) );
      itsAllStructBtn.setMnemonic( 'S' );
      itsAllStructBtn.addActionListener( itsBtnListener );
      itsAllStructBtn.setActionCommand( "ALT_DLG_SEC_STRUCT_ACTION_CMD" );
      itsAllStructBtn.setDefaultCapable( false );

      // Colours each cell before JTable renders it. With Swing's default renderers, the colours
      // set here carry over into the real rendering call that follows with the cell's value.
      itsAlternateProbeTbl = new JTable() {
         // Colour each cell according to its row before rendering
         public TableCellRenderer getCellRenderer( int rowIndex, int columnIndex ) {
            TableCellRenderer renderer = getDefaultRenderer( getColumnClass( columnIndex ) );
            // Called with a null value and selected set to true only to obtain the component to
            // colour.
            Component c = renderer.getTableCellRendererComponent( this, null, true, false, rowIndex, columnIndex );
            setForegroundColor( c, rowIndex, columnIndex );
            return renderer;
         }
      };

      // A DefaultListSelectionModel taken from a JList, limited to single rows below, so only one
      // probe row can be chosen at a time.
      ListSelectionModel rowSM =
                  new JList<Object>().getSelectionModel(); // selection model taken from a JList for the table
      itsAlternateProbeTbl.setSelectionModel( rowSM );
      itsAlternateProbeTbl.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

      itsAlternateProbeTbl.setSelectionBackground( new Color( 195, 175, 175 ) );
      rowSM.addListSelectionListener( new AlternateProbeSelectionListener(this) );

   }

   /**
    * Sets both background and foreground. Column 11 equal to 1 gives light grey, otherwise white;
    * column 13 equal to 0 gives blue, otherwise the antisense colour. Blank header rows hold -1 in
    * both, so they show white with the antisense colour.
    */
   protected void setForegroundColor( Component component, int rowIndex, int columnIndex ) {

      if ( ( (Integer) itsAlternateProbeTableModel.getValueAt( rowIndex, 11 ) ).intValue() == 1 ) {
         component.setBackground( Color.lightGray );
      } else {
         component.setBackground( Color.white );
      }
      if ( ( (Integer) itsAlternateProbeTableModel.getValueAt( rowIndex, 13 ) ).intValue() == 0 ) {
         component.setForeground( Color.blue );
      } else {
         component.setForeground( IToolkitConstants.ANTISENSE_COLOR );
      }

   }

   /**
     * Set up the layout
     */
   protected void setLayout() {

      // The table and the structure button stack vertically in a titled panel at the centre, with
      // Replace, Cancel and Help right-aligned along the bottom.
      JScrollPane itsProbeTblScrollbar = new JScrollPane( itsAlternateProbeTbl );

      JPanel itsTablePnl = new JPanel();
      itsTablePnl.setLayout( new BoxLayout( itsTablePnl, BoxLayout.Y_AXIS ) );
      itsTablePnl.add( itsProbeTblScrollbar );

      JPanel buttonPnl = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
      buttonPnl.add( itsAllStructBtn );
      itsTablePnl.add( buttonPnl );

      itsTablePnl.setBorder( BorderFactory.createTitledBorder( "All probes" ) );

      JPanel itsBtnPnl = new JPanel();
      itsBtnPnl.setLayout( new FlowLayout( FlowLayout.RIGHT ) );

      itsBtnPnl.add( itsOkBtn );
      itsBtnPnl.add( itsCancelBtn );
      itsBtnPnl.add( itsHelpBtn );
      getContentPane().add( itsTablePnl,BorderLayout.CENTER );
      getContentPane().add( itsBtnPnl, BorderLayout.SOUTH );

   }

   protected void replace() {
      // With no selected row, a message is shown and the dialog stays open.
      if ( this.itsAlternateProbeTbl.getSelectedRow() == -1 ) {
         JOptionPane.showMessageDialog( this, "ALT_CP_REPLACE_ERR_MSG", PApplication.APP_TITLE,
               JOptionPane.INFORMATION_MESSAGE );
         return;
      }
      this.itsOption = 0;
      // The pair number must be read before dispose closes the dialog.
      updateSelIndex();
      this.dispose();
   }

   public void updateSelIndex() {
      int row = this.itsAlternateProbeTbl.getSelectedRow();
      // Reads column 10 of the selected row; a probe row of database pair 7 yields 7, and a header
      // row yields -1. A row must be selected, since row -1 is not a valid index.
      this.itsNewSelectedProbePairNo = new Integer( this.itsAlternateProbeTableModel.getValueAt( row, 10 ).toString() ).intValue();
   }

   /**
    * Valid only after the dialog was closed through Replace; otherwise returns -1.
    */
   public int getNewSelectedProbePairNo() {
      return itsNewSelectedProbePairNo;
   }

   protected void actions( ActionEvent e ) {
      // The three checks are independent, and the structure request passes -1 when no row is
      // selected.
      if ( e.getActionCommand().equals( "ALT_DLG_SEC_STRUCT_ACTION_CMD" ) ) {
         itsMLPAManager.showMutantSecStructure( itsAlternateProbeTbl.getSelectedRow(), itsAlternateProbeTableModel );
      }

      // The help command is matched against the bundle text, not a fixed command string.
      if ( e.getActionCommand().equals( MenuBundle.getValue( "DIALOG_BUTTON_HELP" ) ) ) {
         // The help file name is given without extension, and ".htm" is appended here.
         itsHelpDialog = new HelpDialog( itsParentFrame, itsHelpFileName + ".htm", itsHelpFileInternalIndex );
         itsHelpDialog.showHelp();
      }
      if ( e.getActionCommand().equals( "ALT_DLG_OK_BTN_ACTION_CMD" ) ) {
         replace();
      }
   }

   protected void setSecStructBtnEnabled( boolean state ) {
      itsAllStructBtn.setEnabled( state );
   }

   /**
     * Fetches the probe pairs of the selected sequence from the database and fills the table
     */
   private void fetchData() {
      // Uses only the first selected sequence; an empty selection list fails here.
      SelectedSeqInfo selectedSeq = (SelectedSeqInfo) itsParentFrame.getSelectedSeqInfo().get( 0 );

      Vector itsTuple = new Vector();
      List probeList;
      probeList = DBModuleFactory.getMLPAProbeModule().getMLPAProbePairList( selectedSeq.getSeqNo(), -1,
            itsMutationNo, -1 );

      MLPAProbePair pairObj;

      DBModuleFactory.getMLPAMutationModule().getExonListForSeq( selectedSeq.getSeqNo() );
      // A 1-based display counter for the header rows, separate from the database pair number
      // stored in column 10.
      int pairNo = 1;

      for ( int i = 0; i < probeList.size(); i ++ ) {
         // Each pair's header row precedes that pair's probe rows, so header rows fall between
         // groups.
         itsTuple.add( getBlankVector( pairNo ) );

         pairObj = (MLPAProbePair) probeList.get( i );
         List fetchedProbe = pairObj.getProbesList();
         for ( int probeCount = 0; probeCount < fetchedProbe.size(); probeCount ++ ) {
            Vector itsVector = new Vector();
            MLPAProbe probe = (MLPAProbe) fetchedProbe.get( probeCount );
            int probeType = probe.getProbeType();
            int senseType = probe.getType();
            String sense = "";
            // A type of 0 means sense, and any other value means anti-sense; the same test picks
            // the colour further down.
            if ( senseType == 0 ) {
               sense = "Sense ";
            } else {
               sense = "Anti-sense ";
            }

            // Probe types 3 to 6 map to the four labels.
            if ( probeType == 3 ) {
               itsVector.add( sense + MLPAMenuBundle.getValue( "WILD_PROBE1" ) );
            } else if ( probeType == 4 ) {
               itsVector.add( sense + MLPAMenuBundle.getValue( "WILD_PROBE2" ) );
            } else if ( probeType == 5 ) {
               itsVector.add( sense + MLPAMenuBundle.getValue( "MUTANT_PROBE1" ) );
            } else if ( probeType == 6 ) {
               itsVector.add( sense + MLPAMenuBundle.getValue( "MUTANT_PROBE2" ) );
            }
            itsVector.add( probe.getRating() + "" );

            String bases = "";
            String senseColor = "";
            if ( senseType == 0 ) {
               senseColor = "#3333FF";
            } else {
               senseColor = "#993300";
            }
            // Types 3 and 5 put the universal sequence before the probe bases, and types 4 and 6
            // put it after them. For a sense type 3 probe with universal "GGG" and bases "ACGT",
            // this gives "<HTML><font color = #FF33FF>GGG</font><font color =
            // #3333FF>ACGT</font></HTML>".
            if ( probeType == 3 || probeType == 5 ) {
               bases =
                     "<HTML><font color = #FF33FF>" + probe.getUniversalSeq() + "</font><font color = " + senseColor + ">"
                           + probe.getBases() + "</font></HTML>";
            } else if ( probeType == 4 || probeType == 6 ) {
               bases =
                     "<HTML><font color = " + senseColor + ">" + probe.getBases() + "</font><font color = #FF33FF>"
                           + probe.getUniversalSeq() + "</font></HTML>";
            }
            itsVector.add( bases );

            itsVector.add( probe.getstartPos() + "" );
            // Numbers pass through SequenceUtil formatting and are stored as strings, so the
            // visible columns hold text, not numbers.
            itsVector.add( SequenceUtil.formatInt( probe.getLength() ) + "" );
            itsVector.add( SequenceUtil.formatFloat( probe.getProbeTm() ) + "" );
            itsVector.add( SequenceUtil.formatFloat( probe.getGCPer() ) + "" );
            itsVector.add( SequenceUtil.formatFloat( probe.getHPDgIntr() ) + "" );
            itsVector.add( SequenceUtil.formatInt( probe.getRunLength() ) + "" );
            itsVector.add( SequenceUtil.formatInt( probe.getRepeatAllowed() ) + "" );

            // Of the columns added from here on, updateSelIndex reads column 10 and
            // setForegroundColor reads columns 11 and 13.
            itsVector.add( new Integer( pairObj.getPairNo() ) ); // invisible column index 10
            itsVector.add( new Integer( pairObj.getChecked() ) ); // invisible column index 11
            itsVector.add( probe.getBases() ); // invisible column index 12
            itsVector.add( new Integer( probe.getType() ) ); // invisible column index 13
            itsVector.add( new Integer( probe.getProbeType() ) ); // invisible column index 14
            itsVector.add( new Integer( probe.getProbeNo() ) ); // invisible column index 15
            itsVector.add( probe.getUniversalSeq() ); // invisible column index 16

            itsTuple.add( itsVector );

         }
         pairNo ++ ;
      }

      ( (PDefaultTableModel) itsAlternateProbeTableModel ).setModel( itsTuple );

      // Selecting row 0 fires the selection listener; row 0 is the first pair's header row, so
      // Replace right away would return -1.
      if ( this.itsAlternateProbeTbl.getRowCount() > 0 ) {
         this.itsAlternateProbeTbl.setRowSelectionInterval( 0, 0 );
      } else {
         ( (PDefaultTableModel) itsAlternateProbeTableModel ).deleteAllRows();
      }
   }

   /**
    * Builds a header row: "n." at index 0, empty strings at 1 to 9, -1 at 10, 11 and 13 to 15, and
    * an empty string at 12.
    */
   public Vector getBlankVector( int pairNo ) {
      Vector itsVector = new Vector();
      itsVector.add( pairNo + "." );
      for ( int i = 0; i < 9; i ++ ) {
         itsVector.add( "" );
      }
      itsVector.add( new Integer( -1 ) );
      itsVector.add( new Integer( -1 ) );
      itsVector.add( "" );
      itsVector.add( new Integer( -1 ) );
      itsVector.add( new Integer( -1 ) );
      itsVector.add( new Integer( -1 ) );
      return itsVector;
   }
}
