/*
 * Builds the BLAST threshold panel in one of two shapes chosen by the mode. Modes 0, 1 and 3 get
 * an E-value field and an identity-percentage field, each with a check box, plus an AND/OR joining
 * choice and a homology check box; any other mode gets a single description E-value field.
 * Controls are created first and then laid out, and the dialog constructor then loads the saved
 * values for the sequence number from the blast parameter database module. Update buttons validate
 * the typed E-value, copy the control states into the shared BlastThresholdFilterParam, notify the
 * owning dialog and save through the same module. Mode 0 (THRSHLD_AND) creates no update buttons,
 * so every listener that touches them checks the mode first.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.common.blast.data.BlastThresholdFilterParam;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Most controls sit in package-visible or public fields, so owning dialogs can read and change
 * them directly as well as through the accessors below.
 */
public class BlastThresholdPanel extends JPanel 
{
	JButton 			itsUpdateBtn ;
	JButton 			itsUpdateBtnForHomology ;	
	public JTextField 			itsEValThrsTxtFld ;
	public FloatField 			itsIdentityValTxtFld ;
	public JComboBox			itsThrsCondCmbBox ;
	public JTextField 			itsDescEValThrsTxtFld ;
	private JButton 			itsDescUpdateBtn ; 
	JCheckBox 					itsEValChkBx;
	JCheckBox 					itsIValChkBx;
	JCheckBox 					itsHomologyChkBx;	
	/**
	 * These values serve both as combo box indexes and as mode values: index 0 of the combo is
	 * AND, and mode 0 builds the threshold layout without any update buttons.
	 */
	public final int 			THRSHLD_AND = 0;
	public final int 			THRSHLD_OR = 1;
	/**
	 * Modes 0, 1 and 3 give the E-value/identity panel and any other value gives the description
	 * panel; only mode 3 also notifies the homology dialog on update.
	 */
	int 				itsMode = THRSHLD_AND;
	private int 				itsSeqNo;
	/**
	 * This is the fallback written back when checkEValue rejects the text. It is not reassigned in
	 * this class, so a rejected entry is reset to the formatted 0.0.
	 */
	double 						itsThresholdValue = 0.0;
	double 						itsDescThresholdValue = 0.0;
	/**
	 * The populate methods write into this object, and the save methods pass it with itsSeqNo to
	 * the database module. The advanced-dialog constructor receives it from the caller instead of
	 * creating one.
	 */
	BlastThresholdFilterParam 	itsBlastThresholdFilterParam ;
	MicrobCHomologyDlg	itsMicrobCHomologyDlg ;
	private AdvanceDlg			itsAdvanceDlg ;
	
	/**
	 * The database load must come last, because it writes into the fields that
	 * initializeComponents creates.
	 */
	public BlastThresholdPanel(MicrobCHomologyDlg _microbCHomologyDlg,int mode, int seqNo)
	{
		itsMode = mode; 
		itsMicrobCHomologyDlg = _microbCHomologyDlg ;
		itsSeqNo = seqNo;
		itsBlastThresholdFilterParam = new BlastThresholdFilterParam() ;
		initializeComponents() ;
		setLayout() ;
		setSearchParamValues() ;
	}
	
	/**
	 * This constructor always uses THRSHLD_AND, so no update buttons exist, and it loads nothing
	 * from the database; itsSeqNo stays 0 and itsMicrobCHomologyDlg stays null.
	 */
	public BlastThresholdPanel(AdvanceDlg advDlg, BlastThresholdFilterParam blastThAdvParam)
	{
		itsMode = THRSHLD_AND;
		itsAdvanceDlg = advDlg ;
		itsBlastThresholdFilterParam = blastThAdvParam;
		initializeComponents();
		setLayout();
	}
	
	/**
	 * The listeners refer to fields that are created further down, which works because the
	 * listeners only run after construction has finished.
	 */
	protected void initializeComponents()
	{
		if(itsMode == 1 || itsMode == 3 || itsMode == 0)
		{
			// Update buttons are created only for modes 1 and 3.
			if(itsMode != THRSHLD_AND)
			{
				itsUpdateBtn = new JButton(MenuBundle.getValue("THRS_UPDATE_BTN"));
				itsUpdateBtn.setMnemonic(KeyEvent.VK_U);
				itsUpdateBtn.addActionListener(new ActionListener() 
				{
					public void actionPerformed(ActionEvent evt) 
					{
						if(checkEValue(1))
						{
							populateCrHmBlastThresholdFilterParam() ;
							//Update the checkbox status on he microbial consortium
							// only when mode is microbial consortia.
							if(itsMode == 3)
								itsMicrobCHomologyDlg.updateCheckStatus() ;
						}
						
						// This save runs whether or not the check passed, so after a rejected
						// value the parameter object is saved as it stood before.
						saveThrsBlastParameters() ;
					}
				});
	
				// This second button belongs to the homology box; it notifies the dialog only in
				// mode 3 and saves nothing.
				itsUpdateBtnForHomology = new JButton(MenuBundle.getValue("THRS_UPDATE_BTN"));
				itsUpdateBtnForHomology.setMnemonic(KeyEvent.VK_P);
				itsUpdateBtnForHomology.addActionListener(new ActionListener() 
				{
					public void actionPerformed(ActionEvent evt) 
					{
						if(checkEValue(1) && itsMode == 3)
						{
							itsMicrobCHomologyDlg.updateCheckStatusForHomology() ;
						}
					}
				});
			}
		
		 	itsEValChkBx = new JCheckBox(MenuBundle.getValue("E_VAL_LABEL"));
		 	itsEValChkBx.setMnemonic(KeyEvent.VK_V);
		 	// The boxes are ticked before their listeners are attached, so no item events fire
		 	// while the text fields are still null.
		 	itsEValChkBx.setSelected(true);
		 	itsIValChkBx = new JCheckBox(MenuBundle.getValue("I_VAL_LABEL"));
		 	itsIValChkBx.setMnemonic(KeyEvent.VK_R);
		 	itsIValChkBx.setSelected(true);
		 	itsHomologyChkBx = new JCheckBox(MenuBundle.getValue("HOMOLOGY_CHK_LABEL"));
		 	itsHomologyChkBx.setMnemonic(KeyEvent.VK_N);
		 	itsHomologyChkBx.setSelected(true);
		
			// The E-value field, the AND/OR combo and the update button follow the check boxes:
			// the combo is enabled only while both boxes are ticked, and the update button is
			// disabled only once both boxes are cleared.
			itsEValChkBx.addItemListener(new ItemListener()
			{
				public void itemStateChanged(ItemEvent e)
				{
					AbstractButton abstractButton = (AbstractButton)e.getSource();
					int state = e.getStateChange();
					if (state == ItemEvent.SELECTED)
					{
						// The update button is null in mode 0, hence the guard.
						if (itsMode != THRSHLD_AND )
						{
							itsUpdateBtn.setEnabled(true);
						}
						itsEValThrsTxtFld.setEnabled(true);
						if(itsIValChkBx.isSelected())
							itsThrsCondCmbBox.setEnabled(true);
						else
							itsThrsCondCmbBox.setEnabled(false);
					}
					else if (state == ItemEvent.DESELECTED)
					{
						
						itsEValThrsTxtFld.setEnabled(false);
						itsThrsCondCmbBox.setEnabled(false);
						if(!itsIValChkBx.isSelected())
							if (itsMode != THRSHLD_AND)
							{
								itsUpdateBtn.setEnabled(false);
							}
					}
				}
			});
			
			itsIValChkBx.addItemListener(new ItemListener()
			{
				public void itemStateChanged(ItemEvent e)
				{
					AbstractButton abstractButton = (AbstractButton)e.getSource();
					int state = e.getStateChange();
					if (state == ItemEvent.SELECTED)
					{
						if (itsMode != THRSHLD_AND )
						{
							itsUpdateBtn.setEnabled(true);
						}
						itsIdentityValTxtFld.setEnabled(true);
						if(itsEValChkBx.isSelected())
							itsThrsCondCmbBox.setEnabled(true);
						else
							itsThrsCondCmbBox.setEnabled(false);
					}
					else if (state == ItemEvent.DESELECTED)
					{
						itsIdentityValTxtFld.setEnabled(false);
						itsThrsCondCmbBox.setEnabled(false);
						if(!itsEValChkBx.isSelected())
							if (itsMode != THRSHLD_AND)
							{
								itsUpdateBtn.setEnabled(false);
							}
					}
				}
			});

			// This listener only toggles the homology update button; in mode 0 it does nothing.
			itsHomologyChkBx.addItemListener(new ItemListener()
			{
				public void itemStateChanged(ItemEvent e)
				{
					AbstractButton abstractButton = (AbstractButton)e.getSource();
					
					int state = e.getStateChange();
					if (state == ItemEvent.SELECTED)
					{
						if (itsMode != THRSHLD_AND )
						{
							itsUpdateBtnForHomology.setEnabled(true);
						}
					}
					else if (state == ItemEvent.DESELECTED)
					{
						if(itsMode != THRSHLD_AND)
							itsUpdateBtnForHomology.setEnabled(false);
					}					
				}
			});

			try
			{
				// These are the characters the key filter lets through, and a comma is accepted as
				// well. Key char 8, backspace, is also let through.
				String validateStr = "0123456789+-e.E,";
				itsEValThrsTxtFld = new JTextField("0.0");
				itsEValThrsTxtFld.addKeyListener(new KeyAdapter()
				{
					public void keyTyped(KeyEvent e)
					{
						char key = e.getKeyChar();
						
						if ( (validateStr.indexOf(e.getKeyChar()) == -1) && (key != 8) )	//only allows numeric values, backspace and the float value
						{
							e.consume();														//doesnt take key value
						}
						else
						{
							// A sign is refused only if that same sign is already somewhere in the
							// text, so "-1e+5" can be typed but a second minus cannot. The caret
							// position is not considered.
							if ((e.getKeyChar() == '-' || e.getKeyChar() == '+') && 
								((itsEValThrsTxtFld.getText().indexOf(e.getKeyChar())) != -1 ) )
							{
								e.consume();
							}
							
							// At most one exponent letter is allowed, in either case.
							if ((e.getKeyChar() == 'e' || e.getKeyChar() == 'E'))
							{
								String currVal = itsEValThrsTxtFld.getText();
								if(currVal.indexOf('e') != -1 || currVal.indexOf('E') != -1)
								{
									e.consume();
								}
							}
							
							// Without a lowercase e the text may hold only one dot; for example,
							// "1.5" refuses another dot.
							if (e.getKeyChar() == '.') 
							{
								if(itsEValThrsTxtFld.getText().indexOf('e') == -1)
								{
									if((itsEValThrsTxtFld.getText().indexOf(e.getKeyChar())) != -1)
										e.consume();
								}
								else
								{
									// With a lowercase e, the text is split at the first one into
									// the part before it and the part after it before the dot is
									// tested. An uppercase E does not select this branch.
									String str = itsEValThrsTxtFld.getText();
									int equalPos = str.indexOf('e');
									
									String preStr = "";
									String postStr = "";
									
									if(str.length() > 0)
									{
										preStr = str.substring(0,equalPos);
										postStr = str.substring(equalPos+ 1);
									}
									
									if((preStr.indexOf(e.getKeyChar()) != -1)&& preStr.indexOf(e.getKeyChar()) > equalPos )
										e.consume();
									
									if((postStr.indexOf(e.getKeyChar()) != -1) && postStr.indexOf(e.getKeyChar()) < equalPos)
										e.consume();
								}
							}
						}
					}
				});
				itsEValThrsTxtFld.setMaximumSize(new Dimension(40,20));
				itsEValThrsTxtFld.setPreferredSize(new Dimension(50,20));
				itsEValThrsTxtFld.setMinimumSize(new Dimension(30,20));
				
				// The identity field starts from the parameter object's value and is given 0 and
				// 100 as limits, along with the object's default. Reading or writing it can throw
				// TKOutOfRangeException, which each caller handles.
				itsIdentityValTxtFld = new FloatField(itsBlastThresholdFilterParam.getIValue(),0.0f,100.0f,itsBlastThresholdFilterParam.getIValueDefault(),5);
				itsIdentityValTxtFld.validateOnFocusLost(true);
				itsIdentityValTxtFld.setMaximumSize(new Dimension(40,20));
				itsIdentityValTxtFld.setPreferredSize(new Dimension(50,20));
				itsIdentityValTxtFld.setMinimumSize(new Dimension(30,20));				
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		
			// The option order matters: index 0 is AND and index 1 is OR, matching the constants
			// and the JOINING_OPERATOR value loaded from the database.
			String[] thrsCondOptions = {"AND" , "OR"};	
			itsThrsCondCmbBox = new JComboBox<String>(thrsCondOptions);			
		}
		else
		{
			// In the description layout, the update button validates with mode 2, stores the value
			// as the CrHm E-value and saves only when the check passes.
			itsDescUpdateBtn = new JButton(MenuBundle.getValue("THRS_UPDATE_BTN"));
			itsDescUpdateBtn.setMnemonic(KeyEvent.VK_T);
			itsDescUpdateBtn.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent evt) 
				{
					if(checkEValue(2) )
					{
						populateMicrbBlastThresholdFilterParam() ;
						itsMicrobCHomologyDlg.updateDescCheckStatus() ;
						
						saveCrHmThrsBlastParameters() ;
					}
				}
			});			
			
		  	try 
		  	{
				// This is the same key filter as the threshold field, applied to the description
				// field.
				String validateStr = "0123456789+-e.E,";
				itsDescEValThrsTxtFld = new JTextField("0.0");
				itsDescEValThrsTxtFld.addKeyListener(new KeyAdapter()
				{
					public void keyTyped(KeyEvent e)
					{
						char key = e.getKeyChar();
						if ( (validateStr.indexOf(e.getKeyChar()) == -1) && (key != 8) )	//only allows numeric values, backspace and the float value
						{
							e.consume();														//doesnt take key value
						}
						else
						{
							if((e.getKeyChar() == '-' || e.getKeyChar() == '+') && (itsDescEValThrsTxtFld.getText().indexOf(e.getKeyChar()) != -1 ))
							{
								e.consume();
							}
							
							if ((e.getKeyChar() == 'e' || e.getKeyChar() == 'E'))
							{
								String currVal = itsDescEValThrsTxtFld.getText();
								if(currVal.indexOf('e') != -1 || currVal.indexOf('E') != -1)
								{
									e.consume();
								}
							}
								
							if (e.getKeyChar() == '.') 
							{
								if(itsDescEValThrsTxtFld.getText().indexOf('e') == -1)
								{
									if((itsDescEValThrsTxtFld.getText().indexOf(e.getKeyChar())) != -1)
										e.consume();
								}
								else
								{
									String str = itsDescEValThrsTxtFld.getText();
									int equalPos = str.indexOf('e');
									
									String preStr = "";
									String postStr = "";
									
									if(str.length() > 0)
									{
										preStr = str.substring(0,equalPos);
										postStr = str.substring(equalPos+ 1);
									}
									if((preStr.indexOf(e.getKeyChar()) != -1)&& preStr.indexOf(e.getKeyChar()) > equalPos )
										e.consume();
									
									if((postStr.indexOf(e.getKeyChar()) != -1) && postStr.indexOf(e.getKeyChar()) < equalPos)
										e.consume();
								}
							}
						}
					}
				});
				itsDescEValThrsTxtFld.setMaximumSize(new Dimension(40,20));
				itsDescEValThrsTxtFld.setPreferredSize(new Dimension(50,20));
				itsDescEValThrsTxtFld.setMinimumSize(new Dimension(30,20));			
			} 
			catch (Exception e)
		    {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Mode 0 or 1 checks the threshold field and mode 2 checks the description field; any other
	 * mode returns true without checking. A lone e or E is first replaced by 1. A value that
	 * parses to positive infinity, for example 1e999 under standard double parsing, shows an
	 * error, resets the field to itsThresholdValue and returns false.
	 */
	public boolean checkEValue(int mode)
	{
		Double thrsVal, eValVal;
		
		try
		{
			if(mode == 1 || mode == 0)
			{
				if (itsEValThrsTxtFld.getText().equalsIgnoreCase("e"))
				{
					itsEValThrsTxtFld.setText("1");
				}

				thrsVal = new Double(SequenceUtil.parseDoubleOrZero(itsEValThrsTxtFld.getText()));
				// The check compares the text form, so only positive infinity is caught; negative
				// infinity reads "-Infinity" and NaN reads "NaN", and both pass.
				if (thrsVal.toString().equals("Infinity"))
				{
					JOptionPane.showMessageDialog(this,"          Value Out Of Range." ,MenuBundle.getValue("INVALID_NUMBER"),JOptionPane.ERROR_MESSAGE);
					eValVal = new Double(itsThresholdValue);
					itsEValThrsTxtFld.setText(SequenceUtil.formatDouble(eValVal.doubleValue()));
					return false;
				}
				else
				{
					return true;
				}
			}
			else if(mode == 2)
			{
				if (itsDescEValThrsTxtFld.getText().equalsIgnoreCase("e"))
				{
					itsDescEValThrsTxtFld.setText("1");
				}
				thrsVal = new Double(SequenceUtil.parseDoubleOrZero(itsDescEValThrsTxtFld.getText()));
				if (thrsVal.toString().equals("Infinity"))
				{
					JOptionPane.showMessageDialog(this,"          Value Out Of Range." ,"INVALID_TITLE",JOptionPane.ERROR_MESSAGE);
					eValVal = new Double(itsThresholdValue);
					itsDescEValThrsTxtFld.setText(SequenceUtil.formatDouble(eValVal.doubleValue()));
					return false;
				}
				else
				{
					return true;
				}
			}
		}
		catch (NumberFormatException e)
		{
			// Which field is reset depends on the mode argument: 2 restores the description field,
			// and anything else restores the threshold field.
			JOptionPane.showMessageDialog(this,"          Not a valid number." ,MenuBundle.getValue("INVALID_NUMBER"),JOptionPane.ERROR_MESSAGE);
			eValVal = new Double(itsThresholdValue);
			if(mode == 2)
				itsDescEValThrsTxtFld.setText(SequenceUtil.formatDouble(eValVal.doubleValue()));
			else
				itsEValThrsTxtFld.setText(SequenceUtil.formatDouble(eValVal.doubleValue()));
			return false;
		}
		return true ;
	}

	
	/**
	 * Values are copied only from enabled fields, so a disabled field leaves the earlier stored
	 * value in place, while the combo index and the three check-box flags are always copied. If
	 * reading the identity field throws TKOutOfRangeException, the remaining setters are skipped.
	 */
	public void populateCrHmBlastThresholdFilterParam()
	{
		try 
		{
			if(itsEValThrsTxtFld.isEnabled())
				itsBlastThresholdFilterParam.setEValue(new Float(SequenceUtil.parseFloatOrZero(itsEValThrsTxtFld.getText())));

			if(itsIdentityValTxtFld.isEnabled())
				itsBlastThresholdFilterParam.setIValue(itsIdentityValTxtFld.getValue()) ;
			
			itsBlastThresholdFilterParam.setSelCmboxCondition(getThrsCondition()) ;
			itsBlastThresholdFilterParam.setIsEValCondSelected(isEValChkBxSelected()) ;
			itsBlastThresholdFilterParam.setIsIValCondSelected(isIValChkBxSelected()) ;
			itsBlastThresholdFilterParam.setIsHomologyCondSelected(isHomologyChkBxSelected()) ;
		} 
		catch (TKOutOfRangeException e) 
		{
			e.printStackTrace();
		}
	}

	/**
	 * The description E-value is stored only when its field is enabled, and it is parsed through
	 * SequenceUtil.parseFloatOrZero.
	 */
	public void populateMicrbBlastThresholdFilterParam()
	{
		if(itsDescEValThrsTxtFld.isEnabled())
			itsBlastThresholdFilterParam.setCrHmEValue(new Float(SequenceUtil.parseFloatOrZero(itsDescEValThrsTxtFld.getText()))) ;
	}
	
	/**
	 * Only the first row returned for itsSeqNo is read. With a null result or no row, the
	 * constructor defaults stay.
	 */
	private void setSearchParamValues()
	{
		ResultSet blastParameters = getBlastParameters();
		try
		{
			if (blastParameters != null && blastParameters.next())
			{
				if(itsMode == 1 || itsMode == 3 || itsMode == 0)
				{
					try
					{
						// A change in a box's state fires the item listeners, which enable or
						// disable fields; the explicit setEnabled calls that follow make the
						// fields match the stored flags regardless. A TKOutOfRangeException from
						// the identity value stops the rest of this block.
						itsEValThrsTxtFld.setText( SequenceUtil.formatDouble( blastParameters.getDouble("E_VALUE") ) );
						itsIdentityValTxtFld.setValue(blastParameters.getFloat("P_ID_VALUE")) ;
						itsEValChkBx.setSelected(blastParameters.getBoolean("IS_E_VALUE_SELECTED")) ;
						itsIValChkBx.setSelected(blastParameters.getBoolean("IS_P_ID_VALUE_SELECTED")) ;
						itsThrsCondCmbBox.setSelectedIndex(blastParameters.getInt("JOINING_OPERATOR")) ;
						itsEValThrsTxtFld.setEnabled(blastParameters.getBoolean("IS_E_VALUE_SELECTED")) ;
						itsIdentityValTxtFld.setEnabled(blastParameters.getBoolean("IS_P_ID_VALUE_SELECTED")) ;
						itsHomologyChkBx.setSelected(blastParameters.getBoolean("IS_HOMOLOGY_SELECTED")) ;
					}
					catch(TKOutOfRangeException tkoe)
					{
						tkoe.printStackTrace();
					}
					catch (SQLException e)
					{
						e.printStackTrace();
					}
				}
				else
				{
					try
					{
						itsDescEValThrsTxtFld.setText( SequenceUtil.formatDouble( blastParameters.getDouble("MICRB_E_VALUE") ) );
					}
					catch (SQLException e)
					{
						e.printStackTrace();
					}					
				}
			}
		}
		catch (SQLException sqle)
		{
			sqle.printStackTrace();
		}
	}

	/**
	 * A null result is handled by the caller.
	 */
	private ResultSet getBlastParameters()
	{
		ResultSet ret = null;
		ret = DBModuleFactory.getBlastParameterModule().getBlastParamRS(itsSeqNo) ;
		return ret;
	}

	//Saves BLAST Threshold(E-Value & Identity % thr)parameters.
	public void saveThrsBlastParameters()
	{
		DBModuleFactory.getBlastParameterModule().saveThrsBlastParameters(itsBlastThresholdFilterParam, itsSeqNo);
		
	}

	//Saves microbial consortium(E-Value thr) parameters.
	public void saveCrHmThrsBlastParameters()
	{
		DBModuleFactory.getBlastParameterModule().saveCrHmThrsBlastParameters(itsBlastThresholdFilterParam, itsSeqNo);
	}
	
	/**
	 * This no-argument overload builds the layout for the current mode; the FlowLayout set here is
	 * replaced inside each builder.
	 */
	protected void setLayout()
	{
		setLayout(new FlowLayout());
		if(itsMode == 1 || itsMode == 3 || itsMode == 0)
			createIDenEValThrPanel();
		else
			createEValThrPanel();			
	}

	/**
	 * The label's mnemonic moves focus to the description field.
	 */
	protected JPanel createEValThrPanel()
	{
		setLayout(new FlowLayout(FlowLayout.LEFT));
		JLabel lbl = new JLabel(MenuBundle.getValue("E_VAL_LABEL"));
		lbl.setDisplayedMnemonic(KeyEvent.VK_W);
		lbl.setLabelFor(itsDescEValThrsTxtFld);
		add(lbl);
		add(itsDescEValThrsTxtFld);
		add(itsDescUpdateBtn);
		setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("THRS_PNL_TITLE")));
		return this;

	}

	/**
	 * Two bordered groups are stacked vertically: first the E-value row, the AND/OR combo and the
	 * identity row, then the homology box.
	 */
	protected JPanel createIDenEValThrPanel()
	{
		JPanel itsPnl = new JPanel();
		itsPnl.setLayout( new FlowLayout(FlowLayout.LEFT) );
		itsPnl.add(itsEValChkBx);
		itsPnl.add( itsEValThrsTxtFld );

		JPanel itsIPnl = new JPanel();
		itsIPnl.setLayout( new FlowLayout(FlowLayout.LEFT) );
		itsIPnl.add( itsIValChkBx );
		itsIPnl.add( itsIdentityValTxtFld );
		
		JPanel pnlHomolgy = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pnlHomolgy.add(itsHomologyChkBx) ;		
		JPanel  homolgyUpperPnl = new JPanel(new BorderLayout()) ;
		homolgyUpperPnl.add(pnlHomolgy,BorderLayout.WEST) ;
		homolgyUpperPnl.setBorder(BorderFactory.createTitledBorder("")) ;

		JPanel pnlHomolgy2 = new JPanel(new FlowLayout(FlowLayout.LEFT));

		// The buttons exist only outside mode 0.
		if(itsMode != THRSHLD_AND)
		{
			itsIPnl.add( itsUpdateBtn );
			pnlHomolgy2.add(itsUpdateBtnForHomology) ;
			homolgyUpperPnl.add(pnlHomolgy2, BorderLayout.EAST) ;
		}

		JPanel itsIntermPnl = new JPanel();
		itsIntermPnl.setLayout(new FlowLayout(FlowLayout.LEFT)) ;
		itsIntermPnl.add(itsThrsCondCmbBox) ;

		JPanel itsIdenPanel = new JPanel();
		itsIdenPanel.setLayout( new BorderLayout() );
		itsIdenPanel.add(itsPnl, BorderLayout.NORTH);
		itsIdenPanel.add(itsIntermPnl, BorderLayout.CENTER);
		itsIdenPanel.add(itsIPnl, BorderLayout.SOUTH);
		itsIdenPanel.setBorder(BorderFactory.createTitledBorder(""));
		
		setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		add(itsIdenPanel);
		add(homolgyUpperPnl);

		setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("THRS_PNL_TITLE")));
		return this;
	}

	public void setMode(int mode)
	{
		// Only the stored mode changes; controls and layout built for the old mode are not
		// rebuilt.
		itsMode = mode;
	}

	/**
	 * The current text is parsed on every call, so the result can differ from what the parameter
	 * object last stored.
	 */
	public double getEValThrs()
	{
		double eVal = 0.0;
		Double val = new Double(SequenceUtil.parseDoubleOrZero(itsEValThrsTxtFld.getText()));
		return val;
	}

	public void setEValThrs(double eVal)
	{
		itsEValThrsTxtFld.setText(SequenceUtil.formatDouble(eVal));
	}

	/**
	 * Returns 0 when the identity field throws TKOutOfRangeException.
	 */
	public float getIValThrs()
	{
		float eVal = 0.0f;
		try {
			eVal = itsIdentityValTxtFld.getValue();
		} catch (TKOutOfRangeException e) {
			e.printStackTrace();
		}
		return eVal;
	}

	public void setIValThrs(float eVal)
	{
		try {
			itsIdentityValTxtFld.setValue(eVal);
		} catch (TKOutOfRangeException e) {
			e.printStackTrace();
		}
	}

	/**
	 * This reads the description field, which exists only in the description layout.
	 */
	public double getCrHmEValThrs()
	{
		double eVal = 0.0;
		double val = SequenceUtil.parseDoubleOrZero(itsDescEValThrsTxtFld.getText());
		return val;
	}
	
	/**
	 * Returns 0 for AND and 1 for OR.
	 */
	public int getThrsCondition()
	{
		return itsThrsCondCmbBox.getSelectedIndex(); 
	}

	public void setThrsCondition(int selIndex)
	{
		itsThrsCondCmbBox.setSelectedIndex(selIndex) ;
	}

	public boolean isEValChkBxSelected()
	{
		return itsEValChkBx.isSelected() ;
	}
	
	public boolean isIValChkBxSelected()
	{
		return itsIValChkBx.isSelected() ;
	}

	public void setEValChkBxSelected(boolean flag)
	{
		itsEValChkBx.setSelected(flag);
	}

	public void setHomologyChkBxSelected(boolean flag)
	{
		itsHomologyChkBx.setSelected(flag);
	}

	public boolean isHomologyChkBxSelected()
	{
		return itsHomologyChkBx.isSelected() ;
	}

	public void setIValChkBxSelected(boolean flag)
	{
		itsIValChkBx.setSelected(flag);
	}
	
	/**
	 * Sets the E-value text to 0 only if its field is enabled, the identity field to the parameter
	 * object's default and the combo to AND, then ticks all three boxes. Ticking a box that was
	 * cleared fires its listener, which re-enables that box's field.
	 */
	public void setDefaultVaues()
	{
		try 
		{
			if(itsEValThrsTxtFld.isEnabled())
			itsEValThrsTxtFld.setText(SequenceUtil.formatFloat(0.0f));
			itsIdentityValTxtFld.setValue(itsBlastThresholdFilterParam.getIValueDefault()) ;
		} 
		catch (TKOutOfRangeException e) 
		{
			e.printStackTrace();
		}
		itsThrsCondCmbBox.setSelectedIndex(0) ;
		itsEValChkBx.setSelected(true) ;
		itsIValChkBx.setSelected(true) ;
		itsHomologyChkBx.setSelected(true) ;
	}
	
	/**
	 * Enables or disables the threshold controls as a group while honouring the check boxes. For
	 * example, with enable true and only the E-value box ticked, the E-value field is enabled, the
	 * identity field and the combo stay disabled, and the update button is enabled. With enable
	 * false, all of these and both boxes are disabled. The homology box and its button are left as
	 * they are.
	 */
	public void enableEIThersholdPanel(boolean enable)
	{
		if( enable == true && itsEValChkBx.isSelected() == false)
			itsEValThrsTxtFld.setEnabled(false) ;
		else
			itsEValThrsTxtFld.setEnabled(enable) ;
		
		if (enable == true && itsIValChkBx.isSelected() == false)
			itsIdentityValTxtFld.setEnabled(false) ;
		else
			itsIdentityValTxtFld.setEnabled(enable) ;
		
		if( enable == true && itsEValChkBx.isSelected() == true && itsIValChkBx.isSelected() == true)
			itsThrsCondCmbBox.setEnabled(true) ;
		else
			itsThrsCondCmbBox.setEnabled(false) ;
		
		
		if( enable == true && itsEValChkBx.isSelected() == false && itsIValChkBx.isSelected() == false)
			itsUpdateBtn.setEnabled(false) ;
		else
			itsUpdateBtn.setEnabled(enable) ;
		
		itsEValChkBx.setEnabled(enable) ;
		itsIValChkBx.setEnabled(enable) ;
	}

	/**
	 * Getter Methods
	 */
	
	public FloatField getIdentityValTxtFld()
	{
		return itsIdentityValTxtFld;
	}

}
