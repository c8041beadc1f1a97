/*
 * Turns GraphQL query text into a JSON request body string. The query is escaped so it fits inside
 * a JSON string literal, then wrapped as the "query" member, in two methods alongside a
 * "variables" member. All three methods use the same escape chain. On any exception, each logs the
 * message and throws a FrameworkException.
 */
package com.pririria.apiframework.utils;

import com.pririria.frameworkutility.exception.FrameworkException;
import com.pririria.frameworkutility.utilities.CustomLogging;
import com.pririria.frameworkutility.utilities.CustomLogging.LogType;
import com.pririria.frameworkutility.utilities.CustomLoggingManager;

public class GraphqlUtils 
{
	/**
	 * A null query fails inside the try and comes out as a FrameworkException.
	 */
	public static String createGraphqlQuery(String query)
	{
		CustomLogging logger = CustomLoggingManager.getLogger();
		String jsonQuery = "";
		
		try
		{
			// Backslashes, double quotes, newlines, carriage returns and tabs are escaped. For
			// example, {user(name: "x")} becomes {"query" : "{user(name: \"x\")}"}.
			jsonQuery = query.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t");
			jsonQuery = "{\"query\" : \""+ jsonQuery+"\"}"; 
		}
		catch(Exception e)
		{
			String exceptionMessage = "Exception Occurred at GraphqlUtils.createGraphqlQuery as" + e.getMessage();
			logger.Log(LogType.ERROR, exceptionMessage);
			throw new FrameworkException(exceptionMessage);
		}
		
		return jsonQuery;
	}
		
	/**
	 * variables is inserted as given, without escaping or checking, so it must already be JSON.
	 * Example: query {a} with variables {"n":1} gives {"variables":{"n":1},"query" : "{a}"}.
	 */
	public static String createGraphqlQuery(String query , String variables)
	{
		CustomLogging logger = CustomLoggingManager.getLogger();
		String jsonQuery = "";
		
		try
		{
			// Backslashes are doubled before quotes are escaped. In the reverse order, the
			// backslash added in front of each quote would itself be doubled.
			jsonQuery = query.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t");
			jsonQuery="{\"variables\":"+variables+",\"query\" : \""+jsonQuery+"\"}";
		}
		catch(Exception e)
		{
			String exceptionMessage = "Exception Occurred at GraphqlUtils.createGraphqlQuery having two parameters as" + e.getMessage();
			logger.Log(LogType.ERROR, exceptionMessage);
			throw new FrameworkException(exceptionMessage);
		}
		
		return jsonQuery;
	}
	
	/**
	 * Always sends respid as a JSON string, put between quotes without escaping. Example: respid
	 * abc gives {"variables":{"id":"abc"},"query" : "..."}.
	 */
	public static String createCRUDGraphqlQuery(String query, String respid)
	{
		CustomLogging logger = CustomLoggingManager.getLogger();
		String jsonQuery = "";
		
		try
		{
			jsonQuery = query.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t");
			jsonQuery="{\"variables\":{\"id\":\""+respid+"\"},\"query\" : \""+jsonQuery+"\"}";
		}
		catch(Exception e)
		{
			String exceptionMessage = "Exception Occurred at GraphqlUtils.createCRUDGraphqlQuery as" + e.getMessage();
			logger.Log(LogType.ERROR, exceptionMessage);
			throw new FrameworkException(exceptionMessage);
		}
		
		return jsonQuery;
	}
}
