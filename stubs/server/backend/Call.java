/*
 * Part of the backend stand-in (see Backend): one request, with its parameters (query, form or
 * multipart body, decoded as UTF-8), its Basic-auth user, and the ways to answer it.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds everything from the exchange in the constructor: query parameters first, then body
 * parameters, which replace query values of the same name, and finally the Basic-auth pair.
 * Handlers read values through param and intParam and answer through xml, fail or bytes. All three
 * go through send, which sends the headers and closes the body, so a handler answers only once.
 */
public class Call {
	private final HttpExchange exchange;
	private final Map<String, String> params = new HashMap<>();
	/** Files of a multipart body, by field name. */
	public final Map<String, byte[]> files = new HashMap<>();
	/** The Basic-auth e-mail and password ("" when none). */
	public final String user;
	public final String password;

	Call(HttpExchange exchange) throws IOException {
		this.exchange = exchange;
		parse(exchange.getRequestURI().getRawQuery());
		byte[] body = readAll(exchange.getRequestBody());
		// String.valueOf turns a missing header into "null", so startsWith cannot throw and such a
		// body goes to form parsing.
		String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		if (type.startsWith("multipart/form-data")) {
			// The nine characters of "boundary=" are skipped and quotes are dropped, so
			// boundary="xY" gives xY.
			multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
		} else if (body.length > 0) {
			// Any other non-empty body is read as URL-encoded form data, whatever its Content-Type
			// says.
			parse(new String(body, StandardCharsets.UTF_8));
		}
		String auth = exchange.getRequestHeaders().getFirst("Authorization");
		String[] pair = { "", "" };
		if (auth != null && auth.startsWith("Basic ")) {
			String plain = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
			int colon = plain.indexOf(':');
			pair = colon < 0 ? new String[] { plain, "" } : new String[] { plain.substring(0, colon), plain.substring(colon + 1) };
		}
		user = pair[0];
		password = pair[1];
	}

	/** A parameter's value, "" when the request has none. */
	public String param(String name) {
		String value = params.get(name);
		return value == null ? "" : value;
	}

	public int intParam(String name, int fallback) {
		try {
			// A missing parameter becomes "", which fails parsing and yields the fallback, as does
			// any non-number.
			return Integer.parseInt(param(name).trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	/** The account the request's Basic auth names, or null when it names none or a wrong password. */
	public Users.User account() {
		return Users.check(user, password);
	}

	/** 200 with an XML document; body is the root element. */
	public void xml(String body) throws IOException {
		send(200, "text/xml; charset=utf-8",
				("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + body).getBytes(StandardCharsets.UTF_8));
	}

	public void fail(int status, String message) throws IOException {
		send(status, "text/plain; charset=utf-8", message.getBytes(StandardCharsets.UTF_8));
	}

	public void bytes(String type, byte[] data) throws IOException {
		send(200, type, data);
	}

	private void send(int status, String type, byte[] data) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		// Per the HttpExchange API a length of 0 means chunked, so an empty message still ends
		// properly when the stream closes.
		exchange.sendResponseHeaders(status, data.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(data);
		}
	}

	private void parse(String query) {
		if (query == null || query.isEmpty()) {
			return;
		}
		// A pair without '=' gets the value ""; a repeated key keeps its last value; URLDecoder
		// also turns '+' into a space.
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	private void multipart(byte[] body, String boundary) {
		// ISO-8859-1 maps each byte to one char and back, so file bytes survive the string split
		// and getBytes unchanged.
		String text = new String(body, StandardCharsets.ISO_8859_1);
		// split takes a regex, hence the quote; the preamble and the closing "--" carry no blank
		// line and are skipped below.
		for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
			int split = part.indexOf("\r\n\r\n");
			if (split < 0) {
				continue;
			}
			String head = part.substring(0, split);
			String content = part.substring(split + 4);
			// Drops the CRLF that precedes the next boundary, which is not part of the value.
			if (content.endsWith("\r\n")) {
				content = content.substring(0, content.length() - 2);
			}
			java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
			if (!name.find()) {
				continue;
			}
			byte[] data = content.getBytes(StandardCharsets.ISO_8859_1);
			// A part with filename= is kept as raw bytes; the others are text fields decoded as
			// UTF-8.
			if (head.contains("filename=")) {
				files.put(name.group(1), data);
			} else {
				params.put(name.group(1), new String(data, StandardCharsets.UTF_8));
			}
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toByteArray();
	}
}
