/*
 * Rewrites the query string of a URL using per-organism and per-database changes read from
 * URLParameters.dat. A single instance, created on the first rewrite call, loads the file once
 * into params, which maps CompositeKey(organism, database) to a change string. rewrite returns the
 * URL unchanged when the key has no entry. Otherwise rewriteQuery merges the change's name=value
 * pairs into the URL's, both sorted by QueryParam order, and ends the result with "&QUERY=". main
 * prints sample rewrites.
 */
package com.braderen.common.blast.exec;

import com.braderen.common.blast.data.CompositeKey;
import com.braderen.common.blast.data.QueryParam;
import com.braderen.toolkit300.activation.Application;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

/** 

* This  class is for rewriting query

*

*/

public class UrlParamRewriter {

	String userDir=System.getProperty("user.dir");

	String fileSeparator=System.getProperty("file.separator");

	/**
	 * Field initializers run before the constructor body, so this path is ready when the
	 * constructor calls loadParams.
	 */
	String urlParamsPath= userDir
			+ fileSeparator
			+ Application.RES_FILES.getString("DATA_FOLDER")
			+ fileSeparator
			+ "URLParameters.dat"; 
	/**
	 * Each data line has the form organism#database#change, so the change string itself cannot
	 * contain "#".
	 */
	static final String SEPARATOR="#";
	HashMap params=new HashMap();

	private static UrlParamRewriter instance = null;
	
	private UrlParamRewriter() {
		loadParams();
	}
	
	/*Loading Hashmap with parameters details from URLParameters.dat*/
	
	private void loadParams(){

		File f=new File(urlParamsPath);

		try{
			BufferedReader br=new BufferedReader(new FileReader(f));

			String inputLine=null;

			String key="";

			while((inputLine=br.readLine())!=null){

				// Lines starting with "^" and blank lines are skipped.
				if(inputLine.startsWith("^")||inputLine.trim().length()<1)

					continue;

				StringTokenizer st=new StringTokenizer(inputLine,SEPARATOR);

				// Each pass reads three tokens. A line with fewer fields throws
				// NoSuchElementException, which the catch below prints, and loading stops there,
				// keeping the entries already added.
				while(st.hasMoreTokens()){

					String organismName=st.nextToken();

					String databaseName=st.nextToken();

					params.put(new CompositeKey(organismName.trim(),databaseName.trim()), st.nextToken().trim());


				}

			}

			br.close();

		}catch(Exception e){

			e.printStackTrace();

		}

	}

	/*Look for the modifed parameter in Hash Map if exists return the modifed parameter or return an empty string*/

	public String lookup(CompositeKey key){

		// An empty string means "no entry", and rewrite then returns the URL as it is.
		String value="";

		if(params.containsKey(key)){

			value = (String)params.get(key);

		}

		return value;

	}


	public  String rewriteQuery(String inputUrl1,String modification1)

	{
		Vector paramName=new Vector();

		Vector modifiedParam=new Vector();       

		Vector newParam=new Vector();

		boolean parameterInURLStringRemaining=false;

		String inputUrl=new String();

		String hostName=new String();

		// Without a "?", substring(0) treats the whole input as parameters and hostName stays
		// empty.
		int indexOfQuestionMark=inputUrl1.indexOf("?");

		String inputURL=inputUrl1.substring(indexOfQuestionMark+1);

		if(indexOfQuestionMark!=-1)
		{
			hostName=inputUrl1.substring(0,indexOfQuestionMark);
		}
		//Storing parameters of the input URL

		StringTokenizer st4=new StringTokenizer(inputURL);  

		while(st4.hasMoreTokens()) {

			// nextToken("&") switches the delimiter to "&" before the first token. Inside each
			// pair, the text before the first "=" is the name and the next "="-separated token is
			// the value.
			StringTokenizer st5=new StringTokenizer(st4.nextToken("&"));

			String tempname=st5.nextToken("=");

			String tempvalue;

			try{

				tempvalue=st5.nextToken("="); 
				paramName.add(new QueryParam(tempname,tempvalue));

			}catch(Exception e){

				// When there is no value, as in "var4=", nextToken throws, and the parameter is
				// kept with an empty value.
				paramName.add(new QueryParam(tempname,""));

			}

		}

		//Storing modification1 for rewriting
		String modification = modification1;
		if(modification == null)
			modification = "";
		StringTokenizer st=new StringTokenizer(modification);  

		while(st.hasMoreTokens()) {

			StringTokenizer st3=new StringTokenizer(st.nextToken("&"));

			String tempname=st3.nextToken("=");

			String tempvalue;

			try{

				tempvalue=st3.nextToken("=");                                

			}catch(Exception e){

				tempvalue="";

			}

			modifiedParam.add(new QueryParam(tempname,tempvalue));

		}

		// Both lists are put in QueryParam's compareTo order, and the merge below depends on that
		// order.
		Collections.sort(modifiedParam);

		Collections.sort(paramName);


		int i=0;

		// Merges the two sorted lists. For each change, the remaining URL parameters are checked
		// from the front. An equal URL parameter is replaced by the change. A change that sorts
		// lower is added before the URL parameters. A URL parameter that sorts lower is copied out
		// first, or dropped if it is named QUERY in any letter case. For example, URL parameters
		// a<c merged with change b give a, b, c.
		while(i<modifiedParam.size()){

			QueryParam modifiedVar=(QueryParam)modifiedParam.elementAt(i);

			// The bound of size+1 lets the loop reach the empty-list check at 510 after the last
			// URL parameter has been removed.
			for(int j=0;j<paramName.size()+1;j++){

				if(paramName.size()==0){

					parameterInURLStringRemaining=true;

					break;

				}

				QueryParam variable=(QueryParam)paramName.elementAt(j);



				if(modifiedVar.compareTo(variable)==0){

					newParam.add(modifiedVar);

					paramName.remove(j);

					break;

				}

				if(modifiedVar.compareTo(variable)<0){

					newParam.add(modifiedVar);

					break;

				}

				if(modifiedVar.compareTo(variable)>0){

					if(!variable.getName().toUpperCase(Locale.ENGLISH).equals("QUERY")){

						newParam.add(variable);

					}

					paramName.remove(j);

					// j-- undoes the loop increment, so the parameter that moved into index j
					// after the removal is compared next.
					j--;

				}

			}

			// Once no URL parameters are left, this change and every later one are added in order.
			if(parameterInURLStringRemaining){

				while(i<modifiedParam.size()){

					newParam.add(modifiedParam.elementAt(i++));

				}

				break;

			}

			i++;

		}

		// URL parameters that sort after the last change are added at the end. The QUERY filter
		// above does not apply to them.
		for(Iterator it=paramName.iterator();it.hasNext();)

			newParam.add(it.next());

		StringBuffer s = new StringBuffer();

		Iterator it=newParam.iterator();

		// This needs at least one merged parameter. rewrite calls this method only with a
		// non-empty change string.
		s.append((QueryParam)it.next());

		while(it.hasNext()){

			s.append("&");

			s.append((QueryParam)it.next());

		}

		StringBuffer t = null;

		// take care of the case where there is no host name

		if(indexOfQuestionMark!=-1)

		{

			inputUrl=hostName+'?'+s.toString();

		}

		else

		{

			inputUrl=s.toString();

		}

		// An empty QUERY parameter is always added at the end, and QUERY parameters passed over
		// during the merge were dropped so it does not appear twice.
		inputUrl += "&QUERY=";

		return inputUrl;


	}/*end rewriteQuery*/

	public static String rewrite(String organism, String database, String url){
		

		// The rewriter is built once, when first needed, and later calls reuse the map loaded
		// then.
		if(instance == null)
			instance = new UrlParamRewriter();
		
		String modifiedString = instance.lookup(new CompositeKey(organism, database));

		if(modifiedString.length() < 1)
			return url;
		return instance.rewriteQuery(url,modifiedString);
	}

	//Main Method for testing the method Rewrite
	public static void main(String[] args) {
		// Each result depends on what URLParameters.dat holds for the given organism and database.
		// A pair with no entry returns its input unchanged.
		String socket = "https://www.ncbi.nlm.nih.gov/blast/Blast.cgi?";
		String str2 = "var1=x1&var2=x2&var3=x3&var4=";
		String str0 = "https://www.ncbi.nlm.nih.gov/blast/Blast.cgi?";
		String inputURL1 = socket + str2;
		System.out.println("Input URL : " +inputURL1);
		String newUrl1 = rewrite("A","B",inputURL1);
		System.out.println("New Url: "+newUrl1);
		System.out.println("");
		System.out.println("Test Case 2");
		String str5 = "var1=x1&var1=x2&var4=x4"+"&var5="+"x5"; 
		String inputURL2= socket+str5;
		System.out.println("Input URL : " +inputURL2);
		String newUrl2 = rewrite("A","B", inputURL2);
		System.out.println("New Url: "+newUrl2);
		System.out.println("");
		System.out.println("Test Case 3");
		String str3 =" var4=x4"+"&var5=x5"+"&var6=x6";
		String inputURL3 =socket +str3;
		System.out.println("inputURL : " +inputURL3);
		String newUrl3 =rewrite("X","y", inputURL3);
		System.out.println("New Url: "+newUrl3);
		System.out.println("");
		System.out.println("Test Case 4");
		String inputURL4 = str0;
		System.out.println("inputURL : " +inputURL4);
		String newUrl4 = rewrite("A", "B", inputURL4);
		System.out.println("New URL : " +newUrl4);
		System.out.println("");
		System.out.println("Test Case 5");
		String str7 = "var1=x1"+"&var2=x2"+"&var3=x3";
		String inputURL5 = socket+str7;
		String newUrl5 = rewrite("R", "S", inputURL5);
		System.out.println("New Url :" +newUrl5);
		System.out.println("");
		System.out.println("Test Case 6");
		String str8 = "var1=x1"+"&var1=x2";
		String inputURL6 = socket+str8;
		System.out.println("inputURL : " +inputURL6);
		String newUrl6 = rewrite("U", "V", inputURL6);
		System.out.println("New Url :" +newUrl6);
		System.out.println("");
		System.out.println("Test Case 7");
		System.out.println("Value of parameter in input URL missing");
		String str9 = "var1="+"&var1=x2";
		String inputURL7 = socket+str9;
		System.out.println("inputURL : " +inputURL7);
		String newUrl7 = rewrite("A","B", inputURL7);
		System.out.println("New Url :" +newUrl7);
		System.out.println("");
		System.out.println("Test Case 8");
		System.out.println("Value of parameter in modified URL missing");
		String str10 = "var1=x1"+"&var1=x2";
		String inputURL8 = socket+str10;
		System.out.println("inputURL : " +inputURL8);
		String newUrl8 = rewrite("U", "V", inputURL8);
		System.out.println("New Url :" +newUrl8);
		System.out.println("");
		System.out.println("Test Case 9");
		System.out.println("Host in URL missing");
		String inputURL9 = "var1=x1&var1=x2";
		System.out.println("inputURL : " +inputURL9);
		String newUrl9 = rewrite("A","B", inputURL9);
		System.out.println("New Url :" +newUrl9);
		System.out.println("");
		System.out.println("Test Case 10");
		System.out.println("Organism or Database name not present in file");
		String str12 = "var1=x1"+"&var1=x2";
		String inputURL12 = socket+str12;
		System.out.println("inputURL : " +inputURL12);
		String newUrl12 = rewrite("A", "C", inputURL12);
		System.out.println("New Url :" +newUrl12);
		System.out.println("");
	}
}
