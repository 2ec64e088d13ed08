/*
 * Base task that keeps a status table with four columns (a blank one, Genome, Database and Search
 * Status) and exports stored BLAST results for the first selected sequence. Each export gathers
 * result ids, asks the all-results manager for the text of each id, joins the texts and writes
 * them to one output path under the working directory. The file is opened with SiteLauncher only
 * when the text is not blank. Subclasses must supply startSearch, and the other overridable
 * methods here are empty hooks. Errors are printed and swallowed, so callers never see an
 * exception.
 */
package com.braderen.oligoproject.blast.search2;

import com.braderen.common.general.data.SequenceInfo;
import com.braderen.common.general.utility.GeneralUtil;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.properties.ProbeManagerRegistry;
import com.braderen.oligoproject.general.tasks.BaseTask;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.SiteLauncher;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public abstract class AbstractBlastResultPanel extends BaseTask
{
    /**
     * These constants are compared with frame.getApp().getAppMode(). MODE_2 and MODE_3 have no
     * branch here, so for those modes getModeResultCount gives -1 and getResultIds gives an empty
     * list.
     */
    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
    public static final int MODE_4 = 4;
    public static final int MODE_5 = 5;

    public AbstractBlastResultPanel(final TopFrame frame)
    {
        super(frame);
        // Builds the model right after super so that refreshView's cast to PDefaultTableModel
        // holds from construction on.
        initTableModel();
    }

    private void initTableModel()
    {
        final Vector coloumnNames = new Vector();
        coloumnNames.add(" ");
        coloumnNames.add("Genome");
        coloumnNames.add("Database");
        coloumnNames.add("Search Status");
        // The table starts with no rows and is filled by other code.
        final Vector data= new Vector();
        tableModel = new PDefaultTableModel(data, coloumnNames);
    }

    @Override
    public void analyze(){};

    @Override
    public void refreshView()
    {
        // Clears every row. The cast depends on tableModel still holding the PDefaultTableModel
        // set in initTableModel.
        PDefaultTableModel model = (PDefaultTableModel)tableModel;
        model.deleteAllRows();
    };

    @Override
    public void showResults(){};

    public void showResults(int arg0)
    {
        exportResults(arg0);
    };

    /**
     * Passes every sequence info from the application's sequence module. exportSequenceList is
     * empty in this class, so this call does nothing unless a subclass overrides it.
     */
    public void showSequenceResults(int arg0, int arg1)
    {
        exportSequenceList(arg0, PApplication.itsSeqModule.getSequenceInfos(), arg1);
    }

    public void deleteResult(int type)
    {
    }

    protected void exportResults(int arg0)
    {
        String resultStr = "";
        List re = null;
        // Only the first selected sequence is exported, and nothing at all happens when the
        // selection is empty.
        if(!frame.getSelectedSeqInfo().isEmpty())
        {
            SequenceInfo sInfo = (SequenceInfo) frame.getSelectedSeqInfo().get(0);
            try
            {
                int id = -1;
                // type 100 uses the overall result, 101 and 102 the mode result, any other type all stored result ids
                if (arg0 != 100)
                {
                    // Trace: in MODE_0 with arg0 101 and a beacon count of 3, re becomes ["3"],
                    // which leads to a single getResultText(seqId, 0, 101, 3) call.
                    if (arg0 != 102 && arg0 != 101)
                    {
                        re = getResultIds(sInfo.getSeqId(), false);
                    }
                    else
                    {
                        int count = getModeResultCount(sInfo.getSeqId());
                        re = new ArrayList();
                        re.add(Integer.toString(count));
                    }
                }
                if (arg0 == 100)
                {
                    // A failed count comes back as -1, and that -1 is still passed on below as the
                    // id.
                    id = getResultCount(sInfo.getSeqId());
                    re = new ArrayList();
                    re.add(Integer.toString(id));
                }

                // Ids are stored as decimal strings and parsed back to int. Texts are joined in
                // list order, so an empty list gives an empty string.
                for (int i = 0; i < re.size(); i++)
                {
                    id = Integer.parseInt((String) re.get(i));
                    resultStr += ProbeManagerRegistry.getAllResultsManager().getResultText(sInfo.getSeqId(), frame.getApp().getAppMode(), arg0, id);
                }

                // Path is user.dir, separator, OUT_FILES_FOLDER, separator, OUTPUT_FILE. Every
                // export method in this class writes to this same path.
                String outFile = System.getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.getValue("OUT_FILES_FOLDER")+System.getProperty("file.separator")+FileBundle.getValue("OUTPUT_FILE");
                GeneralUtil.writeToFile(resultStr, outFile);

                final String fileName = "file://"+outFile;
                // The file is written even when the text is blank, but it is only opened when the
                // trimmed text is not empty.
                if(!resultStr.trim().equals(""))
                {
                    SiteLauncher.displaySite(fileName);
                }
            }
            catch (SQLException e) { e.printStackTrace(); }
            catch (IOException e) { e.printStackTrace(); }
            catch (Exception e){ e.printStackTrace(); }
        }
    }

    /**
     * Picks the manager for the current application mode: primer tags, beacons, tiling paths or
     * amplicons. Any other mode leaves the result at -1.
     */
    protected int getModeResultCount(int pid)
    {
        int mResultCount = -1;
        switch(frame.getApp().getAppMode())
        {
            default:
                break;

            case MODE_1:
                //PrimerTags
                mResultCount = ProbeManagerRegistry.getPrimerTagsManager().getResultCount(pid);
                break;

            case MODE_0:
                //molecular beacons
                mResultCount = ProbeManagerRegistry.getBeaconsManager().getResultCount(pid);
                break;

            case MODE_5:
                //small tiling paths
                mResultCount = ProbeManagerRegistry.getTilingPathManager().getResultCount(pid);
                break;

            case MODE_4:
                //AMP
                mResultCount = ProbeManagerRegistry.getAmpliconManager().getResultCount(pid);
                break;
        }
        return mResultCount;
    }

    /**
     * The boolean parameter is ignored. The mode holds a single value, so at most one branch runs,
     * and any other mode returns the empty list.
     */
    protected List getResultIds(int pid, boolean arg1)// arg1 is not used
    {
        List idsList = new ArrayList();
        final int appMode = frame.getApp().getAppMode();
        if(appMode == MODE_4)
        {
            idsList = ProbeManagerRegistry.getAmpliconResultsManager().getResultIds(pid);
        }

        if(appMode == MODE_0)
        {
            idsList = ProbeManagerRegistry.getBeaconResultsManager().getResultIds(pid);
        }

        if(appMode == MODE_1)
        {
            idsList = ProbeManagerRegistry.getPrimerTagsResultsManager().getResultIds(pid);
        }

        return idsList;
    }

    /**
     * @param type methods for search in BLAST
     */
    public abstract void startSearch(int type);

    public void onUpdate(){}

    /**
     * Exports the text of one result id, using the same output file and the same blank-text rule
     * as exportResults.
     */
    public void exportSingleResult(int type, int id)
    {
        String resultStr = "";
        if(!frame.getSelectedSeqInfo().isEmpty())
        {
            SequenceInfo sInfo = (SequenceInfo) frame.getSelectedSeqInfo().get(0);
            try
            {
                resultStr = ProbeManagerRegistry.getAllResultsManager().getResultText(sInfo.getSeqId(), frame.getApp().getAppMode(), type, id);

                String outFile = System.getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.getValue("OUT_FILES_FOLDER")+System.getProperty("file.separator")+FileBundle.getValue("OUTPUT_FILE");
                GeneralUtil.writeToFile(resultStr,outFile);

                final String fileName = "file://"+outFile;
                if(!resultStr.trim().equals(""))
                {
                    SiteLauncher.displaySite(fileName);
                }
            }
            catch (SQLException e) { e.printStackTrace(); }
            catch (IOException e) { e.printStackTrace();	}
            catch (Exception e){ e.printStackTrace(); }
        }
    }

    /**
     * Unlike exportResults, this method expects Integer objects rather than strings. An empty id
     * list skips the whole export.
     */
    public void exportResultList(int type, List ids)
    {
        String resultStr = "";
        if(!frame.getSelectedSeqInfo().isEmpty() && !ids.isEmpty())
        {
            SequenceInfo sInfo = (SequenceInfo) frame.getSelectedSeqInfo().get(0);
            try
            {
                int id;
                for (int i = 0; i < ids.size(); i++)
                {
                    id = ((Integer) ids.get(i)).intValue();
                    resultStr += ProbeManagerRegistry.getAllResultsManager().getResultText(sInfo.getSeqId(), frame.getApp().getAppMode(), type, id);
                }
                String outFile = System.getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.getValue("OUT_FILES_FOLDER")+System.getProperty("file.separator")+FileBundle.getValue("OUTPUT_FILE");
                GeneralUtil.writeToFile(resultStr, outFile);

                final String fileName = "file://"+outFile;

                if(!resultStr.trim().equals(""))
                {
                    SiteLauncher.displaySite(fileName);
                }
            }
            catch (IOException e) { e.printStackTrace();	}
            catch (Exception e){ e.printStackTrace(); }
        }
    }

    /**
     * @param searchMode the search mode
     * @param seqInfo list containing sequenceInfo objects
     * @param selectedView the selected view
     */
    public void exportSequenceList(int searchMode, List seqInfo, int selectedView){}

    public void applyOptions(int arg0, int arg1, int arg2){};

    /**
     * @param mode the search mode
     */
    public int countResultsByMode(int pid, int mode)
    {
        try
        {
            // Any exception becomes -1, so callers must treat negative values as failure.
            return ProbeManagerRegistry.getAllResultsManager().countResultsByMode(pid, mode);
        }
        catch (Exception e) { return -1; }
    }

    public String getStatusText(int pid, int type){return null;}

    public int getResultCount(int pid)
    {
        try
        {
            // Returns -1 on any exception. exportResults then uses that -1 as the result id for
            // type 100.
            return ProbeManagerRegistry.getAllResultsManager().getResultCount(pid);
        }
        catch (Exception e) { return -1; }
    }
}
