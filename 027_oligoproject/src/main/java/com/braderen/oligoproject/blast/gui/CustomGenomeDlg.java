/*
 * Lets the user pick one genome group with radio buttons and one genome from that group's combo
 * box, then commits the choice back to the owning BLAST search dialog. The constructor builds the
 * radio buttons first, sizes the combo array to match, fills each combo with that group's leaf
 * names, lays everything out and restores the saved group and genome indexes. Pressing OK writes
 * the genome index, name, database index and advanced parameters into the shared selection model.
 * It then pushes the database names and both models back to the search dialog and closes; Cancel
 * closes without touching the model.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.common.blast.data.AdvanceParameter;
import com.braderen.common.blast.data.BlastSelectionModel;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.data.BlastSearchConfig;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;

public class CustomGenomeDlg extends AbstractAdvDlg
{
   BlastSearchDialog  itsBlastSearchDialog;
   JRadioButton       itsGenomeGrRBtn[] = null;
   JComboBox          itsGenomeGrCmbBox[] = null;
   ButtonGroup        itsGenomeGp;
   BlastSearchConfig   itsBlastDataModel;
   String             itsSelectedGenome;
   BlastSelectionModel itsBlastSelectionModel;
   /**
    * Combo index that OK commits as the genome index; Java initialises it to 0, so OK takes the
    * first genome unless something assigns it first.
    */
   int                itsSelectedComboIndex;

   public CustomGenomeDlg( BlastSearchDialog blastSearchDialog, TopFrame itsParentFrame)
   {
      super( itsParentFrame , MenuBundle.getValue("GENOME_DLG_TITLE"));
      itsBlastDataModel = blastSearchDialog.getBlastDataModel();
      itsBlastSearchDialog = blastSearchDialog;
      itsBlastSelectionModel = itsBlastSearchDialog.getBlastSelectionModel();
      setGenomeGrRBtn();
      // The combo array must exist before initializeComponents, which fills one combo per radio
      // button; setPersistedValues must come after, since it indexes both arrays.
      itsGenomeGrCmbBox = new JComboBox[itsGenomeGrRBtn.length];
      initializeComponents();
      setLayout();
      setPersistedValues();
      pack();
      addWindowListener(new DialogWindowListener(this));
   }

   public void setGenomeGrRBtn()
   {
      String[] Radio_Names = null;
      // One radio button per child name of the supported genome group, all in one ButtonGroup so
      // at most one is selected.
      Radio_Names = itsBlastDataModel.getChildNames(itsBlastSelectionModel.getSupportedGenomeGrpName());
      itsGenomeGrRBtn = new JRadioButton[Radio_Names.length];
      itsGenomeGp = new ButtonGroup();
      for( int i =0; i < Radio_Names.length ;i++)
      {
         itsGenomeGrRBtn[i] = new JRadioButton( Radio_Names[i] );
         itsGenomeGp.add( itsGenomeGrRBtn[i]);
      }
   }

   public void setDefaultValues()
   {
      // Assumes at least one genome group exists.
      itsGenomeGrRBtn[0].setSelected(true);
   }

   protected void initializeComponents()
   {
      super.initializeComponents();
      for( int i =0; i< itsGenomeGrCmbBox.length; i++)
      {
         // Combo i lists the leaves of group i, so radio button i and combo i always refer to the
         // same group.
         String[] Cmb_Names = itsBlastDataModel.getLeafNames(itsBlastSelectionModel.getSupportedGenomeGrpName(),i);
         itsGenomeGrCmbBox[i] = new JComboBox( Cmb_Names );
         // Combos start disabled; setPersistedValues enables only the one for the saved group.
         itsGenomeGrCmbBox[i].setEnabled( false );
         itsGenomeGrCmbBox[i].addItemListener(new GenomeComboItemListener(this));
      }
      // Matches OK's size to Cancel's so both buttons are the same width.
      itsOkBtn.setPreferredSize( itsCancelBtn.getPreferredSize() );
      setItemListener( );
      setButtonsListener();
   }


   private void setItemListener( )
   {
      ItemListener tmpRBtnJob = new GenomeGroupItemListener( this );
   
      for( int i = 0;i<itsGenomeGrRBtn.length; i++)
         itsGenomeGrRBtn[i].addItemListener( tmpRBtnJob );
   }

   private void setButtonsListener( )
   {
      ActionListener btnListener=new DialogButtonListener( this );
      this.itsOkBtn.addActionListener(btnListener );
      this.itsCancelBtn.addActionListener(btnListener );
   }

   /**
    * Matches by reference, so only the dialog's own buttons are found; any other button falls back
    * to 0, the first group.
    */
   final int getSelectedRBtnIndex( JRadioButton radioBtn)
   {
      for( int i =0; i < itsGenomeGrRBtn.length; i++ )
         if( radioBtn == itsGenomeGrRBtn[i] )
            return i;
      return 0;
   }

   private int getSelectedComboIndex( JComboBox radioBtn)
   {
      for( int i =0; i < itsGenomeGrCmbBox.length; i++ )
         if( radioBtn == itsGenomeGrCmbBox[i] )
            return i;
      return 0;
   }

   protected void setLayout()
   {
      Container tmpContPane=getContentPane();
      tmpContPane.add(createPanel(), BorderLayout.NORTH);
      tmpContPane.add(createButtonPanel(), BorderLayout.SOUTH);
   }

   private JPanel createButtonPanel()
   {
      JPanel tmpMainPanel =new JPanel();
      tmpMainPanel.setLayout(new BorderLayout());
      JPanel tmpBtnPanel = new JPanel();
      tmpBtnPanel.add(itsOkBtn);
      tmpBtnPanel.add(Box.createRigidArea(new Dimension(5,5)));
      tmpBtnPanel.add(itsCancelBtn);
      tmpBtnPanel.add(Box.createRigidArea(new Dimension(5,5)));
      JLabel tmp= new JLabel("   ");
      tmpBtnPanel.add(tmp);
      // Freezes the panel at the preferred size it has with both buttons, the gaps and the blank
      // label, which pads the right edge.
      int tmpPrefWidth=(int)tmpBtnPanel.getPreferredSize().getWidth();
      int tmpPrefheight=(int)tmpBtnPanel.getPreferredSize().getHeight();
      tmpBtnPanel.setPreferredSize(new Dimension(tmpPrefWidth,tmpPrefheight));
      // Placing the button row in EAST right-aligns it inside the full-width south panel.
      tmpMainPanel.add(tmpBtnPanel,BorderLayout.EAST);
      return tmpMainPanel;
   }

   protected JPanel createPanel()
   {
      JPanel tmpMainPanel = new JPanel();
      tmpMainPanel.setLayout( new BoxLayout( tmpMainPanel, BoxLayout.Y_AXIS ) );
      JPanel tmpJPanel = null;
      Border tmpEtchedBorder = BorderFactory.createEtchedBorder();
      // The titled border shows the supported genome group name above all the rows.
      tmpMainPanel.setBorder( BorderFactory.createTitledBorder(tmpEtchedBorder, itsBlastSelectionModel.getSupportedGenomeGrpName()));

      JPanel tmpCmbLbl = new JPanel();
      tmpCmbLbl.setLayout( new GridLayout( itsGenomeGrRBtn.length, 1,5,5));
      JPanel tmpCmbVal = new JPanel();
      tmpCmbVal.setLayout( new GridLayout( itsGenomeGrRBtn.length, 1,5,8));
      for( int i =0; i<itsGenomeGrRBtn.length; i++)
      {
         // Each row is a left-aligned flow of radio button i followed by combo i, with fixed
         // widths so the combos line up.
         tmpJPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
         int tmpPrefWidth=145;
         int tmpPrefheight=24;
         itsGenomeGrRBtn[i].setPreferredSize(new Dimension(tmpPrefWidth,tmpPrefheight));
         tmpJPanel.add( itsGenomeGrRBtn[i]);
         tmpPrefWidth=350;
         tmpPrefheight=23;
         itsGenomeGrCmbBox[i].setPreferredSize(new Dimension(tmpPrefWidth,tmpPrefheight));
         tmpJPanel.add( itsGenomeGrCmbBox[i]);
         tmpMainPanel.add( tmpJPanel );
      }
      return tmpMainPanel;
   }


   public void setPersistedValues()
   {
      // Reuses the saved group index for both arrays, so the matching combo is enabled and set to
      // the saved genome.
      itsGenomeGrRBtn[itsBlastSelectionModel.getGenomeGrpIndex()].setSelected(true);
      itsGenomeGrCmbBox[itsBlastSelectionModel.getGenomeGrpIndex()].setEnabled(true);
      itsGenomeGrCmbBox[itsBlastSelectionModel.getGenomeGrpIndex()].setSelectedIndex(itsBlastSelectionModel.getGenomeIndex());
   }

   public void actions(java.awt.event.ActionEvent e)
   {
      if( e.getSource()== itsOkBtn)
      {
         itsBlastSelectionModel.setGenomeIndex(itsSelectedComboIndex);
         // The name is looked up by combo index alone, without the group index.
         String tmpGenomeName = itsBlastDataModel.getGenomeName(itsSelectedComboIndex);
         itsBlastSelectionModel.setGenomeName(tmpGenomeName);
         // A database already mapped to this genome wins; otherwise the default database for this
         // group and genome is used.
         Integer tmpDBIndex =((Integer) itsBlastSelectionModel.getGenomeDatabaseMap().get(tmpGenomeName));
         if( tmpDBIndex == null){
            itsBlastSelectionModel.setDatabaseIndex(itsBlastDataModel.getDefDbIndex(itsBlastSelectionModel.getSupportedGenomeGrpName(),itsBlastSelectionModel.getGenomeGrpIndex(),itsSelectedComboIndex));
         }
         else
            itsBlastSelectionModel.setDatabaseIndex(((Integer) itsBlastSelectionModel.getGenomeDatabaseMap().get(tmpGenomeName)).intValue());
         itsBlastSearchDialog.setGenomeTxt(tmpGenomeName);
         String[] dbNames = itsBlastDataModel.loadDbNames(itsBlastSelectionModel.getSupportedGenomeGrpName(),itsBlastSelectionModel.getGenomeGrpIndex(),itsBlastSelectionModel.getGenomeIndex());
         // Must follow setGenomeIndex above, because it reads the group and genome indexes from
         // the selection model.
         setAdvanceParameter();
         itsBlastSearchDialog.setDbComboBox(dbNames);
         itsBlastSearchDialog.setBlastDataModel( itsBlastDataModel );
         itsBlastSearchDialog.setBlastSelectionModel( itsBlastSelectionModel );
         closeDialog();
      }
      else if(e.getSource()== itsCancelBtn)
      {
         closeDialog();
      }
   }

   public void setAdvanceParameter()
   {
      // Advanced parameters are parsed only when none are set, so values already in the selection
      // model are kept across genome changes.
      if( itsBlastSelectionModel.getAdvParam() == null)
      {
         AdvanceParameter tmpAdvParam = itsBlastDataModel.parseAdvanceParameter(itsBlastSelectionModel.getSupportedGenomeGrpName(),itsBlastSelectionModel.getGenomeGrpIndex(),itsBlastSelectionModel.getGenomeIndex());
         itsBlastSelectionModel.setAdvParam(tmpAdvParam);
      }
   }
}
