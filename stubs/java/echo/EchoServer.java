package echo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import groovy.json.JsonOutput;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the REST API under test: answers every method and path with JSON describing the
 * request it received (method, raw path, raw query, headers, body) and sets the cookie
 * method=METHOD. /status/{code} answers with that code, /delay/{ms} waits first, and a path under
 * /secure without an Authorization header gets a 401 basic challenge.
 */
public class EchoServer {

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", EchoServer::answer);
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestMethod();
		String path = exchange.getRequestURI().getRawPath();
		Map<String, String> headers = new LinkedHashMap<>();
		exchange.getRequestHeaders().forEach((name, values) -> headers.put(name, String.join(", ", values)));
		Map<String, Object> echoed = new LinkedHashMap<>();
		echoed.put("method", method);
		echoed.put("path", path);
		echoed.put("query", exchange.getRequestURI().getRawQuery());
		echoed.put("headers", headers);
		echoed.put("body", new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));

		int status = 200;
		if (path.startsWith("/status/")) {
			status = Integer.parseInt(path.substring("/status/".length()));
		} else if (path.startsWith("/delay/")) {
			try {
				Thread.sleep(Long.parseLong(path.substring("/delay/".length())));
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		} else if (path.startsWith("/secure") && !headers.containsKey("Authorization")) {
			status = 401;
			exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"echo\"");
		}

		byte[] body = JsonOutput.toJson(echoed).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("Content-Type", "application/json");
		exchange.getResponseHeaders().add("Set-Cookie", "method=" + method);
		boolean noBody = method.equals("HEAD") || status == 204 || status == 304;
		exchange.sendResponseHeaders(status, noBody ? -1 : body.length);
		if (!noBody) {
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]));
		System.out.println("http://127.0.0.1:" + server.getAddress().getPort());
	}
}
