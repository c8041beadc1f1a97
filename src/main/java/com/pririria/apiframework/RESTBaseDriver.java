/*
 * Wraps REST-assured so tests can send HTTP requests to one base URI and record each outcome
 * through a Report and a logger, without throwing to the caller. The constructor reads the
 * APITesting section of the application ini file. There a ValidHTTPCodes key turns on a
 * status-code assertion and a request/response data log, and UrlEncodingEnabled controls encoding.
 * The expected call order is setHostUrl, then a buildAPI or buildAll overload to produce
 * requestSpec, then a verb method such as getAPI or postAPI, which stores its reply in resp for
 * the getResponse accessors to read. All build methods add to the single shared requestSpecbuild
 * and nothing resets it, so headers and parameters from earlier build calls stay in later
 * specifications. Most methods catch their own exceptions and report them through
 * reportLogger.LogFail.
 */
package com.pririria.apiframework;

import com.pririria.apiframework.rest.auth.BasicAuth;
import com.pririria.apiframework.rest.auth.IAuthentication;
import com.pririria.apiframework.rest.auth.PreemptiveBasicAuth;
import com.pririria.apiframework.rest.config.ConfigLog;
import com.pririria.apiframework.rest.config.RestConfig;
import com.pririria.apiframework.rest.encoding.UrlEncoding;
import com.pririria.frameworkutility.exception.ApplicationException;
import com.pririria.frameworkutility.utilities.CosmeticsEffects;
import com.pririria.frameworkutility.utilities.CustomLogging;
import com.pririria.frameworkutility.utilities.CustomLoggingManager;
import com.pririria.frameworkutility.utilities.DirectoryOperations;
import com.pririria.frameworkutility.utilities.IniFileOperations;
import com.pririria.frameworkutility.utilities.Report;

import io.restassured.RestAssured;
import io.restassured.authentication.AuthenticationScheme;
import io.restassured.authentication.BasicAuthScheme;
import io.restassured.authentication.PreemptiveBasicAuthScheme;
import io.restassured.builder.RequestSpecBuilder;
import io.restassured.builder.ResponseSpecBuilder;
import io.restassured.config.LogConfig;
import io.restassured.http.Cookie;
import io.restassured.http.Header;
import io.restassured.http.Headers;
import io.restassured.parsing.Parser;
import io.restassured.response.Response;
import io.restassured.response.ValidatableResponse;
import io.restassured.specification.RequestSpecification;
import io.restassured.specification.ResponseSpecification;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.hamcrest.Matcher;
import org.hamcrest.Matchers;

public class RESTBaseDriver implements IHTTPBaseDriver {

	/**
	 * RESTBaseDriver Class is a wrapper class to wrap around the open source
	 * tool REST-assured for easy use of routine REST API operations like
	 * GET,POST,PUT and others
	 */
	protected RequestSpecBuilder requestSpecbuild = null;
	/**
	 * Builder for responseSpec; it is used only once, in the constructor.
	 */
	protected ResponseSpecBuilder responseSpecbuild = null;
	/**
	 * Snapshot built by the last successful build call. Every verb method refuses to send while
	 * this is still null.
	 */
	protected RequestSpecification requestSpec = null;
	protected ResponseSpecification responseSpec = null;
	/**
	 * Response of the most recent request that was actually sent. A failed call leaves the
	 * previous response here, and before the first request it is null.
	 */
	protected Response resp = null;
	/**
	 * Authentication scheme created anew by each build call that receives credentials, then set on
	 * the shared builder.
	 */
	protected AuthenticationScheme myAuth;
	protected RestConfig restConfig = null;
	protected ConfigLog configLog = null;
	protected PrintStream printStream = null;
	protected CustomLogging logger = null;
	protected Report reportLogger = null;
	/**
	 * Base URI after encoding, set only when setHostUrl succeeds. Every build and verb method
	 * first checks that it is non-null, non-empty and free of the text "localhost".
	 */
	protected String hostURI = null;
	/**
	 * Print stream over fileOutput. REST-assured writes request and response details here when a
	 * validation fails. It stays null unless the ValidHTTPCodes key exists.
	 */
	protected PrintStream defaultPrintStream = null;
	/**
	 * True only when the ValidHTTPCodes key is present in the ini file. doInternalAssertion reads
	 * it to decide whether to check status codes at all.
	 */
	protected boolean enableAdditionalDataLog = false;
	/**
	 * Passed to every encodeMandatoryCharacters call and to the builder, so one ini setting
	 * governs the encoding of the host, the resources and the parameters.
	 */
	protected boolean enableUrlEncoding = true;
	/**
	 * Raw ValidHTTPCodes value. When it is empty, no status assertion is made even though data
	 * logging is on.
	 */
	protected String httpCodesFromIni = "";
	/**
	 * Matcher built from the parsed status codes. It is only set when httpCodesFromIni is
	 * non-empty.
	 */
	protected Matcher<Integer> validMatcher = null;
	protected UrlEncoding doEncode = null;
	/**
	 * Append-mode stream to API_Data.log. It is opened once per driver instance and is never
	 * closed in this class.
	 */
	protected FileOutputStream fileOutput = null;

	/**
	 * Name of the ini section from which every setting of this driver is read.
	 */
	protected static String constAPI = "APITesting";
	protected static String constSuccess = "successful";
	/**
	 * The leading space lets the phrase be appended straight after message strings that end in
	 * "been".
	 */
	protected static String constFail = " failed";
	/**
	 * Substring that the host checks reject anywhere in a base URI.
	 */
	protected static String constloclhost = "localhost";

	/**
	 * @param reportLogger
	 *            Instance of Report class within the framework for extent
	 *            reporting
	 */
	public RESTBaseDriver(Report reportLogger) {
		// The logger is obtained before the try block so that the error paths of later methods can
		// rely on it.
		this.logger = CustomLoggingManager.getLogger();
		this.reportLogger = reportLogger;
		// The builder is created outside the try block, so it exists even when reading the ini
		// file fails part way through.
		this.requestSpecbuild = new RequestSpecBuilder();
		doEncode = new UrlEncoding();

		// Any failure in this block is reported rather than thrown. The steps after the failing
		// one are then skipped, which can leave responseSpec null and the encoding flag at its
		// field default of true.
		try {

			// The presence of the key alone turns on data logging and the assertion gate, even
			// when its value is empty.
			if (IniFileOperations.checkKeyPresence(IniFileOperations.IniFileType.Application, constAPI,
					"ValidHTTPCodes")) {
				enableAdditionalDataLog = true;

				// The value is used exactly as returned. A space before the first code or after
				// the last one reaches Integer.valueOf unchanged, which throws
				// NumberFormatException, and the catch below then reports the whole initialization
				// as failed.
				httpCodesFromIni = IniFileOperations.getValueFromIniFile(IniFileOperations.IniFileType.Application,
						constAPI, "ValidHTTPCodes");

				if (!httpCodesFromIni.isEmpty()) {
					// The split pattern treats a run of commas, each with optional whitespace
					// around it, as one separator. For example "200, 201 ,,204" splits into "200",
					// "201" and "204".
					List<String> stringCodes = Arrays.asList(httpCodesFromIni.split("\\s*(,\\s*)+"));

					List<Integer> validStatusCodes = stringCodes.stream().map(Integer::valueOf)
							.collect(Collectors.toList());

					// The status check passes only when the response code equals one of the listed
					// values. For example, with the list [200, 201], a 404 fails.
					validMatcher = Matchers.isIn(validStatusCodes);

				}

				// The file is opened in append mode under the framework log directory, so runs add
				// to the same API_Data.log.
				fileOutput = new FileOutputStream(
						DirectoryOperations.getLogFilePath() + File.separator + "API_Data.log", true);

				defaultPrintStream = new PrintStream(fileOutput);

				// Because the config is set on the request builder, it applies to every
				// specification built afterwards. The request and the response are written,
				// pretty-printed, only for requests whose validation fails.
				this.requestSpecbuild = this.requestSpecbuild
						.setConfig(RestAssured.config().logConfig(new LogConfig(defaultPrintStream, true)
								.enableLoggingOfRequestAndResponseIfValidationFails()));

			}
			String outputMessage = "";

			if (IniFileOperations.checkKeyPresence(IniFileOperations.IniFileType.Application, constAPI,
					"UrlEncodingEnabled")) {
				String urlEncodingString = IniFileOperations.getValueFromIniFile(
						IniFileOperations.IniFileType.Application, constAPI, "UrlEncodingEnabled");

				// Only the exact words true or false are accepted, in any case. A value such as "
				// true" with spaces falls into the else branch and encoding stays on.
				if (urlEncodingString.equalsIgnoreCase("true") || urlEncodingString.equalsIgnoreCase("false")) {
					this.enableUrlEncoding = Boolean.parseBoolean(urlEncodingString);
					// The builder flag and the field are kept equal, because the field later
					// drives the separate encoding done by doEncode.
					this.requestSpecbuild = this.requestSpecbuild.setUrlEncodingEnabled(enableUrlEncoding);

					outputMessage = "Found setting 'APITesting.UrlEncodingEnabled' as -" + enableUrlEncoding;
					System.out.println(outputMessage);
					logger.Log(CustomLogging.LogType.INFO, outputMessage);

				} else {
					outputMessage = "Application ini file value for key 'UrlEncodingEnabled' within section 'APITesting' is not identified"
							+ " and it's considered for it's default value as true."
							+ " Make sure there is no trailing or leading spaces and should be marked as either true/false";

					System.out.println(outputMessage);
					logger.Log(CustomLogging.LogType.ERROR, outputMessage);

					// Setting default values for the unidentified input tag
					// value

					this.requestSpecbuild = this.requestSpecbuild.setUrlEncodingEnabled(true);
					this.enableUrlEncoding = true;
				}

			} else {
				// A missing key is handled exactly like an unreadable one: encoding stays on.
				this.requestSpecbuild = this.requestSpecbuild.setUrlEncodingEnabled(true);
				this.enableUrlEncoding = true;

			}

			this.responseSpecbuild = new ResponseSpecBuilder();
			// JSON is the fallback parser for response bodies whose content type has no registered
			// parser. This lets path lookups in getResponseNodeValue work on such bodies.
			this.responseSpec = this.responseSpecbuild.setDefaultParser(Parser.JSON).build();

			// This is a static REST-assured setting, so it affects every REST-assured call in the
			// JVM, not just this driver.
			RestAssured.defaultParser = Parser.JSON;

		} catch (Exception e) {
			String exceptionLine = "Exception occured at RESTBaseDriver constructor as " + e.getMessage()
					+ " .Initializing REST-API Driver failed.";
			reportLogger.LogFail(Report.ExceptionType.Application, exceptionLine);
		}

	}

	/**
	 * @param baseUrl
	 *            Base URL for the REST API resource to be accessed.
	 */

	public void setHostUrl(String baseUrl) {

		String messageStr = "Base URI setting has been ";
		try {
			// Null, empty, or any URL containing "localhost" is rejected. The NullPointerException
			// is only a way into the catch block below, and hostURI keeps its earlier value, so
			// later build calls still see the old host or none.
			if (baseUrl == null || baseUrl.isEmpty() || baseUrl.contains(RESTBaseDriver.constloclhost)) {

				System.out.println("Host url is not valid");
				throw new NullPointerException("Host url is not valid, value being set is '" + baseUrl + "'.");
			} else {

				// The URL is encoded before it is stored, so the base URI on the builder and the
				// value shown in later messages are the encoded form.
				this.hostURI = this.doEncode.encodeMandatoryCharacters(baseUrl, enableUrlEncoding);
				this.requestSpecbuild = this.requestSpecbuild.setBaseUri(this.hostURI);
				logger.Log(CustomLogging.LogType.INFO, "Host URI has been set as '" + this.hostURI + "'.");
				// The report line uses formatString while the log line uses the plain string, so
				// the two records differ only in styling.
				reportLogger.LogPass("Host URI has been set as '" + CosmeticsEffects.formatString(this.hostURI) + "'.");

			}
		} catch (Exception e) {
			String exceptionLine = "Exception occured at RESTBaseDriver.setHostUrl as " + e.getMessage() + " ."
					+ messageStr + RESTBaseDriver.constFail;
			reportLogger.LogFail(Report.ExceptionType.Application, exceptionLine);
		}

	}

	/**
	 * @param headers
	 *            Headers Map which is to be sent in the API request
	 */

	public void buildAPI(Map<String, String> headers) {

		String messageStr = " Request building with headers has been ";
		try {

			// Every build overload repeats this check, so no specification can be built until
			// setHostUrl has succeeded.
			if (this.hostURI == null || this.hostURI.isEmpty()
					|| this.hostURI.contains(RESTBaseDriver.constloclhost)) {
				throw new NullPointerException("'Base URI (" + this.hostURI + ") is not set or valid'");
			} else {

				// Headers are added to the shared builder, so they join any headers from earlier
				// build calls instead of replacing them.
				this.requestSpecbuild = this.requestSpecbuild.addHeaders(headers);
				// build takes a snapshot of everything on the builder so far and overwrites the
				// previous requestSpec.
				this.requestSpec = this.requestSpecbuild.build();

				logger.Log(CustomLogging.LogType.INFO, messageStr + RESTBaseDriver.constSuccess);
				reportLogger.LogPass(messageStr + RESTBaseDriver.constSuccess);
			}
		} catch (Exception e) {
			String exceptionLine = "Exception occured at RESTBaseDriver.buildAPI as" + e.getMessage() + " ."
					+ messageStr + RESTBaseDriver.constFail;
			reportLogger.LogFail(Report.ExceptionType.Application, exceptionLine);
		}

	}

	/**
	 * @param headers
	 *            Headers Map which is to be sent in the API request
	 * @param queryParams
	 *            Resource query parameters sent as Map in the API request
	 */

	public void buildAPI(Map<String, String> headers, Map<String, String> queryParams) {

		String messageStr = " Request building with headers/query parameters has been ";
		try {

			if (this.hostURI == null || this.hostURI.isEmpty()
					|| this.hostURI.contains(RESTBaseDriver.constloclhost)) {
				throw new NullPointerException("'Base URI (" + this.hostURI + ") is not set or valid'");
			} else {

				// Query values are encoded according to the ini flag before they reach the
				// builder. The assignment only replaces the local reference to the map.
				queryParams = this.doEncode.encodeMandatoryCharacters(queryParams, enableUrlEncoding);

				// Query parameters pile up on the shared builder across calls, just as headers do.
				this.requestSpecbuild = this.requestSpecbuild.addHeaders(headers).addQueryParams(queryParams);
				this.requestSpec = this.requestSpecbuild.build();

				logger.Log(CustomLogging.LogType.INFO, messageStr + RESTBaseDriver.constSuccess);
				reportLogger.LogPass(messageStr + RESTBaseDriver.constSuccess);
			}
		} catch (Exception e) {
			String exceptionLine = "Exception occured at RESTBaseDriver.buildAPI as" + e.getMessage() + " ."
					+ messageStr + RESTBaseDriver.constFail;
			reportLogger.LogFail(Report.ExceptionType.Application, exceptionLine);
		}

	}

	/**
	 * @param headers
	 *            Headers Map which is to be sent in the API request
	 * @param queryParams
	 *            Resource query parameters sent as Map in the API request
	 * @param body
	 *            Body for the POST/PUT methods
	 */

	public void buildAPI(Map<String, String> headers, Map<String, String> queryParams, String body) {

		String messageStr = " Request building with headers/query parameters/body has been ";
		try {

			if (this.hostURI == null || this.hostURI.isEmpty()
					|| this.hostURI.contains(RESTBaseDriver.constloclhost)) {
				throw new NullPointerException("'Base URI (" + this.hostURI + ") is not set or valid'");
			} else {
				queryParams = this.doEncode.encodeMandatoryCharacters(queryParams, enableUrlEncoding);

				// The body is set, not added, so it replaces any body from an earlier build call.
				this.requestSpecbuild = this.requestSpecbuild.addHeaders(headers).addQueryParams(queryParams)
						.setBody(body);
				this.requestSpec = this.requestSpecbuild.build();

				logger.Log(CustomLogging.LogType.INFO, messageStr + RESTBaseDriver.constSuccess);
				reportLogger.LogPass(messageStr + RESTBaseDriver.constSuccess);
			}
		} catch (Exception e) {
			String exceptionLine = "Exception occured at RESTBaseDriver.buildAPI as" + e.getMessage() + " ."
					+ messageStr + RESTBaseDriver.constFail;
			reportLogger.LogFail(Report.ExceptionType.Application, exceptionLine);
		}

	}

	/**
	 * @param headers
	 *            Headers Map which is to be sent in the API request
	 * @param body
	 *            Body for the POST/PUT methods
	 */

	public void buildAPI(Map<String, String> headers, String body) {

		String messageStr = " Request building with headers/body has been ";
		try {

			if (this.hostURI == null || this.hostURI.isEmpty()
					|| this.hostURI.contains(RESTBaseDriver.constloclhost)) {
				throw new NullPointerException("'Base URI (" + this.hostURI + ") is not set or valid'");
			} else {

				// Unlike the other overloads that take headers, this one adds no query parameters,
				// but any added earlier remain on the builder.
				this.requestSpecbuild = this.requestSpecbuild.addHeaders(headers).setBody(body);
				this.requestSpec = this.requestSpecbuild.build();

				logger.Log(CustomLogging.LogType.INFO, messageStr + RESTBaseDriver.constSuccess);
				reportLogger.LogPass(messageStr + RESTBaseDriver.constSuccess);
			}
		} catch (Exception e) {
			String exceptionLine = "Exception occured at RESTBaseDriver.buildAPI as" + e.getMessage() + " ."
					+ messageStr + RESTBaseDriver.constFail;
			reportLogger.LogFail(Report.ExceptionType.Application, exceptionLine);
		}

	}

	/**
	 * @param headers
	 *            Headers Map which is to be sent in the API request
	 * @param queryParams
	 *            Resource query parameters sent as Map in the API request
	 * @param auth
	 *            Authentication Object having authentication details to be sent
	 *            in the API request
	 */

	public void buildAPI(Map<String, String> headers, Map<String, String> queryParams, IAuthentication auth) {

		String messageStr = " Request building with headers/query parameters/authentication has been ";

		try {

			if (this.hostURI == null || this.hostURI.isEmpty()
					|| this.hostURI.contains(RESTBaseDriver.constloclhost)) {
				throw new NullPointerException("'Base URI (" + this.hostURI + ") is not set or valid'");
			} else {
				// Encoding happens before the authentication check, so even a call that is later
				// rejected for its credentials has already done this work.
				queryParams = this.doEncode.encodeMandatoryCharacters(queryParams, enableUrlEncoding);

				// Headers and query parameters go onto the builder before the credentials are
				// checked. If the check then throws, they stay on the builder and appear in the
				// next successful build.
				this.requestSpecbuild = this.requestSpecbuild.addHeaders(headers).addQueryParams(queryParams);

				// Only BasicAuth is accepted. Any other IAuthentication, and also null because
				// instanceof is false for null, goes to the catch block and no new requestSpec is
				// built.
				if (auth instanceof BasicAuth) {
					myAuth = new BasicAuthScheme();

					// Both values must be non-null; empty strings still pass this check.
					if (((BasicAuth) auth).getUserName() == null || ((BasicAuth) auth).getPassword() == null) {
						throw new NullPointerException(
								" -Basic Authentication has null values . Check if username and password has been provided properly");
					} else {
						((BasicAuthScheme) myAuth).setPassword(((BasicAuth) auth).getPassword());
						((BasicAuthScheme) myAuth).setUserName(((BasicAuth) auth).getUserName());

					}

				} else

					throw new NullPointerException(
							" -Authentication used is not an instance of 'com.pririria.apiframework.rest.auth.BasicAuth'. Extend and override the API driver method to handle such authentication");

				// setAuth replaces whatever scheme earlier build calls set on the builder.
				this.requestSpecbuild = this.requestSpecbuild.setAuth(myAuth);
				this.requestSpec = this.requestSpecbuild.build();

				logger.Log(CustomLogging.LogType.INFO, messageStr + RESTBaseDriver.constSuccess);
				reportLogger.LogPass(messageStr + RESTBaseDriver.constSuccess);
			}
		} catch (Exception e) {
			String exceptionLine = "Exception occured at RESTBaseDriver.buildAPI as" + e.getMessage() + " ."
					+ messageStr + RESTBaseDriver.constFail;
			reportLogger.LogFail(Report.ExceptionType.Application, exceptionLine);
		}

	}

	/**
	 * @param headers
	 *            Headers Map which is to be sent in the API request
	 * @param queryParams
	 *            Resource query parameters sent as Map in the API request
	 * @param body
	 *            Body for the POST/PUT methods
	 * @param auth
	 *            Authentication Object having authentication details to be sent
	 *            in the API request
	 */

	public void buildAPI(Map<String, String> headers, Map<String, String> queryParams, String body,
			IAuthentication auth) {

		String messageStr = " Request building with headers/query parameters/body/authentication has been ";

		try {

			if (this.hostURI == null || this.hostURI.isEmpty()
					|| this.hostURI.contains(RESTBaseDriver.constloclhost)) {
				throw new NullPointerException("'Base URI (" + this.hostURI + ") is not set or valid'");
			} else {

				queryParams = this.doEncode.encodeMandatoryCharacters(queryParams, enableUrlEncoding);

				// The same ordering applies here: headers, query parameters and body are already
				// on the builder before the authentication is validated.
				this.requestSpecbuild = this.requestSpecbuild.addHeaders(headers).addQueryParams(queryParams)
						.setBody(body);

				// As in the three-argument overload, only BasicAuth is accepted here.
				// PreemptiveBasicAuth is handled only by buildAll.
				if (auth instanceof BasicAuth) {
					myAuth = new BasicAuthScheme();

					if (((BasicAuth) auth).getUserName() == null || ((BasicAuth) auth).getPassword() == null) {
						throw new NullPointerException(
								" -Basic Authentication has null values . Check if username and password has been provided properly");
					} else {

						((BasicAuthScheme) myAuth).setPassword(((BasicAuth) auth).getPassword());
						((BasicAuthScheme) myAuth).setUserName(((BasicAuth) auth).getUserName());

					}

				} else

					throw new NullPointerException(
							" -Authentication used is not an instance of 'com.pririria.apiframework.rest.auth.BasicAuth'. Extend and override the API driver method to handle such authentication");

				// The scheme is set only after the credentials have been validated.
				this.requestSpecbuild = this.requestSpecbuild.setAuth(myAuth);

				this.requestSpec = this.requestSpecbuild.build();

				logger.Log(CustomLogging.LogType.INFO, messageStr + RESTBaseDriver.constSuccess);
				reportLogger.LogPass(messageStr + RESTBaseDriver.constSuccess);

			}
		} catch (Exception e) {
			String exceptionLine = "Exception occured at RESTBaseDriver.buildAPI as" + e.getMessage() + " ."
					+ messageStr + RESTBaseDriver.constFail;
			reportLogger.LogFail(Report.ExceptionType.Application, exceptionLine);
		}

	}

	/**
	 * @param headers
	 *            Headers Map which is to be sent in the API request
	 * @param pathParams
	 *            Path Parameters Map which is to be sent in the API request
	 * @param queryParams
	 *            Resource query parameters sent as Map in the API request
	 * @param formParams
	 *            Form Parameters Map which is to be sent in the API request
	 * @param body
	 *            Body for the POST/PUT methods
	 * @param auth
	 *            Authentication Object having authentication details to be sent
	 *            in the API request
	 */

	public void buildAll(Map<String, String> headers, Map<String, String> pathParams, Map<String, String> queryParams,
			Map<String, String> formParams, String body, IAuthentication auth) {

		String messageStr = " Request building with all given parameters has been ";
		try {

			if (this.hostURI == null || this.hostURI.isEmpty()
					|| this.hostURI.contains(RESTBaseDriver.constloclhost)) {
				throw new NullPointerException("'Base URI (" + this.hostURI + ") is not set or valid'");
			} else {

				// Every argument is optional. A null or empty map or body is skipped, so whatever
				// earlier calls left on the builder for that part stays in effect.
				if (headers != null && !headers.isEmpty())
					this.requestSpecbuild = this.requestSpecbuild.addHeaders(headers);

				if (pathParams != null && !pathParams.isEmpty()) {
					// Path and query values go through doEncode; form parameters and headers are
					// passed through unencoded.
					pathParams = this.doEncode.encodeMandatoryCharacters(pathParams, enableUrlEncoding);
					this.requestSpecbuild = this.requestSpecbuild.addPathParams(pathParams);

				}

				if (queryParams != null && !queryParams.isEmpty()) {
					queryParams = this.doEncode.encodeMandatoryCharacters(queryParams, enableUrlEncoding);
					this.requestSpecbuild = this.requestSpecbuild.addQueryParams(queryParams);
				}

				if (formParams != null && !formParams.isEmpty())
					this.requestSpecbuild = this.requestSpecbuild.addFormParams(formParams);

				if (body != null && !body.isEmpty())
					this.requestSpecbuild = this.requestSpecbuild.setBody(body);

				// A null auth leaves any earlier authentication scheme on the builder untouched.
				if (auth != null) {

					// BasicAuth maps to REST-assured's challenge-response basic scheme.
					// PreemptiveBasicAuth maps to the scheme that sends the credentials with the
					// first request.
					if (auth instanceof BasicAuth) {
						myAuth = new BasicAuthScheme();

						// Both values must be non-null; empty strings still pass this check.
						// Anything already added above remains on the builder if it throws.
						if (((BasicAuth) auth).getUserName() == null || ((BasicAuth) auth).getPassword() == null) {
							throw new NullPointerException(
									" -Basic Authentication has null values . Check if username and password has been provided properly");
						} else {

							((BasicAuthScheme) myAuth).setPassword(((BasicAuth) auth).getPassword());
							((BasicAuthScheme) myAuth).setUserName(((BasicAuth) auth).getUserName());

						}

						this.requestSpecbuild = this.requestSpecbuild.setAuth(myAuth);

					} else if (auth instanceof PreemptiveBasicAuth) {

						myAuth = new PreemptiveBasicAuthScheme();

						// The same non-null rule applies to the preemptive credentials, with the
						// same error message as the basic case.
						if (((PreemptiveBasicAuth) auth).getUserName() == null
								|| ((PreemptiveBasicAuth) auth).getPassword() == null) {
							throw new NullPointerException(
									" -Basic Authentication has null values . Check if username and password has been provided properly");
						} else {

							((PreemptiveBasicAuthScheme) myAuth).setPassword(((PreemptiveBasicAuth) auth).getPassword());
							((PreemptiveBasicAuthScheme) myAuth)
									.setUserName(((PreemptiveBasicAuth) auth).getUserName());

						}

						this.requestSpecbuild = this.requestSpecbuild.setAuth(myAuth);

					} else

						throw new NullPointerException(
								" -Authentication used is not an instance of 'com.pririria.apiframework.rest.auth.BasicAuth'. Extend and override the API driver method to handle such authentication");

				}

				// The specification is rebuilt even when every argument was skipped, giving a copy
				// of the builder's current state.
				this.requestSpec = this.requestSpecbuild.build();

				logger.Log(CustomLogging.LogType.INFO, messageStr + RESTBaseDriver.constSuccess);
				reportLogger.LogPass(messageStr + RESTBaseDriver.constSuccess);
			}
		} catch (Exception e) {
			String exceptionLine = "Exception occured at RESTBaseDriver.buildAll as" + e.getMessage() + " ."
					+ messageStr + RESTBaseDriver.constFail;
			reportLogger.LogFail(Report.ExceptionType.Application, exceptionLine);
		}

	}

	/**
	 * @param resourceParam URI resource to be sent in the GET API request
	 * @return HTTP status line from the GET API request
	 */

	public String getAPI(String resourceParam) {

		// Encoding runs before the try block, so an exception from encodeMandatoryCharacters would
		// reach the caller and would not be reported.
		String resource = this.doEncode.encodeMandatoryCharacters(resourceParam, enableUrlEncoding);

		// The "/" appears only in this message. The actual URL is formed by REST-assured from the
		// base URI on the specification and the resource.
		String messageStr = "HTTP-Get:Request sending for resource '" + this.hostURI + "/" + resource;
		try {

			// The host is checked first and the specification second, so a missing host is
			// reported even when no specification was built either.
			if (this.hostURI == null || this.hostURI.isEmpty()
					|| this.hostURI.contains(RESTBaseDriver.constloclhost)) {

				throw new ApplicationException(" 'Base URI (" + this.hostURI + ") is not set or valid'");

			} else if (this.requestSpec == null) {

				throw new ApplicationException("Request specification is not set or build properly");

			} else {

				// resp is replaced only here, after a successful send. Any failure before this
				// point leaves the earlier response in place.
				resp = RestAssured.given().spec(this.requestSpec).when().get(resource);

				// time() reports the response time in milliseconds, the same value that
				// doResponseSLACheck compares through getTime.
				long responseTime = resp.time();
				System.out.println("API Response received within '" + responseTime + "'ms with status as '"
						+ getResponse().getStatusLine() + "'");

				// This message says the request was done before any SLA or status check has run,
				// so a later failure shows up as a separate report entry.
				logger.Log(CustomLogging.LogType.INFO, messageStr + "' has been done. API Response received within '"
						+ responseTime + "'ms with status as '" + getResponse().getStatusLine() + "'");

				reportLogger.LogPass(messageStr + "' has been done. API Response received within '"
						+ CosmeticsEffects.formatString(Long.toString(responseTime) + "ms") + "' with status as '"
						+ CosmeticsEffects.formatString(getResponse().getStatusLine()) + "'");

				// The response details are logged before the SLA and status checks, so the report
				// holds them even when the assertion later fails.
				logResponseDetails();

				// The SLA check runs only when the key exists and its trimmed value is not blank.
				// The ini file is read twice to test this.
				if (IniFileOperations.checkKeyPresence(IniFileOperations.IniFileType.Application,
						RESTBaseDriver.constAPI, "SLAResponseTime") && !IniFileOperations.getValueFromIniFile(
								IniFileOperations.IniFileType.Application, RESTBaseDriver.constAPI, "SLAResponseTime")
								.trim().isEmpty())
					doResponseSLACheck();

				// then() makes the response validatable against responseSpec. The status-code
				// assertion itself is handled in doInternalAssertion.
				doInternalAssertion(resp.then().spec(this.responseSpec));

			}

		} catch (Exception e) {

			String exceptionLine = "Exception occured at RESTBaseDriver.getAPI as " + e.getMessage() + "." + messageStr
					+ "' has been failed";
			reportLogger.LogFail(Report.ExceptionType.Application, exceptionLine);
		} finally {
			// The data-log stream is flushed after every request attempt, whether it succeeded or
			// failed, and stays open for the driver's later requests.
			if (defaultPrintStream != null)
				defaultPrintStream.flush();
		}

		// This is read outside the try. If this call failed before sending, the status line
		// returned is that of the previous response still held in resp, or "" when there is none.
		return getResponse() == null ? "" : getResponse().getStatusLine();
	}

	/**
	 * Do an assertion on the response time as per the SLA time given in the
	 * Application.ini API section
	 */

	private void doResponseSLACheck() {
		String messageStr = " SLA Response time check ";
		long responseSLA = 0;

		try {
			// The trimmed value must be a plain integer number of milliseconds. A value such as
			// "1.5" makes parseInt throw, and the catch reports that.
			responseSLA = Integer.parseInt(IniFileOperations
					.getValueFromIniFile(IniFileOperations.IniFileType.Application, RESTBaseDriver.constAPI,
							"SLAResponseTime")
					.trim());

			// The comparison is strict. With an SLA of 500, a 500 ms response passes and a 501 ms
			// response logs a warning. An overrun is a warning, not a failure.
			if (resp.getTime() > responseSLA) {

				reportLogger.LogWarning("Response Time has not met as per given SLA of " + responseSLA + " ms.");

			}

		} catch (Exception e) {
			String exceptionLine = "Exception occured at RESTBaseDriver.doResponseSLACheck as " + e.getMessage() + "."
					+ messageStr + "' has been failed. Ensure SLAResponseTime is given in the right format";
			reportLogger.LogFail(Report.ExceptionType.Application, exceptionLine);
		}

	}

	/**
	 * Log Response Details to report
	 */

	private void logResponseDetails() {

		String headerBlock = "";
		String cookiesBlock = "";
		try {

			// Details are printed only when PrintResponseOnReport is "yes" in any case, after
			// trimming. Any other value, or a missing key, logs nothing.
			if (IniFileOperations.checkKeyPresence(IniFileOperations.IniFileType.Application, RESTBaseDriver.constAPI,
					"PrintResponseOnReport") && IniFileOperations
							.getValueFromIniFile(IniFileOperations.IniFileType.Application, RESTBaseDriver.constAPI,
									"PrintResponseOnReport")
							.trim().equalsIgnoreCase("yes")) {

				// Each header is placed on its own line, so the block begins with a newline and
				// lists the headers in the order the response returns them.
				for (Header header : resp.getHeaders()) {
					headerBlock = headerBlock + "\n" + header.toString();

				}
				reportLogger.LogInfo("Response Header", headerBlock);
				// Detailed cookies are used here, so each entry shows the full cookie text rather
				// than only its value.
				for (Cookie cookie : resp.getDetailedCookies()) {
					cookiesBlock = cookiesBlock + "\n" + cookie.toString();
				}
				reportLogger.LogInfo("Response Cookies", cookiesBlock);
				// prettyPrint also writes the body to standard output, besides returning the
				// formatted text that goes into the report.
				reportLogger.LogInfo("Response Body", resp.prettyPrint());

			}
		} catch (Exception e) {
			String exceptionLine = "Exception occured at RESTBaseDriver.logResponseDetails as " + e.getMessage()
					+ ". Logging response details has been failed";
			reportLogger.LogFail(Report.ExceptionType.Application, exceptionLine);
		}

	}

	/**
	 * @param resourceParam URI resource to be sent in the POST API request
	 */

	public void postAPI(String resourceParam) {

		// Like getAPI, but it returns nothing. Callers read the outcome afterwards through
		// getResponseStatus or getResponseStatusCode.
		String resource = this.doEncode.encodeMandatoryCharacters(resourceParam, this.enableUrlEncoding);

		String messageStr = "HTTP-POST:Request sending for resource '" + this.hostURI + "/" + resource;
		try {

			if (this.hostURI == null || this.hostURI.isEmpty()
					|| this.hostURI.contains(RESTBaseDriver.constloclhost)) {

				throw new ApplicationException(" 'Base URI (" + this.hostURI + ") is not set or valid'");

			} else if (this.requestSpec == null) {

				throw new ApplicationException("Request specification is not set or build properly");

			} else {

				// The body, headers, parameters and authentication all come from the last built
				// specification. This call only adds the HTTP method and the resource.
				resp = RestAssured.given().spec(this.requestSpec).when().post(resource);

				long responseTime = resp.time();
				System.out.println("API Response received within '" + responseTime + "'ms with status as '"
						+ getResponse().getStatusLine() + "'");

				logger.Log(CustomLogging.LogType.INFO, messageStr + "' has been successful. API Response received within '"
						+ responseTime + "'ms with status as '" + getResponse().getStatusLine() + "'");

				reportLogger.LogPass(messageStr + "' has been successful. API Response received within '"
						+ CosmeticsEffects.formatString(Long.toString(responseTime) + "ms") + "' with status as '"
						+ CosmeticsEffects.formatString(getResponse().getStatusLine()) + "'");

				// The response is logged, SLA-checked and asserted in the same order as in getAPI.
				logResponseDetails();

				if (IniFileOperations.checkKeyPresence(IniFileOperations.IniFileType.Application,
						RESTBaseDriver.constAPI, "SLAResponseTime") && !IniFileOperations.getValueFromIniFile(
								IniFileOperations.IniFileType.Application, RESTBaseDriver.constAPI, "SLAResponseTime")
								.trim().isEmpty())
					doResponseSLACheck();

				doInternalAssertion(resp.then().spec(this.responseSpec));

			}

		} catch (Exception e) {

			String exceptionLine = "Exception occured at RESTBaseDriver.postAPI as " + e.getMessage() + "." + messageStr
					+ "' has been failed";
			reportLogger.LogFail(Report.ExceptionType.Application, exceptionLine);
		} finally {
			// The log stream is flushed here as well, on success and on failure alike.
			if (defaultPrintStream != null)
				defaultPrintStream.flush();
		}
	}

	/**
	 * @return Response object from the API call
	 */
	private Response getResponse() {
		// The response is returned as it is: null before any request, otherwise the last one that
		// was sent.
		return resp;
	}

	/**
	 * @return String object having Base URL for the REST API resource being
	 *         accessed
	 */
	public String getHostUrl() {
		return this.hostURI;
	}

	/**
	 * @return String object having the Raw HTTP response status line of API call
	 */

	public String getResponseStatus() {
		// "" is the default. Before any request resp is null, so the call throws, the failure is
		// reported and "" is returned.
		String status = "";

		String messageStr = "Getting response status";
		try {
			status = resp.getStatusLine();

		} catch (Exception e) {
			String exceptionLine = "Exception occured at RESTBaseDriver.getResponseStatus as " + e.getMessage() + "."
					+ messageStr + "' has been failed";
			reportLogger.LogFail(Report.ExceptionType.Application, exceptionLine);
		}

		return status;

	}

	/**
	 * @return long object containing the time taken to get a response from the
	 *         API call
	 */

	public long getResponseTime() {
		// 0 is returned when there is no response, which cannot be told apart from a measured time
		// of 0 ms.
		long responseTime = 0;
		String messageStr = "Getting response Time";
		try {

			responseTime = resp.getTime();

		} catch (Exception e) {
			String exceptionLine = "Exception occured at RESTBaseDriver.getResponseTime as " + e.getMessage() + "."
					+ messageStr + "' has been failed";
			reportLogger.LogFail(Report.ExceptionType.Application, exceptionLine);
		}

		return responseTime;

	}

	/**
	 * @return String object containing the Response body from the API call
	 */
	public String getResponseBody() {
		String body = "";

		String messageStr = "Getting response body";
		try {
			// The body is read as a string, so binary content is decoded with the response
			// charset.
			body = resp.getBody().asString();

		} catch (Exception e) {
			String exceptionLine = "Exception occured at RESTBaseDriver.getResponseBody as " + e.getMessage() + "."
					+ messageStr + "' has been failed";
			reportLogger.LogFail(Report.ExceptionType.Application, exceptionLine);
		}

		return body;
	}

	/**
	 * @return map object containing all the Response headers from the API call
	 */
	public Map<String, String> getResponseHeaders() {
		String messageStr = "Getting response headers";
		// The map is keyed by header name. When a name repeats, for example two Set-Cookie
		// headers, only the value iterated last is kept.
		Map<String, String> headermap = new HashMap<>();
		Headers headers = null;

		try {
			headers = resp.getHeaders();

			for (Header header : headers) {
				headermap.put(header.getName(), header.getValue());
			}

		} catch (Exception e) {
			String exceptionLine = "Exception occured at RESTBaseDriver.getResponseHeaders as " + e.getMessage() + "."
					+ messageStr + "' has been failed";
			reportLogger.LogFail(Report.ExceptionType.Application, exceptionLine);
		}
		return headermap;
	}

	/**
	 * @param key
	 *            Response Header key for which value is to be fetched
	 * @return String object containing the corresponding Response header value
	 *         of the key from the API call Response
	 */

	public String getResponseHeader(String key) {
		String header = "";
		String messageStr = "Getting response header";
		try {
			// The lookup is passed straight to REST-assured; this method does no case handling of
			// its own.
			header = resp.getHeader(key);

		} catch (Exception e) {
			String exceptionLine = "Exception occured at RESTBaseDriver.getResponseHeader as " + e.getMessage() + "."
					+ messageStr + "' has been failed";
			reportLogger.LogFail(Report.ExceptionType.Application, exceptionLine);
		}
		return header;
	}

	/**
	 * @return map object containing all the Response cookies from the API call
	 */

	public Map<String, String> getResponseCookies() {
		// Unlike the other accessors, this one returns null rather than an empty value when no
		// response exists.
		Map<String, String> cookies = null;
		String messageStr = "Getting response cookies";
		try {
			// The plain cookie map holds name-to-value pairs only; the attributes that
			// logResponseDetails prints are not included.
			cookies = resp.getCookies();

		} catch (Exception e) {
			String exceptionLine = "Exception occured at RESTBaseDriver.getResponseCookies as " + e.getMessage() + "."
					+ messageStr + "' has been failed";
			reportLogger.LogFail(Report.ExceptionType.Application, exceptionLine);
		}
		return cookies;

	}

	/**
	 * @return integer object containing the HTTP status code from the API
	 *         Response
	 */

	public int getResponseStatusCode() {
		// 0 is returned when no response exists, a code that no real HTTP reply uses.
		int statusCode = 0;
		String messageStr = "Getting response status code";
		try {
			statusCode = resp.getStatusCode();

		} catch (Exception e) {
			String exceptionLine = "Exception occured at RESTBaseDriver.getResponseStatusCode as " + e.getMessage()
					+ "." + messageStr + "' has been failed";
			reportLogger.LogFail(Report.ExceptionType.Application, exceptionLine);
		}
		return statusCode;

	}

	/**
	 * @param resourceParam URI resource to be sent in the PUT API request
	 */

	public void putAPI(String resourceParam) {

		// Same flow as postAPI, but with the PUT method.
		String resource = this.doEncode.encodeMandatoryCharacters(resourceParam, this.enableUrlEncoding);

		String messageStr = "HTTP-PUT: Request sending for resource '" + this.hostURI + "/" + resource;
		try {

			if (this.hostURI == null || this.hostURI.isEmpty()
					|| this.hostURI.contains(RESTBaseDriver.constloclhost)) {

				throw new ApplicationException(" 'Base URI (" + this.hostURI + ") is not set or valid'");

			} else if (this.requestSpec == null) {

				throw new ApplicationException("Request specification is not set or build properly");

			} else {

				// The body for PUT is whatever the last build call left on the specification.
				resp = RestAssured.given().spec(this.requestSpec).when().put(resource);

				long responseTime = resp.time();
				System.out.println("API Response received within '" + responseTime + "'ms with status as '"
						+ getResponse().getStatusLine() + "'");

				logger.Log(CustomLogging.LogType.INFO, messageStr + "' has been successful. API Response received within '"
						+ responseTime + "'ms with status as '" + getResponse().getStatusLine() + "'");

				reportLogger.LogPass(messageStr + "' has been successful. API Response received within '"
						+ CosmeticsEffects.formatString(Long.toString(responseTime) + "ms") + "' with status as '"
						+ CosmeticsEffects.formatString(getResponse().getStatusLine()) + "'");

				logResponseDetails();

				if (IniFileOperations.checkKeyPresence(IniFileOperations.IniFileType.Application,
						RESTBaseDriver.constAPI, "SLAResponseTime") && !IniFileOperations.getValueFromIniFile(
								IniFileOperations.IniFileType.Application, RESTBaseDriver.constAPI, "SLAResponseTime")
								.trim().isEmpty())
					doResponseSLACheck();

				doInternalAssertion(resp.then().spec(this.responseSpec));

			}

		} catch (Exception e) {

			String exceptionLine = "Exception occured at RESTBaseDriver.putAPI as " + e.getMessage() + "." + messageStr
					+ "' has been failed";
			reportLogger.LogFail(Report.ExceptionType.Application, exceptionLine);
		} finally {
			if (defaultPrintStream != null)
				defaultPrintStream.flush();
		}
	}

	/**
	 * @param resourceParam URI resource to be sent in the DELETE API request
	 */
	public void deleteAPI(String resourceParam) {

		// Same flow as postAPI, but with the DELETE method. Any body or form parameters still on
		// the specification are sent as well.
		String resource = this.doEncode.encodeMandatoryCharacters(resourceParam, this.enableUrlEncoding);
		String messageStr = "HTTP-DELETE: Request sending for resource '" + this.hostURI + "/" + resource;
		try {

			if (this.hostURI == null || this.hostURI.isEmpty()
					|| this.hostURI.contains(RESTBaseDriver.constloclhost)) {

				throw new ApplicationException(" 'Base URI (" + this.hostURI + ") is not set or valid'");

			} else if (this.requestSpec == null) {

				throw new ApplicationException("Request specification is not set or build properly");

			} else {

				// resp is replaced only when the request is actually sent.
				resp = RestAssured.given().spec(this.requestSpec).when().delete(resource);

				long responseTime = resp.time();
				System.out.println("API Response received within '" + responseTime + "'ms with status as '"
						+ getResponse().getStatusLine() + "'");

				logger.Log(CustomLogging.LogType.INFO, messageStr + "' has been successful. API Response received within '"
						+ responseTime + "'ms with status as '" + getResponse().getStatusLine() + "'");

				reportLogger.LogPass(messageStr + "' has been successful. API Response received within '"
						+ CosmeticsEffects.formatString(Long.toString(responseTime) + "ms") + "' with status as '"
						+ CosmeticsEffects.formatString(getResponse().getStatusLine()) + "'");

				logResponseDetails();

				if (IniFileOperations.checkKeyPresence(IniFileOperations.IniFileType.Application,
						RESTBaseDriver.constAPI, "SLAResponseTime") && !IniFileOperations.getValueFromIniFile(
								IniFileOperations.IniFileType.Application, RESTBaseDriver.constAPI, "SLAResponseTime")
								.trim().isEmpty())
					doResponseSLACheck();

				doInternalAssertion(resp.then().spec(this.responseSpec));

			}

		} catch (Exception e) {

			String exceptionLine = "Exception occured at RESTBaseDriver.deleteAPI as " + e.getMessage() + "."
					+ messageStr + "' has been failed";
			reportLogger.LogFail(Report.ExceptionType.Application, exceptionLine);
		} finally {
			if (defaultPrintStream != null)
				defaultPrintStream.flush();
		}
	}

	/**
	 * @param bareResource URI resource to be sent in the OPTION API request
	 */

	public void optionsAPI(String bareResource) {

		// Same flow as postAPI, but with the OPTIONS method.
		String resource = this.doEncode.encodeMandatoryCharacters(bareResource, this.enableUrlEncoding);

		String messageStr = "HTTP-OPTIONS: Request sending for resource '" + this.hostURI + "/" + resource;
		try {

			if (this.hostURI == null || this.hostURI.isEmpty()
					|| this.hostURI.contains(RESTBaseDriver.constloclhost)) {

				throw new ApplicationException(" 'Base URI (" + this.hostURI + ") is not set or valid'");

			} else if (this.requestSpec == null) {

				throw new ApplicationException("Request specification is not set or build properly");

			} else {

				// The ValidHTTPCodes assertion also applies to OPTIONS replies, so their status
				// code must be in the configured list.
				resp = RestAssured.given().spec(this.requestSpec).when().options(resource);

				long responseTime = resp.time();
				System.out.println("API Response received within '" + responseTime + "'ms with status as '"
						+ getResponse().getStatusLine() + "'");

				logger.Log(CustomLogging.LogType.INFO, messageStr + "' has been successful. API Response received within '"
						+ responseTime + "'ms with status as '" + getResponse().getStatusLine() + "'");

				reportLogger.LogPass(messageStr + "' has been successful. API Response received within '"
						+ CosmeticsEffects.formatString(Long.toString(responseTime) + "ms") + "' with status as '"
						+ CosmeticsEffects.formatString(getResponse().getStatusLine()) + "'");

				logResponseDetails();

				if (IniFileOperations.checkKeyPresence(IniFileOperations.IniFileType.Application,
						RESTBaseDriver.constAPI, "SLAResponseTime") && !IniFileOperations.getValueFromIniFile(
								IniFileOperations.IniFileType.Application, RESTBaseDriver.constAPI, "SLAResponseTime")
								.trim().isEmpty())
					doResponseSLACheck();

				doInternalAssertion(resp.then().spec(this.responseSpec));

			}

		} catch (Exception e) {

			String exceptionLine = "Exception occured at RESTBaseDriver.optionsAPI as " + e.getMessage() + "."
					+ messageStr + "' has been failed";
			reportLogger.LogFail(Report.ExceptionType.Application, exceptionLine);
		} finally {
			if (defaultPrintStream != null)
				defaultPrintStream.flush();
		}
	}

	/**
	 * @param bareResource URI resource to be sent in the HEAD API request
	 */

	public void headAPI(String bareResource) {

		// Same flow as postAPI, but with the HEAD method.
		String resource = this.doEncode.encodeMandatoryCharacters(bareResource, this.enableUrlEncoding);

		String messageStr = "HTTP-HEAD: Request sending for resource '" + this.hostURI + "/" + resource;
		try {

			if (this.hostURI == null || this.hostURI.isEmpty()
					|| this.hostURI.contains(RESTBaseDriver.constloclhost)) {

				throw new ApplicationException(" 'Base URI (" + this.hostURI + ") is not set or valid'");

			} else if (this.requestSpec == null) {

				throw new ApplicationException("Request specification is not set or build properly");

			} else {

				// HEAD replies carry no body, so the body block in logResponseDetails and
				// getResponseBody have no content to show.
				resp = RestAssured.given().spec(this.requestSpec).when().head(resource);

				long responseTime = resp.time();
				System.out.println("API Response received within '" + responseTime + "'ms with status as '"
						+ getResponse().getStatusLine() + "'");

				logger.Log(CustomLogging.LogType.INFO, messageStr + "' has been successful. API Response received within '"
						+ responseTime + "'ms with status as '" + getResponse().getStatusLine() + "'");

				reportLogger.LogPass(messageStr + "' has been successful. API Response received within '"
						+ CosmeticsEffects.formatString(Long.toString(responseTime) + "ms") + "' with status as '"
						+ CosmeticsEffects.formatString(getResponse().getStatusLine()) + "'");

				logResponseDetails();

				if (IniFileOperations.checkKeyPresence(IniFileOperations.IniFileType.Application,
						RESTBaseDriver.constAPI, "SLAResponseTime") && !IniFileOperations.getValueFromIniFile(
								IniFileOperations.IniFileType.Application, RESTBaseDriver.constAPI, "SLAResponseTime")
								.trim().isEmpty())
					doResponseSLACheck();

				doInternalAssertion(resp.then().spec(this.responseSpec));

			}

		} catch (Exception e) {

			String exceptionLine = "Exception occured at RESTBaseDriver.headAPI as " + e.getMessage() + "." + messageStr
					+ "' has been failed";
			reportLogger.LogFail(Report.ExceptionType.Application, exceptionLine);
		} finally {
			if (defaultPrintStream != null)
				defaultPrintStream.flush();
		}
	}

	/**
	 * @param resource URI resource to be sent in the PATCH API request
	 */

	public void patchAPI(String resource) {

		// The parameter itself is reassigned, unlike the other verb methods, which use a separate
		// local variable; the effect is the same.
		resource = this.doEncode.encodeMandatoryCharacters(resource, this.enableUrlEncoding);

		String messageStr = "HTTP-PATCH: Request sending for resource '" + this.hostURI + "/" + resource;
		try {

			if (this.hostURI == null || this.hostURI.isEmpty()
					|| this.hostURI.contains(RESTBaseDriver.constloclhost)) {

				throw new ApplicationException(" 'Base URI (" + this.hostURI + ") is not set or valid'");

			} else if (this.requestSpec == null) {

				throw new ApplicationException("Request specification is not set or build properly");

			} else {

				// The PATCH body is whatever the last build call placed on the specification.
				resp = RestAssured.given().spec(this.requestSpec).when().patch(resource);

				long responseTime = resp.time();
				System.out.println("API Response received within '" + responseTime + "'ms with status as '"
						+ getResponse().getStatusLine() + "'");

				logger.Log(CustomLogging.LogType.INFO, messageStr + "' has been successful. API Response received within '"
						+ responseTime + "'ms with status as '" + getResponse().getStatusLine() + "'");

				reportLogger.LogPass(messageStr + "' has been successful. API Response received within '"
						+ CosmeticsEffects.formatString(Long.toString(responseTime) + "ms") + "' with status as '"
						+ CosmeticsEffects.formatString(getResponse().getStatusLine()) + "'");
				logResponseDetails();

				if (IniFileOperations.checkKeyPresence(IniFileOperations.IniFileType.Application,
						RESTBaseDriver.constAPI, "SLAResponseTime") && !IniFileOperations.getValueFromIniFile(
								IniFileOperations.IniFileType.Application, RESTBaseDriver.constAPI, "SLAResponseTime")
								.trim().isEmpty())
					doResponseSLACheck();

				doInternalAssertion(resp.then().spec(this.responseSpec));

			}

		} catch (Exception e) {

			String exceptionLine = "Exception occured at RESTBaseDriver.patchAPI as " + e.getMessage() + "."
					+ messageStr + "' has been failed";
			reportLogger.LogFail(Report.ExceptionType.Application, exceptionLine);
		} finally {
			if (defaultPrintStream != null)
				defaultPrintStream.flush();
		}
	}

	/**
	 * @param response
	 *            Response Specification
	 */

	private void doInternalAssertion(ValidatableResponse response) {

		String messageStr = " API Plugin Internal assertion for Valid HTTP Codes ";
		try {
			// The method returns at once unless the ValidHTTPCodes key was present when the driver
			// was created.
			if (!enableAdditionalDataLog)
				return;
			else {

				// The key can be present with an empty value. In that case no matcher exists and
				// no status check is made.
				if (!httpCodesFromIni.isEmpty())
					response.assertThat().statusCode(validMatcher);
			}

		} catch (Exception e) {
			// This catch covers failures other than the assertion, for example a problem in
			// applying the matcher.
			String exceptionLine = "Exception occured at RESTBaseDriver.doInternalAssertion as " + e.getMessage() + "."
					+ messageStr + "' has been failed for given valid HTTP Codes:" + httpCodesFromIni;
			reportLogger.LogFail(Report.ExceptionType.Application, exceptionLine);

		} catch (AssertionError e) {
			// A status mismatch raises AssertionError, which is an Error and not an Exception, so
			// it needs its own catch. For example, with codes "200,201" and a 404 response, this
			// branch reports the failure and the method returns normally. The failed validation
			// also makes REST-assured write the request and response to API_Data.log.
			String assertionLine = "Internal assertion thrown at RESTBaseDriver.doInternalAssertion as " + e.getMessage()
					+ "." + messageStr + "' has been failed. For details on API requests/response , refer API_Data.log";
			reportLogger.LogFail(Report.ExceptionType.Application, assertionLine);

		}

	}

	/**
	 * @param path Json Path from root node for which response value has to be fetched
	 * @return String containing Value for the the corresponding Json Node Path
	 */
	
	public String getResponseNodeValue(String path) {

		String messageStr = " Getting response value for path '" + path + "'";
		String nodeValue = "";
		try {

			// The path is evaluated with the parser for the response content type, or JSON as the
			// default. When the path yields null, toString throws, the failure is reported and ""
			// is returned.
			nodeValue = resp.path(path).toString();

		} catch (Exception e) {
			String exceptionLine = "Exception occured at RESTBaseDriver.getResponseNodeValue as " + e.getMessage() + "."
					+ messageStr + "' has been failed.";
			reportLogger.LogFail(Report.ExceptionType.Application, exceptionLine);
		}

		return nodeValue;
	}

	/**
	 * @param bodyTemplate Request Body Template String usually built in Json format
	 * @param bodyParams Map of key-value for the dynamic replacement values for the body string sent in the POST API request
	 * @return String object containing the Replaced Request body with dynamic value for the corresponding key parameter
	 */
	
	public String buildBody(String bodyTemplate, Map<String, String> bodyParams) {
		String messageStr = " Building request body with dynamic body param values'";
		String body = "";
		String regexString;
		try {
			// The template is copied first, so if bodyParams is null the loop throws and the
			// template is returned unchanged.
			body = bodyTemplate;

			// Keys are replaced one at a time in the map's iteration order. A value that itself
			// contains a placeholder may be replaced by a later key, so the result can depend on
			// that order.
			for (String key : bodyParams.keySet()) {
				// The placeholder is the key in braces, matched in any case, and the key is quoted
				// so regex characters in it are taken literally. For example, key "id" with value
				// 7 turns the template {"id":"{ID}"} into {"id":"7"}.
				regexString = "(?i)\\{" + java.util.regex.Pattern.quote(key) + "\\}";
				// values are inserted literally, so '$' and '\' in them are kept as they are
				body = body.replaceAll(regexString, java.util.regex.Matcher.quoteReplacement(bodyParams.get(key)));

			}

		} catch (Exception e) {
			String exceptionMessage = "Exception Occurred at RESTBaseDriver.buildBody as" + e.getMessage() + "."
					+ messageStr + "' has been failed.";
			reportLogger.LogFail(Report.ExceptionType.Application, exceptionMessage);
		}

		// After a failure part way through, for example a null value, this holds the replacements
		// made up to that point.
		return body;

	}

}
