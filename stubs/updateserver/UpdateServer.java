/*
 * Stand-in for the app's update server, which can't be had here. It answers GETs at
 * http://localhost:8642/update_values (the app's update_url) with the KEY=value lines of the
 * file named on its command line, read afresh at each request.
 * Start: java stubs/updateserver/UpdateServer.java <values file>
 */
package updateserver;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import com.sun.net.httpserver.HttpServer;

public class UpdateServer {

	public static HttpServer start(final Path values) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8642), 0);
		server.createContext("/update_values", exchange -> {
			byte[] body = Files.readAllBytes(values);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(Paths.get(args[0]));
		System.out.println("Update server stand-in on http://localhost:8642/update_values");
	}
}
