/*
 * Runs one round trip against a local echo server: it starts the server, points a driver at it,
 * and sends a GET with a header and a query parameter. It then sends a POST with a templated JSON
 * body and prints the status lines and the echoed fields. The server is stopped in finally, so it
 * shuts down even when a call throws.
 */
import com.pririria.apiframework.RESTBaseDriver;
import com.pririria.frameworkutility.utilities.Report;
import com.sun.net.httpserver.HttpServer;

import echo.EchoServer;

import java.util.Map;

/** Starts the echo stand-in, then sends a GET and a POST through the driver. */
public class Example {

	public static void main(String[] args) throws Exception {
		// Port 0 lets the system pick a free port, which is read back from the server address for
		// the host URL.
		HttpServer server = EchoServer.start(0);
		try {
			RESTBaseDriver driver = new RESTBaseDriver(new Report("Example"));
			driver.setHostUrl("http://127.0.0.1:" + server.getAddress().getPort());

			driver.buildAPI(Map.of("Accept", "application/json"), Map.of("city", "Pune"));
			System.out.println("GET status line: " + driver.getAPI("users"));
			System.out.println("echoed query: " + driver.getResponseNodeValue("query"));

			// {NAME} is filled from key name, since placeholder matching ignores letter case.
			String body = driver.buildBody("{\"name\":\"{NAME}\"}", Map.of("name", "Asha"));
			driver.buildAPI(Map.of("Content-Type", "application/json"), body);
			driver.postAPI("users");
			System.out.println("POST status line: " + driver.getResponseStatus());
			System.out.println("echoed method and body: " + driver.getResponseNodeValue("method") + " "
					+ driver.getResponseNodeValue("body"));
		} finally {
			server.stop(0);
		}
	}
}
