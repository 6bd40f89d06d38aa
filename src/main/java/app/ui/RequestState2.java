package app.ui;

import activities.BankCardActivity;

import app.tasks.ApiClient;
import app.util2.ErrorReporter;
import app.util2.MainThread;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RequestState2 {
	
	public final String finalUrl;
	public final BankCardActivity activity;
	
	public final Matcher matcher;
	
	/**
	 * These fields are volatile so a write from one thread is seen by others.
	 */
	public volatile boolean cancelled;
	public volatile int retries;
	public final ApiClient client;

	public volatile String token;
	/** The HTTP status of the page the relay loaded last. */
	public volatile int statusCode;
	public final Proxy proxy;
	
	public RequestState2(
			final BankCardActivity activity, 
			final BankCardActivity owner,
			String finalUrl,
			String token,
			Proxy proxy) {
		
		super();
		
		this.activity = owner;
		this.finalUrl = finalUrl;
		this.token = token;
		// Each instance gets its own Matcher from the shared Pattern, because a Matcher keeps
		// state. It starts on empty input.
		this.matcher = ((Pattern) SharedLazy.value.getValue())
				.matcher("");
		this.proxy = proxy;
		this.client = new ApiClient(owner, byte[].class);
	}

	/**
	 * The relay the card page loads through when it fails to load directly (BankCardActivity.loadProxiedUrl): a
	 * plain HTTP server on 127.0.0.1 that fetches each request from the page's server (finalUrl, its https
	 * origin) through proxy and answers with the response; its cookies lose their Secure flag and its redirects
	 * to the origin point back at the relay, since the relay is plain http. Once it listens, the activity loads
	 * the page from it (onProxyLoaded with its port, kept in statusCode). It serves until cancelled; after three
	 * failed fetches in a row it gives up and the activity opens the page itself (onProxyFinished).
	 */
	public final void runServer(BankCardActivity activity) {
		ServerSocket server;
		try {
			server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
			server.setSoTimeout(1000);
		} catch (IOException e) {
			ErrorReporter.report(e);
			MainThread.post2(() -> activity.onProxyFinished(this, true));
			return;
		}
		try {
			statusCode = server.getLocalPort();
			MainThread.post2(() -> activity.onProxyLoaded(this, statusCode));
			while (!cancelled) {
				Socket socket;
				try {
					socket = server.accept();
				} catch (SocketTimeoutException e) {
					continue;
				}
				// The page asks for its parts over several connections at once.
				new Thread(() -> relay(activity, socket), "card-relay").start();
			}
		} catch (IOException e) {
			ErrorReporter.report(e);
		} finally {
			ErrorReporter.closeQuietly(server);
		}
	}

	/** Answers one request of the page from its server. */
	private void relay(BankCardActivity activity, Socket socket) {
		HttpURLConnection connection = null;
		try {
			InputStream in = new BufferedInputStream(socket.getInputStream());
			String requestLine = readLine(in);
			if (requestLine == null || requestLine.isEmpty()) {
				return;
			}
			String[] parts = requestLine.split(" ");
			String local = "http://127.0.0.1:" + statusCode;
			connection = (HttpURLConnection) (proxy != null
					? new URL(finalUrl + parts[1]).openConnection(proxy) : new URL(finalUrl + parts[1]).openConnection());
			connection.setInstanceFollowRedirects(false);
			connection.setRequestMethod(parts[0]);
			int length = 0;
			for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
				int colon = line.indexOf(':');
				if (colon <= 0) {
					continue;
				}
				String name = line.substring(0, colon).trim();
				String value = line.substring(colon + 1).trim();
				String key = name.toLowerCase(Locale.ROOT);
				if (key.equals("content-length")) {
					length = Integer.parseInt(value);
				} else if (!key.equals("host") && !key.equals("connection") && !key.equals("accept-encoding")) {
					connection.addRequestProperty(name, value.replace(local, finalUrl));
				}
			}
			if (length > 0) {
				connection.setDoOutput(true);
				byte[] body = new byte[length];
				int read = 0;
				while (read < length) {
					int n = in.read(body, read, length - read);
					if (n < 0) {
						break;
					}
					read += n;
				}
				OutputStream upstream = connection.getOutputStream();
				upstream.write(body, 0, read);
				upstream.close();
			}
			int code = connection.getResponseCode();
			InputStream response = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
			ByteArrayOutputStream content = new ByteArrayOutputStream();
			if (response != null) {
				byte[] buffer = new byte[8192];
				for (int n = response.read(buffer); n >= 0; n = response.read(buffer)) {
					content.write(buffer, 0, n);
				}
				response.close();
			}
			StringBuilder head = new StringBuilder("HTTP/1.1 ").append(code).append(' ')
					.append(connection.getResponseMessage() != null ? connection.getResponseMessage() : "").append("\r\n");
			for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
				String name = header.getKey();
				if (name == null) {
					continue;
				}
				String key = name.toLowerCase(Locale.ROOT);
				if (key.equals("transfer-encoding") || key.equals("connection") || key.equals("content-length")
						|| key.equals("content-encoding")) {
					continue;
				}
				for (String value : new ArrayList<>(header.getValue())) {
					if (key.equals("set-cookie")) {
						synchronized (matcher) {
							value = matcher.reset(value).replaceAll("");
						}
					} else if (key.equals("location")) {
						value = value.replace(finalUrl, local);
					}
					head.append(name).append(": ").append(value).append("\r\n");
				}
			}
			head.append("Content-Length: ").append(content.size()).append("\r\nConnection: close\r\n\r\n");
			OutputStream out = socket.getOutputStream();
			out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
			content.writeTo(out);
			out.flush();
			retries = 0;
		} catch (IOException | RuntimeException e) {
			ErrorReporter.report(e);
			boolean giveUp;
			synchronized (this) {
				giveUp = ++retries == 3;
			}
			if (giveUp && !cancelled) {
				MainThread.post2(() -> activity.onProxyFinished(this, true));
			}
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
			ErrorReporter.closeQuietly(socket);
		}
	}

	/** One line of the request head, without its line end; null at the end of the stream. */
	private static String readLine(InputStream in) throws IOException {
		StringBuilder line = new StringBuilder();
		for (int c = in.read(); c >= 0; c = in.read()) {
			if (c == '\n') {
				int end = line.length();
				return end > 0 && line.charAt(end - 1) == '\r' ? line.substring(0, end - 1) : line.toString();
			}
			line.append((char) c);
		}
		return line.length() > 0 ? line.toString() : null;
	}
}
