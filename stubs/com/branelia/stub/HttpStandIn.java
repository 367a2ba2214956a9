// Stand-in for the HTTP servers: the version file, the image folders and the recharge (billing) server.
package com.branelia.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Paths come from res/raw/config: resUrl's path + versionUrl, + imgUrl/iconUrl/guildIconUrl (any
 * name gives a small PNG), and rechargeUrl's path + /charge/order* (order189, orderUnionPay,
 * orderAlipay, orderMobile) and /charge/checkOrder. Orders stay unpaid until a test calls markPaid.
 */
public final class HttpStandIn implements HttpHandler {
	private final HttpServer server;
	private final Properties config;
	private final String base;
	private final String charge;
	private int versionCode;
	/** order id -> the posted order, its "status" 1 created (unpaid) or 2 paid. */
	private final Map<Long, JSONObject> orders = new HashMap<Long, JSONObject>();
	/** The game server's world, which a paid order credits (1 元宝 a fen, as the client's tiers cover a shortfall). */
	World world;
	private long lastOrder = 1000;

	public HttpStandIn(int port, Properties config, int versionCode) throws IOException {
		this.config = config;
		this.versionCode = versionCode;
		base = path(config.getProperty("resUrl"));
		charge = path(config.getProperty("rechargeUrl")) + "/charge/";
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this);
		server.start();
	}

	private static String path(String url) {
		String p = URI.create(url.trim()).getPath();
		return p == null ? "" : p.replaceAll("/$", "");
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	/** The billing side's confirmation, which only a test gives: the order's player gets its gold once. */
	public synchronized void markPaid(long orderId) throws Exception {
		JSONObject o = orders.get(orderId);
		if (o != null && o.getInt("status") == 1 && world.credit(o.getInt("userId"), o.getInt("amount")))
			o.put("status", 2);
	}

	public synchronized long getLastOrderId() {
		return lastOrder;
	}

	public void handle(HttpExchange ex) throws IOException {
		String p = ex.getRequestURI().getPath();
		byte[] out = null;
		String type = "application/json; charset=utf-8";
		try {
			if (p.equals(base + config.getProperty("versionUrl"))) {
				JSONObject c = new JSONObject().put("c", Integer.parseInt(config.getProperty("clientType").trim())).put("cur", versionCode);
				out = new JSONObject().put("client", new JSONArray().put(c)).toString().getBytes("UTF-8");
			} else if (p.startsWith(charge)) {
				out = charge(p.substring(charge.length()), body(ex.getRequestBody())).toString().getBytes("UTF-8");
			} else if (image(p)) {
				type = "image/png";
				out = png(p.hashCode());
			}
		} catch (Exception e) {
			out = null;
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
		if (out != null)
			ex.getResponseBody().write(out);
		ex.close();
	}

	private boolean image(String p) {
		for (String k : new String[] { "imgUrl", "iconUrl", "guildIconUrl" })
			if (p.startsWith(base + config.getProperty(k)) && p.length() > (base + config.getProperty(k)).length())
				return true;
		return false;
	}

	/** The posted order (a JSON body, charge.ChargeHttpClient). */
	private static JSONObject body(InputStream in) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;)
			b.write(buf, 0, n);
		return new JSONObject(b.size() == 0 ? "{}" : b.toString("UTF-8"));
	}

	private synchronized JSONObject charge(String op, JSONObject req) throws Exception {
		if (op.equals("checkOrder")) {
			JSONObject o = orders.get(req.optLong("orderId"));
			return new JSONObject().put("rs", 0).put("content", o == null ? 0 : o.getInt("status"));
		}
		if (!op.startsWith("order"))
			return new JSONObject().put("rs", 1).put("error", "未知请求");
		if (req.optInt("userId") <= 0 || req.optInt("amount") <= 0)
			return new JSONObject().put("rs", 1).put("error", "订单参数错误");
		long id = ++lastOrder;
		orders.put(id, req.put("status", 1));
		JSONObject r = new JSONObject().put("rs", 0).put("orderId", id);
		if (op.equals("order189"))
			return r.put("content", id);
		return r.put("content", "<order id=\"" + id + "\" user=\"" + req.optInt("userId") + "\" amount=\""
				+ req.optInt("amount") + "\" game=\"" + req.opt("game") + "\"/>");
	}

	private static byte[] png(int seed) throws IOException {
		BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 32; y++)
			for (int x = 0; x < 32; x++)
				img.setRGB(x, y, (x + y) % 8 < 4 ? seed | 0x404040 : Color.WHITE.getRGB());
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		ImageIO.write(img, "png", b);
		return b.toByteArray();
	}
}
