package com.braderen.toolkit300.activation.manager;

import com.braderen.toolkit300.activation.data.AppRegParam;

import java.util.HashMap;

import javax.swing.JDialog;

/**
 * The activation checks that the registration manager runs: the start-up state, registration and
 * its update with the activation server, permanent activation and the upgrade check.
 */
public interface ISequrityManager {

	public int startup();

	public int registerActivation(AppRegParam theRegParam);

	public int registerActivation(AppRegParam theRegParam, HashMap theResponseMap);

	public int updateActivation();

	public HashMap getResponse();

	public int activatePermanent(String theReqKey, JDialog theParent);

	public long getMachineID();

	public boolean canUpgrade();

	public boolean isPermanentActivation();
}
