/*
 * Table model for search results that changes what some cells show, depending on itsAppMode. In
 * modes 0 and 1, a status column shows its text up to the first "-" plus a suffix chosen from the
 * row's search type, which is read from a module by the row's sequence number. Statuses equal to
 * SEARCH_STATUS[0] or [3] always pass through unchanged. Mode-specific columns that hold any other
 * status read "Complete". In mode 5, reads and writes of columns 2 to 4 go one column to the
 * right, so getValueAt and setValueAt stay aligned.
 */
package com.braderen.bd.gui;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.sequence.gui.SearchStatusModel;

import java.util.Locale;
import java.util.Vector;

public class BDSearchStatusModel extends SearchStatusModel {
	public BDSearchStatusModel(Vector columnTitles, Vector columnData) {
		super (columnTitles, columnData);
	}

  public Object getValueAt (int rowIndex, int columnIndex) {
  	Object seqNo;
  	boolean addCompl = false;
  	int colInd;
  	
  	switch (itsAppMode) {
  		case 0: 
  			try {
  				// A sequence number that is not an integer throws NumberFormatException; the catch
  				// shows the raw cell instead.
  				seqNo = super.getValueAt (rowIndex, GUIConstants.SEQNO_COLUMN_INDEX);
						
					if (columnIndex == 1) {
            String sStatus = (String) super.getValueAt (rowIndex, columnIndex);
            if (sStatus.equals (IAppParameters.SEARCH_STATUS[3]) || sStatus.equals (IAppParameters.SEARCH_STATUS[0])) {
            	colInd = columnIndex;	
            }
            else {
  						// Search type 14 gives the "-NASBA" suffix, any other type "-Standard".
  						// For example "Primer-X" becomes "Primer-NASBA", "AB" becomes "AB-NASBA",
  						// and a one-character value is returned as it is.
  						if (DBModuleFactory.getBeaconPrimerModule().getSearchType(Integer.parseInt(seqNo.toString())) == 14)
              	return (super.getValueAt (rowIndex, columnIndex)).toString().length() > 1 ? ((super.getValueAt (rowIndex, columnIndex)).toString().substring(0, (super.getValueAt (rowIndex, columnIndex)).toString().indexOf("-") != -1 ? (super.getValueAt (rowIndex, columnIndex)).toString().indexOf("-") : (super.getValueAt (rowIndex, columnIndex)).toString().length())+"-NASBA") : super.getValueAt (rowIndex, columnIndex);
  							return (super.getValueAt (rowIndex, columnIndex)).toString().length() > 1 ? ((super.getValueAt (rowIndex, columnIndex)).toString().substring(0, (super.getValueAt (rowIndex, columnIndex)).toString().indexOf("-") != -1 ? (super.getValueAt (rowIndex, columnIndex)).toString().indexOf("-") : (super.getValueAt (rowIndex, columnIndex)).toString().length())+"-Standard") : super.getValueAt (rowIndex, columnIndex);
              }
            }
          else	colInd = columnIndex;
						
					// Reached only when column 1 was not rewritten above, so columns 3 and 5 can
					// still show "Complete".
					if ((columnIndex == 3) || (columnIndex == 5))  addCompl = true;
  			} catch (NumberFormatException nfe) {
  					nfe.printStackTrace();
  					colInd = columnIndex;
  			}
  			break;

  		case 4: 
				if ((columnIndex == 3) || (columnIndex == 5))  addCompl = true;
  			colInd = columnIndex;
  		break;
  		    
  		case 5:
  			// Columns 2, 3 and 4 are read from 3, 4 and 5; the "Complete" check below therefore
  			// covers the cells stored in columns 3 and 5.
  			if ((columnIndex > 1) && (columnIndex < 5)) { 
  				colInd = columnIndex + 1;
  			}
  			else colInd = columnIndex;
				
				if ((columnIndex == 2) || (columnIndex == 4))  addCompl = true;
        break;
      
      case 1:
				try {
	        if ((columnIndex == 2) && (itsAppMode != 0)) {
	          String sStatus = (String) super.getValueAt (rowIndex, columnIndex);
	          if (sStatus.equals (IAppParameters.SEARCH_STATUS[3]) || sStatus.equals (IAppParameters.SEARCH_STATUS[0])) {
	            colInd = columnIndex;
	          }
	          else {
	            colInd = columnIndex;
	            seqNo = super.getValueAt (rowIndex, GUIConstants.SEQNO_COLUMN_INDEX);
	            // Probe search type 12 gives "-LNA" and 11 gives "-Standard". Any other type falls
	            // through, and the raw cell is returned through colInd.
	            if (DBModuleFactory.getTaqManModuleInstance().getProbeSearchType(Integer.parseInt(seqNo.toString())) == 12)
	              return (super.getValueAt (rowIndex, columnIndex)).toString().length() > 1 ? ((super.getValueAt (rowIndex, columnIndex)).toString().substring(0, (super.getValueAt (rowIndex, columnIndex)).toString().indexOf("-") != -1 ? (super.getValueAt (rowIndex, columnIndex)).toString().indexOf("-") : (super.getValueAt (rowIndex, columnIndex)).toString().length())+"-LNA") : super.getValueAt (rowIndex, columnIndex);
                else if (DBModuleFactory.getTaqManModuleInstance().getProbeSearchType(Integer.parseInt(seqNo.toString())) == 11)
  								return (super.getValueAt (rowIndex, columnIndex)).toString().length() > 1 ? ((super.getValueAt (rowIndex, columnIndex)).toString().substring(0, (super.getValueAt (rowIndex, columnIndex)).toString().indexOf("-") != -1 ? (super.getValueAt (rowIndex, columnIndex)).toString().indexOf("-") : (super.getValueAt (rowIndex, columnIndex)).toString().length())+"-Standard") : super.getValueAt (rowIndex, columnIndex);
	          }
	        }
	        else	colInd = columnIndex;
        } catch (NumberFormatException nfe) {
	        nfe.printStackTrace();
	        colInd = columnIndex;
        }
	      
  			if ((columnIndex == 3) || (columnIndex == 5))  addCompl = true;
      	break;

      case 8:
				if ((columnIndex == 3) || (columnIndex == 4))  addCompl = true;
      	colInd = columnIndex;
        break;
  		   
      default: 
				if ((columnIndex == 3) || (columnIndex == 5))  addCompl = true;
      	colInd = columnIndex;              
        break;             
    }
  // Status cells read from colInd show "Complete" unless they hold SEARCH_STATUS[0] or [3]. On Mac
  // OS with a Java version string containing "1.4" the text is plain; everywhere else it is
  // underlined HTML.
  if (addCompl == true) {
  	String sStatus = (String) super.getValueAt (rowIndex, colInd);
		if (sStatus.equals (IAppParameters.SEARCH_STATUS[3]) || sStatus.equals (IAppParameters.SEARCH_STATUS[0])) {	
  		return sStatus;
		}
  	else {
			String version = System.getProperty("java.version");
			if (System.getProperty("os.name").toLowerCase(Locale.ENGLISH).startsWith("mac") && version.toLowerCase(Locale.ENGLISH).indexOf("1.4") > -1)
  			return "Complete";
  		else
  			return "<HTML><U>" + "Complete" + "</U></HTML>";
		}		
  }
  return super.getValueAt (rowIndex, colInd);
	}

  /**
   * In mode 5, an edit to column 2, 3 or 4 is stored one column to the right, matching
   * getValueAt's shift; for example, editing column 3 writes column 4. The first call only writes
   * column's own stored value back unchanged.
   */
  public void setValueAt (Object value, int rowIndex, int columnIndex) { 
  	if (itsAppMode != 5)
  		super.setValueAt (value, rowIndex, columnIndex);
  	else {				
      switch (columnIndex) {
				case 2:
				case 3: 
				case 4: 
  	    	super.setValueAt (super.getValueAt (rowIndex, columnIndex), rowIndex, columnIndex); 
				  super.setValueAt (value, rowIndex, columnIndex + 1);
				  break;
  	    default:       super.setValueAt (value, rowIndex, columnIndex);
			}      	
  	}
	}

  /**
   * Changes how getValueAt and setValueAt map columns; no table-change event is fired here.
   */
  public void setMode (int mode)  {
    itsAppMode = mode;
  }
}
