/*
 * Delays callers of throttle so that connections start about MIN_INTERVAL_MS apart, using a static
 * timestamp shared by every instance. It can also read and write a serialized ConnectionTime
 * object in a file in the working directory named by the CONN_PARAM bundle key.
 */
package com.braderen.oligoproject.general.search;

import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.general.data.ConnectionTime;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ConnectionThrottle
{
    private final int  MAX_CONNECTIONS = 21;
    private final int  RETRY_COUNT     = 5;
    private final long MIN_INTERVAL_MS = 3000L;

    private static long lastConnectTime = 0;

    private ConnectionTime connectionTime;

    public ConnectionThrottle()
    {
        connectionTime = new ConnectionTime();
    }

    // blocks until at least MIN_INTERVAL_MS have passed since the previous connection
    public synchronized boolean throttle()
    {
        long remainingDelay = remainingDelay();

        if (remainingDelay > 0)
            waitFor(remainingDelay);

        lastConnectTime = System.currentTimeMillis();

        return true;
    }

    private long remainingDelay()
    {
        // Clamping negative elapsed time, as after a clock change, makes the caller wait the full
        // interval; an elapsed 1200 ms leaves 1800 ms, and the initial zero timestamp means no
        // wait at all.
        long timeElapsed = System.currentTimeMillis() - lastConnectTime;
        timeElapsed      = Math.max(timeElapsed, 0);

          return (timeElapsed < MIN_INTERVAL_MS) ?  MIN_INTERVAL_MS - timeElapsed : 0L;
    }


    protected void waitFor(long delayMs)
    {
        try
        {
            // wait releases this object's monitor, which the synchronized throttle holds, while it
            // sleeps; an interrupt or notify ends it early and the caller still records the time
            // and proceeds.
            this.wait(delayMs);
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
    }

    private ConnectionTime loadConnectionTime()
    {
        ConnectionTime connectionTime = null;
        ObjectInputStream ois = null;

        try
        {
            ois = new ObjectInputStream(new FileInputStream(new StringBuilder().append(System.getProperty("user.dir")).append(System.getProperty("file.separator")).append(FileBundle.getValue("CONN_PARAM")).toString()));
            // Any read failure, such as a missing file, is swallowed and yields a fresh
            // ConnectionTime.
            connectionTime = (ConnectionTime) ois.readObject();
            ois.close();
        }
        catch (Exception e)
        {
        }

        if (connectionTime == null)
            connectionTime = new ConnectionTime();

        return connectionTime;
    }

    private void saveConnectionTime()
    {
        ObjectOutputStream oos = null;

        try
        {
            // Overwrites the same file that loadConnectionTime reads, serializing the current
            // connectionTime field.
            oos = new ObjectOutputStream(new FileOutputStream(new StringBuilder().append(System.getProperty("user.dir")).append(System.getProperty("file.separator")).append(FileBundle.getValue("CONN_PARAM")).toString()));
            oos.writeObject(connectionTime);
            oos.close();
       }
       catch (Exception e)
       {
           e.printStackTrace();
       }
    }
}
