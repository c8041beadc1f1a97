/*
 * Fills a SOAP body template by replacing each {key} placeholder, matched without regard to case,
 * with that key's value from the map. Any failure, including a null value, is logged and rethrown
 * as a FrameworkException.
 */
package com.pririria.apiframework.utils;

import com.pririria.frameworkutility.exception.FrameworkException;
import com.pririria.frameworkutility.utilities.CustomLogging;
import com.pririria.frameworkutility.utilities.CustomLogging.LogType;
import com.pririria.frameworkutility.utilities.CustomLoggingManager;

import java.util.HashMap;
import java.util.regex.Matcher;

public class XmlUtils {
	
	public static String buildSoapBody(String bodyTemplate, HashMap<String,String> bodyParams)
	{
		String body="";
		CustomLogging logger = CustomLoggingManager.getLogger();
		
		try
		{
			body=bodyTemplate;
			
			for(String key:bodyParams.keySet())
			{
				// The key goes into the regex unquoted, so regex metacharacters in a key change
				// what matches. With key Name, both {name} and {NAME} are replaced. Keys are
				// applied in HashMap order, so a value that contains another placeholder may or
				// may not be filled in.
				String regexString="(?i)\\{"+key+"\\}";
				// values are inserted literally, '$' and '\' are not group references
				body = body.replaceAll(regexString, Matcher.quoteReplacement(bodyParams.get(key)));
			}
		}
		catch(Exception e)
		{
			String exceptionMessage = "Exception Occurred at XmlUtils.buildSoapBody as" + e.getMessage();
			logger.Log(LogType.ERROR, exceptionMessage);
			throw new FrameworkException(exceptionMessage);
		}
		
		return body;
	}
	
}
