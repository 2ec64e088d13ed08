/*
 * Encrypts text with RSA through the Bouncy Castle provider and decrypts it again, turning each
 * ciphertext into a printable string of decimal byte values. The constructor only records the key
 * file and key type and registers the provider. Every crypt call then reads the key file again,
 * parsing it as an X.509 public key or a PKCS#8 private key according to the key type. encrypt
 * cuts the text into pieces of at most MAX_SUPPORTED_LENGTH characters, encrypts each piece as its
 * own cipher operation and returns one string per piece, so decrypt must be called once per list
 * entry. Errors are printed and become null or shortened results rather than exceptions.
 */
package com.braderen.toolkit300.activation;

import java.io.FileInputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Security;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.crypto.Cipher;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * RSA encryption and decryption through the Bouncy Castle provider, using a key read from a file.
 *
 */
public class BCCrypt implements ICrypt
{
        
        /**
         * Characters per piece in getStringInParts; each piece becomes one RSA operation, so the
         * bytes of a piece must fit in one RSA block of the key in use.
         */
        private int MAX_SUPPORTED_LENGTH = 100;
        /**
         * Values for theKeyType; getKey returns null for any other value.
         */
        public static final int PUBLIC_KEY = 0;
        public static final int PRIVATE_KEY = 1;
        protected int itsKeyType;
        private String ALGO = "RSA";
        private String PROVIDER = "BC";
        
        /**
         * Path of the key file, opened again on every encrypt or decrypt rather than once at
         * construction.
         */
        public String itsFileName;
        
        /**
         * Only stores the arguments and registers the provider, so a missing or malformed key file
         * shows up at the first encrypt or decrypt, not here.
         */
        public BCCrypt(String theKeyFile, int theKeyType)
        {
                try
                {
                        this.itsFileName = theKeyFile;
                        this.itsKeyType = theKeyType;
                        
                        // Security.addProvider does not add a provider already installed under the
                        // same name, so creating many instances registers BC only once.
                        addProvider();
                }
                catch(Exception theExcp)
                {
                        theExcp.printStackTrace();
                }
        }
        
   /**
    * Decrypt the given string using the configured key.
    */
   public String decrypt(String theStringForDecryption)   
   {
   
      // Stays null when parsing or decryption fails, and that null is what the caller gets back.
      String aDecryptedStr = null;
      try
      {
         // The input must be the space-separated decimal bytes that binaryToStr wrote for one
         // piece; for example "-3 12 " becomes {-3, 12}.
         byte[] aDecryptedByteArr = crypt(Cipher.DECRYPT_MODE,StringToBin(theStringForDecryption));
         // Bytes become text with the platform default charset, which matches getBytes in encrypt
         // only when both run under the same default.
         aDecryptedStr = new String(aDecryptedByteArr);
      }
      catch(Exception theExcp)
      {
         theExcp.printStackTrace();
      }
   
      return aDecryptedStr;
   
   }

   
   /**
    * Encrypt the given String using the configured key.
    * If the String for encryption is with in supported length then list will 
    * have just one object , otherwise will have more objects.
    */
   public List encrypt(String theStringForEncyption)  
   {  
      List anEncStrList = new ArrayList();
      String [] aStrForEncArr = getStringInParts(theStringForEncyption);   
      try
      {      
         // A failure on one piece ends the loop, so the returned list holds only the pieces
         // encrypted before it, possibly none.
         for(int i=0;i<aStrForEncArr.length;i++)
         {
            byte[] anEncryptedByteArr =  crypt(Cipher.ENCRYPT_MODE, aStrForEncArr[i].getBytes());         
            String anEncryptedStr = binaryToStr(anEncryptedByteArr);
            anEncStrList.add(anEncryptedStr);
         }
      }
      catch(Exception theExcp)
      {
         theExcp.printStackTrace();
      }
      
      return anEncStrList;
   
   }
   
   
   /**
    * If the length of string for encryption exceed the supported length , then this method splits the string in parts and 
    * stores them in string array.
    * 
    * Example
    *  aString : length 245 : MAX length 100
    * aStringArr : length 3
    * aStringArr[0] == aString.substring(0,100)
    * aStringArr[1] == aString.substring(100,200)
    * aStringArr[2] == aString.substring(200,245)
    * 
    */
   private String [] getStringInParts(String theStr)  
   {   
      int aStringLen = theStr.length();
      int aMaxObjects = 1;
      int aStartIndex = 0;
      int aEndIndex;
      String [] aStringArr = null;
   
      /* Breaks the string in different parts and stores them into string array */
   
         /* If string for encryption is greater than supported length of , then check how many objects will be required after 
         breaking the string into parts. */
      if(theStr.length() > MAX_SUPPORTED_LENGTH) 
      {
         // For a length of 130, 130/100 gives 1 full piece, and the extra slot added below holds
         // the remaining 30 characters.
         aMaxObjects  = aStringLen/MAX_SUPPORTED_LENGTH;
      
         /* One more is added to hold the remainder */
         aStringArr = new String[aMaxObjects+1];
         // This is always MAX_SUPPORTED_LENGTH, because this branch runs only when the length is
         // greater than it.
         aEndIndex = Math.min(MAX_SUPPORTED_LENGTH,aStringLen);
      
                 /* Split the string as per the maximum supported length and store those splitted string into string array. */
         for(int i=0;i<aStringArr.length;i++)
         {           
            aStringArr[i] = theStr.substring(aStartIndex,aEndIndex);
            // Both bounds advance by MAX_SUPPORTED_LENGTH but are clamped to the length, so for
            // 130 the substrings are (0,100) and then (100,130), never running past the end.
            aStartIndex = Math.min(aStartIndex+MAX_SUPPORTED_LENGTH,aStringLen);
            aEndIndex = Math.min(aEndIndex + MAX_SUPPORTED_LENGTH,aStringLen);          
         }  
      
      }      
      else
      {
         /* String length is within the supported length. So
         String array will have one object.*/
         aStringArr = new String[1];
         // Strings up to and including MAX_SUPPORTED_LENGTH characters, the empty string among
         // them, are returned unchanged as the only piece.
         aStringArr[0] = theStr;
      }      
   
      return aStringArr;
   }
   
   
   private void addProvider() throws Exception 
   {
   
      Provider provider = new BouncyCastleProvider();
      Security.addProvider(provider);
   
   } // end method addProvider
          
   /**
    * Reads the key file into a buffer sized by available(), treats the bytes as an X.509-encoded
    * public key and builds the key through the RSA KeyFactory of the BC provider.
    */
   private PublicKey getPublicKey() throws Exception 
   {
        FileInputStream keyfis = null;
      KeyFactory keyFactory = null;
      X509EncodedKeySpec itsPubKeySpec = null;
      try
      {
         keyfis = new FileInputStream(itsFileName);
         byte [] encKey = new byte[keyfis.available()];
         keyfis.read(encKey);
         keyfis.close();
         itsPubKeySpec = new X509EncodedKeySpec(encKey);
         keyFactory = KeyFactory.getInstance(ALGO, PROVIDER);    
        }
      catch(Exception theExcp)
      {
         theExcp.printStackTrace();
      }
      return keyFactory.generatePublic(itsPubKeySpec); 
   
   } 
   
   /**
    * Reads the file the same way as getPublicKey but parses the bytes as a PKCS#8-encoded private
    * key, and lets any I/O or parsing exception propagate to getKey.
    */
   private PrivateKey getPrivateKey() throws Exception 
   {
        FileInputStream keyfis = new FileInputStream(itsFileName);
      byte [] encKey = new byte[keyfis.available()];
      keyfis.read(encKey);
      keyfis.close();
      PKCS8EncodedKeySpec prKeySpec = new PKCS8EncodedKeySpec(encKey); 
      KeyFactory keyFactory = KeyFactory.getInstance(ALGO, PROVIDER);
      PrivateKey aPvtKey = keyFactory.generatePrivate(prKeySpec);   
      return aPvtKey;     
   }
          
   /**
    * Chooses the key from the stored type; any exception from reading or parsing is printed and
    * turned into null.
    */
   private Key getKey(int theKeyType)
   {
   
      try
      {
         if(theKeyType == PUBLIC_KEY)
         {
            return getPublicKey();
         }
         else if(theKeyType == PRIVATE_KEY)
         {
            return getPrivateKey();
         }
         else
         {
            return null;            
         }              
      }
      catch(Exception theExcp)
      {
         theExcp.printStackTrace();
      }
      return null;
   
   }
   
   /**
    * Creates and initialises a fresh RSA cipher on every call, so one instance can run any number
    * of encrypt and decrypt calls without sharing cipher state between them.
    */
   private byte[] crypt(int theMode, byte[] theInStr) throws Exception
   {
        Cipher c = Cipher.getInstance(ALGO, PROVIDER);
        c.init(theMode, getKey(this.itsKeyType));
        byte[] data = c.doFinal(theInStr);
        return data;
   }
   
   
   /**
    * Converts the String to Binary form.
    */
   private byte[] StringToBin(String theStr) throws Exception
   {
   
        // Tokens are split on spaces only, so the trailing space that binaryToStr leaves yields no
        // empty token; each token must be a decimal in -128..127, or new Byte throws
        // NumberFormatException.
        StringTokenizer token = new StringTokenizer(theStr," ");
      byte[] aBin = new byte[token.countTokens()];
      
      Byte b = null;
      String s = null;
      
      for(int i=0;token.hasMoreElements();i++)
      {
         s = token.nextToken();
         b = new Byte(s);
         aBin[i] = b;
      }
      
      return aBin;
   }
   
   
   /**
    * Converts the binary data to String.
    */
   private String binaryToStr(byte[] theBin) throws Exception
   {
   
      // Writes each signed byte in decimal followed by a space, so {-3, 12} becomes "-3 12 " and
      // the output holds only digits, minus signs and spaces.
      final int size = theBin.length;
      final StringBuffer str = new StringBuffer();
      for (int i=0;i<size;i++)
      {
         str.append(theBin[i] );
         str.append(' ');
      }
      return str.toString();
   }
   
   
   /**
    * Round-trip demo: it encrypts with the file PrivateKey in the working directory and decrypts
    * with PublicKey, then the reverse, printing the length and text of each piece.
    */
   public static void main(String[] theArgs) 
   {
   
      try
      {
         System.out.println("ENCRYPTION through PRIVATE_KEY");
         
         String aStrForEncryption = "The response from the server. It may be greater than the supported range. It that situation it will break the string in different parts.";
         System.out.println("For Encryption: " + aStrForEncryption.length() + "\t" + aStrForEncryption);
         String anEncryptedStr = null;
         String aDecryptedStr = null;
         String aKeyFile = System.getProperty("user.dir") +  System.getProperty("file.separator") + "PrivateKey";
         ICrypt aEncryptor = new BCCrypt(aKeyFile,PRIVATE_KEY);
         
         List anEncStrList = aEncryptor.encrypt(aStrForEncryption);
                
         aKeyFile = System.getProperty("user.dir") +  System.getProperty("file.separator") + "PublicKey";
         ICrypt aDecryptor = new BCCrypt(aKeyFile,PUBLIC_KEY);
         // Calls decrypt once per list entry, because each entry is a separately encrypted piece.
         for(int i=0;i<anEncStrList.size();i++)
         {
            anEncryptedStr = (String)anEncStrList.get(i);
            System.out.println("Encrypted String: " + anEncryptedStr.length() + "\t" + anEncryptedStr);
            aDecryptedStr = aDecryptor.decrypt(anEncryptedStr);
            System.out.println("Decrypted String: " + aDecryptedStr.length() + "\t" + aDecryptedStr);
         }
         
         
         System.out.println("");
         System.out.println("ENCRYPTION through PUBLIC_KEY");
         aStrForEncryption = "The request from the client to server. It may be larger than the supported range. As we know that the encryption and decryption requires key pairs - Public key and private keys.";
         System.out.println("For Encryption: " + aStrForEncryption.length() + "\t" + aStrForEncryption);
         
         aKeyFile = System.getProperty("user.dir") +  System.getProperty("file.separator") + "PublicKey";
         aEncryptor = new BCCrypt(aKeyFile,PUBLIC_KEY);
         anEncStrList = aEncryptor.encrypt(aStrForEncryption);
         
         aKeyFile = System.getProperty("user.dir") +  System.getProperty("file.separator") + "PrivateKey";
         aDecryptor = new BCCrypt(aKeyFile,PRIVATE_KEY);
         for(int i=0;i<anEncStrList.size();i++)
         {
            anEncryptedStr = (String)anEncStrList.get(i);
            System.out.println("Encrypted String: " + anEncryptedStr.length() + "\t" + anEncryptedStr);
            aDecryptedStr = aDecryptor.decrypt(anEncryptedStr);
            System.out.println("Decrypted String: " + aDecryptedStr.length() + "\t" + aDecryptedStr);         
         }          
      }
      catch(Exception theExcp)
      {
         theExcp.printStackTrace();
      }
   }  
        
}
