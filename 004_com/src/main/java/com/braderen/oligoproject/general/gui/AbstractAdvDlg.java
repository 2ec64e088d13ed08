package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.utility.NumberParser;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.toolkit300.utility.AbstractDlg;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Base dialog that registers a window listener and applies a platform
 * specific adjustment before it is shown.
 */
public abstract class AbstractAdvDlg extends AbstractDlg {
  
  /** Whether it is showing for the first time. */
  protected boolean       isFirstTime = true;  
  
  /**
   * Constructs a <code>AbstractAdvDlg</code> object.
   * 
   * @param topFrame
   *          parent window.
   */
  public AbstractAdvDlg(JFrame topFrame) {
    super(topFrame);
    windListener();
  }
  
  public AbstractAdvDlg(JFrame topFrame, String title) {
    super(topFrame, title);
    windListener();
  }
  
  public AbstractAdvDlg(JDialog topDialog, String title) {
    super(topDialog, title);
    windListener();
  }
  
  /**
   * Every constructor registers the listener, so subclasses need not add it themselves.
   */
  private void windListener() {
    addWindowListener(new AdvDlgWindowListener(this));
  }
  
  /**
   * Defaults to null; subclasses override to name the component that opened the dialog.
   */
  protected Component getIntiatorComponent() {
    return null;
  }
  
  @Override
  public int showDlg() {
    // The window adjustment applies only when itsOS is 2, and runs before the dialog becomes
    // visible.
    if (AppConstants.itsOS == 2)
      NumberParser.centerOnScreen(this);
    setVisible(true);
    // For a modal dialog setVisible blocks, so this returns the option chosen by the user.
    return itsOption;
  }
}
