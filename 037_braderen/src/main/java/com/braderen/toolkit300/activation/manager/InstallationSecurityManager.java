/*
 * Handles activation-time checks against a remote server: first registration, periodic activation
 * updates, permanent activation by key, and upgrade eligibility. Each server call is a URL built
 * from HostInfo.HOST_NAME, a resource-supplied address and key=value pairs with spaces escaped.
 * Registration and update calls go through processQuery, which decrypts the response, parses it
 * into a map, stores it in the shared ActivationModel and saves it. Callers then read the model's
 * statuses to choose a return code. The ProxyFullActivation supplies the machine ID and checks
 * keys, and setValidationStatus records a network/validation status pair in the model's app-info
 * map.
 */
package com.braderen.toolkit300.activation.manager;

import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.activation.ActResources;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.IApplication;
import com.braderen.toolkit300.activation.ICrypt;
import com.braderen.toolkit300.activation.ProxyFullActivation;
import com.braderen.toolkit300.activation.data.ActivationModel;
import com.braderen.toolkit300.activation.data.AppRegParam;
import com.braderen.toolkit300.activation.data.HostInfo;
import com.braderen.toolkit300.activation.gui.GeneralParentFrame;
import com.braderen.toolkit300.activation.gui.MessageDlg;
import com.braderen.toolkit300.activation.utility.ActQueryProcessor;
import com.braderen.toolkit300.activation.utility.ActivationInfoParser;
import com.braderen.toolkit300.activation.utility.IResponseVerifier;
import com.braderen.toolkit300.activation.utility.ResponseVerifier;
import com.braderen.toolkit300.data.DefaultProgressBarModel;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.utility.Debug;
import com.braderen.toolkit300.utility.MessageUtility;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JDialog;

/**
 *
 * <p>Title: InstallationSecurityManager.java</p>
 * <p>Description: The class with activation time security setting like
 * verfiying subscription, Upgrade check etc.</p>
 *
 */

public class InstallationSecurityManager
    implements ISequrityManager {

  /**
   * Decrypts each response chunk in processQuery and is also handed to the model at construction.
   */
  private ICrypt itsCryptor;
  /**
   * Shared activation state; every status read or write in this class goes through it, and
   * saveActInfo persists it.
   */
  protected ActivationModel itsActivationModel;
  protected ProxyFullActivation itsActivation;

  /**
   * itsActivation must be created before the model, because getMachineID delegates to it; swapping
   * the two lines would throw a NullPointerException.
   */
  public InstallationSecurityManager(ICrypt theCryptor) {
    itsCryptor = theCryptor;
    itsActivation = new ProxyFullActivation();
    itsActivationModel = new ActivationModel(getMachineID() + "",
                                             itsCryptor);
  } //constructor

  /**
   * Returns 202 when the model already reports a registration, otherwise 201.
   */
  public int startup() {
    if (itsActivationModel.isRegistered()) {
      return 202;
    }
    return 201;
  } //startup()

  /**
   * Turns the registration parameters into a query, for example {RegNo=ab} gives
   * "RegNo=ab&MachineID=<id>&ReqDate=<ms>". Pair order follows HashMap iteration, which is not
   * fixed. Each value is cast to String, so a non-String value throws ClassCastException.
   */
  public int registerActivation(AppRegParam theRegParam) {
    HashMap aRegParamMap = theRegParam.getQueryParam();
    Set aKeySet = aRegParamMap.keySet();
    Iterator aKeyIterator = aKeySet.iterator();
    StringBuffer aParamsBuf = new StringBuffer();

    while (aKeyIterator.hasNext()) {
      Object aKey = aKeyIterator.next();
      String aValue = (String) aRegParamMap.get(aKey);
      aParamsBuf.append(aKey + "=" + aValue + "&");
    }
    aParamsBuf.append("MachineID=" + getMachineID() + "&");
    // ReqDate is the current time in milliseconds since the epoch.
    aParamsBuf.append("ReqDate=" + (new Date().getTime()));
    String aServerAdd = HostInfo.HOST_NAME + ActResources.getValue(
        "SERVER_ADDRESS");
    String aQuery = aServerAdd + aParamsBuf.toString();
    // Only spaces are escaped, so "a b" becomes "a%20b"; other characters pass through unchanged.
    aQuery = SiteLauncher.replace(aQuery, " ", "%20");
    int aRegStatus = processQuery(aQuery);
    Debug.println("registerActivation Query " + aQuery + "\nResponse\n" +
                  itsActivationModel.getActivationInfoMap() + "\nRegStatus = " +
                  aRegStatus);
    // A 100 from processQuery means the response was received, decrypted, parsed and saved into
    // the model.
    if (aRegStatus == 100) {
      DefaultProgressBarModel aModel = new DefaultProgressBarModel(1, 100);
      String aTitle = IApplication.RES_MSG.getString("REGISTRATION_PROCESS_MSG");
      aModel.setMessage(aTitle);
      aTitle = (String) Application.PROD_INFO_HASHMAP.get("appTitle");
      ProgressDlg aDlg = new ProgressDlg(new GeneralParentFrame(), aModel,
                                         aTitle, false);
      // The server message is shown on a separate thread that is joined before showDlg, so the
      // progress model is already done when the dialog opens; any exception from start, join or
      // showDlg is ignored.
      Thread aThread = new Thread() {
        public void run() {
          MessageUtility.showMessage(itsActivationModel.
                                     getActivationInfoMap(), "DisplayMsg");
          aModel.setDone();
        }
      };
      try {
        aThread.start();
        aThread.join();
        aDlg.showDlg();
      }
      catch (Exception theExcp) {}
      // Records 114 with the server's registration status, then maps that status: 100 or 108
      // returns 100, 104 returns 104, anything else returns 101.
      setValidationStatus(114,
                          itsActivationModel.getRegisStatus());
      if (itsActivationModel.getRegisStatus() == 100 ||
          itsActivationModel.getRegisStatus() == 108) {
        return 100;
      }
      else if (itsActivationModel.getRegisStatus() == 104) {
        return 104;
      }
      return 101;
    }
    else {
      // On failure the network status defaults to 114 but passes 115 or 116 through. The
      // validation status is always 113 and the result is always 101; for example, 116 records
      // (116, 113).
      int aNetCrmStatus = 114;
      if (aRegStatus == 115) {
        aNetCrmStatus = 115;
      }
      else if (aRegStatus == 116) {
        aNetCrmStatus = 116;
      }
      setValidationStatus(aNetCrmStatus, 113);
      return 101;
    }
  } //registerActivation(...)

  /**
   * Same query and status mapping as the other overload, without the progress dialog or server
   * message; the parsed response stays available through getResponse.
   */
  public int registerActivation(AppRegParam theRegParam, HashMap aResponseMap) {
    HashMap aRegParamMap = theRegParam.getQueryParam();
    Set aKeySet = aRegParamMap.keySet();
    Iterator aKeyIterator = aKeySet.iterator();
    StringBuffer aParamsBuf = new StringBuffer();

    while (aKeyIterator.hasNext()) {
      Object aKey = aKeyIterator.next();
      String aValue = (String) aRegParamMap.get(aKey);
      aParamsBuf.append(aKey + "=" + aValue + "&");
    }
    aParamsBuf.append("MachineID=" + getMachineID() + "&");
    aParamsBuf.append("ReqDate=" + (new Date().getTime()));
    String aServerAdd = HostInfo.HOST_NAME + ActResources.getValue(
        "SERVER_ADDRESS");
    String aQuery = aServerAdd + aParamsBuf.toString();
    aQuery = SiteLauncher.replace(aQuery, " ", "%20");
    int aRegStatus = processQuery(aQuery);
    Debug.println("registerActivation Query " + aQuery + "\nResponse\n" +
                  itsActivationModel.getActivationInfoMap() + "\nRegStatus = " +
                  aRegStatus);
    if (aRegStatus == 100) {

      setValidationStatus(114,
                          itsActivationModel.getRegisStatus());

      aResponseMap = itsActivationModel.getActivationInfoMap();
      if (itsActivationModel.getRegisStatus() == 100 ||
          itsActivationModel.getRegisStatus() == 108) {
        return 100;
      }
      else if (itsActivationModel.getRegisStatus() == 104) {
        return 104;
      }
      return 101;
    }
    else {
      int aNetCrmStatus = 114;
      if (aRegStatus == 115) {
        aNetCrmStatus = 115;
      }
      else if (aRegStatus == 116) {
        aNetCrmStatus = 116;
      }
      setValidationStatus(aNetCrmStatus, 113);
      return 101;
    }
  } //registerActivation(...)

  /**
   * Contacts the server only when the model asks for an update; otherwise it records 114 with the
   * current validation status and returns 100. A stored status of 118 returns 118 at once, with no
   * query.
   */
  public int updateActivation() {
    if (itsActivationModel.needActivationUpdate()) {
      if (itsActivationModel.getValidationStatus() == 118) {
        return 118;
      }
      String aServerAdd = HostInfo.HOST_NAME + ActResources.getValue(
          "SERVER_ADDRESS");
      // Values come from the stored activation info and BatchNo from the product info. A null
      // value is concatenated as the text "null".
      String aQuery = aServerAdd + "RegNo" +
          "=" + itsActivationModel.getValue("RegNo") + "&" +
          "RegReqType" + "=" + itsActivationModel.getValue("RegReqType") + "&" +
          "ComputerName" + "=" +
          itsActivationModel.getValue("ComputerName") +
          "&" + "PIEmail" + "=" +
          itsActivationModel.getValue("PIEmail") +
          "&" + "STEmail" + "=" +
          itsActivationModel.getValue("STEmail") +
          "&" + "BatchNo" + "=" +
          Application.PROD_INFO_HASHMAP.
          get("BatchNo") +
          "&" + "MachineID" + "=" + getMachineID() + "&" + "ReqDate" + "=" +
          (new Date().getTime());
      aQuery = SiteLauncher.replace(aQuery, " ", "%20");
      // The connectivity check only records (114, 115); the query is still sent below either way.
      boolean isNetAvailable = InternetSettingMng.getISettingMgr().
          verifyConnection();
      if (!isNetAvailable) { //when Internet is not available
        setValidationStatus(114,
                            115);
      }
      int aUpdateStatus = processQuery(aQuery);
      Debug.println("updateActivation Query: " + aQuery + "\nResponse:\n" +
                    itsActivationModel.getActivationInfoMap() +
                    "\naUpdateStatus = " + aUpdateStatus);
      // On success the server message is shown. A registration status of 100, 108 or 104 stores
      // 100 as the validation status and saves before returning 100; any other status returns 101.
      if (aUpdateStatus == 100) {
        MessageUtility.showMessage(itsActivationModel.getActivationInfoMap(),
                                   "DisplayMsg");
        setValidationStatus(114,
                            itsActivationModel.getRegisStatus());
        Debug.print("#### Update Success " +
                    itsActivationModel.getRegisStatus());
        if (itsActivationModel.getRegisStatus() == 100
            || itsActivationModel.getRegisStatus()
            == 108
            || itsActivationModel.getRegisStatus()
            == 104) {
          setValidationStatus(aUpdateStatus, 100);
          itsActivationModel.setValidationStatus(100);
          itsActivationModel.saveActInfo();

          return 100;
        }
        return 101;
      }
      else {
        // On failure the stored validation status is translated: 109 or 110 gives 101, 111 gives
        // 102, 112 gives 100, and any other value is returned unchanged, so 111 yields 102.
        int aStatus = itsActivationModel.getValidationStatus();
        switch (itsActivationModel.getValidationStatus()) {
          case 109:
          case 110:
            aStatus = 101;
            break;
          case 111:
            aStatus = 102;
            break;
          case 112:
            aStatus = 100;
            break;
        }
        setValidationStatus(aUpdateStatus,
                            itsActivationModel.getValidationStatus());
        return aStatus;
      }
    }
    else {
      setValidationStatus(114,
                          itsActivationModel.getValidationStatus());
      return 100;
    }
  } //updateActivation()

  /**
   * Returns the model's map of the last parsed server response.
   */
  public HashMap getResponse() {
    return itsActivationModel.getActivationInfoMap();
  } //getResponse()

  //processes the query passed to the server and returns the processing status

  protected int processQuery(String theQuery) {
    // Uses a fresh processor and verifier per call. Only on status 100 are the chunks decrypted in
    // order and joined, so a response split across chunks is parsed as one string.
    IResponseVerifier aRespVerifier = new ResponseVerifier();
    ActQueryProcessor aQueryProcessor = new ActQueryProcessor();
    int aProcessStatus = aQueryProcessor.processQuery(theQuery, aRespVerifier);
    if (aProcessStatus == 100) {
      StringBuffer aRespBuff = new StringBuffer();
      String[] anEncryptedRespArr = aQueryProcessor.getResponse();

      for (int i = 0; i < anEncryptedRespArr.length; i++) {
        String aDecryptedStr = itsCryptor.decrypt(anEncryptedRespArr[i]);
        aRespBuff.append(aDecryptedStr);
      }
      String aResponse = aRespBuff.toString();

      ActivationInfoParser aParser = new ActivationInfoParser();
      HashMap aActInfoMap = aParser.parse(aResponse);
      // DateChange is reset to false, and the model keeps both the encrypted chunks and the parsed
      // map.
      itsActivationModel.setValueInAppInfoMap("DateChange", new Boolean(false));
      itsActivationModel.setValues(anEncryptedRespArr, aActInfoMap);
      try {
        // A missing or non-numeric Status throws inside the try and is ignored, leaving the stored
        // validation status unchanged.
        String aValidationStatusStr = (String) aActInfoMap.get("Status");
        int aValidationStatus = Integer.parseInt(aValidationStatusStr);
        itsActivationModel.setValidationStatus(aValidationStatus);
      }
      catch (Exception theExcp) {
      }

      // Saved only after a successful query; any other status returns without touching the model.
      itsActivationModel.saveActInfo();
    }
    return aProcessStatus;
  } //processQuery(String)

  /**
   * Validates the key through the proxy, shown over theParent. When the key is valid, it writes
   * BatchNo, MachineID, Status "108" and ReqDate, replaces the encrypted info with an empty array
   * and saves, returning 100. An invalid key returns 101 and changes nothing.
   */
  public int activatePermanent(String theReqKey, JDialog theParent) {
    itsActivation.setParent(theParent);
    if (itsActivation.isValidKeyIDPair(theReqKey)) {
      itsActivationModel.setValueInAppInfoMap("BatchNo",
                                              Application.PROD_INFO_HASHMAP.
                                              get("BatchNo"));
      itsActivationModel.setValueInAppInfoMap("MachineID",
                                              getMachineID() + "");
      itsActivationModel.setValueInAppInfoMap("Status",
                                              "108");
      itsActivationModel.setValueInAppInfoMap("ReqDate",
                                              (new Date().getTime()) + "");
      String[] aEncInfoArr = new String[0];
      itsActivationModel.setActivationInfo(aEncInfoArr);
      itsActivationModel.saveActInfo();
      return 100;
    }
    return 101;
  } //activatePermanent(String, JDialog)

  /**
   * Delegates to the activation proxy; the value is also used as the model's key and in every
   * query.
   */
  public long getMachineID() {
    return itsActivation.getMachineID();
  } //getMachineID()

  /**
   * Asks the upgrade servlet with the same fields as updateActivation. The response chunks are
   * joined as received and parsed, and the result is true only when the parsed Status is 100.
   */
  public boolean canUpgrade() {
    Debug.println("New Changes ################");
    try {
      String aServerAdd = HostInfo.HOST_NAME + ActResources.getValue(
          "VALIDATE_FOR_UPGRADE_SERVLET");
      String aQuery = aServerAdd +
          "RegNo" +
          "=" + itsActivationModel.getValue("RegNo") + "&" + "RegReqType" +
          "=" + itsActivationModel.getValue("RegReqType") + "&" +
          "ComputerName" +
          "=" + itsActivationModel.getValue("ComputerName") + "&" + "PIEmail" +
          "=" + itsActivationModel.getValue("PIEmail") + "&" + "STEmail" + "=" +
          itsActivationModel.getValue("STEmail") + "&" + "BatchNo" + "=" +
          Application.PROD_INFO_HASHMAP.get("BatchNo") + "&" + "MachineID" +
          "=" + getMachineID() + "&" + "ReqDate" + "=" +
          (new Date().getTime());
      aQuery = SiteLauncher.replace(aQuery, " ", "%20");
      Debug.println("UpgradeCheck query : " + aQuery);
      IResponseVerifier aRespVerifier = new ResponseVerifier();
      ActQueryProcessor aQueryProcessor = new ActQueryProcessor();

      int aProcessStatus = aQueryProcessor.processQuery(aQuery, aRespVerifier);
      if (aProcessStatus == 100) {
        StringBuffer aRespBuff = new StringBuffer();
        String[] anEncryptedRespArr = aQueryProcessor.getResponse();

        for (int i = 0; i < anEncryptedRespArr.length; i++) {
          aRespBuff.append(anEncryptedRespArr[i]);
        }
        String aResponse = aRespBuff.toString();

        ActivationInfoParser aParser = new ActivationInfoParser();
        HashMap aResponseMap = aParser.parse(aResponse);
        Debug.println("UpgradeResponse " + aResponseMap);

        int anUpgradeInterval = 0;
        String anUpgradeIntervalStr = "";
        // The server message is shown before the status and interval are examined.
        if (aProcessStatus == 100) {
          MessageUtility.showMessage(aResponseMap, "DisplayMsg");
        }
        // A missing or blank UpgradeInter leaves the interval at 0; a non-numeric value throws
        // NumberFormatException, which the outer catch turns into false.
        if (aResponseMap != null &&
            (aResponseMap.containsKey("UpgradeInter"))) {
          anUpgradeIntervalStr = (String) aResponseMap.get("UpgradeInter");
          if (anUpgradeIntervalStr.trim().length() > 0) {
            anUpgradeInterval = Integer.parseInt(anUpgradeIntervalStr.trim());
          }
        }
        int aUpgradeStatus = -1;
        if (aResponseMap.containsKey("Status")) {
          String aStatusStr = (String) aResponseMap.get("Status");
          aUpgradeStatus = Integer.parseInt(aStatusStr);
        }
        Debug.println("UpgradeStatus\t" + aUpgradeStatus +
                      "\tUpgradeInterval\t" + anUpgradeInterval);
        if (aUpgradeStatus == 100) {
          return true;
        }
        // A positive interval without status 100 shows the not-expired dialog and returns false
        // without storing anything. For example, Status 105 with UpgradeInter "30" shows the
        // dialog and returns false.
        if (anUpgradeInterval > 0) {
          String aMsgStr = IApplication.RES_MSG.getString(
              "AM_NOT_EXPIRED_BUT_DISALLOW");
          MessageDlg aMsgDlg = new MessageDlg(new GeneralParentFrame(),
              (String) Application.PROD_INFO_HASHMAP.get(
              "appName"), aMsgStr);
          aMsgDlg.showDialog();
          return false;
        }
        // With interval 0, the interval text and process status are stored before the update error
        // message is shown.
        itsActivationModel.setValueInAppInfoMap("UpgradeInter",
                                                anUpgradeIntervalStr);
        itsActivationModel.setValueInAppInfoMap("StatusNetCRM",
                                                aProcessStatus + "");
        RegistrationManager.getInstance().displayUpdateErrorMsg();
        return false;
      }
      // The query itself failed: only the process status is stored before the error message.
      itsActivationModel.setValueInAppInfoMap("StatusNetCRM",
                                              aProcessStatus + "");
      RegistrationManager.getInstance().displayUpdateErrorMsg();
      return false;
    }
    catch (Exception theExcp) {
      theExcp.printStackTrace();
      return false;
    }
  } //canUpgrade()

  /**
   * Both values are stored as Integer objects under StatusNetCRM and StatusValidation in the
   * app-info map.
   */
  private void setValidationStatus(int theNetCrmStatus,
                                   int theValidationStatus) {
    itsActivationModel.setValueInAppInfoMap("StatusNetCRM",
                                            new Integer(theNetCrmStatus));
    itsActivationModel.setValueInAppInfoMap("StatusValidation",
                                            new Integer(theValidationStatus));
  } //setValidationStatus(int, int)

  /**
   * True only when the model's validation status is 108; any exception while reading it gives
   * false.
   */
  public boolean isPermanentActivation() {
    try {
      int aRegStatus = itsActivationModel.getValidationStatus();
      if (aRegStatus == 108) {
        return true;
      }
      return false;
    }
    catch (Exception theExcp) {
      return false;
    }
  }

  //marks the stored activation info as expired
  public void setExpiryData() {

    // Status 109 makes a later failed updateActivation return 101. The stored values become a
    // one-element array holding null and an empty map, then they are saved.
    itsActivationModel.setValidationStatus(109);
    String[] aData = new String[1];
    itsActivationModel.setValues(aData, new HashMap());
    itsActivationModel.saveActInfo();
  }

//returns the formated string containing the date
  String getStringFormatedDate(long theDate) {
    // Uses the deprecated Date getters in the local time zone: getMonth is zero-based and getYear
    // counts from 1900. Month index 2 and day 5 give "March 5, " followed by the year.
    Date aDate = new Date(theDate);
    String aFormatedDate = "";
    switch (aDate.getMonth()) {
      case 0:
        aFormatedDate += "January ";
        break;
      case 1:
        aFormatedDate += "February ";
        break;
      case 2:
        aFormatedDate += "March ";
        break;
      case 3:
        aFormatedDate += "April ";
        break;
      case 4:
        aFormatedDate += "May ";
        break;
      case 5:
        aFormatedDate += "June ";
        break;
      case 6:
        aFormatedDate += "July ";
        break;
      case 7:
        aFormatedDate += "August ";
        break;
      case 8:
        aFormatedDate += "September ";
        break;
      case 9:
        aFormatedDate += "October ";
        break;
      case 10:
        aFormatedDate += "November ";
        break;
      case 11:
        aFormatedDate += "December ";
        break;
    }
    aFormatedDate = aFormatedDate +
        aDate.getDate() + ", " + (aDate.getYear() + 1900);
    return aFormatedDate;
  } //getStringFormatedDate(long)

}
