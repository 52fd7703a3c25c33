/*
 * Stand-in for the scheduler web application whose status pages RunJobsURL loads. It serves
 * /scheduler/stat.go and /invest-scheduler/stat.go on 127.0.0.1, each application with jobs of
 * its own. opt1=1&opt2=NAME starts job NAME there unless it already runs; a job runs for
 * jobMillis, then finishes. The page lists the running jobs, each with an "In Progress" image, or
 * says "No jobs are running", and reloads itself every second while a job runs.
 *
 * Run: java stubs/Scheduler.java [port] [jobMillis]   (8080 and 5000 by default)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Scheduler {

	private static final Map<String, Set<String>> running = new ConcurrentHashMap<>();
	private static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
	private static long jobMillis;

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		jobMillis = args.length > 1 ? Long.parseLong(args[1]) : 5000;
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", Scheduler::handle);
		server.start();
		System.out.println("Scheduler listening on http://localhost:" + port + ", jobs run " + jobMillis + " ms");
	}

	private static void handle(HttpExchange exchange) throws IOException {
		// A path parameter such as ;jsessionid=... is not part of the servlet path.
		Matcher page = Pattern.compile("/(scheduler|invest-scheduler)/stat\\.go").matcher(exchange.getRequestURI().getPath().replaceAll(";[^/]*", ""));
		if (!page.matches()) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		String application = page.group(1);
		Set<String> jobs = running.computeIfAbsent(application, name -> ConcurrentHashMap.newKeySet());
		Map<String, String> options = new HashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] option = pair.split("=", 2);
			options.put(URLDecoder.decode(option[0], StandardCharsets.UTF_8), option.length > 1 ? URLDecoder.decode(option[1], StandardCharsets.UTF_8) : "");
		}
		String job = options.get("opt2");
		if ("1".equals(options.get("opt1")) && job != null && jobs.add(job)) {
			System.out.println(application + ": started " + job);
			timer.schedule(() -> {
				System.out.println(application + ": finished " + job);
				jobs.remove(job);
			}, jobMillis, TimeUnit.MILLISECONDS);
		}
		StringBuilder html = new StringBuilder("<html><head><title>" + application + " status</title>");
		if (!jobs.isEmpty()) html.append("<meta http-equiv=\"refresh\" content=\"1;url=stat.go\">");
		html.append("</head><body><h1>").append(application).append("</h1>");
		for (String name : jobs) {
			html.append("<p><img alt=\"In Progress\"> ").append(name.replace("&", "&amp;").replace("<", "&lt;")).append("</p>");
		}
		if (jobs.isEmpty()) html.append("<p>No jobs are running</p>");
		byte[] bytes = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
