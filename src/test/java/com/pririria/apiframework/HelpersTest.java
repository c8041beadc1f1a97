/*
 * Checks the text transforms that need no network, comparing exact strings so that any change in
 * escaping or letter case shows up directly. These cover placeholder filling in JSON and SOAP
 * templates, GraphQL request bodies, percent-encoding of single strings and of maps, and the
 * preemptive Basic token. Each test builds its inputs inline.
 */
package com.pririria.apiframework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.pririria.apiframework.rest.auth.PreemptiveBasicAuth;
import com.pririria.apiframework.rest.encoding.UrlEncoding;
import com.pririria.apiframework.utils.GraphqlUtils;
import com.pririria.apiframework.utils.XmlUtils;
import com.pririria.frameworkutility.exception.ApplicationException;
import com.pririria.frameworkutility.exception.FrameworkException;
import com.pririria.frameworkutility.utilities.Report;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Jobs that need no server: body templates, GraphQL bodies, URL encoding, the preemptive token. */
class HelpersTest {

	@Test
	void bodyTemplatesReplaceEveryPlaceholderIgnoringCase() {
		RESTBaseDriver driver = new RESTBaseDriver(new Report("bodyTemplates"));
		// The $ in 4$2 checks that the value is inserted literally, not read as a group reference.
		// {ID} and {id} both match key id, while {other} has no key and is left as it is.
		assertEquals("{\"id\":\"4$2\",\"again\":\"4$2\",\"left\":\"{other}\"}",
				driver.buildBody("{\"id\":\"{ID}\",\"again\":\"{id}\",\"left\":\"{other}\"}", Map.of("id", "4$2")));

		HashMap<String, String> soapParams = new HashMap<>(Map.of("name", "a\\b"));
		// The backslash is likewise kept literally, and {Name} matches key name regardless of
		// case.
		assertEquals("<n>a\\b</n><m>a\\b</m>", XmlUtils.buildSoapBody("<n>{Name}</n><m>{name}</m>", soapParams));

		// A key mapped to null is refused with FrameworkException rather than inserted.
		soapParams.put("name", null);
		assertThrows(FrameworkException.class, () -> XmlUtils.buildSoapBody("<n>{name}</n>", soapParams));
	}

	@Test
	void graphqlBodiesEscapeQuotesBackslashesAndLineBreaks() {
		// The Java escapes hide the text: the query holds real quotes and a newline, and the
		// expected body holds backslash-quote and backslash-n in their place.
		String query = "{user(name: \"x\")\n{id}}";
		String escaped = "{user(name: \\\"x\\\")\\n{id}}";
		assertEquals("{\"query\" : \"" + escaped + "\"}", GraphqlUtils.createGraphqlQuery(query));
		// Variables are put before the query key and copied as given, with no escaping of their
		// own.
		assertEquals("{\"variables\":{\"n\":1},\"query\" : \"" + escaped + "\"}",
				GraphqlUtils.createGraphqlQuery(query, "{\"n\":1}"));
		// The single argument is wrapped as a string variable named id.
		assertEquals("{\"variables\":{\"id\":\"7\"},\"query\" : \"" + escaped + "\"}",
				GraphqlUtils.createCRUDGraphqlQuery(query, "7"));

		// The query already holds an escaped quote, so its backslash is doubled and the quote
		// escaped again, giving three backslashes before it. Carriage return and tab become \r and
		// \t.
		String windowsQuery = "{a(s: \"q\\\"x\")}\r\n\t{id}}";
		assertEquals("{\"query\" : \"{a(s: \\\"q\\\\\\\"x\\\")}\\r\\n\\t{id}}\"}",
				GraphqlUtils.createGraphqlQuery(windowsQuery));
	}

	@Test
	void urlEncodingEncodesListedCharactersOnlyWhenTheFlagIsOff() {
		UrlEncoding encoding = new UrlEncoding();
		// Space, #, | and ^ are encoded, and the percent of the existing %20 becomes %25, while
		// the braces pass through. The hex case follows the table: ^ gives %5e and | gives %7C.
		assertEquals("a%20b%23c%7C%5e%2520{x}", encoding.encodeMandatoryCharacters("a b#c|^%20{x}", false));
		assertEquals("plain/path", encoding.encodeMandatoryCharacters("plain/path", false));
		// With the flag on, the input comes back unchanged.
		assertEquals("a b", encoding.encodeMandatoryCharacters("a b", true));
		// The cast picks the String overload. Null input is refused with ApplicationException.
		assertThrows(ApplicationException.class, () -> encoding.encodeMandatoryCharacters((String) null, false));

		Map<String, String> params = Map.of("k y", "v<1>", "plain", "x");
		// For maps, both keys and values are encoded, so < and > become %3c and %3e.
		assertEquals(Map.of("k%20y", "v%3c1%3e", "plain", "x"), encoding.encodeMandatoryCharacters(params, false));
		// With the flag on, the very same map instance is returned.
		assertSame(params, encoding.encodeMandatoryCharacters(params, true));
	}

	@Test
	void preemptiveTokenIsBasicBase64OfUserAndPassword() {
		PreemptiveBasicAuth auth = new PreemptiveBasicAuth();
		auth.setUserName("user");
		auth.setPassword("secret");
		// The expected token is Basic followed by the Base64 of user and password joined by a
		// colon.
		assertEquals("Basic " + Base64.getEncoder().encodeToString("user:secret".getBytes()), auth.generateAuthToken());
	}
}
