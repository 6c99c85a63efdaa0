// Stand-in of the IP-check service on this machine: `IpCheck <port> [<ip>=<score>...]` answers
// /check.php?ip=<ip> with the score given for that address, and 0 for any other.
package stubs;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

public class IpCheck {
	public static HttpServer serve(String... args) throws IOException {
		Map<String, String> scores = new HashMap<>();
		for (int i = 1; i < args.length; i++)
			scores.put(args[i].split("=")[0], args[i].split("=")[1]);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/check.php", exchange -> {
			String ip = exchange.getRequestURI().getQuery().replaceAll("(^|.*&)ip=([^&]*).*", "$2");
			byte[] score = scores.getOrDefault(ip, "0").getBytes();
			exchange.sendResponseHeaders(200, score.length);
			exchange.getResponseBody().write(score);
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		serve(args);
	}
}
