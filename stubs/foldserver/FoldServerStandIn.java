/*
 * Stand-in for the DNA folding services the program posts to: the maker's fold servlet (the
 * TemplateStructServlet behind BeaconBundle key QUIKFOLD_CGI_URL_NEW, which BeaconFolder (018) puts
 * after HostInfo.HOST_NAME) and the outside QuikFold CGI that BeaconFoldAnalyzer (020, the scorpion
 * search's fold) posts to at the fixed BeaconBundle URL QUIKFOLD_CGI_URL_POST_METHOD. No such server
 * is part of this source and DNA folding is a whole engine, so this is a plain fold written from the
 * callers' parsing: each ';'-separated SEQUENCE of the POST is folded into one hairpin, the
 * stem-loop of least dG at the request's T anywhere in the strand (a stem of at least 2 consecutive
 * Watson-Crick pairs i..i+k-1 / j-k+1..j, loop at least 3; none with a dG below 0: the strand is
 * drawn unpaired, dG = dH = 0). dH / dS are the sums of the project's nearest-neighbour tables
 * (ThermoCalculator, 007) over the stem (its open end with the terminal A/T penalty only: a hairpin
 * has no duplex initiation) with its salt term, plus the hairpin loop: the initiation of SantaLucia &
 * Hicks 2004 (entropic: dS = -dG37 / 310.15, dH = 0) and, for loops over 3, one general
 * terminal-mismatch term for the first loop bases stacked on the closing pair (a triloop takes the
 * A/T penalty of its closing pair instead). The salt term takes the request's Na and free Mg as one
 * Na equivalent (ReactionConditions.getSaltEquiv, no dNTP in a fold). Tm = dH / dS in Celsius (the
 * beacon and scorpion searches compare it with their beacon Tm windows), dG at the request's T.
 * Each sequence gets one HTML page, in the order the callers read them: a "<HTML>" line, a
 * "STRUCTURE_1" line, a "dG = ...&nbsp;" line, a "dH = ..." line, a "T<SUB>m</SUB> = ..." line, then
 * the drawing. The unpaired tails stand left of the stem: the 5' tail on the top rows, the 3' tail
 * reversed on the bottom rows (as BeaconFoldAnalyzer.isValidScorpion reads a scorpion's primer).
 * - The servlet (path holds TemplateStructServlet) answers at once, drawing as BeaconFolder reads:
 *   a "^" line, numbers, 5' strand, stem bars with the loop tip, 3' strand, "#", closing numbers.
 *   With OUTPUTTYPE=0 (the template structure search, 014 QuikfoldQuery, which puts the
 *   TemplateStructBundle servlet path after HostInfo.HOST_NAME) it gets the same fold as RNAML in
 *   the form RnamlParser (018) reads: one molecule with its seq-data, one structure whose
 *   free-energy is the dG and whose str-annotation holds the stem as one base-pair (1-based
 *   positions of the outer pair) with its length; no stem, no base-pair.
 * - The QuikFold CGI (the path of QUIKFOLD_CGI_URL_POST_METHOD) answers the POST with a page
 *   "... folding on <id> ..." and keeps the form; a GET of the path of QUIKFOLD_RESULT_URL + id +
 *   QUIKFOLD_RESULT_EXT gets its pages, drawn as BeaconFoldAnalyzer reads: numbers; 5' tail, "|"
 *   over the stem, the loop's first (L-1)/2 bases; stem and tip ("\" for an odd loop); the stem's
 *   complement and tip (the loop's middle base); 3' tail reversed, "^" under the stem, the rest of
 *   the loop reversed; closing numbers. That URL is a fixed outside host: a run reaches this
 *   stand-in through the program's internet setting (InternetSettings proxy, which
 *   StandardURLManager.doSettings puts in the proxyHost / proxyPort system properties) pointing at
 *   this machine; HostInfo's localhost requests go direct.
 * Any other request is refused as the licence-server stand-in refuses it (HTTP 403), so this can
 * take the licence stand-in's place on HostInfo's default host.
 * Run: mvn -q compile exec:java -Dexec.mainClass=foldserver.FoldServerStandIn   [-Dexec.args=port]
 * (default 8089, HostInfo.DEFAULT_HOST).
 */
package foldserver;

import com.braderen.common.beacon.BeaconBundle;
import com.braderen.common.oligo.analysis.ThermoCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import licenceserver.LicenceServerStandIn;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class FoldServerStandIn implements HttpHandler
{
    public static final int DEFAULT_PORT = LicenceServerStandIn.DEFAULT_PORT;
    public static final String FOLD_SERVLET = "TemplateStructServlet";
    private static final String BASES = "ACGTN";
    private static final int MIN_LOOP = 3;
    /**
     * DNA hairpin-loop initiation dG37 (kcal/mol, 1 M NaCl) by loop length: SantaLucia & Hicks 2004,
     * Annu. Rev. Biophys. Biomol. Struct. 33:415, Table 4; longer loops by the Jacobson-Stockmayer
     * extrapolation dG(n) = dG(30) + 2.44 R T ln(n / 30). Entropic only.
     */
    private static final int[] LOOP_LENGTHS = {3, 4, 5, 6, 7, 8, 9, 10, 12, 14, 16, 18, 20, 25, 30};
    private static final float[] LOOP_DG = {3.5f, 3.5f, 3.3f, 4.0f, 4.2f, 4.3f, 4.5f, 4.6f, 5.0f,
        5.1f, 5.3f, 5.5f, 5.7f, 6.1f, 6.3f};
    /**
     * Terminal mismatch of a hairpin loop over 3 bases: one general value for the loop's first
     * unpaired bases stacked on the closing pair, of the size the DNA nearest-neighbour model gives
     * terminal mismatches (dG37 about -0.8 kcal/mol, mostly enthalpic), not a per-sequence table.
     */
    private static final float MISMATCH_DH = -5.0f;
    private static final float MISMATCH_DG = -0.8f;

    private final HttpHandler itsRefuser = new LicenceServerStandIn();
    /** The QuikFold forms posted, by the result id their "folding on" page gave. */
    private final Map<String, Map<String, String>> itsJobs = new ConcurrentHashMap<String, Map<String, String>>();
    private final AtomicInteger itsNextJob = new AtomicInteger();

    /** Gives the fold the project's nearest-neighbour tables and salt term. */
    static class StemThermo extends ThermoCalculator
    {
        StemThermo(ReactionConditions theConditions)
        {
            super(theConditions);
        }

        /**
         * {dH kcal/mol, dS kcal/(mol K)} of the stem strand's stacks, the A/T penalty of its open
         * end, salt term. The tables' end terms hold half the duplex initiation (the G/C end term)
         * plus the A/T penalty; a hairpin's loop initiation stands in for the initiation.
         */
        float[] stem(String theStem)
        {
            float dh = endPenalty(dhTable, theStem.charAt(0));
            float ds = endPenalty(dsTable, theStem.charAt(0));
            for (int i = 0; i < theStem.length() - 1; i++)
            {
                dh += dhTable[BASES.indexOf(theStem.charAt(i)) + 1][BASES.indexOf(theStem.charAt(i + 1)) + 1];
                ds += dsTable[BASES.indexOf(theStem.charAt(i)) + 1][BASES.indexOf(theStem.charAt(i + 1)) + 1];
            }
            ds += 0.000368f * (theStem.length() - 1) * saltLog;
            return new float[] {dh, ds};
        }

        /** {dH, dS} of the loop: initiation, and the terminal mismatch or a triloop's A/T closure. */
        float[] loop(int theLength, char theClosingBase)
        {
            float ds = -loopDg(theLength) / 310.15f;
            if (theLength > MIN_LOOP)
            {
                return new float[] {MISMATCH_DH, ds + (MISMATCH_DH - MISMATCH_DG) / 310.15f};
            }
            return new float[] {endPenalty(dhTable, theClosingBase), ds + endPenalty(dsTable, theClosingBase)};
        }

        private static float endPenalty(float[][] theTable, char theBase)
        {
            return theTable[0][BASES.indexOf(theBase) + 1] - theTable[0][BASES.indexOf('G') + 1];
        }
    }

    public void handle(HttpExchange theExchange) throws IOException
    {
        String aPath = theExchange.getRequestURI().getRawPath();
        String aResultPath = new URL(BeaconBundle.getValue("QUIKFOLD_RESULT_URL")).getPath();
        String anExt = BeaconBundle.getValue("QUIKFOLD_RESULT_EXT");
        if (aPath.startsWith(aResultPath) && aPath.endsWith(anExt) && aPath.length() > aResultPath.length() + anExt.length())
        {
            Map<String, String> aParams = itsJobs.remove(aPath.substring(aResultPath.length(), aPath.length() - anExt.length()));
            if (aParams == null)
            {
                theExchange.sendResponseHeaders(404, -1);
                theExchange.close();
                return;
            }
            pages(theExchange, aParams, true);
            return;
        }
        boolean isQuikFold = aPath.equals(new URL(BeaconBundle.getValue("QUIKFOLD_CGI_URL_POST_METHOD")).getPath());
        if (aPath.indexOf(FOLD_SERVLET) == -1 && !isQuikFold)
        {
            itsRefuser.handle(theExchange);
            return;
        }
        Map<String, String> aParams = new HashMap<String, String>();
        readParams(theExchange.getRequestURI().getRawQuery(), aParams);
        InputStream anIn = theExchange.getRequestBody();
        ByteArrayOutputStream aBody = new ByteArrayOutputStream();
        byte[] aBuf = new byte[4096];
        int n;
        while ((n = anIn.read(aBuf)) != -1)
        {
            aBody.write(aBuf, 0, n);
        }
        readParams(aBody.toString("ISO-8859-1"), aParams);

        String aSequences = aParams.get("SEQUENCE");
        if (aSequences == null || aSequences.trim().length() == 0)
        {
            theExchange.sendResponseHeaders(400, -1);
            theExchange.close();
            return;
        }
        if (isQuikFold)
        {
            String anId = String.valueOf(itsNextJob.incrementAndGet());
            itsJobs.put(anId, aParams);
            reply(theExchange, "text/html", "<HTML>\n<HEAD><TITLE>Fold stand-in</TITLE></HEAD><BODY>\n"
                + "Your sequences are folding on " + anId + " (result page " + anId + anExt + ")\n</BODY></HTML>\n");
            return;
        }
        pages(theExchange, aParams, false);
    }

    /** Answers the folds of the request's SEQUENCE: RNAML for OUTPUTTYPE=0, else one page per sequence. */
    private static void pages(HttpExchange theExchange, Map<String, String> theParams, boolean isQuikFold) throws IOException
    {
        String aSequences = theParams.get("SEQUENCE");
        ReactionConditions aConditions = new ReactionConditions(2);
        aConditions.setTemperature(number(theParams.get("T"), 37f));
        aConditions.setMonovalentConc(number(theParams.get("NA_CONC"), 100f));
        aConditions.setMgConc(Math.max(0f, number(theParams.get("MG_CONC"), 0f)));
        aConditions.setDNTPConc(0f);
        StemThermo aThermo = new StemThermo(aConditions);

        if ("0".equals(theParams.get("OUTPUTTYPE")))
        {
            reply(theExchange, "text/xml", rnaml(aSequences.trim().toUpperCase(Locale.ENGLISH), aThermo, aConditions.getTemperature()));
            return;
        }
        StringBuilder aReply = new StringBuilder();
        StringTokenizer st = new StringTokenizer(aSequences, ";");
        int aNo = 0;
        while (st.hasMoreTokens())
        {
            String aSeq = st.nextToken().trim().toUpperCase(Locale.ENGLISH);
            if (aSeq.length() > 0)
            {
                aReply.append(page(++aNo, aSeq, aThermo, aConditions.getTemperature(), isQuikFold));
            }
        }
        reply(theExchange, "text/html", aReply.toString());
    }

    private static void reply(HttpExchange theExchange, String theType, String theText) throws IOException
    {
        byte[] anOut = theText.getBytes("ISO-8859-1");
        theExchange.getResponseHeaders().set("Content-Type", theType);
        theExchange.sendResponseHeaders(200, anOut.length);
        OutputStream os = theExchange.getResponseBody();
        os.write(anOut);
        os.close();
    }

    private static void readParams(String theText, Map<String, String> theParams) throws IOException
    {
        if (theText == null)
        {
            return;
        }
        StringTokenizer st = new StringTokenizer(theText.trim(), "&");
        while (st.hasMoreTokens())
        {
            String aPair = st.nextToken();
            int eq = aPair.indexOf('=');
            if (eq > 0)
            {
                theParams.put(aPair.substring(0, eq), URLDecoder.decode(aPair.substring(eq + 1), "ISO-8859-1"));
            }
        }
    }

    private static float number(String theValue, float theDefault)
    {
        try
        {
            return Float.parseFloat(theValue.trim());
        }
        catch (RuntimeException e)
        {
            return theDefault;
        }
    }

    private static boolean pairs(char a, char b)
    {
        return (a == 'A' && b == 'T') || (a == 'T' && b == 'A') || (a == 'G' && b == 'C') || (a == 'C' && b == 'G');
    }

    static float loopDg(int theLength)
    {
        if (theLength >= LOOP_LENGTHS[LOOP_LENGTHS.length - 1])
        {
            int last = LOOP_LENGTHS.length - 1;
            return (float) (LOOP_DG[last] + 2.44 * 0.0019872 * 310.15 * Math.log((double) theLength / LOOP_LENGTHS[last]));
        }
        for (int i = 1; i < LOOP_LENGTHS.length; i++)
        {
            if (theLength <= LOOP_LENGTHS[i])
            {
                float f = (float) (theLength - LOOP_LENGTHS[i - 1]) / (LOOP_LENGTHS[i] - LOOP_LENGTHS[i - 1]);
                return LOOP_DG[i - 1] + f * (LOOP_DG[i] - LOOP_DG[i - 1]);
            }
        }
        return LOOP_DG[0];
    }

    /**
     * The stem-loop of least dG at theTemp anywhere in the strand: a stem of k >= 2 consecutive
     * Watson-Crick pairs i..i+k-1 / j-k+1..j closing a loop of at least MIN_LOOP bases.
     * {k, dH, dS, dG at theTemp, Tm, i, j}; all 0 when no stem-loop has a dG below 0.
     */
    private static float[] fold(String theSeq, StemThermo theThermo, float theTemp)
    {
        float[] aBest = new float[7];
        int n = theSeq.length();
        for (int i = 0; i < n; i++)
        {
            for (int j = n - 1; j - i >= MIN_LOOP + 1; j--)
            {
                for (int k = 1; j - i + 1 - 2 * k >= MIN_LOOP && pairs(theSeq.charAt(i + k - 1), theSeq.charAt(j - k + 1)); k++)
                {
                    if (k < 2)
                    {
                        continue;
                    }
                    float[] aStem = theThermo.stem(theSeq.substring(i, i + k));
                    float[] aLoop = theThermo.loop(j - i + 1 - 2 * k, theSeq.charAt(i + k - 1));
                    float dh = aStem[0] + aLoop[0];
                    float ds = aStem[1] + aLoop[1];
                    float dg = dh - (theTemp + 273.15f) * ds;
                    if (dg < aBest[3])
                    {
                        aBest = new float[] {k, dh, ds, dg, dh / ds - 273.15f, i, j};
                    }
                }
            }
        }
        return aBest;
    }

    /** The fold as the RNAML document RnamlParser reads. */
    private static String rnaml(String theSeq, StemThermo theThermo, float theTemp)
    {
        String nl = "\n";
        float[] aFold = fold(theSeq, theThermo, theTemp);
        int k = (int) aFold[0];
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\"?>").append(nl);
        sb.append("<!DOCTYPE rnaml SYSTEM \"rnaml.dtd\">").append(nl);
        sb.append("<rnaml>").append(nl);
        sb.append("<molecule>").append(nl);
        sb.append("<seq-data>").append(theSeq).append("</seq-data>").append(nl);
        sb.append("<structure>").append(nl);
        sb.append("<free-energy>").append(format(aFold[3])).append("</free-energy>").append(nl);
        sb.append("<str-annotation>").append(nl);
        if (k > 0)
        {
            sb.append("<base-pair><base-id-5p><position>").append((int) aFold[5] + 1).append("</position></base-id-5p>");
            sb.append("<base-id-3p><position>").append((int) aFold[6] + 1).append("</position></base-id-3p>");
            sb.append("<length>").append(k).append("</length></base-pair>").append(nl);
        }
        sb.append("</str-annotation>").append(nl);
        sb.append("</structure>").append(nl);
        sb.append("</molecule>").append(nl);
        sb.append("</rnaml>").append(nl);
        return sb.toString();
    }

    /**
     * One result page. The drawing puts the stem's 5' strand on a top row and its 3' strand under
     * it, the loop's first half to the right on the top rows and its second half back on the bottom
     * rows (the loop's middle base the tip), and the unpaired tails left of the stem, right-aligned
     * to it: the 5' tail on the top rows, the 3' tail reversed on the bottom rows.
     * isQuikFold gives the drawing BeaconFoldAnalyzer reads: numbers; 5' tail, "|" over the stem,
     * the loop's first (L-1)/2 bases; stem, its tip ("\" for an odd loop, else the base before the
     * middle); the stem's complement, its tip (the middle base); 3' tail reversed, "^" under the
     * stem, the rest of the loop reversed; numbers. Else the one BeaconFolder reads: a "^" line;
     * numbers; 5' strand; stem bars with the loop tip; 3' strand; "#"; numbers.
     */
    private static String page(int theNo, String theSeq, StemThermo theThermo, float theTemp, boolean isQuikFold)
    {
        String nl = "\n";
        int n = theSeq.length();
        float[] aFold = fold(theSeq, theThermo, theTemp);
        int k = (int) aFold[0];
        float dh = aFold[1];
        float ds = aFold[2];
        float dg = aFold[3];
        float tm = aFold[4];
        StringBuilder sb = new StringBuilder();
        sb.append("<HTML>").append(nl);
        sb.append("<HEAD><TITLE>Fold stand-in: sequence ").append(theNo).append("</TITLE></HEAD><BODY><PRE>").append(nl);
        sb.append("Sequence ").append(theNo).append(" (").append(n).append(" bases): ").append(theSeq).append(nl);
        sb.append("Initial dG = ").append(format(dg)).append("&nbsp;kcal/mol at ").append(format(theTemp)).append(" C").append(nl);
        sb.append("STRUCTURE_1").append(nl);
        sb.append("Structure 1: dG = ").append(format(dg)).append("&nbsp;kcal/mol").append(nl);
        sb.append("dH = ").append(format(dh)).append(" kcal/mol&nbsp; dS = ").append(format(ds * 1000f)).append(" cal/(K mol)").append(nl);
        sb.append("T<SUB>m</SUB> = ").append(format(tm)).append(" C").append(nl);
        if (!isQuikFold)
        {
            sb.append("^ hairpin of ").append(k).append(" base pairs").append(nl);
        }
        if (k == 0)
        {
            sb.append(numbers(1, n, 0)).append(nl);
            sb.append(theSeq).append(isQuikFold ? "|" : "").append(nl);
            sb.append(nl);
            sb.append(nl);
            sb.append(isQuikFold ? spaces(n) + "^" : "#").append(nl);
            sb.append(nl);
        }
        else
        {
            int i = (int) aFold[5];
            int j = (int) aFold[6];
            int aLoop = j - i + 1 - 2 * k;
            String aStem = theSeq.substring(i, i + k);
            String aLoopSeq = theSeq.substring(i + k, j - k + 1);
            String aTail3 = new StringBuilder(theSeq.substring(j + 1)).reverse().toString();
            int aTails = Math.max(i, n - 1 - j);
            sb.append(numbers(1, i + k + aLoop / 2, aTails - i)).append(nl);
            if (isQuikFold)
            {
                StringBuilder aStem3 = new StringBuilder();
                for (int m = 0; m < k; m++)
                {
                    aStem3.append(theSeq.charAt(j - m));
                }
                sb.append(spaces(aTails - i)).append(theSeq.substring(0, i)).append('|').append(spaces(k - 1))
                    .append(aLoopSeq.substring(0, (aLoop - 1) / 2)).append(nl);
                sb.append(spaces(aTails)).append(aStem).append(spaces((aLoop - 1) / 2))
                    .append(aLoop % 2 == 1 ? '\\' : aLoopSeq.charAt(aLoop / 2 - 1)).append(nl);
                sb.append(spaces(aTails)).append(aStem3).append(spaces((aLoop - 1) / 2)).append(aLoopSeq.charAt(aLoop / 2)).append(nl);
                sb.append(spaces(aTails - aTail3.length())).append(aTail3).append('^').append(spaces(k - 1))
                    .append(new StringBuilder(aLoopSeq.substring(aLoop / 2 + 1)).reverse()).append(nl);
            }
            else
            {
                StringBuilder aBars = new StringBuilder(spaces(aTails));
                for (int m = 0; m < k; m++)
                {
                    aBars.append('|');
                }
                sb.append(spaces(aTails - i)).append(theSeq.substring(0, i + k + aLoop / 2)).append(nl);
                sb.append(aBars).append(spaces(aLoop / 2)).append(aLoop % 2 == 1 ? aLoopSeq.charAt(aLoop / 2) : '}').append(nl);
                sb.append(spaces(aTails - aTail3.length()))
                    .append(new StringBuilder(theSeq.substring(i + k + (aLoop + 1) / 2)).reverse()).append(nl);
                sb.append("#").append(nl);
            }
            sb.append(numbers(n, i + k + aLoop / 2 + 1, aTails - aTail3.length())).append(nl);
        }
        sb.append("</PRE></BODY></HTML>").append(nl);
        return sb.toString();
    }

    private static String spaces(int theCount)
    {
        StringBuilder sb = new StringBuilder();
        for (int m = 0; m < theCount; m++)
        {
            sb.append(' ');
        }
        return sb.toString();
    }

    /**
     * A line numbering every tenth position from theFirst toward theLast (either direction), the
     * first position in column theColumn.
     */
    private static String numbers(int theFirst, int theLast, int theColumn)
    {
        int aLen = Math.abs(theLast - theFirst) + 1;
        int aStep = theLast >= theFirst ? 1 : -1;
        char[] aLine = new char[theColumn + aLen + 4];
        java.util.Arrays.fill(aLine, ' ');
        for (int i = 0; i < aLen; i++)
        {
            int aPos = theFirst + i * aStep;
            String s = String.valueOf(aPos);
            if (aPos % 10 == 0 && theColumn + i - s.length() + 1 >= 0)
            {
                s.getChars(0, s.length(), aLine, theColumn + i - s.length() + 1);
            }
        }
        return new String(aLine).replaceAll("\\s+$", "");
    }

    private static String format(float theValue)
    {
        return String.format(Locale.ENGLISH, "%.2f", theValue);
    }

    public static HttpServer start(int thePort) throws IOException
    {
        HttpServer aServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), thePort), 0);
        aServer.createContext("/", new FoldServerStandIn());
        aServer.start();
        return aServer;
    }

    public static void main(String[] args) throws IOException
    {
        int aPort = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(aPort);
        System.out.println("Fold server stand-in on localhost:" + aPort + " (other requests refused)");
    }
}
