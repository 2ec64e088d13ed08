/*
 * Common contract for URL access, so callers open a stream or connection the same way in either
 * proxy mode.
 */
package com.braderen.toolkit300.proxy;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.net.UnknownHostException;

public interface IURL 
{
	public InputStream openStream()throws UnknownHostException, IOException; 
	public URLConnection openConnection() throws UnknownHostException, IOException;
}
