/*
 * Stand-in of SpigotMC's legacy update API, which can't be reached from here: an HTTP server on
 * 127.0.0.1 that answers GET ?resource=ID with that resource's latest version as plain text, as
 * given on its command line, and 404 for other resources.
 * Usage: java -cp stubs/target/server.jar standin.SpigotApi PORT 87399=2.0 ...
 */
package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

public class SpigotApi {

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
		System.out.println("Update API on http://127.0.0.1:" + server.getAddress().getPort() + "/legacy/update.php");
	}

	/** Starts the API on the port (0: any free one); each version reads ID=VERSION. */
	public static HttpServer start(int port, String... versions) throws IOException {
		Map<String, String> latest = new HashMap<>();
		for (String version : versions) {
			String[] pair = version.split("=", 2);
			latest.put(pair[0], pair[1]);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			String version = null;
			String query = exchange.getRequestURI().getQuery();
			for (String parameter : query == null ? new String[0] : query.split("&")) {
				if (parameter.startsWith("resource=")) {
					version = latest.get(parameter.substring("resource=".length()));
				}
			}
			byte[] body = (version == null ? "Unknown resource" : version).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(version == null ? 404 : 200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}
}
