/*
 * Stand-in for the licence / activation / registration / update server that the toolkit's
 * activation code queries (HostInfo.HOST_NAME: HostInfo.txt in the working folder, else the system
 * property toolkit.host, else http://localhost:8089/). No such server is part of this source. This
 * stand-in listens on this machine only and refuses every request (HTTP 403, no body), so the
 * licence check never passes through it: a query sent to it ends as a refused connection.
 * Run: java -cp <classes> licenceserver.LicenceServerStandIn [port]   (default 8089)
 */
package licenceserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class LicenceServerStandIn implements HttpHandler
{
    public static final int DEFAULT_PORT = 8089;

    public void handle(HttpExchange theExchange) throws IOException
    {
        theExchange.sendResponseHeaders(403, -1);
        theExchange.close();
    }

    public static HttpServer start(int thePort) throws IOException
    {
        HttpServer aServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), thePort), 0);
        aServer.createContext("/", new LicenceServerStandIn());
        aServer.start();
        return aServer;
    }

    public static void main(String[] args) throws IOException
    {
        int aPort = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(aPort);
        System.out.println("Licence server stand-in refusing every request on localhost:" + aPort);
    }
}
