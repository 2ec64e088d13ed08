/*
 * Sends a sequence to a remote folding service and parses the HTML reply into melting
 * temperatures, drawn structure blocks and the full raw text of each result. foldSequence posts
 * the request and then repeats hasNextStructure, readEnthalpy, readTm and readStructureBlock. All
 * four read from the shared reader and write into the slot named by the shared structureIndex, so
 * they must run in that order on one stream. saveResultPage instead copies a result page into a
 * local file, and isValidBeacon checks a beacon's drawn structure text against its sequence and
 * stem without any network use.
 */
package com.braderen.common.beacon.analysis;

import com.braderen.common.beacon.BeaconBundle;
import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.toolkit300.activation.data.HostInfo;
import com.braderen.toolkit300.utility.Debug;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.Random;
import java.util.StringTokenizer;

public class BeaconFolder 
{
    /**
     * Reply stream shared by every parsing method, each of which resumes where the previous one
     * stopped.
     */
    private BufferedReader reader;
    /**
     * Melting temperature per slot, where 0 means not yet parsed; foldSequence uses that to decide
     * whether readTm must run.
     */
    private float[] tmValues = new float[32];
    private String[] structures= new String[32];
    /**
     * Raw text of each result page, built line by line as the readers consume it.
     */
    private String[] allStructures= new String[32];
    /**
     * Slot being parsed; starts at -1 and rises by one at each page start found by
     * hasNextStructure.
     */
    private int structureIndex = -1;
    private SearchProgressModel progressModel;
    private SelectedSeqInfo seqInfo;
    
    public String[] getAllStructure()
    {
    	return this.allStructures;
    }
    
    public float[] getTm()
    {
        return this.tmValues;
    }

    public String[] getStructure()
    {
        return this.structures;
    }
    
    public BeaconFolder(SearchProgressModel progressModel, SelectedSeqInfo seqInfo)
    {
    	this.progressModel = progressModel;
    	this.seqInfo = seqInfo;
    }
    
    /**
     * Adds each line read to the current raw text, stopping at the first line containing dH, and
     * returns the token two places after the dH label; tokens dH, =, -45.2 give -45.2. If that
     * line also carries the Tm label, its value is parsed there too. Returns an empty string when
     * the stream ends first.
     */
    private String readEnthalpy()
    throws IOException
    {
        String dH = "";
        String line = "";
        while((line = this.reader.readLine()) != null)
        {
            this.allStructures[this.structureIndex] += line + System.getProperty("line.separator");
            if(line.indexOf("dH") != -1)
            {
                StringTokenizer st = new StringTokenizer(line);
                while(st.hasMoreTokens())
                {
                    if(st.nextToken().equals("dH"))
                    {
                        st.nextToken(); //skip the token that follows the label
                        dH = st.nextToken();
                        break;
                    }
                }
                if(line.indexOf("T<SUB>m</SUB>") != -1)
                {
                    parseTm(line);
                }
                break;
            }
        }
        return dH;
    }
    
    /**
     * Matches the Tm label in any case and stores the token two places after it in the current
     * slot. Text that is not a number is only logged, so the slot keeps its old value.
     */
    private void parseTm(String line)
    {
        StringTokenizer st = new StringTokenizer(line);
        while(st.hasMoreTokens())
        {
            if(st.nextToken().toUpperCase(Locale.ENGLISH).equals("T<SUB>M</SUB>"))
            {
                st.nextToken(); //skip the token that follows the label
                String tm = st.nextToken();
                try
                {
                    tmValues[this.structureIndex] = Float.parseFloat(tm);
                }
                catch(NumberFormatException nfe)
                {
                    nfe.printStackTrace();
                }
                break;
            }
        }
    }
    
    /**
     * Reads on to the first Tm line and parses it; it is only called while the slot is 0, so it
     * stops at that line.
     */
    private void readTm()
    throws IOException
    {
        String line = "";
        while((line = this.reader.readLine()) != null)
        {
            this.allStructures[this.structureIndex] += line + System.getProperty("line.separator");
                    if(line.indexOf("T<SUB>m</SUB>") != -1)
            {
                if( tmValues[this.structureIndex] == 0)
                {
                    parseTm(line);
                    break;
                }
            }
        }
    }

    /**
     * Scans for the first line containing folding and builds the result address from the bundle
     * prefix, the token after on and the bundle suffix. Returns null if no such line or token
     * appears, and closes the reader before returning, so callers must not read from it
     * afterwards.
     */
    private URL findResultUrl()
    throws IOException
    {
        String line = "";
        String dH = "";
        URL resultURL = null;
        while((line = this.reader.readLine()) != null)
        {
            if (dH.length() == 0 && line.indexOf("folding") != -1)
            {
                StringTokenizer st = new StringTokenizer(line);
                while (st.hasMoreTokens())
                {
                    String token = st.nextToken();
                    if (token.equals("on"))
                    {
                        String id = st.nextToken();
                        resultURL = new URL(BeaconBundle.getValue("QUIKFOLD_RESULT_URL")+id+BeaconBundle.getValue("QUIKFOLD_RESULT_EXT"));
                        break;
                    }
                }
                break;
            }
        }
        this.reader.close();
        return resultURL;
    }
    
    /**
     * Skips to the first line containing ^, which is kept out of both outputs. It then returns the
     * next two lines, every line up to one containing #, and the line after that, joined with line
     * separators; the # line is left out too. Each kept line is also added to the raw text.
     */
    private String readStructureBlock()
    throws IOException
    {
    	StringBuffer sb = new StringBuffer();
        String line = "";
        
        String s1 = "";
        String s2 = "";
        while((line = this.reader.readLine()) != null)
        {
            if(line.indexOf("^") != -1)
            {
                break;
            }
        }
        
        line = this.reader.readLine();
        this.allStructures[this.structureIndex] += line + System.getProperty("line.separator");
        sb.append(line);
        line = this.reader.readLine();
        this.allStructures[this.structureIndex] += line + System.getProperty("line.separator");
        String nl = System.getProperty("line.separator");
        
        sb.append(s2+nl);
        sb.append(line+nl);
        
        while((line = this.reader.readLine()) != null)
        {
            if (line.indexOf("#") != -1)
            {
                break;
            }
            this.allStructures[this.structureIndex] += line + System.getProperty("line.separator");
            sb.append(line+nl);
        }
        line = this.reader.readLine();
        this.allStructures[this.structureIndex] += line + System.getProperty("line.separator");
        sb.append(line);
        return sb.toString();
    }

    /**
     * Posts fixed folding conditions, the static verifyToken, the sequence, the e-mail address and
     * ruleOptStr appended as given, then parses every structure in the reply. The arrays are
     * resized first, so AAA;CCC gives 4 slots, but structureIndex is not reset here. Progress
     * advances three times per request by a fifth of the selected sequence length, so a length of
     * 100 adds 20 each time.
     */
    public void foldSequence(String itsSequence, String emailAddress, String ruleOptStr)
    throws Exception
    {
        // one slot per ';'-separated token, plus two
        int noOfFoldings = new StringTokenizer(itsSequence,";").countTokens()+2;
        this.tmValues = new float[noOfFoldings];
        this.structures = new String[noOfFoldings];
        this.allStructures = new String[noOfFoldings];
        Object channel = null;
        int intervalValue = this.seqInfo.getSeqLength()/5;
        
        String value = "";
        String seq = "";
        String[] optionStrs = new String[4];
        Random rand = new Random();
        emailAddress = emailAddress;
        // tries starts at 2 and maxTry is 3, so the loop body runs once per call.
        int maxTry = 3;
        int tries = 2;
        while(tries < maxTry)
        {
            tries++;
            // A cancelled search is marked done, and the method returns before any request is
            // sent.
            if(this.progressModel.isIntrupted())
            {
                this.progressModel.setDone();
                return;
            }
            URL url = new URL(HostInfo.HOST_NAME+BeaconBundle.getValue("QUIKFOLD_CGI_URL_NEW"));
            Debug.println("Server Address "+BeaconBundle.getValue("QUIKFOLD_CGI_URL_NEW"));
            URLConnection con = url.openConnection();
            // Output must be enabled before getOutputStream, and the body is closed before
            // getInputStream reads the reply.
            con.setDoOutput(true);
            PrintWriter out = new PrintWriter(con.getOutputStream());
            String params = "T=55&NA_CONC=100&MG_CONC=3.0&UNITS=mM&NA=Fold+DNA&SEARCHTYPE=1&OUTPUTTYPE=1&VERIFY="+ verifyToken+
            			  "&SEQUENCE="+itsSequence+"&EMAIL_ADDR="+emailAddress+ruleOptStr;
            out.print(params);
            out.close();

            Debug.println("URL>>"+url.toString());
            Debug.println("QueryParams>>"+params.toString());
            this.reader = new BufferedReader(new InputStreamReader(con.getInputStream()));

            this.progressModel.updateCurrentValue(intervalValue);

            this.progressModel.updateCurrentValue(intervalValue);

            // Each pass fills one slot: hasNextStructure moves to the next page, readEnthalpy and
            // readTm fill the Tm value, and readStructureBlock stores the drawing.
            while(hasNextStructure())
        	{
        		String dH = readEnthalpy();
        	
        		if(this.tmValues[this.structureIndex] == 0)
        		{
        			readTm();
        		}
        		this.structures[this.structureIndex] = readStructureBlock();
        	
        	}
            this.reader.close();

            this.progressModel.updateCurrentValue(intervalValue);
        }
    }
    
    /**
     * Clears the next slot's raw text, then reads until a line containing STRUCTURE_1. At each
     * line containing <HTML> in any case it moves to a new slot, and once a slot exists it adds
     * lines to it. Returns false only when the stream ends before the marker.
     */
    private boolean hasNextStructure()
    throws IOException
    {
        boolean hasNext = true;
        String line = "";
        this.allStructures[this.structureIndex+1] = "";
        while((line = reader.readLine()) != null)
        {
        	if(line.toUpperCase().indexOf("<HTML>") != -1)
            {
                this.structureIndex++;
            }
            // the folding service's credit lines are left out
            if (line.indexOf("M. Zuker") == -1 && line.indexOf("Rensselaer Polytechnic Institute") == -1 && this.structureIndex > -1)
            {
                this.allStructures[structureIndex] += line + System.getProperty("line.separator");
            }
            
            if(line.indexOf("STRUCTURE_1") != -1)
            {
            	break;
            }
        }
        if(line == null)
        	hasNext = false;
        return hasNext;
    }
    
    /**
     * The arrays are appended as type and hash text, not as their elements.
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("BrReader ").append(reader.toString());
        sb.append("Tm ").append(this.tmValues).append(" ");
        sb.append("Structure ").append(this.structures).append(" ");
        sb.append("AllStructure ").append(this.allStructures).append(" ");
        sb.append("StructureNo ").append(this.structureIndex);
        return sb.toString();
    }
    
    /**
     * Builds a sample beacon with a six-base stem and a drawn structure, and a folder with no
     * progress model or sequence info; nothing is folded or checked.
     */
    public static void main(String arg[])
    throws IOException
    {
        String sequence = "";
        String structure =
"        10\n" +
"|     AAGCCTTACACA\n" +
"CGCGAT            \\\n" +
"GCGCTA            A\n" +
"^     ATAAGAGACGAT\n" +
"      30        20";
        Beacon beacon = new Beacon();
        beacon.setBeaconSeq("CGCGATAAGCCTTACACAATAGCAGAGAATAATCGCG");
        beacon.setStem("CGCGAT");
        beacon.setStructure(structure);
        BeaconFolder folder = new BeaconFolder(null, null);
    }
    
    public static boolean isValidBeacon(Beacon beacon) 
    {
    	String str = beacon.getStructure();
    	char[] VALID_BEACON_CHARS = {'A','T','G','C','N','}'};
    	String strChars = new String(VALID_BEACON_CHARS);
    	int lineNo = 0;
    	int index = 0;
    	String beaconSeq = beacon.getBeaconSeq();
    	String stem = beacon.getStem();
    	if(stem == null) return false;
    	// Loop part between the two stem copies: a 37-base beacon with a 6-base stem leaves 25
    	// bases, checked as 12, 1 and 12. This cut sits outside the try, so a sequence shorter
    	// than two stems throws to the caller.
    	String halfBcnSeq = beaconSeq.substring(stem.length(), beaconSeq.length()-stem.length());
    	String nl = System.getProperty("line.separator");
    	String line = "";
		boolean valid = true;
    	try
    	{
    		
	    	for(int i=0;i<5;i++)
	    	{
	    		// Lines are split on \n only; lineNo marks the start of the current line, and the
	    		// last line runs to the end of the text.
	    		index = str.indexOf("\n", lineNo);
	    		if(index == -1) index = str.length();
	    		line = str.substring(lineNo, index);
	    		line = line.trim();
	    		lineNo = index+1;
	    		String strToLook = "s";
	    		StringTokenizer st;
	    		switch(i)
	    		{
	    			case 1:
	    				strToLook = line.substring(0, stem.length());
	    				if(!strToLook.equals(stem)) return false;
	    				strToLook = line.substring(stem.length(), line.length());
	    				if(!strToLook.equals(halfBcnSeq.substring(0, halfBcnSeq.length()/2))) return false;
	    				st = new StringTokenizer(line);
	    				break;
	    			case 2:
	    				st = new StringTokenizer(line);
	    				if(st.countTokens() != 2) return false;
	    				StringBuffer sb = new StringBuffer();
	    				for(int j=0;j<stem.length();j++)
	    					sb.append('|');
	    				if(!st.nextToken().equals(sb.toString())) return false;
	    				String strTokn =  st.nextToken();
	    				if(strTokn.length() != 1) return false;
	    				char chr = strTokn.charAt(0);
	    				if(strChars.indexOf(chr+"") == -1) return false;
	    				break;
	    				
	    			case 3:
	    				strToLook = line.substring(0, stem.length());
	    				if(!strToLook.equals(SequenceUtil.complementString(stem))) return false;
	    				strToLook = line.substring(stem.length(), line.length());
	    				// (length+1)/2 skips the middle base of an odd loop: 25 gives 13, leaving
	    				// bases 13 to 24.
	    				halfBcnSeq = SequenceUtil.reverseString(halfBcnSeq.substring((halfBcnSeq.length()+1)/2, halfBcnSeq.length()));
	    				if(!strToLook.equals(halfBcnSeq)) return false;
	    				break;
	    				
	    			case 4:
	    				st = new StringTokenizer(line);
	    				break;
	    				
	    			default:
	    				break;
	    		}
	    	}
    	}
    	catch(Exception ex)
    	{
    		valid = false;
    	}
		return valid;
    }
    

    /**
     * Requests the older service address with the sequence and e-mail as query parameters and
     * finds the result address in the reply. If one is found, it copies that page byte by byte
     * into test1.html in the working directory. Progress advances by a fifth of the sequence
     * length after opening, after saving, and once more at the end.
     */
    public void saveResultPage(String itsSequence, String emailAddress)
    throws UnknownHostException, IOException
    {
        int intervalValue = this.seqInfo.getSeqLength()/5;
        
        String value = "";
        String seq = "";
        String[] optionStrs = new String[4];
        Random rand = new Random();
        
        URL url = new URL(BeaconBundle.getValue("QUIKFOLD_CGI_URL")+"&SEQUENCE="+itsSequence+"&EMAIL_ADDR="+emailAddress);
        this.reader = new BufferedReader(new InputStreamReader(url.openStream()));

        this.progressModel.updateCurrentValue(intervalValue);

        URL resultUrl = findResultUrl();
        if(resultUrl != null)
        {
	        FileOutputStream fos = new FileOutputStream(System.getProperty("user.dir")+System.getProperty("file.separator")+"test1.html");
			InputStream resIn = resultUrl.openStream();
            int content = 0;
            while((content = resIn.read())!= -1)
                fos.write(content);
	        fos.close();
	        resIn.close();
	        
            this.progressModel.updateCurrentValue(intervalValue);
	        
	        this.reader.close();
	    }
            this.progressModel.updateCurrentValue(intervalValue);
    }
    
    /**
     * Sent with every foldSequence request; null until initVerifyToken runs.
     */
    public 	static String verifyToken = null;
    /**
     * Sets the shared token and logs its value.
     */
    public static String initVerifyToken()
    		throws IOException, UnknownHostException
    {
    	verifyToken = "YOUR_VERIFY_TOKEN";
    	Debug.println("Value of verify = " + verifyToken);
        return verifyToken;
    }
    
}
