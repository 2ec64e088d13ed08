/*
 * Fetches one sequence by accession number, checks it and hands it to the application's sequence
 * module. query builds the request string. load parses the returned reader, verifies each parsed
 * sequence and records the outcome in the inherited download message and key. save adds the first
 * sequence to the module only when that key is FILE_DL_SUCCESS, so load must run before save, and
 * the key is the state passed between them.
 */
package com.braderen.oligoproject.sequence.control;

import com.braderen.common.general.data.BigString;
import com.braderen.common.general.exception.SequenceNotVerifiedException;
import com.braderen.common.sequence.control.b;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.oligoproject.QueryBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.AccessQuery;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.List;

public class GBAccessQuery extends AccessQuery
{
  private String itsAccessionNo;
  private NSequence itsResult;
  private AbstractVerifier itsVerifier;
  /**
   * Passed to the parser as the second argument of a.
   */
  private int itsSequenceMode;

  public GBAccessQuery(String accessionNo, AbstractVerifier verifier, int sequenceMode)
  {
    // The last two arguments equal the not-started message and key that load also sets at its
    // start.
    super(QueryBundle.getValue("GB_QUERY_ADDRESS"),
          QueryBundle.getValue("GB_QUERY_PARAM"),
          "",
          accessionNo +"-"+ "FILE_DL_NOT_START",
          "FILE_DL_NOT_START"
         );
    itsVerifier = verifier;

    itsAccessionNo = accessionNo;
    itsSequenceMode = sequenceMode;
  }

  /**
   * Empties the bases before dropping the reference. It throws NullPointerException when no result
   * is held, which save avoids by checking first.
   */
  public void clearResult()
  {
    itsResult.setBases(new BigString());
    itsResult = null;
  }

  public void setAccessionNo(String accessionNo)
  {
    itsAccessionNo = accessionNo;
  }
  public String getAccessionNo()
  {
    return itsAccessionNo;
  }

  public Object result()
  {
    return itsResult;
  }
  public String toString()
  {
    return itsAccessionNo;
  }

    public String query()
    {
        // The three parts are joined with no separator, so any delimiter before the accession
        // number has to come from the bundle's GB_QUERY_PARAM value.
        StringBuffer result = new StringBuffer();
        result.append(itsServerAddress);
        result.append(itsQueryParam);
        result.append(itsAccessionNo);
        return(result.toString());
    }

    public void load(BufferedReader in)
    {
        // Reset on each call so that a success from an earlier load is not left standing if this
        // one fails or finds nothing.
        itsDownLoadMsg = itsAccessionNo +"- "+ "FILE_DL_NOT_START";
        itsDownLoadMsgKey = "FILE_DL_NOT_START";
    // Returning here keeps the not-started key, so a following save does nothing.
    if (Thread.currentThread().isInterrupted())
    {
      return;
    }
          b sR = new b(in);
          try
          {
            List list = sR.a(1, itsSequenceMode);
            // every read sequence must pass the verifier
            for (int i = 0; i < list.size(); i++)
            {
              ( (NSequence) list.get(i)).getAccNo();
              // The first failing sequence ends the loop, and its verifier's message and key reach
              // the status through the catch below. No result from this call is stored.
              if (!itsVerifier.verify( (NSequence) list.get(i)))
              {
                throw new SequenceNotVerifiedException(itsVerifier.
                                getErrorMsg(),
                                itsVerifier.getErrorKey());
              }
            }
            // An empty list keeps the not-started status, and only the first sequence is kept when
            // several are read.
            if (!list.isEmpty())
            {
              itsResult = (NSequence) list.get(0);
              itsDownLoadMsg = itsAccessionNo + "- " +
                  "FILE_DL_SUCCESS";
              itsDownLoadMsgKey = "FILE_DL_SUCCESS";
            }
          }
          catch (com.braderen.common.general.exception.FormatException ee)
          {
              // The format error text is looked up in QueryBundle, while the key stays the literal
              // name.
              itsDownLoadMsg = itsAccessionNo +"- "+
                               QueryBundle.getValue("FILE_INV_FORMAT");
              itsDownLoadMsgKey = "FILE_INV_FORMAT";
          }
          catch (SequenceNotVerifiedException eV)
          {
            itsDownLoadMsg =  getAccessionNo()+ "- "+
                               eV.getExceptionMsg();
            itsDownLoadMsgKey = eV.getExceptionKey ();
          }
          catch (IOException eI)
          {
              // A read failure is reported as not started, the same status as never reaching the
              // parser.
              eI.printStackTrace();
              itsDownLoadMsg = itsAccessionNo+"- "+
                               "FILE_DL_NOT_START";
              itsDownLoadMsgKey = "FILE_DL_NOT_START";
          }
          finally
          {
            try
            {
              // Runs after every outcome of the try block, including the caught exceptions.
              in.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
          }
    }

  public void save()
  {
    if (itsDownLoadMsgKey.equals("FILE_DL_SUCCESS"))
    {
      if (itsResult != null)
      {
          try {
              // If addSequence throws, the exception is printed and clearResult is skipped, so the
              // sequence stays held.
              PApplication.itsSeqModule.addSequence(itsResult);
              clearResult();
          } catch(Exception exp) {
              exp.printStackTrace();
          }
      }
    }
  }
}
