/*
 * Percent-encodes a fixed set of characters, either in a string or in each key and value of a map.
 * Each public method first tests the input against the regex, and only on a hit sends it through
 * encodeString and then encodeCharcter for each character. When enableUrlEncoding is true, the
 * input is returned untouched; encoding runs only when it is false. Each method catches any
 * exception, wraps it in an ApplicationException, prints it, logs it and rethrows it.
 */
package com.pririria.apiframework.rest.encoding;

import com.pririria.frameworkutility.exception.ApplicationException;
import com.pririria.frameworkutility.utilities.CustomLogging;
import com.pririria.frameworkutility.utilities.CustomLogging.LogType;
import com.pririria.frameworkutility.utilities.CustomLoggingManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlEncoding {

	protected CustomLogging logger = null;
	/**
	 * Matches any one of these characters: { } # ` space ^ " | % < > and backslash. { and }
	 * trigger encoding but have no case in encodeCharcter, so they stay as they are.
	 */
	protected Pattern regexPattern = null;

	public UrlEncoding() {
		logger = CustomLoggingManager.getLogger();
		regexPattern = Pattern.compile("[{}#` ^\"\\|%<>\\\\]");
	}
	
	/**
	 * Example with the flag false: "a b#c" matches, so every character is mapped, giving
	 * "a%20b%23c". "abc" has no match and is returned as is. A null string with the flag false
	 * fails in matcher and comes out as an ApplicationException. With the flag true, null is
	 * returned unchanged.
	 */
	public String encodeMandatoryCharacters(String stringToEncode, boolean enableUrlEncoding) {

		String encodedString="";

		try {
			
			if (enableUrlEncoding) {
				encodedString = stringToEncode;		
			} 
			else 
			{
                Matcher m = regexPattern.matcher(stringToEncode);
				
				if(m.find())
				{
					encodedString=encodeString(stringToEncode);
				}
				else
				{
					encodedString = stringToEncode;		
				}
			}
		} 
		catch (Exception e) 
		{
			String exceptionLine ="->UrlEncoding.encodeMandatoryCharacters as " +e.getMessage() ; 
			System.out.println(exceptionLine);
			ApplicationException appException = new ApplicationException(exceptionLine);
			logger.Log(LogType.ERROR,appException.getMessage());
			throw appException ;
		}
		return encodedString;
	}

	/**
	 * Appends each character's mapping in order. An empty string gives "".
	 */
	private String encodeString(String stringToEncode)
	{
		String encodedString="";
		try
		{
			for (char myChar : stringToEncode.toCharArray()) 
			{
				encodedString +=encodeCharcter(myChar); 
			}
		}
		catch (Exception e) 
		{
			String exceptionLine ="->UrlEncoding.encodeString as " +e.getMessage() ; 
			System.out.println(exceptionLine);
			ApplicationException appException = new ApplicationException(exceptionLine);
			logger.Log(LogType.ERROR,appException.getMessage());
			throw appException ;
		}
		
		return encodedString;
	}
		
	/**
	 * With the flag true, the same map object is returned rather than a copy, so later changes to
	 * one appear in the other. Otherwise a new HashMap is filled, and each key and value is tested
	 * and encoded on its own. A null key or value ends in an ApplicationException. An empty map
	 * gives an empty HashMap.
	 */
	public Map<String, String> encodeMandatoryCharacters(Map<String, String> mapToEncode, boolean enableUrlEncoding) {

		Map<String, String> encodedMap = new HashMap<>();

		try {
			
			if (enableUrlEncoding) {
				encodedMap = mapToEncode;		
			} 
			else 
			{
                for(Entry<String, String> entry: mapToEncode.entrySet())
                {
                	String encodedKey="";
                	String encodedValue="";
                	
                	Matcher m = regexPattern.matcher(entry.getKey());
    				
    				if(m.find())
    				{
                		encodedKey=encodeString(entry.getKey());
    				}
    				else
    				{
                       encodedKey=entry.getKey();
    				}
    				
        			m = regexPattern.matcher(entry.getValue());
    				
    				if(m.find())
    				{
                		encodedValue=encodeString(entry.getValue());
    				}
    				else
    				{
                       encodedValue=entry.getValue();
    				}

    				// If two keys encode to the same string, the entry put last overwrites the
    				// earlier one.
    				encodedMap.put(encodedKey, encodedValue);
                }
			}
		} 
		catch (Exception e) 
		{
			String exceptionLine ="->UrlEncoding.encodeMandatoryCharacters as " +e.getMessage() ; 
			System.out.println(exceptionLine);
			ApplicationException appException = new ApplicationException(exceptionLine);
			logger.Log(LogType.ERROR,appException.getMessage());
			throw appException ;
		}
		return encodedMap;
	}

	/**
	 * Maps ten characters to a percent sign plus two hex digits, such as '^' to %5e and '|' to
	 * %7C. Hex letter case varies between cases, which percent-decoding treats as equal. Any other
	 * character is copied as is.
	 */
	private String encodeCharcter(char toEncode) 
	{
		String encodedChar = "";
		
		try 
		{
			switch (toEncode) 
			{
			case '#':
				encodedChar = "%23";
				break;
			case '`':
				encodedChar = "%60";
				break;
			case ' ':
				encodedChar = "%20";
				break;
			case '^':
				encodedChar = "%5e";
				break;
			case '|':
				encodedChar = "%7C";
				break;
			case '<':
				encodedChar = "%3c";
				break;
			case '>':
				encodedChar = "%3e";
				break;
			case '\\':
				encodedChar = "%5c";
				break;
			case '%':
				encodedChar = "%25";
				break;
			case '"':
				encodedChar = "%22";
				break;
			default:
				encodedChar = Character.toString(toEncode);
				break;
			}
		} 
		catch (Exception e) 
		{
			String exceptionLine ="->UrlEncoding.encodeCharcter as " +e.getMessage() ; 
			System.out.println(exceptionLine);
			ApplicationException appException = new ApplicationException(exceptionLine);
			logger.Log(LogType.ERROR,appException.getMessage());
			throw appException ;
		}
		return encodedChar;
	}
}
