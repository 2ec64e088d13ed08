/*
 * Verifies a BLAST server address through the internet settings manager, skipping the check when
 * the address equals the last one that passed. The remembered address is static, so it is shared
 * by all callers.
 */
package com.braderen.oligoproject.blast.search;

import com.braderen.oligoproject.MSGBundle;
import com.braderen.toolkit300.manager.InternetSettingMng;

public class BlastServerChecker
{
  private static String lastAddress = "";
  
  public static boolean checkServer(InternetSettingMng settingsManager, String address)
  {
    if (!address.equals(lastAddress))
    {
      String tempURL = "http" + "://" + address + "//" + "blast" + "//" + "blast.rc";
      if (!settingsManager.verifyLocalResource(false, MSGBundle.getValue("LOCAL_NW_VERIFYING_TITLE"), tempURL)) {
        return false;
      }
    }
    // Reached only on success, so a failed address is not remembered and is checked again on the
    // next call.
    lastAddress = address;
    return true;
  }
}
