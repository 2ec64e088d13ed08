/*
 * Serves a fixed table of string values through the resource-bundle mechanism. A static field asks
 * ResourceBundle for this same class by name once, and the static accessors read from that cached
 * bundle. Most values are server path fragments. Many end in '?' or '=', so query text can be
 * appended, and two are pieces that contain HTTP error text.
 */
package com.braderen.toolkit300.activation;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;


public class ActResources extends ListResourceBundle {

    /**
     * Looked up by this class's own fully qualified name, so getBundle resolves to this
     * ListResourceBundle subclass and the result is cached in this static field.
     */
    private static ResourceBundle itsResourceBundle =
            ResourceBundle.getBundle("com.braderen.toolkit300.activation.ActResources");

    /**
     * Every call returns the same bundle created during class initialization.
     */
    public static ResourceBundle getRBInstance() {
        return itsResourceBundle;
    }

    public static String getValue(String theKey) {
        // getString throws MissingResourceException for an unknown key and NullPointerException
        // for a null key.
        return (itsResourceBundle.getString(theKey));
    }

    /**
     * Returns the shared static table directly rather than a copy.
     */
    public Object[][] getContents() {
        return itsGenralContents;
    }

    /**
     * Each row pairs a String key with its value; ListResourceBundle rejects a null key or value
     * with NullPointerException.
     */
    static final Object[][] itsGenralContents = {
            {"PUBLIC_KEY_FILE", "PublicKey"},
            {"ACTIVATION_FILE", "ActivationFile"},
            {"SERVER_ADDRESS", "/servlet/com.pbi.crm.clientside.clientproduct.ValidateActivationKeyServlet?"},
            {"PERSONAL_INFO_URL", "/servlet/DataServlet"},
            {"FETCHUSER_INFO_URL",
                    "/servlet/com.pbi.crm.clientside.clientproduct.FetchResearcherInfoServlet?"
            },
            {"UPDATE_CUST_QUERY", "/servlet/com.pbi.crm.clientside.clientproduct.UpdateResearcherInfoServlet?"},
            {"VERIFY_REG_NUM_QUERY", "/servlet/com.pbi.crm.clientside.clientproduct.ValidateRegNoEmailServlet?"},
            {"FETCH_ACTIVE_USERS_QUERY", "/servlet/com.pbi.crm.clientside.clientproduct.ListActivationServlet?"},
            {"DEREGISTER_QUERY", "/servlet/com.pbi.crm.clientside.clientproduct.ValidateReplacementActKeyServlet?"},
            {"COUNTRY_LIST_QUERY", "/servlet/com.pbi.crm.clientside.clientproduct.FetchCountryListServlet"},
            {"FETCH_TECHNOLOGY", "/servlet/com.pbi.crm.clientside.clientproduct.FetchTechUsedServlet"},
            {"ANNUAL_MAINTENANCE_ORDER1", "/servlet/com.pbi.crm.clientside.ValidateLoginInfoServlet?Email="},
            {"ANNUAL_MAINTENANCE_ORDER2", "&done=/jsp/customer/ordering/AMForm.jsp"},
            {"MAIN_ORDER_PAGE_URL", "/jsp/customer/ordering/ordering_AM.jsp"},
            {"INTERNAL_SERVER_ERROR", "Internal Server Error"},
            {"SERVLET_NOT_FOUND", "HTTP Status 404"},
            {"VALIDATE_FOR_UPGRADE_SERVLET", "/servlet/com.pbi.crm.clientside.clientproduct.ValidateUpgradeForRegServlet?"},
            {"VERIFY_EMAIL_QUERY", "/servlet/com.pbi.crm.clientside.clientproduct.CheckValidEmailServlet?Email="},
            {"ADD_PROSPECT_QUERY_DEMO", "/servlet/com.pbi.crm.clientside.clientproduct.JoinProspectServletFromDemo?"},
            {"ADD_PROSPECT_QUERY_EVALUATE", "/servlet/com.pbi.crm.clientside.clientproduct.JoinProspectServletFromEvaluate?"},
            {"REQUEST_EVAL_QUERY", "/servlet/com.pbi.crm.clientside.clientproduct.RequestEvaluationServlet?EMAIL="},
            {"FETCH_TUTORIAL_QUERY", "/servlet/com.pbi.crm.clientside.clientproduct.ValidateTutorialServlet?"},
            {"CHECK_EMAIL_FOR_SECLIC", "/servlet/com.pbi.crm.clientside.clientproduct.CheckEmailForSecLicServlet?Email="}

    };
}
