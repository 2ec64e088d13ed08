/*
 * Fills a TaskQueue with remote query tasks (GenBank or SNP downloads, BLAST items, template
 * searches) and runs them on worker threads in its own ThreadGroup through a DownloadQueue. Each
 * constructor picks a mode, builds the queue and clears the shared message document. run() starts
 * workers for every pending task, waits until the thread group quiets, then processQueue sorts
 * finished tasks by download key into messages, error flags and BLAST results. Separate load and
 * parse methods read local sequence files and store what the filter accepts in the application's
 * sequence module.
 */
package com.braderen.oligoproject.general.search;

import com.braderen.common.blast.util.BlastConstants;
import com.braderen.common.blast.util.BlastFileUtils;
import com.braderen.common.blast.data.BlastDataSource;
import com.braderen.common.blast.data.BlastHit;
import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.BlastRequest;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.exception.InvalidFileException;
import com.braderen.common.sequence.io.SequenceFileReader;
import com.braderen.common.sequence.io.SequenceListReader;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.tempstruct.data.TemplateStructParameter;
import com.braderen.oligoproject.QueryBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.blast.search.BlastSearchItem;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.sequence.filter.FilterFactory;
import com.braderen.oligoproject.sequence.filter.GenBankDownloadTask;
import com.braderen.oligoproject.sequence.filter.SequenceFilter;
import com.braderen.oligoproject.snp.download.SnpDownloadTask;
import com.braderen.oligoproject.tempstruct.fetch.TemplateStructSearchTask;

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

public class SearchTask implements Runnable
{
	/**
	 * Rebuilt by processQueue; holds the BlastRequest of every task whose key was
	 * BLAST_SEARCH_SUCCESS.
	 */
	private ArrayList results = new ArrayList();
	/**
	 * Cleared at the end of run or by stop; SearchThread checks it and skips table updates once it
	 * is false.
	 */
	private boolean running;
	private TaskQueue taskQueue;
	private DownloadQueue threadPool;
	private ThreadGroup threadGroup;
	/**
	 * Raised by each SearchThread when it finishes, whether or not its result was used.
	 */
	private int counter;
	/**
	 * One of the MODE_ constants; SearchThread writes template results to the table only in
	 * MODE_TEMPLATE.
	 */
	private int mode;
	public static final int MODE_SEQUENCE = 0;
	public static final int MODE_BLAST = 1;
	public static final int MODE_VALIDATE = 2;
	public static final int MODE_SNP = 3;
	public static final int MODE_TEMPLATE = 4;
	private boolean searching;
	private boolean hasError;
	private boolean finished;
	private String errorMessage;
	private boolean userOffline;
	private PDefaultTableModel tableModel;
	/**
	 * Sequence number to table row index, filled by buildIdMap and read by mapId.
	 */
	private Map idMap;

	/**
	 * Package-visible so the file observers can call accept and getName; constructors that take no
	 * filter leave it null, which processQueue checks.
	 */
	SequenceFilter sequenceValidator;
	/**
	 * Kept only for search type 6, whose queries are built later in run through prepareBlast.
	 */
	private BlastParameter blastParameter;
	private BlastDataSource blastDataSource;
	private List blastQueries;

	/**
	 * Validation mode with an empty queue; used for the file load and parse methods, which check
	 * sequences with this filter.
	 */
	public SearchTask(SequenceFilter sequenceFilter)
	{
		finished = false;
		threadPool = new DownloadQueue();
		threadGroup = new ThreadGroup("Thread Group");
		running = true;
		counter = 0;
		searching = false;
		hasError = false;
		errorMessage = "";
		userOffline = false;
		taskQueue = new TaskQueue();
		sequenceValidator = sequenceFilter;
		AbstractOligoApplication.itsMessageDoc.clear();
		mode = MODE_VALIDATE;
	}

	/**
	 * BLAST mode: queues one BlastSearchItem per hit right away, except search type 6, which only
	 * stores its inputs so run can install the database first.
	 */
	public SearchTask(List sequenceInfo, BlastParameter aBlastParam,
			PDefaultTableModel theTableModel, BlastDataSource theDataSource)
	{
		finished = false;
		threadPool = new DownloadQueue();
		threadGroup = new ThreadGroup("Thread Group");
		running = true;
		counter = 0;
		searching = false;
		hasError = false;
		taskQueue = new TaskQueue();
		errorMessage = "";
		userOffline = false;
		tableModel = theTableModel;
		buildIdMap(sequenceInfo);

		// search type 6 is started later from run()
		if (aBlastParam.getSearchType() != 6)
		{
			runBlast(sequenceInfo, aBlastParam, theDataSource);
		}
		else
		{
			blastQueries = sequenceInfo;
			blastParameter = aBlastParam;
			blastDataSource = theDataSource;
		}

		// Cleared after runBlast, so messages written while queuing are discarded.
		AbstractOligoApplication.itsMessageDoc.clear();
		mode = MODE_BLAST;
	}

	/**
	 * For template search with one parameter set for all sequences
	 * */
	public SearchTask(List seqInfoList, TemplateStructParameter param,
			PDefaultTableModel aTableModel)
	{
		finished = false;
		threadPool = new DownloadQueue();
		threadGroup = new ThreadGroup("Thread Group");
		running = true;
		counter = 0;
		searching = false;
		hasError = false;
		taskQueue = new TaskQueue();
		errorMessage = "";
		userOffline = false;
		tableModel = aTableModel;
		buildIdMap(seqInfoList);
		addTemplates(seqInfoList, param);
		AbstractOligoApplication.itsMessageDoc.clear();
		mode = MODE_TEMPLATE;
	}

	/**
	 * For template search with a list of parameter sets
	 * */
	public SearchTask(List seqInfoList, List pairFileList,
			PDefaultTableModel aTableModel)
	{
		finished = false;
		threadPool = new DownloadQueue();
		threadGroup = new ThreadGroup("Thread Group");
		running = true;
		counter = 0;
		searching = false;
		hasError = false;
		taskQueue = new TaskQueue();
		errorMessage = "";
		userOffline = false;
		tableModel = aTableModel;
		buildIdMap(seqInfoList);
		addTemplatesPaired(seqInfoList, pairFileList);
		AbstractOligoApplication.itsMessageDoc.clear();
		mode = MODE_TEMPLATE;
	}

	/**
	 * Reuses a queue built elsewhere; setLimit(0) moves its index back to the start and
	 * setWaiting(true) marks it as having more, so run will drain it.
	 */
	public SearchTask(TaskQueue aTaskQueue, List sequenceInfo,
			PDefaultTableModel theTableModel)
	{
		finished = false;
		threadPool = new DownloadQueue();
		threadGroup = new ThreadGroup("Thread Group");
		running = true;
		errorMessage = "";
		taskQueue = aTaskQueue;
		buildIdMap(sequenceInfo);
		tableModel = theTableModel;
		counter = 0;
		setLimit(0);
		setWaiting(true);
		AbstractOligoApplication.itsMessageDoc.clear();
		mode = MODE_BLAST;
	}

	/**
	 * seqOrSnp 1 queues GenBank downloads; any other value queues SNP downloads.
	 */
	public SearchTask(List seqList, String errorMessage, int seqOrSnp,
			SequenceFilter aFilter, int aSubmitLimit)
	{

		finished = false;
		threadPool = new DownloadQueue();
		threadGroup = new ThreadGroup("Thread Group");
		running = true;
		counter = 0;
		searching = false;
		hasError = false;
		// The parameter shadows the field, so the field needs this.; the parameter text is posted
		// further down.
		this.errorMessage = "";
		taskQueue = new TaskQueue();
		sequenceValidator = aFilter;

		if (seqOrSnp == 1)
		{
			addSequenceEntries(seqList, aSubmitLimit);
			mode = MODE_SEQUENCE;
		}
		else
		{
			addSnpEntries(seqList, aSubmitLimit);
			mode = MODE_SNP;
		}

		AbstractOligoApplication.itsMessageDoc.clear();
		// Posted after the clear so it survives; any non-empty text marks the task as having an
		// error from the start.
		if (!"".equals(errorMessage))
		{
			AbstractOligoApplication.itsMessageDoc.insertNormalMsg(errorMessage);
			hasError = true;
		}
	}

	/**
	 * default use seq validator
	 * */
	public SearchTask(List seqList, String errorMessage, int seqOrSnp,
			int aSubmitLimit)
	{
		// Supplies a filter from FilterFactory and otherwise behaves like the constructor above.
		this(seqList, errorMessage, seqOrSnp, FilterFactory
				.getFilter(1900), aSubmitLimit);
	}

	/**
	 * Reads every chosen file through its own FileSeqObserver, so generated names restart per
	 * file. Interruption is checked only between files, and a failing file is logged and skipped
	 * while the loop goes on.
	 */
	public void loadFiles(File[] chosen, SearchProgressModel progressMonitor,
			int maxVersions)
	{
		AbstractOligoApplication.itsMessageDoc.clear();
		for (int i = 0; i < chosen.length; i++)
		{
			if (progressMonitor.isIntrupted())
				break;
			try
			{
				File file = chosen[i];

				BufferedReader reader = new BufferedReader(new FileReader(file));
				SequenceFileReader seqReader = new SequenceFileReader(reader);

				// Turns on observer notification so each sequence reaches FileSeqObserver as it is
				// read.
				seqReader.setNotifyObservers(true);
				seqReader.setProgressInfo(progressMonitor);
				seqReader.addObserver(new FileSeqObserver(this, file));
				seqReader.readSequences(0, maxVersions);
				reader.close();
			}
			catch (FileNotFoundException e)
			{
				AbstractOligoApplication.itsMessageDoc.insertErrorMsg(chosen[i].getName() + "-"
						+ QueryBundle.getValue("FILE_NOT_FOUND")
						+ System.getProperty("line.separator"));
			}
			catch (InvalidFileException e)
			{
				AbstractOligoApplication.itsMessageDoc.insertExceptionMsg(chosen[i].getName() + "-"
						+ e.getMessage() + System.getProperty("line.separator"));
			}
			catch (IOException e)
			{
				AbstractOligoApplication.itsMessageDoc.insertErrorMsg(chosen[i].getName()
						+ "-"
						+ QueryBundle
								.getValue("IO_EXCEPTION")
						+ System.getProperty("line.separator"));
			}
		}
	}

	/**
	 * Single-file form of loadFiles using FileSeqLoadObserver; a file that does not exist gives no
	 * message, only the cleared message document.
	 */
	public void loadFile(File file, SearchProgressModel progressMonitor,
			int maxVersions)
	{
		AbstractOligoApplication.itsMessageDoc.clear();
		if (file.exists())
		{
			try
			{
				BufferedReader reader = new BufferedReader(new FileReader(file));
				SequenceFileReader seqReader = new SequenceFileReader(reader);

				seqReader.setNotifyObservers(true);
				seqReader.setProgressInfo(progressMonitor);
				seqReader.addObserver(new FileSeqLoadObserver(this, file));
				seqReader.readSequences(0, maxVersions);
				reader.close();
			}
			catch (FileNotFoundException e)
			{
				AbstractOligoApplication.itsMessageDoc.insertErrorMsg(file.getName()
						+ "-"
						+ QueryBundle.getValue("FILE_NOT_FOUND")
						+ System.getProperty("line.separator"));
			}
			catch (InvalidFileException e)
			{
				AbstractOligoApplication.itsMessageDoc.insertExceptionMsg(file.getName() + "-"
						+ e.getMessage() + System.getProperty("line.separator"));
			}
			catch (IOException e)
			{
				AbstractOligoApplication.itsMessageDoc.insertErrorMsg(file.getName()
						+ "-"
						+ QueryBundle
								.getValue("IO_EXCEPTION")
						+ System.getProperty("line.separator"));
			}
		}
	}

	/**
	 * Reads list files with SequenceListReader; each sequence goes to saveSequence through
	 * SeqListObserver along with the reader's list.
	 */
	public void parseFiles(File[] chosen, SearchProgressModel progressMonitor)
	{
		AbstractOligoApplication.itsMessageDoc.clear();
		for (int i = 0; i < chosen.length; i++)
		{
			if (progressMonitor.isIntrupted())
				break;
			try
			{
				File file = chosen[i];

				BufferedReader reader = new BufferedReader(new FileReader(file));
				SequenceListReader seqReader = new SequenceListReader(reader);

				seqReader.addObserver(new SeqListObserver(this));
				seqReader.readSequences();
				reader.close();
			}
			catch (FileNotFoundException e)
			{
				AbstractOligoApplication.itsMessageDoc.insertErrorMsg(chosen[i].getName() + "-"
						+ QueryBundle.getValue("FILE_NOT_FOUND")
						+ System.getProperty("line.separator"));
			}
			catch (InvalidFileException e)
			{
				AbstractOligoApplication.itsMessageDoc.insertExceptionMsg(chosen[i].getName() + "-"
						+ e.getMessage() + System.getProperty("line.separator"));
			}
			catch (IOException e)
			{
				AbstractOligoApplication.itsMessageDoc.insertErrorMsg(chosen[i].getName()
						+ "-"
						+ QueryBundle
								.getValue("IO_EXCEPTION")
						+ System.getProperty("line.separator"));
			}
		}
	}

	/**
	 * Unlike loadFiles, each file is read whole without an observer, then every sequence is
	 * filtered and saved one at a time.
	 */
	public void addFileSequences(File[] chosen, SearchProgressModel progressMonitor)
	{
		AbstractOligoApplication.itsMessageDoc.clear();
		for (int i = 0; i < chosen.length; i++)
		{
			String seqName = "";
			if (progressMonitor.isIntrupted())
				break;
			try
			{
				BufferedReader reader = new BufferedReader(new FileReader(
						chosen[i]));
				SequenceFileReader seqReader = new SequenceFileReader(reader);
				seqReader.setProgressInfo(progressMonitor);
				// Fixed at 2 here, where the load methods pass maxVersions.
				List objs = seqReader.readSequences(0, 2);
				for (int j = 0; j < objs.size(); j++)
				{
					seqName = ((NSequence) objs.get(j)).getAccNo();
					if (seqName == null)
						seqName = ((NSequence) objs.get(j)).getSeqNo() + "";
					// The fallback name uses j, so it restarts at Seq1 in every file.
					if (seqName.trim().equalsIgnoreCase("0"))
						seqName = "Seq" + (j + 1);
					if (sequenceValidator.accept(((NSequence) objs.get(j))))
					{
						List dataList = new ArrayList();
						dataList.add(objs.get(j));
						saveSequences(dataList);
					}
					else
					{
						AbstractOligoApplication.itsMessageDoc
								.insertExceptionMsg(chosen[i].getName()
										+ seqName
										+ "-"
										+ sequenceValidator.getName()
										+ System
												.getProperty("line.separator"));
					}
				}
				reader.close();
			}
			catch (FileNotFoundException e)
			{
				AbstractOligoApplication.itsMessageDoc.insertErrorMsg(chosen[i].getName() + "-"
						+ QueryBundle.getValue("FILE_NOT_FOUND")
						+ System.getProperty("line.separator"));
			}
			catch (InvalidFileException e)
			{
				AbstractOligoApplication.itsMessageDoc.insertExceptionMsg(chosen[i].getName() + "-"
						+ e.getMessage() + System.getProperty("line.separator"));
			}
			catch (IOException e)
			{
				AbstractOligoApplication.itsMessageDoc.insertErrorMsg(chosen[i].getName()
						+ "-"
						+ QueryBundle
								.getValue("IO_EXCEPTION")
						+ System.getProperty("line.separator"));
			}
		}
	}

	/**
	 * Synchronized because wait(1000) needs this object's monitor. Type 6 BLAST queries are built
	 * here before any worker starts.
	 */
	@Override
	public synchronized void run()
	{
		if (blastParameter != null
				&& blastParameter.getSearchType() == 6)
			prepareBlast();
		threadPool.startWorkers(this);
		// Stops early if stop clears running; each pending task gets its own worker from the pool.
		while (running && hasPending())
		{
			threadPool.startWorker(this, nextItem());
		}

		// Waits while threads of the group are alive: with more than two it blocks on the pool
		// until a worker wakes it, otherwise it polls each second.
		int cons = threadGroup.activeCount();

		while (cons != 0 && running)
		{
			try
			{
				if (cons > 2)
					threadPool.awaitWork();
				else
					wait(1000);
				cons = threadGroup.activeCount();
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		// Runs only after the wait loop ends, so tasks have their final download keys when sorted.
		processQueue();
		running = false;
	}

	/**
	 * Sorts results first, then clears running so finishing threads skip table updates, interrupts
	 * the group, and wakes pool waiters so a blocked run loop can exit.
	 */
	public void stop()
	{
		processQueue();
		running = false;
		threadGroup.interrupt();
		threadPool.wakeWaiters();
	}

	public DownloadQueue getPool()
	{
		return threadPool;
	}

	public ThreadGroup getThreadGroup()
	{
		return threadGroup;
	}

	public boolean isRunning()
	{
		return running;
	}

	/** Adds a download task per entry to the task queue. */
	private void addSequenceEntries(List seqList, int aSubmitLimit)
	{

		for (Iterator it = seqList.iterator(); it.hasNext();)
		{
			String seq = (String) it.next();
			GenBankDownloadTask downloadTask = new GenBankDownloadTask(seq,
					sequenceValidator, aSubmitLimit);
			enqueue(downloadTask);
		}

	}

	/**
	 * For example "RS123" and "rs123" both give id "123" with the three-argument constructor
	 * passing false; other entries use the two-argument one.
	 */
	private void addSnpEntries(List seqList, int aSubmitLimit)
	{

		for (Iterator it = seqList.iterator(); it.hasNext();)
		{
			String seq = (String) it.next();
			String id;
			// both branches strip the two-letter prefix
			if (seq.toLowerCase().startsWith("rs"))
			{
				id = seq.substring(2);
				enqueue(new SnpDownloadTask(id, aSubmitLimit, false));
			}
			else
			{
				id = seq.substring(2);
				enqueue(new SnpDownloadTask(id, aSubmitLimit));
			}
		}
	}

	/**
	 * On failure to prepare folders or install the database the error is only printed and the
	 * BLAST items are queued anyway.
	 */
	private void prepareBlast()
	{
		try
		{
			if (blastParameter.getSearchType() == 6)
			{
				String sep = System.getProperty("file.separator");
				// The database comes from the root location joined with the database name using
				// the platform separator.
				String path = blastParameter.getDbRootLoc() + sep
						+ blastParameter.getDataBase();
				BlastFileUtils.prepareFolder("UserMacBlast" + sep
						+ BlastConstants.DB_DIR);
				BlastFileUtils.installDatabase(path, blastParameter.getDataBase());
				BlastFileUtils.prepareFolder("DesktopBlast" + sep
						+ BlastConstants.DB_DIR);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		runBlast(blastQueries, blastParameter, blastDataSource);

	}

	/**
	 * For each selected sequence, fetches its hits by table index and queues one BlastSearchItem
	 * per hit, carrying the accession and the hit. An exception skips the rest of that sequence's
	 * hits but not later sequences.
	 */
	private void runBlast(List seqInfoList, BlastParameter aParam,
			BlastDataSource theDataSource)
	{
		Iterator it = seqInfoList.iterator();
		searching = true;
		while (it.hasNext())
		{
			SelectedSeqInfo sql = (SelectedSeqInfo) it.next();
			try
			{
				List blastHitList = theDataSource.getHits(sql.getTableIndex());
				for (int i = 0; i < blastHitList.size(); i++)
				{
					BlastHit blastHit = (BlastHit) blastHitList.get(i);
					String fResult = null;
					// Database hits and other hits read their text through different data source
					// calls.
					if (blastHit.isDatabaseHit())
					{
						fResult = theDataSource.getDatabaseResult(sql.getTableIndex(), blastHit);
					}
					else
					{
						fResult = theDataSource.getResult(sql.getTableIndex(), blastHit);
					}
					// The hit records the length of its result text before it is queued.
					blastHit.setResultLength(fResult.length());
					enqueue(new BlastSearchItem(fResult,
							2, sql.getTableIndex(), aParam, sql
									.getAccNo(), blastHit));

				}

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Advances the shared parameter's strand index before each sequence and resets it once after
	 * the loop, so with three sequences the index is advanced three times before reset.
	 */
	private void addTemplates(List seqInfoList, TemplateStructParameter param)
	{
		TemplateStructSearchTask templateSearchTask = null;
		TemplateStructParameter structParam = param;
		String templateSeq;
		Iterator it = seqInfoList.iterator();
		while (it.hasNext())
		{
			SelectedSeqInfo sequenceInfo = (SelectedSeqInfo) it.next();
			try
			{
				structParam.updateStrandTypeArrayIndex();
				templateSeq = extractSequence(sequenceInfo.getTableIndex(), structParam);
				templateSearchTask = new TemplateStructSearchTask(templateSeq,
						sequenceInfo.getTableIndex(), param, sequenceInfo.getAccNo());

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			enqueue(templateSearchTask);
		}
		structParam.resetStrandTypeArrayIndex();
	}
	/**
	 * Three sequences with one parameter set reuse set 0 each time because index is not advanced;
	 * three sequences with three sets use sets 0, 1 and 2. The strand index is reset after every
	 * sequence, unlike addTemplates.
	 */
	private void addTemplatesPaired(List seqInfoList, List pairFileList)
	{
		TemplateStructSearchTask templateSearchTask = null;
		TemplateStructParameter structParam;
		String templateSeq;

		int index = 0;
		Iterator it = seqInfoList.iterator();
		while (it.hasNext())
		{
			if (seqInfoList.size() > 1 && pairFileList.size() == 1)
				structParam = (TemplateStructParameter) pairFileList.get(index);
			else
				structParam = (TemplateStructParameter) pairFileList
						.get(index++);
			SelectedSeqInfo sequenceInfo = (SelectedSeqInfo) it.next();
			try
			{
				structParam.updateStrandTypeArrayIndex();
				templateSeq = extractSequence(sequenceInfo.getTableIndex(), structParam);
				templateSearchTask = new TemplateStructSearchTask(templateSeq,
						sequenceInfo.getTableIndex(), structParam, sequenceInfo.getAccNo());
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			enqueue(templateSearchTask);
			structParam.resetStrandTypeArrayIndex();
		}
	}
	/**
	 * Takes the sequence from the CpG island module for view type 8 (with the parameter's strand),
	 * else from the sequence module, then cuts the 1-based range and caps the result at 1200
	 * characters.
	 */
	private String extractSequence(int seqIndex, TemplateStructParameter param)
	{
		int[] lowerBound = new int[]
		{
			0
		};
		int[] upperBound = new int[]
		{
			1200
		};
		String templateSeq = null;
		if (AbstractOligoApplication.itsSeqModule.getViewType() == 8)
		{
			templateSeq = AbstractOligoApplication.itsCpGIslandModule
					.getSequence(seqIndex, param.getStrandTypeOnIndex());
		}
		else
		{
			templateSeq = AbstractOligoApplication.itsSeqModule
					.getSequence(seqIndex);
		}
		int from = param.getRangeFrom();
		int to = param.getRangeTo();
		// The range start is 1-based, e.g. from 101 to 300 on a 1000-long sequence gives
		// substring(100, 300), 200 characters; the end is clamped to the sequence length.
		int start = Math.max(0, from) - 1;
		int end = Math.min(to, templateSeq.length());
		templateSeq = templateSeq.substring(start, end);

		StringBuffer sb = new StringBuffer();
		// With one window [0, 1200), a 2000-character template keeps its first 1200; a
		// 500-character one is kept whole and the loop breaks since stop differs from max.
		for (int i = 0; i < lowerBound.length; i++)
		{
			int begin = lowerBound[i];
			int max = upperBound[i];
			int stop = Math.min(templateSeq.length(), max);
			sb.append(templateSeq.substring(begin, stop));
			if (stop != max)
				break;
		}

		templateSeq = sb.toString();
		return templateSeq;
	}

	public int getCounter()
	{
		return counter;
	}

	public void incrementCounter()
	{
		counter++;
	}

	/** Add an item to search. */
	public void enqueue(RemoteQueryTask o)
	{
		taskQueue.addTask(o);
	}

	public void removeItem(RemoteQueryTask o)
	{
		taskQueue.removeTask(o);
	}

	public boolean hasPending()
	{
		return taskQueue.hasMore();
	}

	public RemoteQueryTask nextItem()
	{
		return taskQueue.next();
	}

	/**
	 * Sets the queue's more-work flag that hasPending, and so the run loop, reads.
	 */
	public void setWaiting(boolean isWaiting)
	{
		taskQueue.setHasMore(isWaiting);
	}

	public void setLimit(int index)
	{
		taskQueue.setIndex(index);
	}

	public int getSize()
	{
		return taskQueue.size();
	}

	public Iterator iterator()
	{
		return taskQueue.taskIterator();
	}

	public boolean isUserOffline()
	{
		return userOffline;
	}

	public String getErrorMessage()
	{
		return errorMessage;
	}

	/**
	 * process the downloading results
	 */
	private void processQueue()
	{
		results = new ArrayList();
		userOffline = false;
		hasError = false;
		errorMessage = "";
		for (Iterator it = iterator(); it.hasNext();)
		{
			RemoteQueryTask bn = (RemoteQueryTask) it.next();
			String msgKey = bn.getDownloadKey();
			// remove successful downloads
			if (msgKey.equals("FILE_DL_SUCCESS"))
			{
				it.remove();
			}
			// With several offline or IO failures, the last task's message is the one kept.
			if (msgKey.equals("USER_OFFLINE")
					|| msgKey.equals("IO_EXCEPTION"))
			{
				it.remove();
				userOffline = true;
				errorMessage = bn.getDownloadMessage();
			}
			if (msgKey.equals("FILE_DL_NOT_START"))
			{
				it.remove();
			}
			if (msgKey.equals("SEQ_EXIST"))
			{
				it.remove();
				AbstractOligoApplication.itsMessageDoc.insertExceptionMsg(bn.getDownloadMessage()
						+ "\n");
				hasError = true;
			}
			if (msgKey.equals("FILE_INV_FORMAT"))
			{
				it.remove();
				AbstractOligoApplication.itsMessageDoc.insertExceptionMsg(bn.getDownloadMessage()
						+ "\n");
				hasError = true;
			}
			
			// The filter reports a rejection through its description as the download key; null
			// only when no filter was given.
			if (sequenceValidator != null
					&& msgKey.equals(sequenceValidator.getDescription()))
			{
				AbstractOligoApplication.itsMessageDoc.insertExceptionMsg(bn.getDownloadMessage()
						+ "\n");
				hasError = true;
				it.remove();
			}
			if (msgKey.equals("BLAST_SEARCH_UNSUCCESS")
					|| msgKey.equals("NOT_SUPPORTED_FORMAT"))
			{
				AbstractOligoApplication.itsMessageDoc.insertExceptionMsg(bn.getDownloadMessage()
						+ "\n");
				hasError = true;
			}
			// Successful BLAST tasks hand their result over and leave the queue.
			if (msgKey.equals("BLAST_SEARCH_SUCCESS"))
			{
				BlastRequest br = (BlastRequest) bn.fetchResult();
				results.add(br);
				it.remove();
			}
		}
		// Set whether the sort came from run or from stop.
		finished = true;
	}

	public ArrayList getResults()
	{
		return results;
	}

	/**
	 * Adds each sequence to the sequence module in order; an exception stops the rest of the list
	 * and is only printed.
	 */
	void saveSequences(List dataList)
	{
		try
		{

			Iterator it = dataList.iterator();
			while (it.hasNext())
			{
				AbstractOligoApplication.itsSeqModule
						.addSequence((NSequence) it.next());
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	void saveSequence(NSequence data, List dataList)
	{
		try
		{
			AbstractOligoApplication.itsSeqModule.addSequence(data, dataList);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public boolean hasError()
	{
		return hasError;
	}

	public boolean isDone()
	{
		return finished;
	}

	public int getMode()
	{
		return mode;
	}

	public void setMode(int mode)
	{
		this.mode = mode;
	}

	public TaskQueue getTaskQueue()
	{
		return taskQueue;
	}

	/**
	 * Keys are sequence numbers and values table indices; a repeated sequence number keeps the
	 * later entry.
	 */
	private void buildIdMap(List seqInfoList)
	{
		idMap = new HashMap();
		Iterator it = seqInfoList.iterator();

		while (it.hasNext())
		{
			SelectedSeqInfo seq = (SelectedSeqInfo) it.next();
			Integer id = new Integer(seq.getTableIndex());
			idMap.put(seq.getSeqNo(), id);
		}
	}

	/**
	 * Converts a sequence number to the table row that SearchThread updates.
	 */
	public int mapId(int id)
	{
		Integer identifier = new Integer(id);
		return ((Integer) idMap.get(identifier)).intValue();
	}
	public PDefaultTableModel getTableModel()
	{
		return tableModel;
	}
}
