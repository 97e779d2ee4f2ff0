/*
 * Stand-in for the app's own server (api.cookbook.example, api.recipes.example,
 * api.kitchen-service.example, api.cookapp.example, api.app.example, dl.cookbook.example and the
 * picture host img.cookbook.example), which cannot be had here. A small HTTP server on port 80 of the
 * address those names resolve to (stubs/hosts), answering the paths the app calls in the XML shapes
 * its parsers read. Each answer is computed from the request, the Basic-auth user and the server's
 * own data (stubs/server/data) and state. It runs in the tests' JVM; it is not part of the app.
 */
package backend;

import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class Backend {

	/** One path the app calls (the host name does not matter: every name points here). */
	public interface Api {
		void answer(Call call) throws IOException;
	}

	private static final Map<String, Api> routes = new ConcurrentHashMap<>();
	private static HttpServer server;

	/** Starts the server once per JVM, with every area's paths. */
	public static synchronized void up() throws IOException {
		// once per JVM: each Robolectric sandbox loads these classes anew, the port is one
		if (server != null || System.getProperty("backend.up") != null) {
			return;
		}
		AccountApi.register();
		TestApi.register();
		AskApi.register();
		ContentApi.register();
		ListApi.register();
		CollectApi.register();
		SettingApi.register();
		InetAddress address = InetAddress.getByName("api.cookbook.example");
		server = HttpServer.create(new InetSocketAddress(address, 80), 50);
		server.createContext("/", exchange -> {
			Call call = new Call(exchange);
			try {
				Api api = routes.get(exchange.getRequestURI().getPath());
				if (api != null) {
					api.answer(call);
				} else if (isPicture(exchange.getRequestURI().getPath())) {
					call.bytes("image/png", picture(exchange.getRequestURI().getPath()));
				} else {
					call.fail(404, "no such path");
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
				call.fail(500, String.valueOf(e));
			} finally {
				exchange.close();
			}
		});
		server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
		server.start();
		System.setProperty("backend.up", address.getHostAddress());
	}

	public static void route(String path, Api api) {
		routes.put(path, api);
	}

	private static boolean isPicture(String path) {
		String p = path.toLowerCase();
		return p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".gif");
	}

	/** A small placeholder picture: one solid square whose colour follows the name. */
	static byte[] picture(String path) throws IOException {
		BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		Color color = Color.getHSBColor((path.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
		java.awt.Graphics2D g = image.createGraphics();
		g.setColor(color);
		g.fillRect(0, 0, 48, 48);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
