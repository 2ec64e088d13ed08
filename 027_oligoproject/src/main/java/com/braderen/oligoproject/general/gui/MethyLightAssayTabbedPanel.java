package com.braderen.oligoproject.general.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class MethyLightAssayTabbedPanel extends JPanel{
  // sense and antisense panel
  AssayPanel itsMethyLightAssayPanel;

  // used to hold sense and antisense
  JTabbedPane itsTabbedPane;

  // refernce to TopFrame
  TopFrame itsTopFrame; 
  
  /**
   * Constructor of MethyLightAssayTabbedPanel
   */
  public MethyLightAssayTabbedPanel(TopFrame aTopFrame) {
    super( new BorderLayout() );
    itsTopFrame = aTopFrame;
    itsTabbedPane = new JTabbedPane();
    this.add(itsTabbedPane,BorderLayout.CENTER);
  }
  
  /**
   * Adds the tab change listener to the tabbed pane
   */
  public void addActionToTab() {
    itsTabbedPane.addChangeListener(new MethyLightTabChangeListener(this));
  }
  
  /**
   * Set the sense and antisense panels
   */
  public void setMethyLightAssayPanel(AssayPanel aMethyLightAssayPanel, int aIndex){
    String lAssayType = "";
    // Index 0 is always the Sense tab and any other index is Anti-sense, so callers must pass 0
    // and 1 in that meaning.
    if(aIndex == 0) {
      lAssayType = "Sense"; 
    } else {
      lAssayType = "Anti-sense"; 
    }
    // This field keeps only the last panel added; getMethyLightAssayPanel reads from the tabbed
    // pane instead.
    itsMethyLightAssayPanel = aMethyLightAssayPanel;
    // The tab is inserted at aIndex, so index 1 needs tab 0 added first or the insert is out of
    // range.
    itsTabbedPane.add(itsMethyLightAssayPanel, aIndex);
    itsTabbedPane.setTitleAt(aIndex,lAssayType);
  }
  
  /**
   * Gets the reference of the selected sense or antisense panel
   */
  public AssayPanel getMethyLightAssayPanel(){
    // With no tab added the selected index is -1 and getComponentAt throws.
    return (AssayPanel)itsTabbedPane.getComponentAt(itsTabbedPane.getSelectedIndex());
  }
  
  /**
   * Gets the reference of the sense or antisense panel at the given index
   */
  public AssayPanel getMethyLightAssayPanel(int aIndex){
    return (AssayPanel)itsTabbedPane.getComponentAt(aIndex);
  }
  
  /**
   * Returns the JTabbedPanel
   */ 
  public JTabbedPane  getMethyLightAssayTabbedPanel() {
    return itsTabbedPane;
  }
  
  /**
   * Updates the panels
   * 
   * @param aType
   *        Specifies the type of panel ( Sense/ Anti-sense)
   */
  public void updateTabPanel(int aType){
    
    // The type is not used; the top frame refreshes its assay panel reference for whichever tab is
    // selected.
    itsTopFrame.updateMethylAssayPanelRef();
  }
  
  /**
   * Returns the selectedIndex of the tabbed Panel
   */
  public int getTabbedPanelSelectedIndex() {
    return itsTabbedPane.getSelectedIndex();
  }
}
