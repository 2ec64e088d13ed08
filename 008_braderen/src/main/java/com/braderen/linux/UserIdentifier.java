/*
 * Reads the current user's and primary group's numeric IDs and names by running the id command
 * once, at construction. The getters then return the stored values. The IDs stay -1 and the names
 * stay null if the command can't run or its output holds no uid or gid token.
 */
package com.braderen.linux;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

public class UserIdentifier {
	/**
	 * Stays -1 unless a uid token is found and the number after it parses.
	 */
	private int itsUserID = -1;
	private int itsGroupID = -1;  //default
	private String itsUserName;
	private String itsGroupName;
	
	public UserIdentifier(){  	
		initializeUserInfo();
	}
	
	private void initializeUserInfo() {
        try {
            String aStr = "";
            // Runs id with no arguments, so the result describes the account this JVM runs under.
            Process aProcess = Runtime.getRuntime().exec("id");            
            BufferedReader aReader = new BufferedReader(new InputStreamReader(aProcess.getInputStream()));
            while((aStr=aReader.readLine())!=null){
                // Splitting on '=', space and parentheses turns "uid=1000(user) gid=100(users)
                // groups=100(users)" into uid, 1000, user, gid, 100, users, groups, 100, users. So
                // the ID and name are the two tokens that follow each key.
                StringTokenizer aStoken = new StringTokenizer(aStr, "= ()");
                while(aStoken.hasMoreTokens()) {                                                   
                    aStr=aStoken.nextToken();

                    if(aStr.indexOf("uid")>-1) {                
                        itsUserID=Integer.parseInt(aStoken.nextToken());
                        itsUserName=aStoken.nextToken();
                    }
                    
                    if(aStr.indexOf("gid")>-1) {
                        itsGroupID=Integer.parseInt(aStoken.nextToken());
                        itsGroupName=aStoken.nextToken();
                    }
                }        
            }
            // Any failure (the command missing, a non-numeric ID, too few tokens) lands in the
            // catch. Values parsed before the failure are kept.
            aProcess.destroy();
        } catch (Exception theExcp) {
            theExcp.printStackTrace();
        }
    }
	
    public String getUserName(){
        return itsUserName;
    }
    public String getGroupName(){
        return itsGroupName;
    }
	public int getUserID(){
		return itsUserID;
	}
	public int getGroupID(){
		return itsGroupID;
	}
	public static void main(String[] args) {
		new UserIdentifier();
	}

}
