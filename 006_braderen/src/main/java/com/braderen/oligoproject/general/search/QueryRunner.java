package com.braderen.oligoproject.general.search;

import com.braderen.common.blast.data.BlastHit;
import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.BlastResult;
import com.braderen.common.blast.data.BlastSearcher;
import com.braderen.common.blast.data.BlastSettings;
import com.braderen.common.blast.tools.BlastPaths;
import com.braderen.common.blast.tools.BlastRequestFactory;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.exception.InvalidFileException;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.sequence.parser.SequenceParser;
import com.braderen.common.sequence.parser.SequenceTableParser;
import com.braderen.common.tempstruct.data.TemplateStructParameter;
import com.braderen.mlpa.parse.UcscHtmlParser;
import com.braderen.oligoproject.QueryBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.search.BlastSearchTask;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.sequence.importing.SequenceFilter;
import com.braderen.oligoproject.sequence.importing.SequenceFilterFactory;
import com.braderen.oligoproject.sequence.importing.SequenceImportTask;
import com.braderen.oligoproject.snp.importing.SnpImportTask;
import com.braderen.oligoproject.tempstruct.search.StructureSearchTask;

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
import java.util.Set;
import java.util.TreeSet;

/**
 * Runs queued search and import tasks with a pool of workers.
 */
public class QueryRunner implements Runnable
{
	public static final int MODE_IDLE = 0;
	public static final int MODE_BLAST = 1;
	public static final int MODE_SEQUENCE =2;
	public static final int MODE_SNP = 3;
	public static final int MODE_TEMPLATE = 4;
	//ArrayList contain the list of BlastResult object
  private ArrayList blastResults = new ArrayList();
  private int mode;
  private boolean finished = false;

  /**
	 * The task queue that should be processed
	 */
	private TaskQueue taskQueue = new TaskQueue();

	/**
	 * Pool of workers
	 */
	private WorkerPool workerPool = new WorkerPool();

	/**
	 * Thread group of the running tasks
	 */
	private ThreadGroup threadGroup = new ThreadGroup("Thread Group");

  /**
	 * Is the runner still processing tasks?
	 */
	private boolean running = true;

	/**
	 * Counter, see incrementCounter()
	 */
	private int counter = 0;

	private boolean blastStarted = false;

  /**
	 * Have messages been added to the message document?
	 */
	private boolean hasErrors = false;

	/**
	 * the message to be display
	 */
	private String errorMessage = "";

	/**
	 * Has the connection been lost during the last run?
	 */
	private boolean connectionLost = false;

 /** Table model passed in by the caller
  */
 private PDefaultTableModel tableModel;

 /**Maps the placeholder id of each sequence to its database id.*/
 private Map idMap;

 public Map matchesBySequence = new HashMap();

 public Set uniqueSequences = new TreeSet();


   /** Filter applied to the imported sequences */
   SequenceFilter sequenceFilter;


/**
 * Constructor for importing sequences with the given filter
 */
public QueryRunner(SequenceFilter seqFilter)
{
  this.sequenceFilter = seqFilter;
  PApplication.itsMessageDoc.clear();
	mode = MODE_SEQUENCE;
}

/**
 * The constructor queues a template structure search for each sequence.
 * @param sequenceDState   The list of SelectedSeqInfo to be searched
 * @param paramState       The TemplateStructParameter for each sequence
 * @param aTableModel
 */
public QueryRunner(List sequenceDState, List paramState, PDefaultTableModel aTableModel)
{
  tableModel = aTableModel;
  buildIdMap(sequenceDState);
  runTemplateSearch(sequenceDState, paramState);

  PApplication.itsMessageDoc.clear();
	mode = MODE_TEMPLATE;
}



/**Queues the BlastSearch.
 * @param sequenceState     Contains the list of SelectedSeqInfo
 * @param aBlastParmas
 * @param aTableModel
 * @param blastSearcher
 */
public QueryRunner(List sequenceState, BlastParameter aBlastParmas, PDefaultTableModel aTableModel, BlastSearcher blastSearcher)

  {
    tableModel = aTableModel;
    buildIdMap(sequenceState);
    try
    {
    	// local database search
    	if(aBlastParmas.getSearchType()== 6)
    	{
	      String separator = System.getProperty("file.separator");
	      // With getSearchType() equal to 6, the database path is the root location and the
	      // database name joined by the platform file separator, so a root of "db" and a name of
	      // "nt" gives "db/nt" on Unix.
	      String blastDBName = aBlastParmas.getDbRootLoc() +  separator + aBlastParmas.getDataBase();
	      // The working directory is set both before and after prepareDatabase, so it points at
	      // the program directory whether or not that call changes it.
	      BlastRequestFactory.setWorkingDir("DesktopBlast"+separator+BlastPaths.programDirectory);
	      BlastRequestFactory.prepareDatabase(blastDBName,aBlastParmas.getDataBase());
	      BlastRequestFactory.setWorkingDir("DesktopBlast"+separator+BlastPaths.programDirectory);
    	}
    }catch (Exception e)
    {
      e.printStackTrace();
    }

    // Tasks are queued inside the constructor, so the queue is full before run() is called.
    runBlastSearch(sequenceState, aBlastParmas, blastSearcher);

    PApplication.itsMessageDoc.clear();
    mode=MODE_BLAST;
  }





 /**
  * Constructor that reuses an existing task queue
  * @param aTaskQueue
  * @param aSequenceList
  * @param aTableModel

  */
 public QueryRunner(TaskQueue aTaskQueue, List aSequenceList, PDefaultTableModel aTableModel)
 {
   taskQueue = aTaskQueue;
   buildIdMap(aSequenceList);
   tableModel = aTableModel;

   counter = 0;
   // The queue passed in is reused, so counter is reset and the queue is switched back on before
   // this runner processes it.
   setMaxWorkers(0);
   setQueueEnabled(true);

   PApplication.itsMessageDoc.clear();
   mode=MODE_BLAST;
 }



 /**
 * The constructor. Queues the import of sequences or snps
 */
public QueryRunner(List idList , String userAddedContent, int openFileChooser, SequenceFilter aSeqApp, int restrictSize)
{
  sequenceFilter=aSeqApp;

  // Only the value 1 selects sequence import; any other value queues SNP tasks.
  if (openFileChooser == 1)  //Sequence input
  {
  	addSequenceTasks(idList, restrictSize);
		mode = MODE_IDLE;
  }else                       //SNP input
  {
  	addSnpTasks(idList,restrictSize);
		mode = MODE_SNP;
  }

  PApplication.itsMessageDoc.clear();
  // Content supplied by the user is written to the message document after it is cleared and counts
  // as a message, so hasErrors() returns true even though nothing failed.
  if(!"".equals(userAddedContent)){
    PApplication.itsMessageDoc.insertNormalMsg(userAddedContent);//添加自己的内容
    hasErrors = true;
  }

}

public QueryRunner(List idList, String userElements, int openFileChooser, int restrictSize)
{
  // This constructor imports with the filter built by SequenceFilterFactory.create(1900).
  this(idList, userElements, openFileChooser,SequenceFilterFactory.create(1900),  restrictSize);
}

	/**
   * Parses a series of sequence files; each parsed sequence is handled by a FileSequenceObserver.
   *
   * @param aFileArray
	 * @param pc
	 * @param restrictSize
   */
  public void loadSequenceFiles(File[] aFileArray, SearchProgressModel pc,int restrictSize)
  {
    File currentFile=null;
    BufferedReader reader = null;
    PApplication.itsMessageDoc.clear();

 /**
 * Repeat the process for each sequence file in the array passed in.
 */
    for (int leftToRead = 0; leftToRead < aFileArray.length; leftToRead++)
    {
       // The interrupt check runs only between files, so a file that is already being parsed is
       // finished first.
       if (pc.isIntrupted())
       {
         break;
       }
       try  {
         currentFile = aFileArray[leftToRead];
         // The reader is closed only on success, and a file that throws stays open.
         reader = new BufferedReader( new FileReader(currentFile) )  ;
         SequenceTableParser parser=new SequenceTableParser(reader);
         parser.setCheckLabels(true); // 必须判断文件label是否合法
         parser.setProgressCounter(pc);

			// The observer is notified for every sequence the parser reads
			parser.addObserver (new FileSequenceObserver(this,currentFile));
			// With the parse bounds 0 and restrictSize, restrictSize limits what the parser reads
			// from each file.
			parser.parse(0,restrictSize);
			reader.close();
		} catch ( FileNotFoundException e ) {
  			PApplication.itsMessageDoc.insertErrorMsg(aFileArray[leftToRead].getName() + "-" + QueryBundle.getValue("FILE_NOT_FOUND") + System.getProperty("line.separator"));
		} catch ( InvalidFileException  e ) {
  			PApplication.itsMessageDoc.insertExceptionMsg(aFileArray[leftToRead].getName() + "-" + e.getMessage() + System.getProperty("line.separator"));
		} catch ( IOException e)   {
  			PApplication.itsMessageDoc.insertErrorMsg(aFileArray[leftToRead].getName() + "-" + QueryBundle.getValue("IO_EXCEPTION") + System.getProperty("line.separator"));
    	}
	}
  }


  /**
   * Parses a single sequence file if it exists.
   */
  public void loadSequenceFile(File aFile, SearchProgressModel  pc,int restrictSize )
  {
     File currentFile=null;
     BufferedReader reader = null;
     PApplication.itsMessageDoc.clear();

    if(aFile.exists())
     {
        try  {
            currentFile = aFile;
            reader = new BufferedReader( new FileReader(currentFile) )  ;
            SequenceTableParser parser=new SequenceTableParser(reader);
            parser.setCheckLabels(true); // 必须判断文件label是否合法
            parser.setProgressCounter(pc);

          // The observer is notified for every sequence the parser reads
          parser.addObserver (new SingleFileObserver(this,currentFile));
            parser.parse(0,restrictSize);
            reader.close();
        } catch ( FileNotFoundException e ) {
            PApplication.itsMessageDoc.insertErrorMsg(aFile.getName() + "-" + QueryBundle.getValue("FILE_NOT_FOUND") + System.getProperty("line.separator"));
        } catch ( InvalidFileException  e ) {
            PApplication.itsMessageDoc.insertExceptionMsg(aFile.getName() + "-" + e.getMessage() + System.getProperty("line.separator"));
        } catch ( IOException e)   {
            PApplication.itsMessageDoc.insertErrorMsg(aFile.getName() + "-" + QueryBundle.getValue("IO_EXCEPTION") + System.getProperty("line.separator"));
        }
   }
}


	/**
   * Parses the files; each parsed sequence is handled by a ParseObserver.
   * @param aFileArray
   * @param progress
   */
  public void parseSequenceFiles(File[] aFileArray, SearchProgressModel progress)
  {
      File currentFile=null;
      BufferedReader reader = null;

    PApplication.itsMessageDoc.clear();

		/* Repeat the process for each sequence file in the array. */
		for (int leftToRead = 0; leftToRead < aFileArray.length; leftToRead++)
    	{
			if (progress.isIntrupted()) {
           		break;
      		}
			// Create a reader instance for the current file.
			try 	{

				currentFile = aFileArray[leftToRead];
				reader = new BufferedReader( new FileReader(currentFile) )  ;

				SequenceParser parser = new SequenceParser(reader);
				parser.addObserver( new ParseObserver(this));             // Add an observer for the parsed sequences
			    parser.parse();                                 // Call the parser to parse the sequence file.
				reader.close();

			} catch ( FileNotFoundException e ) {
  			  		PApplication.itsMessageDoc.insertErrorMsg(aFileArray[leftToRead].getName() + "-" + QueryBundle.getValue("FILE_NOT_FOUND") + System.getProperty("line.separator"));
			} catch ( InvalidFileException  e ) {
  			    	PApplication.itsMessageDoc.insertExceptionMsg(aFileArray[leftToRead].getName() + "-" + e.getMessage() + System.getProperty("line.separator"));
				} catch ( IOException e)   {
  					PApplication.itsMessageDoc.insertErrorMsg(aFileArray[leftToRead].getName() + "-" + QueryBundle.getValue("IO_EXCEPTION") +System.getProperty("line.separator"));
    			}
		}
 }

	/**
   * Parses a series of files and stores every sequence that passes the filter;
   * the others are reported in the message document.
   *
   * @param aFileArray
	 * @param pc
   */
  	public void validateSequenceFiles(File[] aFileArray, SearchProgressModel pc)
  	{
   		File currentFile=null;
    	BufferedReader reader = null;
    	PApplication.itsMessageDoc.clear();      //Clear The Document Message
    	String label="";

 		/**Repeat the process for each sequence file in the array passed in.*/
   		for (int leftToRead = 0; leftToRead < aFileArray.length; leftToRead++)	{
       		if (pc.isIntrupted()) {
         			break;
       		}
       		try  {
         			currentFile = aFileArray[leftToRead];
         			reader = new BufferedReader( new FileReader(currentFile) )  ;
         			SequenceTableParser parser=new SequenceTableParser(reader);
         			parser.setProgressCounter(pc);

         			// This parse uses the fixed bounds 0 and 2, not a caller-supplied size.
         			List seqFiles = parser.parse(0,2);
         			for(int i=0;i<seqFiles.size();i++){
						label = ((NSequence)seqFiles.get(i)).getLabel();          // Label
						if(label==null) label= ((NSequence)seqFiles.get(i)).getSeqNo() + "";     // If label doesn't exist use the id instead
						// A label of "0" is replaced by a position name, so the third sequence in
						// a file becomes "Seq3".
						if(label.trim().equalsIgnoreCase("0"))
                        {
                             label = "Seq" + (i+1);
                        }

						if(sequenceFilter.accept((NSequence)seqFiles.get(i))){
								List sData = new ArrayList();
						    	sData.add(seqFiles.get(i));
								saveSequences(sData);

						}else{
							 // The file name and the label are joined with no separator between
							 // them.
							 PApplication.itsMessageDoc.insertExceptionMsg(aFileArray[leftToRead].getName()+label + "-" + sequenceFilter.getRejectMessage()+ System.getProperty("line.separator"));
						}
					}
             		reader.close();
		   } catch ( FileNotFoundException e ) {
  			      	PApplication.itsMessageDoc.insertErrorMsg(aFileArray[leftToRead].getName() + "-" + QueryBundle.getValue("FILE_NOT_FOUND") + System.getProperty("line.separator"));
       } catch ( InvalidFileException  e ) {
  			    	PApplication.itsMessageDoc.insertExceptionMsg(aFileArray[leftToRead].getName() + "-" + e.getMessage() + System.getProperty("line.separator"));
       } catch ( IOException e)   {
  			    	PApplication.itsMessageDoc.insertErrorMsg(aFileArray[leftToRead].getName() + "-" + QueryBundle.getValue("IO_EXCEPTION") + System.getProperty("line.separator"));
       }
     } //for
  }


 /**
  * run() is synchronized so that wait(1000L) below holds this object's monitor.
  */
 @Override
 public synchronized void run()
 {
	 //use WorkerPool to manage all the worker
   workerPool.start(this);

	// All queued tasks go to the pool first; the loop stops early if stop() clears running.
	while (running && hasNextTask())
    {
		workerPool.execute(this, nextTask());
	}

	int activeCount = threadGroup.activeCount();
	// With more than two active threads the loop blocks on the pool, otherwise it polls once a
	// second until the thread group is empty.
	while ((activeCount != 0) && running){
		try{

			if(activeCount>2){
				workerPool.waitForWorker();
			}else{
				wait(1000L);
			}
			activeCount = threadGroup.activeCount();
		}catch (InterruptedException e){
			e.printStackTrace();
		}
  }
  // finishRun() runs before running is cleared, so isRunning() is still true while results are
  // being gathered.
  finishRun();
  running=false;
 }



public void stop() {

    // stop() gathers results before it interrupts the threads, so tasks still running keep their
    // current status.
    finishRun();
    running=false;
  	// Interrupt the threads that are currently running
  	threadGroup.interrupt();
    // Stop the worker threads
  	workerPool.stopAll();
}


	public WorkerPool getWorkerPool() {
		return workerPool;
	}

	public ThreadGroup getThreadGroup() {
		return threadGroup;
	}

	public boolean isRunning() {
		return running;
	}

private void addSequenceTasks(List idList, int seqRestrictSize){

    for (Iterator iterator = idList.iterator();iterator.hasNext();) {
       	 addTask(new SequenceImportTask((String) iterator.next(), sequenceFilter,seqRestrictSize));
     }
 }

 private void addSnpTasks(List idList, int seqRestrictSize){
  	for (Iterator iterator = idList.iterator();iterator.hasNext();) {
       	    // The first two characters of each id are dropped, so "rs123" becomes "123"; ids
       	    // shorter than two characters throw.
       	    String rsId = ( (String) iterator.next()).substring(2);
       		addTask(new SnpImportTask(rsId,seqRestrictSize));
    }

 }

 private void runBlastSearch(List sequenceState, BlastParameter aBlastParmas, BlastSearcher blastSearcher)
{
	blastStarted=true;
	for (Iterator iterator = sequenceState.iterator(); iterator.hasNext(); ) {
           SelectedSeqInfo seqInfo = (SelectedSeqInfo )iterator.next();
           try
           {
           	List blastSettings = blastSearcher.getSettings(seqInfo.getSeqNo());
           	for(int i=0;i<blastSettings.size();i++)
           	{
           		BlastSettings bs = (BlastSettings) blastSettings.get(i);
           		String seq="";
           		if(bs.isComplement())
           		{
           			seq = blastSearcher.getComplementSequence(seqInfo.getSeqNo(),bs);
           		}
           		else
           		{
           			seq = blastSearcher.getSequence(seqInfo.getSeqNo(),bs);
           		}

           		// A region that yields an empty sequence gets no task and no hit entry.
           		if(seq.length()>0){

           			bs.setLength(seq.length());
           			BlastSearchTask bsTask = new BlastSearchTask(seq,2,seqInfo.getSeqNo(),aBlastParmas,seqInfo.getLabel(),bs);
           			// each distinct sequence is searched only once
           			if(uniqueSequences.add(seq)){
           				addTask(bsTask);
           			}

           			if(this.matchesBySequence.containsKey(seq)){
           				// The last BlastHit argument is true only for the first hit recorded for a
           				// sequence and false for every repeat.
           				BlastHit blastHit = new BlastHit(seqInfo.getSeqNo(),bs.getRegion(),seq,false);
           				List matches = (List)matchesBySequence.get(seq);
           				matches.add(blastHit);
           				matchesBySequence.put(seq,matches);
           			}else{
           				BlastHit blastHit = new BlastHit(seqInfo.getSeqNo(),bs.getRegion(),seq,true);
           				List matches = new ArrayList();
           				matches.add(blastHit);
           				matchesBySequence.put(seq,matches);
           			}
           		}

           	}
           }catch(Exception e)
           {
           	e.printStackTrace();
           }

        }
	 }



 private void runTemplateSearch( List sequenceState, List paramState)
 {

   StructureSearchTask tempTask=null;

   // The iteration stops at the shorter of the two lists, so unmatched entries are ignored.
   for (Iterator sequenceItr=sequenceState.iterator(),repToItr=paramState.iterator(); sequenceItr.hasNext() && repToItr.hasNext(); )
     {
      SelectedSeqInfo seqInfo = (SelectedSeqInfo)sequenceItr.next();
      TemplateStructParameter parametersState = (TemplateStructParameter)repToItr.next();

      try{

      String seqString = extractTemplateSequence(seqInfo.getSeqNo(), parametersState);
      tempTask = new StructureSearchTask(seqString,seqInfo.getSeqNo(),parametersState,seqInfo.getLabel());

      }catch(Exception e){
        e.printStackTrace();
      }

       // If extraction throws, tempTask keeps the previous task or null, and that value is still
       // queued.
       addTask(tempTask);
   }
 }

  /**
   * part of template search
   */
 private String extractTemplateSequence(int sequenceId, TemplateStructParameter paramsTemplate)
  {
   int[] startp = new int[]{0};
   int[] lengths=new int[]{1200};
   String seqStrTemp = PApplication.itsSeqModule.getSequenceString(sequenceId);
   int repToIn = paramsTemplate.getRangeFrom();
   int repToOut = paramsTemplate.getRangeTo();
   // getRangeFrom() is treated as 1-based; a range from 5 to 20 takes characters 4 to 19. A value
   // of 0 or less gives a start index of -1 and throws.
   String seqStr = seqStrTemp.substring(Math.max(0,repToIn)-1, Math.min(repToOut, seqStrTemp.length() ));


   StringBuffer seq=new StringBuffer();
   for (int i = 0; i < startp.length; i++) {
      int start=startp[i];
      int len=lengths[i];
      // The result is cut to the first 1200 characters of the range; the single start of 0 and
      // length of 1200 give one chunk.
      int end = Math.min(seqStr.length(), len);
      seq.append(seqStr.substring(start, end));
      if(end!=len) break;
    }
   return seq.toString();
  }


  public int getCounter() {
    return counter;
  }

  public void incrementCounter() {
    this.counter+=1;
  }


	/**
     * Adds a Task to the end of the processing queue
     * */
    public void addTask(BlastSearchBase task) {
    	taskQueue.add(task);
    }

    /**
     * Removes the specified task form the processing queue
     **/
    public void removeTask(BlastSearchBase task) {
    	taskQueue.remove(task);
    }

    /**
     * Returns true if there are any tasks left in the queue
     */
    public boolean hasNextTask() {
        return taskQueue.hasNext();
    }


    /**
     * @return the next task in the queue
     * */
    public BlastSearchBase nextTask() {
        return taskQueue.next();
    }

    /**
     * Turns the processing of the queue on or off
     **/
    public void setQueueEnabled(boolean enable){
        taskQueue.setEnabled(enable);
    }

	/**
	 * Sets the maximum number of active threads
	 * in the worker pool.
	 *
	 * @param max The maximum number of active threads
	 */
    public void setMaxWorkers(int max) {
		taskQueue.setMaxActive(max);
    }

    /**
     * Returns the number of tasks currently in the queue
     * ready to be processed.
     */
    public int getPendingCount(){
        return taskQueue.size();
    }

    /**
     * Returns an iterator over the current task queue.
     **/
    public Iterator getTaskIterator(){
        return taskQueue.iterator();
    }

    /**
	 * Has the connection been lost during the last run?
	 */
    public boolean isConnectionLost(){
    	return connectionLost;
    }

    /**
	 * returns a message to display to the user if
	 * isConnectionLost() returns 'true'.
	 */
    public String getErrorMessage(){
    	return errorMessage;
    }

    private void finishRun(){
    	blastResults = new ArrayList();
        connectionLost = false;
        hasErrors=false;
        errorMessage = "";
        Iterator iterator = getTaskIterator();
        while(iterator.hasNext()){
        	BlastSearchBase task = (BlastSearchBase)iterator.next();

        	String status = task.getStatus();
        	// Each status is tested on its own, and the other branches still run after a remove.
        	if(status.equals("FILE_DL_SUCCESS")){
        		iterator.remove();
        	}
        	if(status.equals("USER_OFFLINE") || status.equals("IO_EXCEPTION")){
        		iterator.remove();
        		connectionLost = true;
        		errorMessage = task.getMessage();
        	}
        	if(status.equals("FILE_DL_NOT_START")){
        		iterator.remove();
        	}
        	if(status.equals("SEQ_EXIST")){
        		iterator.remove();
        		PApplication.itsMessageDoc.insertExceptionMsg(task.getMessage() + "\n");
        		hasErrors=true;
        	}

        	if(status.equals("FILE_INV_FORMAT")){
        		iterator.remove();
        		PApplication.itsMessageDoc.insertExceptionMsg(task.getMessage() + "\n");
        		hasErrors=true;
        	}

            if(sequenceFilter!=null && status.equals(sequenceFilter.getRejectStatus())){
        		PApplication.itsMessageDoc.insertExceptionMsg(task.getMessage() + "\n");
         		hasErrors=true;
        		iterator.remove();
        	}

            // Failed searches report a message but stay in the queue.
            if(status.equals("BLAST_SEARCH_UNSUCCESS") || status.equals("NOT_SUPPORTED_FORMAT")){
          		PApplication.itsMessageDoc.insertExceptionMsg(task.getMessage() + "\n");
           		hasErrors=true;
          	}
            if(status.equals("BLAST_SEARCH_SUCCESS")){
            	BlastResult result = (BlastResult)task.getResult();
            	blastResults.add(result);
            	iterator.remove();
            }
        }
        // finished is set on every call, including after stop().
        finished = true;
    }

    public ArrayList getBlastResults(){
    	return blastResults;

    }

    void saveSequences(List sequence){
		try
		{
			Iterator iterator = sequence.iterator();
			while(iterator.hasNext()){
				NSequence sequenceData = (NSequence) iterator.next();
				PApplication.itsSeqModule.addSequence(sequenceData);
			}

 		} catch (Exception e) {
 			e.printStackTrace();
		}

    }

    void saveSequence(NSequence sData, List seqFiles){
    	try {
			PApplication.itsSeqModule.addSequenceEntries(sData,seqFiles);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    /**
	 * Have messages been added to the message document?
	 */
    public boolean hasErrors(){
    	return hasErrors;
    }

    public boolean isFinished() {
		return finished;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public TaskQueue getTaskQueue() {
		return taskQueue;
	}

  private void buildIdMap(List squences){
    idMap = new HashMap();
    for(Iterator i = squences.iterator(); i.hasNext();){
      SelectedSeqInfo seqInfo = (SelectedSeqInfo)i.next();
      idMap.put(seqInfo.getPlaceholderId(), new Integer(seqInfo.getDatabaseId()));
    }
  }

  public int getIdFor(int placeHolderID){
    // An unknown placeholder id gives null from the map and a NullPointerException on unboxing.
    return ((Integer)idMap.get(new Integer(placeHolderID))).intValue();
  }

  public PDefaultTableModel getTableModel(){
    return tableModel;
  }

    public Map getMatchesBySequence(){
    	return matchesBySequence;
    }

    /**
   * Parses a series of MLPA files and stores their contents.
   *
   * @param aFileArray
   * @param pc
   */
  public void loadMlpaFiles(File[] aFileArray, SearchProgressModel pc, int aQueryReapeatLimit, boolean append)
  {
    File currentFile=null;
    BufferedReader reader = null;
    PApplication.itsMessageDoc.clear();

    /* Repeat the process for each file in the array passed in. */
    for (int leftToRead = 0; leftToRead < aFileArray.length; leftToRead++){
       if (pc.isIntrupted()){
         break;
       }
       try  {
         currentFile = aFileArray[leftToRead];
         reader = new BufferedReader( new FileReader(currentFile) )  ;
         UcscHtmlParser parser=new UcscHtmlParser(reader);
         parser.setMonitor(pc);
         // The fixed value 9 is passed as the first parse argument.
         parser.parse(9,aQueryReapeatLimit,append);
         reader.close();
       } catch ( FileNotFoundException e ) {
         // Every failure sets the log title before it adds its message.
         PApplication.itsViewLog.setTitle("Invalid File");
         PApplication.itsMessageDoc.insertErrorMsg(aFileArray[leftToRead].getName() + "-" + QueryBundle.getValue("FILE_NOT_FOUND") + System.getProperty("line.separator"));
       } catch ( InvalidFileException  e ) {
         PApplication.itsViewLog.setTitle("Invalid File");
         PApplication.itsMessageDoc.insertExceptionMsg(aFileArray[leftToRead].getName() + "-" + e.getMessage() + System.getProperty("line.separator"));
       } catch ( IOException e)   {
         PApplication.itsViewLog.setTitle("Invalid File");
         PApplication.itsMessageDoc.insertErrorMsg(aFileArray[leftToRead].getName() + "-" + QueryBundle.getValue("IO_EXCEPTION") +System.getProperty("line.separator"));
       }
    }
  }
}
