package com.braderen.oligoproject.general.control;

import com.braderen.common.blast.data.AbstractBlastUtility;
import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.BlastResult;
import com.braderen.common.blast.data.BlastSearchInfo;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.exception.b;
import com.braderen.common.sequence.control.a;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.tempstruct.data.TemplateStructParameter;
import com.braderen.oligoproject.QueryBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.control.BlastQuery;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.sequence.control.AbstractVerifier;
import com.braderen.oligoproject.sequence.control.GBAccessQuery;
import com.braderen.oligoproject.sequence.control.VerifierFactory;
import com.braderen.oligoproject.snp.control.SnpAccessQuery;
import com.braderen.oligoproject.tempstruct.control.QuikfoldQuery;
import com.braderen.toolkit300.data.DefaultProgressBarModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
The LoadManager class manages the loading queries (sequence, SNP, BLAST and template structure).
Generates Thread Creators and Threads upon user request and manage them as a group. 

**/

public class LoadManager implements Runnable{

    private ArrayList itsBlastResultList = new ArrayList();
    private int itsManagerFor;
  	private boolean itsStopTimer = false;
    private BatchQuery itsBatchQuery = new BatchQuery();
    private ThreadCreator itsSeqThreadCreator = new ThreadCreator();
    private ThreadGroup itsThreadGroup = new ThreadGroup("Thread Group");
    private boolean isContinueQry = true;
    private int itsLoadCount = 0;
    private boolean isBlastQuery = false;
    private boolean isPopUpMessage = false;
    private String itsIOMessage = "";
    private boolean isOffLine = false;
    private PDefaultTableModel itsSeqTblModel;
    //it saves <seqNo(in db), tableIndex>
    private Map itsTblIndexMap;    

  	private AbstractVerifier itsVerifier;

    public static final int SEQ_LOAD = 0;

    public static final int BLAST_SEARCH = 1;

  	public static final int LOCAL_SEQ_LOAD = 2;

  	public static final int SNP_LOAD = 3;

  	public static final int TEMP_STRUCT_SEARCH = 4;


/**
    Constructor.  Initialize an ArrayList (BlastResultList), a BatchQuery, a ThreadCreator  (SeqThreadCreator)
				a ThreadGroup(ThreadGroup), sets isContinueQry to true, and itsLoadCount to 0. Sets to false  
				isBlastQuery and isPopUpMessage.
**/
 	public  LoadManager(AbstractVerifier verifier){
    	itsVerifier = verifier;
        (PApplication.itsMessageDoc).a();
        itsManagerFor = LOCAL_SEQ_LOAD;
  	}

  public LoadManager(List temp_ids_tbl,
                     BlastParameter bpara,
                     PDefaultTableModel tm,
                     AbstractBlastUtility absBlastUtl) {
    itsSeqTblModel = tm;
    generateSeqTableIndexMap(temp_ids_tbl);

    generateBlastBatchQuery(temp_ids_tbl, bpara, absBlastUtl);

    (PApplication.itsMessageDoc).a();
    itsManagerFor = BLAST_SEARCH;
  }

  public LoadManager(List temp_ids_tbl,
                     TemplateStructParameter template_para,
                     PDefaultTableModel tm) {
    itsSeqTblModel = tm;
    generateSeqTableIndexMap(temp_ids_tbl);
    generateSecStructBatchQuery(temp_ids_tbl, template_para);

    (PApplication.itsMessageDoc).a();
    itsManagerFor = TEMP_STRUCT_SEARCH;
  }

  public LoadManager(BatchQuery saveBatch, List sds_ids_tbl, PDefaultTableModel tm) {
    itsBatchQuery = saveBatch;
    generateSeqTableIndexMap(sds_ids_tbl);
    itsSeqTblModel = tm;

    itsLoadCount = 0;
    setIndex(0);
    setNextQuery(true);
    (PApplication.itsMessageDoc).a();
    itsManagerFor = BLAST_SEARCH;
  }

/**
    Constructor.  Initialize an ArrayList (BlastResultList), and a BatchQuery, a ThreadCreator  (SeqThreadCreator)
                a ThreadGroup(ThreadGroup), sets isContinueQry to true, and itsLoadCount to 0.
**/
    public  LoadManager(List accList, String queryId,
                 int query_type, AbstractVerifier verifier){

        itsVerifier = verifier;

        if(query_type==1) {
            generateGBBatchQuery(accList);
            itsManagerFor = SEQ_LOAD;
        }else {
            generateSnpBatchQuery(accList);
            itsManagerFor = SNP_LOAD;
        }

        //Initialize the message pane
        (PApplication.itsMessageDoc).a();
        // A non-empty query id is written to the message pane and marks the load as needing a
        // popup.
        if(!"".equals(queryId)) {
            (PApplication.itsMessageDoc).if_(queryId);
            isPopUpMessage = true;
        }

	}

    public  LoadManager(List accList, String gbQueryId,
                 int query_type){
    	// The sequence and SNP constructor without a verifier gets one from the factory for code
    	// 1900.
    	this(accList, gbQueryId, query_type,
             VerifierFactory.getVerifier(1900)
            );
	}

/**
    This method generate sequence objects from the list of files "fileList".
    @param fileList  - a File array that contains one or more files.
    @param prgBarModel  - the Progress Bar Model that is used to notify the currently processing sequence content number
                and Loading File name.
    
**/
    public void LoadLocalSequences(File[] fileList, ProgressBarModel prgBarModel) {
      // j is declared outside the loop so the catch blocks can name the file that failed.
      int j;
      (PApplication.itsMessageDoc).a();

      for (j = 0; j < fileList.length; j++) {
        if(((DefaultProgressBarModel)prgBarModel).isIntrupted()) return;

        try {
          File seqFile = fileList[j];
          BufferedReader fileIn = null;
          fileIn = new BufferedReader(new FileReader(seqFile));

          a seqManager = new a(
              fileIn);
          seqManager.a(true);
          seqManager.a(prgBarModel);

          // Each parsed sequence arrives through this observer; it is verified and stored one at a
          // time rather than after the whole file is read.
          seqManager.addObserver(new Observer() {
            int index = 0;

            public void update(Observable ob, Object obj) {
              NSequence seqObj = (NSequence) obj;
              a seqM = (a)ob;
              String name = seqObj.getAccNo();
              if (name == null)
                name = seqObj.getGINo() + "";
              // A sequence with no accession and GI number 0 is named by its 1-based position in
              // the file, e.g. the third such entry becomes "Seq3".
              if (name.trim().equalsIgnoreCase("0")) {
                name = "Seq" + (index + 1);
              }
              if (itsVerifier.verify(seqObj)) {
                List l = new ArrayList();
                l.add(seqObj);
                updateSeqToDB(l);
              } else {
                (PApplication.itsMessageDoc).a( (seqFile).getName() + " " + name +
                                          "-" + itsVerifier.getErrorMsg() +
                                          System.getProperty("line.separator"));
              }
              index++;
            }
          });
          // Parsing and the observer callbacks happen inside this call, so the reader must stay
          // open until it returns.
          seqManager.if_(0);

          fileIn.close();

        }
        catch (FileNotFoundException ex) {
          // Exception occurred.  Write message into the message document.
          (PApplication.itsMessageDoc).do_(fileList[j].getName() + "-" +
                                     QueryBundle.getValue("FILE_NOT_FOUND") +
                                     System.getProperty("line.separator"));
        }
        catch (b ex) {
          // Exception occurred while creating the sequence object.
          (PApplication.itsMessageDoc).a( (fileList[j]).getName() + "-" +
                                    ex.getMessage() +
                                    System.getProperty("line.separator"));
        }
        catch (IOException ex) {
          // Exception occurred.  Write message into the message document.
          (PApplication.itsMessageDoc).do_( (fileList[j]).getName() + "-" +
                                     QueryBundle.getValue("IO_EXCEPTION") +
                                     System.getProperty("line.separator"));
        }
      }
    }

    public void oldLoadLocalSequences(File[] fileList, ProgressBarModel prgBarModel) {
      (PApplication.itsMessageDoc).a();
      String errorMsg = "";
      for (int j = 0; j < fileList.length; j++) {
        if(((DefaultProgressBarModel)prgBarModel).isIntrupted()) return;

        try {
          BufferedReader fileIn = new BufferedReader(new FileReader(fileList[j]));
          a seqManager = new a(fileIn);
          seqManager.a(prgBarModel);
     
          // Unlike LoadLocalSequences, the whole file is parsed into a list before any sequence is
          // verified or stored.
          List sequenceList = seqManager.if_(0);
          for (int i = 0; i < sequenceList.size(); i++) {
            String name = ( (NSequence) sequenceList.get(i)).getAccNo();
              if(name == null)
                  name = ( (NSequence) sequenceList.get(i)).getGINo() + "";
              if (name.trim().equalsIgnoreCase("0"))
                  name = "Seq" + (i+1);
              if (itsVerifier.verify( (NSequence) sequenceList.get(i))) {
                List l= new ArrayList();
                l.add(sequenceList.get(i));
                updateSeqToDB(
                    l);
              }
              else { //for errors
                  (PApplication.itsMessageDoc).a( (fileList[j]).getName() + name +
                        "-" + itsVerifier.getErrorMsg() +
                        System.getProperty("line.separator"));
              }
          }

          fileIn.close();
        }
        catch (FileNotFoundException ex) {
          // Exception occurred.  Write message into the message document.
          (PApplication.itsMessageDoc).do_(fileList[j].getName() + "-" +
                                     QueryBundle.getValue("FILE_NOT_FOUND") +
                                     System.getProperty("line.separator"));
        }
        catch (b ex) {
          // Exception occurred while creating the sequence object.
          (PApplication.itsMessageDoc).a( (fileList[j]).getName() + "-" +
                                    ex.getMessage() +
                                    System.getProperty("line.separator"));
        }
        catch (IOException ex) {
          // Exception occurred.  Write message into the message document.
          (PApplication.itsMessageDoc).do_( (fileList[j]).getName() + "-" +
                                     QueryBundle.getValue("IO_EXCEPTION") +
                                     System.getProperty("line.separator"));
        }
      }
    }

/**
    The "run" method starts the minimum number of threads, and then creates a thread for each query left
			while loading continues. While threads are still active, it waits on the thread creator
			(more than two threads) or for up to 1000 ms. Finally updates the query. 
**/
	public synchronized void run(){

        // Create minimum number of threads
	    itsSeqThreadCreator.createMinThreads(this);

        // Queries are handed to the thread creator until the queue runs dry or loading is stopped;
        // how many threads run at once is left to the creator.
        while(isContinueQry && hasNextQuery()){
			// If a query is in the queue, then creates the next thread to load.

            itsSeqThreadCreator.createNextThread(this, getNextQuery());
		}

        int noOfThreads = itsThreadGroup.activeCount();
		// While the thread arena is not empty, and the isContinueQry is true, goes on looping.

		while(noOfThreads != 0 && isContinueQry){
		  	try{
		  	    if(noOfThreads>2) itsSeqThreadCreator.waitManager();
                else wait(1000);

                noOfThreads = itsThreadGroup.activeCount();

		  	}catch (InterruptedException e){
		  	    e.printStackTrace();
			}
		}

		// Updates the AccessQuery Queue.
		updateQuery();
        isContinueQry = false;


	}

/**
    This method stops the sequence loading.  It interrupts all the threas in the Thread Group 
			(Thread arena).
**/
	public void stopNSeqLoading(){
	    // Stopping prunes the queue before interrupting the workers, so queries still running are
	    // judged by their message key at that moment.
	    updateQuery();
		isContinueQry = false;

		itsThreadGroup.interrupt();
        // Wakes run() if it is blocked in waitManager so it can see isContinueQry is false and
        // leave its loop.
        itsSeqThreadCreator.notifyParent();

	}
/**
	@return - Returns the SeqThreadCreator object.
**/
	public ThreadCreator getSeqThreadCreator(){
		return itsSeqThreadCreator;
	}
/**
	@return - Returns the ThreadGroup object.
**/
	public ThreadGroup getThreadGroup(){
		return itsThreadGroup;
	}
/**
	@return - Returns the isContiueQry flag.
**/
	public boolean getContinueQry(){
		return isContinueQry;
	}

	// on-line sequence loading : generating batch queue for Genbank Loading
	private void generateGBBatchQuery( List accList){
	    Iterator accIt = accList.iterator();

	    while(accIt.hasNext()){
    		addQuery(new GBAccessQuery((String)accIt.next(), itsVerifier));
    	}
  	}


    private void generateSnpBatchQuery(List rsNoStringList){

        for (Iterator it = rsNoStringList.iterator(); it.hasNext(); ) {

            //'rs' is trimmed
            String rsNo = ((String)it.next()).substring(2);
            addQuery(new SnpAccessQuery(rsNo));

        }
    }

  	// on-line blast query generation
	private void generateBlastBatchQuery(List temp_list, BlastParameter bpara, AbstractBlastUtility absBlastUtl){

        Iterator tempIterator = temp_list.iterator();
        isBlastQuery = true;
        AccessQuery blastQry = null;
        while(tempIterator.hasNext()) {
            SelectedSeqInfo tempInfo = (SelectedSeqInfo)tempIterator.next();

            try{
                // One BLAST query is made for each search info of each selected sequence; a
                // failure on one sequence is printed and the remaining sequences are still
                // processed.
                List hasTempL = absBlastUtl.getBlastSearchInfo(tempInfo.getSeqNo());
                for(int i=0; i<hasTempL.size(); i++) {
                    BlastSearchInfo sinfo = (BlastSearchInfo)hasTempL.get(i);
                    String bases = absBlastUtl.getBasesForBlast(tempInfo.getSeqNo(), sinfo);
                    // The sequence length recorded on the search info is the length of the bases
                    // actually sent to BLAST.
                    sinfo.setSeqLen(bases.length());
                    blastQry = new BlastQuery(bases,
                                          2,
                                          tempInfo.getSeqNo(),
                                          bpara,
                                          tempInfo.getAccNo(),
                                          sinfo);
                    addQuery(blastQry);
                }
            }catch(Exception sql) {
                sql.printStackTrace();
            }
        }

    }

	private void generateSecStructBatchQuery(List temp_list, TemplateStructParameter template_para){

        Iterator tempIterator = temp_list.iterator();
        QuikfoldQuery sesqQry = null;
        while(tempIterator.hasNext()) {
            SelectedSeqInfo tempInfo = (SelectedSeqInfo)tempIterator.next();

            try{
              String bases = getBasesForTempStruct(tempInfo.getSeqNo(), template_para);
              sesqQry = new QuikfoldQuery(bases,
                  tempInfo.getSeqNo(),
                  template_para,
                  tempInfo.getAccNo());
            }catch(Exception sql) {
              sql.printStackTrace();
            }
            // This runs even when building the query failed, so the previous sequence's query, or
            // null for the first, is added again.
            addQuery(sesqQry);

        }

  	}

    // Cuts the selected range into overlapping windows, each followed by ';'
    private String getBasesForTempStruct(int seqNo, TemplateStructParameter template_para) throws Exception {
      int window_sz[] = {0, 300, 600};
      int endIdx[] = {600, 900, 1200};
      String seqBases = PApplication.itsSeqModule.getBases(seqNo);
      int beginIdx = template_para.getRangeFrom();
      int endIdx1 = template_para.getRangeTo(); //this is not included
      // rangeFrom is 1-based and rangeTo is exclusive; with from 101 and to 1500 on a 1000-base
      // sequence the kept slice is indexes 100 to 1000, i.e. 900 bases.
      seqBases = seqBases.substring(Math.max(0, beginIdx) - 1,
                                    Math.min(endIdx1, seqBases.length()));
      StringBuffer addedBases = new StringBuffer();
      // Windows are 0-600, 300-900 and 600-1200 of the slice, each overlapping the next by 300;
      // once a window is cut short by the slice end the loop stops. For a 700-base slice the
      // result is bases 0-600 and 300-700, each followed by ';'.
      for ( int i = 0; i < window_sz.length; i++) {
        int start = window_sz[i];
        int end = endIdx[i];
        end = Math.min(seqBases.length(), end);
        // A slice shorter than 300 bases makes start greater than end in the second window and
        // throws StringIndexOutOfBoundsException.
        addedBases.append(seqBases.substring(start, end) + ";");
        if(end != endIdx[i])
          break;
      }
      return addedBases.toString();
    }

    public int getLoadedCount(){
        return itsLoadCount;
	}

	public void updateCount(){
		++itsLoadCount;
  	}

	public void addQuery(AccessQuery qry){
		itsBatchQuery.addQuery(qry);
  	}

	public void removeQuery(AccessQuery qry){
		itsBatchQuery.removeQuery(qry);
  	}

	public boolean hasNextQuery(){
		return itsBatchQuery.hasNextQuery();
  	}

	public AccessQuery getNextQuery(){
		return itsBatchQuery.getNextQuery();
  	}

	public void setNextQuery(boolean next){
		itsBatchQuery.setNextQuery(next);
  	}

	public void setIndex(int index){
        itsBatchQuery.setIndex(index);
	}

	public int getQuerySize(){
		return itsBatchQuery.getQuerySize();
  	}

	public Iterator getIterator(){
		return itsBatchQuery.getIterator();
  	}

	public boolean isOffLine(){
		return isOffLine;
  	}

            public String getIOMessage(){
                    return itsIOMessage;
            }
/**
	This method will read the batch query and remove the finished queries. Check for errors in the queries
			and writes messages into the InformationOutput Pane.
**/
    private void updateQuery(){
        // update the downloloadSuccess batch queue
    itsBlastResultList = new ArrayList();
    isOffLine = false;
    isPopUpMessage = false;
    boolean isBlastNotCompleteProperly=false;
    itsIOMessage = "";
            for( Iterator qryIter = getIterator(); qryIter.hasNext(); ) {
      AccessQuery qryObj = (AccessQuery) qryIter.next();
      String msgKey = qryObj.getDownLoadMsgKey();

      // Each message key below is checked independently; success, off-line, not-started, existing
      // and bad-format queries are removed, while BLAST failures stay in the queue.
      if (msgKey.equals("FILE_DL_SUCCESS")) {
                qryIter.remove();
      }

      // Only the message of the last off-line or I/O failure seen is kept for getIOMessage.
      if (msgKey.equals("USER_OFFLINE") || msgKey.equals("IO_EXCEPTION") ) {
                    qryIter.remove();
                    // If the user is off-line
                    isOffLine = true;
                    itsIOMessage = qryObj.getDownLoadMsg();
      }

      if (msgKey.equals("FILE_DL_NOT_START")) {
                qryIter.remove();
      }

      if (msgKey.equals("SEQ_EXIST")) {
              qryIter.remove();
                // If the accession number exists, write into the info document.
              (PApplication.itsMessageDoc).a( qryObj.getDownLoadMsg() + "\n");
                    isPopUpMessage = true;
      }

      if (msgKey.equals("FILE_INV_FORMAT")) {
                qryIter.remove();
                (PApplication.itsMessageDoc).a(qryObj.getDownLoadMsg() + "\n");
                    isPopUpMessage = true;
      }

      // The verifier is null for BLAST and template structure managers, so this check only applies
      // to sequence and SNP loads.
      if (itsVerifier != null && msgKey.equals(itsVerifier.getErrorKey())) {
        (PApplication.itsMessageDoc).a(qryObj.getDownLoadMsg() + "\n");
            isPopUpMessage = true;
            qryIter.remove();
      }

                    if (msgKey.equals("BLAST_SEARCH_UNSUCCESS") ||
                        msgKey.equals("NOT_SUPPORTED_FORMAT") ) {
                        (PApplication.itsMessageDoc).a(qryObj.getDownLoadMsg() + "\n");
                        isPopUpMessage = true;
                        isBlastNotCompleteProperly = true;
                    }

      // Successful BLAST results are collected into a fresh list on every call, so earlier results
      // are dropped.
      if (msgKey.equals("BLAST_SEARCH_SUCCESS")) {
        BlastResult tempR = (BlastResult) qryObj.result();
        //Add blast table
        itsBlastResultList.add(tempR);
                        qryIter.remove();
      }
                }

                // Set after every pruning pass, including one triggered by stopNSeqLoading.
                itsStopTimer = true;

	}


            public ArrayList getBlastResultList(){
              return itsBlastResultList;
            }

  	/**
  	* Adds each sequence of the list to the sequence module; errors are printed.
  	*/
  	private void updateSeqToDB(List seqList){
    try {
      Iterator it = seqList.iterator();
      while(it.hasNext()) {
        PApplication.itsSeqModule.addSequence((NSequence)it.next());
      }
    }
                catch(Exception e) {
                    e.printStackTrace();
                }
  	}

  	public boolean isPopUpMessage(){
            return isPopUpMessage;
        }

  	public boolean getStopTimer(){
            return itsStopTimer;
        }

  public int getManagerFor() {
    return itsManagerFor;
  }

  public void setManagerFor(int _itsManagerFor) {
    itsManagerFor = _itsManagerFor;
  }

  public BatchQuery getBatchQuery() {
    return itsBatchQuery;
  }

  private void generateSeqTableIndexMap(List ids_tbl) {
    itsTblIndexMap = new HashMap();
    Iterator idIt = ids_tbl.iterator();
    while(idIt.hasNext()) {
      SelectedSeqInfo selSeq = (SelectedSeqInfo)idIt.next();
      // Maps a sequence number to its row in the sequence table; a duplicate number keeps the
      // later row.
      itsTblIndexMap.put(selSeq.getSeqNoObj(), new Integer(selSeq.getTableIndex()));
    }
  }

  /**
   * Throws NullPointerException for a sequence number not in the map, and before the map is built,
   * as in the managers that never build it.
   */
  public int getSeqTableIndex(int seqIdinDB) {
    return ((Integer)itsTblIndexMap.get(new Integer(seqIdinDB))).intValue();
  }

  public PDefaultTableModel getSeqTableModel() {
    return itsSeqTblModel;
  }

}
