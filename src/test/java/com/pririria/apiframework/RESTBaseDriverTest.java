/*
 * Exercises the driver end to end against one echo server, started on a free port for the whole
 * class, and reads back what the server received through the driver's JSON node reader. Each
 * driver comes from newDriver, which points the ini.dir property at a per-test temporary folder.
 * It can first write an Application.ini with an [APITesting] section, so settings come from that
 * file, and the property is cleared after every test. Report and data-log checks read files in the
 * shared log folder, so tests look for unique tokens or distinct messages to find their own
 * entries.
 */
package com.pririria.apiframework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pririria.apiframework.rest.auth.BasicAuth;
import com.pririria.apiframework.rest.auth.PreemptiveBasicAuth;
import com.pririria.frameworkutility.utilities.DirectoryOperations;
import com.pririria.frameworkutility.utilities.Report;
import com.sun.net.httpserver.HttpServer;

import echo.EchoServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The driver's jobs, as a caller joins it, against the echo stand-in on 127.0.0.1. */
class RESTBaseDriverTest {

	/**
	 * Shared by all tests: started in startEcho and stopped in stopEcho.
	 */
	static HttpServer server;
	static String host;

	/**
	 * JUnit supplies a new empty folder for each test, so an ini written in one test never reaches
	 * another.
	 */
	@TempDir
	Path iniDir;

	@BeforeAll
	static void startEcho() throws IOException {
		server = EchoServer.start(0);
		host = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@AfterAll
	static void stopEcho() {
		server.stop(0);
	}

	@AfterEach
	void forgetIniDir() {
		// Cleared so that no later driver reads this test's folder.
		System.clearProperty("ini.dir");
	}

	/**
	 * The ini has to be written before the constructor, because the driver reads its settings when
	 * it is created.
	 */
	private RESTBaseDriver newDriver(String... iniLines) throws IOException {
		writeIni(iniLines);
		return new RESTBaseDriver(new Report("RESTBaseDriverTest"));
	}

	private void writeIni(String... iniLines) throws IOException {
		System.setProperty("ini.dir", iniDir.toString());
		// With no lines, no file is written, so the driver uses its defaults unless an earlier
		// file remains in the folder.
		if (iniLines.length > 0)
			Files.writeString(iniDir.resolve("Application.ini"), "[APITesting]\n" + String.join("\n", iniLines) + "\n");
	}

	private static String logFile(String name) throws IOException {
		// Report.html and API_Data.log collect entries from all tests, so callers check with
		// contains rather than equality.
		return Files.readString(Path.of(DirectoryOperations.getLogFilePath(), name));
	}

	@Test
	void settingsAreReadOnceWhenTheDriverIsCreated() throws IOException {
		// With encoding disabled in the ini, the driver's own table encodes the host, path
		// parameters, path and query, and gives lower-case %5e for ^.
		RESTBaseDriver encoding = newDriver("UrlEncodingEnabled = false");
		encoding.setHostUrl(host + "/base path");
		assertEquals(host + "/base%20path", encoding.getHostUrl());
		encoding.setHostUrl(host);
		encoding.buildAll(null, Map.of("id", "a b"), Map.of("q", "a^b"), null, null, null);
		encoding.getAPI("{id}/x^y");
		assertEquals("/a%20b/x%5ey", encoding.getResponseNodeValue("path"));
		assertEquals("q=a%5eb", encoding.getResponseNodeValue("query"));

		// Rewriting the ini after creation changes nothing here: the DELETE path still shows the
		// lower-case encoding read at construction.
		writeIni("UrlEncodingEnabled = true");
		encoding.deleteAPI("{id}/x^y");
		assertEquals("/a%20b/x%5ey", encoding.getResponseNodeValue("path"));

		// Deleting the file leaves no settings, so this driver's requests show ^ as %5E rather
		// than the %5e seen above.
		Files.delete(iniDir.resolve("Application.ini"));
		RESTBaseDriver defaults = newDriver();
		defaults.setHostUrl(host);
		defaults.buildAll(null, Map.of("id", "a b"), Map.of("q", "a^b"), null, null, null);
		defaults.getAPI("{id}/x^y");
		assertEquals("/a%20b/x%5Ey", defaults.getResponseNodeValue("path"));
		assertEquals("q=a%5Eb", defaults.getResponseNodeValue("query"));
	}

	@Test
	void hostIsRefusedWhenNullEmptyOrLocalhostAndTheOldOneKept() throws IOException {
		RESTBaseDriver driver = newDriver();
		driver.setHostUrl(host);
		// Each of the three refused values leaves the earlier host in place and is logged with the
		// value quoted.
		driver.setHostUrl("http://localhost:1/refused");
		driver.setHostUrl("");
		driver.setHostUrl(null);
		assertEquals(host, driver.getHostUrl());
		String report = logFile("Report.html");
		assertTrue(report.contains("value being set is 'http://localhost:1/refused'"));
		assertTrue(report.contains("value being set is ''"));
		assertTrue(report.contains("value being set is 'null'"));
	}

	@Test
	void driverHeldByItsContractSendsHeadersQueryAndBody() throws IOException {
		// Declared as the interface, so only methods of IHTTPBaseDriver are used.
		IHTTPBaseDriver driver = newDriver();
		driver.setHostUrl(host);
		driver.buildAPI(Map.of("Trace", "contract"), Map.of("q", "1"), "hello");
		driver.putAPI("contract");
		// Node paths are dotted, so headers.Trace reads the Trace entry inside the echoed headers
		// object.
		assertEquals("contract", driver.getResponseNodeValue("headers.Trace"));
		assertEquals("q=1", driver.getResponseNodeValue("query"));
		assertEquals("hello", driver.getResponseNodeValue("body"));
	}

	@Test
	void buildAllSendsEveryPartAndAuthWaitsForTheChallengeUnlessPreemptive() throws IOException {
		RESTBaseDriver driver = newDriver();
		driver.setHostUrl(host);
		// The arguments are headers, path parameters, query parameters and form parameters, with
		// the fifth left null and the auth last. The form parameters arrive as the body f=v.
		driver.buildAll(Map.of("Trace", "t3"), Map.of("id", "7"), Map.of("q", "2"), Map.of("f", "v"), null, null);
		driver.postAPI("items/{id}");
		assertEquals("/items/7", driver.getResponseNodeValue("path"));
		assertEquals("q=2", driver.getResponseNodeValue("query"));
		assertEquals("t3", driver.getResponseNodeValue("headers.Trace"));
		assertEquals("f=v", driver.getResponseNodeValue("body"));

		BasicAuth basic = new BasicAuth();
		basic.setUserName("user");
		basic.setPassword("secret");
		RESTBaseDriver challenged = newDriver();
		challenged.setHostUrl(host);
		// With BasicAuth, the request to open carries no Authorization header, so the node reads
		// as an empty string. Under /secure, the server's 401 challenge makes the client send the
		// credentials again, ending in 200.
		challenged.buildAPI(Map.of(), Map.of(), basic);
		challenged.getAPI("open");
		assertEquals("", challenged.getResponseNodeValue("headers.Authorization"));
		challenged.getAPI("secure/data");
		assertEquals(200, challenged.getResponseStatusCode());
		assertEquals("Basic dXNlcjpzZWNyZXQ=", challenged.getResponseNodeValue("headers.Authorization"));

		PreemptiveBasicAuth preemptive = new PreemptiveBasicAuth();
		preemptive.setUserName("user");
		preemptive.setPassword("secret");
		RESTBaseDriver eager = newDriver();
		eager.setHostUrl(host);
		// PreemptiveBasicAuth sends the header on the first request, even to a path that never
		// challenges.
		eager.buildAll(null, null, null, null, null, preemptive);
		eager.getAPI("open");
		assertEquals("Basic dXNlcjpzZWNyZXQ=", eager.getResponseNodeValue("headers.Authorization"));
	}

	@Test
	void buildIsRefusedWithoutHostOrWithAnAuthTheOverloadDoesNotTake() throws IOException {
		RESTBaseDriver driver = newDriver();
		// Without a host, the build is refused and the report names the null base URI.
		driver.buildAPI(Map.of("Trace", "no host"));
		assertTrue(logFile("Report.html").contains("Base URI (null) is not set or valid"));

		PreemptiveBasicAuth preemptive = new PreemptiveBasicAuth();
		preemptive.setUserName("user");
		preemptive.setPassword("secret");
		driver.setHostUrl(host);
		// This overload refuses PreemptiveBasicAuth, so no request specification is built. The
		// later POST sends nothing and the status code stays 0.
		driver.buildAPI(Map.of(), Map.of(), "body", preemptive);
		assertTrue(logFile("Report.html").contains("Authentication used is not an instance of"));
		driver.postAPI("never");
		assertEquals(0, driver.getResponseStatusCode());
	}

	@Test
	void eachVerbReachesTheEchoAndNothingIsSentBeforeABuild() throws IOException {
		RESTBaseDriver driver = newDriver();
		// Before any build, getAPI sends nothing and returns an empty status line.
		assertEquals("", driver.getAPI("unbuilt"));
		driver.setHostUrl(host);
		driver.postAPI("unbuilt");
		assertEquals(0, driver.getResponseStatusCode());
		assertTrue(logFile("Report.html").contains("Request specification is not set or build properly"));

		driver.buildAPI(Map.of("Trace", "verbs"));
		assertEquals("HTTP/1.1 200 OK", driver.getAPI("verb"));
		// The server sets cookie method to the verb it received, which shows that each call used
		// its own verb.
		assertEquals("GET", driver.getResponseCookies().get("method"));
		driver.postAPI("verb");
		assertEquals("POST", driver.getResponseCookies().get("method"));
		driver.putAPI("verb");
		assertEquals("PUT", driver.getResponseCookies().get("method"));
		driver.patchAPI("verb");
		assertEquals("PATCH", driver.getResponseCookies().get("method"));
		driver.deleteAPI("verb");
		assertEquals("DELETE", driver.getResponseCookies().get("method"));
		driver.optionsAPI("verb");
		assertEquals("OPTIONS", driver.getResponseCookies().get("method"));
		driver.headAPI("verb");
		assertEquals("HEAD", driver.getResponseCookies().get("method"));
		// HEAD gets no body from the server, so the body reader gives an empty string.
		assertEquals("", driver.getResponseBody());
	}

	@Test
	void responseReadersGiveTheLastResponse() throws IOException {
		RESTBaseDriver driver = newDriver();
		driver.setHostUrl(host);
		driver.buildAPI(Map.of("Trace", "r5"));
		// The server answers /status/201 with code 201.
		driver.getAPI("status/201");
		assertEquals("HTTP/1.1 201 Created", driver.getResponseStatus());
		assertEquals(201, driver.getResponseStatusCode());
		assertTrue(driver.getResponseTime() >= 0);
		assertTrue(driver.getResponseBody().contains("\"path\":\"/status/201\""));
		// The header map keeps the server's spelling Content-type, while the single-header lookup
		// still finds it under Content-Type.
		assertEquals("application/json", driver.getResponseHeaders().get("Content-type"));
		assertEquals("application/json", driver.getResponseHeader("Content-Type"));
		assertEquals(Map.of("method", "GET"), driver.getResponseCookies());
		assertEquals("r5", driver.getResponseNodeValue("headers.Trace"));
		// A missing node gives an empty string, not null or an exception.
		assertEquals("", driver.getResponseNodeValue("no.such.node"));
	}

	@Test
	void printResponseOnReportPutsHeadersCookiesAndBodyOnTheReport() throws IOException {
		// A random token marks this test's entry in the shared report file.
		String token = UUID.randomUUID().toString();
		RESTBaseDriver driver = newDriver("PrintResponseOnReport = yes");
		driver.setHostUrl(host);
		driver.buildAPI(Map.of(), Map.of("token", token));
		driver.getAPI("printed");
		String report = logFile("Report.html");
		assertTrue(report.contains("<b>Response Header</b>"));
		assertTrue(report.contains("Set-cookie=method=GET"));
		assertTrue(report.contains("<b>Response Cookies</b>"));
		// The body is printed pretty-formatted, with a space after each colon.
		assertTrue(report.contains("\"query\": \"token=" + token + "\""));
	}

	@Test
	void slowResponseGivesAWarningAndAnUnreadableSlaAFailure() throws IOException {
		// An SLA of 50 ms against a 300 ms server delay is certain to be exceeded, which gives a
		// warning rather than a failure.
		RESTBaseDriver driver = newDriver("SLAResponseTime = 50");
		driver.setHostUrl(host);
		driver.buildAPI(Map.of());
		driver.getAPI("delay/300");
		assertTrue(logFile("Report.html").contains("Response Time has not met as per given SLA of 50 ms."));

		// This rewrite after creation does take effect, so the SLA is read per response. A decimal
		// value is reported as the wrong format.
		writeIni("SLAResponseTime = 1.5");
		driver.getAPI("open");
		assertTrue(logFile("Report.html").contains("Ensure SLAResponseTime is given in the right format"));
	}

	@Test
	void statusOutsideValidCodesIsAFailureWithTheExchangeInTheDataLog() throws IOException {
		String token = UUID.randomUUID().toString();
		// Only 200 and 201 are valid here, so the 418 from the second call is reported as a
		// failure.
		RESTBaseDriver driver = newDriver("ValidHTTPCodes = 200, 201");
		driver.setHostUrl(host);
		driver.buildAPI(Map.of(), Map.of("token", token));
		driver.getAPI("status/200");
		driver.getAPI("status/418");
		assertTrue(logFile("Report.html").contains(
				"Valid HTTP Codes ' has been failed. For details on API requests/response , refer API_Data.log"));
		String dataLog = logFile("API_Data.log");
		// The data log holds the full request URL with its query, found by the unique token, and
		// the response status line.
		assertTrue(dataLog.contains("/status/418?token=" + token));
		assertTrue(dataLog.contains("HTTP/1.1 418"));
	}
}
