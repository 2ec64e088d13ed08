/*
 * Base for a remote query: holds the server address, query parameter, download format, message and
 * key, each replaceable through setters, and leaves building the URL, running, parsing the
 * response, returning the result and cleanup to subclasses. No call order among those abstract
 * methods is enforced here. waitForServer gives subclasses a bounded wait that always adds
 * TIMEOUT_MS to the requested delay.
 */
package com.braderen.oligoproject.general.search;

import java.io.BufferedReader;

public abstract class RemoteQueryTask
{
    protected String serverAddress;
    protected String queryParameter;
    protected String downloadFormat;
    protected String downloadMessage;
    protected String downloadKey;

    public static final long TIMEOUT_MS = 60000L;

    public RemoteQueryTask(String serverAddress, String queryParameter, String format, String downloadMessage, String downloadKey)
    {
        this.serverAddress   = serverAddress;
        this.queryParameter  = queryParameter;
        this.downloadFormat  = format;
        this.downloadMessage = downloadMessage;
        this.downloadKey     = downloadKey;
    }

    public void setDownloadFormat(String downloadFormat)
    {
        this.downloadFormat = downloadFormat;
    }

    public void setServerAddress(String serverAddress)
    {
        this.serverAddress = serverAddress;
    }

    public void setDownloadMessage(String msg)
    {
        this.downloadMessage = msg;
    }

    public void setDownloadKey(String key)
    {
        this.downloadKey = key;
    }

    public void setQueryParameter(String queryParameter)
    {
        this.queryParameter = queryParameter;
    }

    public String getDownloadFormat()
    {
        return downloadFormat;
    }

    public String getServerAddress()
    {
        return serverAddress;
    }

    public String getDownloadMessage()
    {
        return downloadMessage;
    }

    public String getDownloadKey()
    {
        return downloadKey;
    }

    public String getQueryParameter()
    {
        return queryParameter;
    }

    public abstract void execute();

    protected void waitForServer(long delayMs)
    {
        try
        {
            // Waits up to one minute beyond the requested delay, so a 5000 ms delay allows 65000
            // ms; the caller must hold this object's monitor, as Object.wait requires, and an
            // interrupt only prints a trace.
            wait(TIMEOUT_MS + delayMs);
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
    }

    public abstract Object fetchResult();

    public abstract void cleanUp();

    public abstract void parseResponse(BufferedReader reader);

    public abstract String buildUrl();

    public String toString()
    {
        // Labels and values are joined with no separators or line breaks, so the output is one
        // run-on line.
        return "Server Address  : "
               + serverAddress
               + "Query Parameter : "
               + queryParameter
               + "Download Format : "
               + downloadFormat
               + "DownLoad Key    : "
               + downloadKey
               + "DownLoad Message: "
               + downloadMessage;
    }
}
