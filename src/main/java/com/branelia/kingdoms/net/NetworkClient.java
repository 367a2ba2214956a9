/*
 * Keeps the one shared socket to the game server, turning request objects into frames and reply
 * frames back into objects. open connects to the configured host and port, setSession stores the
 * id that goes into every later frame, send writes a frame and then blocks for its reply, and post
 * writes without reading. Because a send's write and read happen under one lock, two threads
 * cannot interleave frames. After an I/O failure the socket is closed and isDisconnected returns
 * true, which is the sign to open again.
 */
package com.branelia.kingdoms.net;

import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.protocol.ErrorDetail;
import com.branelia.kingdoms.settings.GameConfig;
import com.dyuproject.protostuff.LinkedBuffer;
import com.dyuproject.protostuff.ProtobufIOUtil;
import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.runtime.RuntimeSchema;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * The connection to the game server. Each request goes out as one frame: int length, byte
 * expectsReply, long sessionId, UTF request class name, int bodyLength, protobuf body. A reply
 * frame is int length, byte status, then either the response body (status 0) or int type, short
 * code and an ErrorDetail body (status 1). Calls are serialised on the one socket.
 */
public final class NetworkClient {
	/**
	 * Milliseconds, so 20 seconds: the limit for connecting, for each socket read, and for
	 * fetchJson's HTTP connect and read.
	 */
	private static final int TIMEOUT = 20000;
	/**
	 * Created eagerly when the class loads; getInstance always returns this one instance.
	 */
	private static final NetworkClient instance = new NetworkClient();

	private InetAddress address;
	private Socket socket;
	private DataInputStream in;
	private DataOutputStream out;
	/**
	 * Goes into every frame; each open resets it to 0 until setSession supplies an id.
	 */
	private long sessionId;

	public static NetworkClient getInstance() {
		return instance;
	}

	public final void setAddress(InetAddress address) {
		this.address = address;
	}

	/**
	 * True before the first open and after close; a socket closed by the peer still reads as open
	 * until a read or write fails.
	 */
	public final boolean isDisconnected() {
		return socket == null || socket.isClosed();
	}

	/** Opens a new socket on serverHost/serverPort of res/raw/config; the session starts at 0. */
	public final synchronized void open() throws GameException {
		try {
			// The host is resolved only once and then kept, so later opens and resetSocket reuse
			// the address.
			if (address == null)
				address = InetAddress.getByName(GameConfig.getConfigValue("serverHost"));
			socket = new Socket();
			// A read timeout also surfaces as an IOException inside send, which then closes the
			// socket.
			socket.connect(new InetSocketAddress(address, GameConfig.getIntConfigValue("serverPort")), TIMEOUT);
			socket.setSoTimeout(TIMEOUT);
			in = new DataInputStream(socket.getInputStream());
			out = new DataOutputStream(socket.getOutputStream());
			sessionId = 0;
		} catch (IOException e) {
			// A failed lookup and a failed connect both come out as this GameException, with the
			// cause kept.
			throw new GameException("网络连接失败", e);
		}
	}

	public final synchronized void resetSocket() throws GameException {
		// Closing first releases the old socket before open replaces the socket and both streams.
		close();
		open();
	}

	public final void setSession(long id, String key) {
		sessionId = id;
		setSessionKey(key);
	}

	/** The key serves LoginInvoker's quick login, which needs it and the time it came. */
	public final void setSessionKey(String key) {
		// The key bytes use the platform charset; SecretKeySpec takes any length, so a key of the
		// wrong size for AES fails only when a cipher uses it.
		GameConfig.secondaryKey = new SecretKeySpec(key.getBytes(), "AES");
		// Records when the key arrived, in milliseconds since the epoch.
		GameConfig.lastFetchTime = System.currentTimeMillis();
	}

	/** Sends req and merges the reply into rsp. A failed socket is closed, so connect() opens anew. */
	public final synchronized void send(Object req, Object rsp) throws GameException {
		short code;
		int type;
		ErrorDetail detail = new ErrorDetail();
		try {
			// Flag 1 marks the frame as expecting a reply, which send then blocks to read.
			write(req, 1);
			// The frame length is read and dropped; the fields after it are read by their own
			// sizes.
			in.readInt();
			// Status 0 means success: the body is merged into rsp and send returns normally.
			if (in.readByte() == 0) {
				merge(rsp);
				return;
			}
			// Any other status is read as an error, and the exception is thrown only after the
			// whole frame is read, so the stream stays aligned for the next call.
			type = in.readInt();
			code = in.readShort();
			merge(detail);
		} catch (IOException e) {
			// A half-read or half-written frame leaves the stream unusable, so the socket is
			// closed before the error is raised.
			close();
			throw new GameException("网络连接失败", e);
		}
		throw new GameException(type, code, detail);
	}

	/** Sends req without waiting for a reply. */
	public final synchronized void post(Object req) {
		try {
			// Flag 0 means no reply frame comes, so nothing is read back.
			write(req, 0);
		} catch (IOException e) {
			// The failure is not reported to the caller; it shows only through isDisconnected.
			close();
		}
	}

	/** Reads a JSON document over HTTP (the version file). */
	public static JSONObject fetchJson(String url) throws Exception {
		// Static and unsynchronized, so it needs no open socket and does not wait on one.
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		try {
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			for (int n; (n = is.read(b)) > 0;)
				buf.write(b, 0, n);
			// The body is decoded as UTF-8 whatever charset the server declares; a body that is
			// not a JSON object makes the constructor throw.
			return new JSONObject(buf.toString("UTF-8"));
		} finally {
			// The connection is released even when reading or parsing fails.
			conn.disconnect();
		}
	}

	private void write(Object req, int reply) throws IOException {
		byte[] body = hasFields(req.getClass()) ? ProtobufIOUtil.toByteArray(req, (Schema)
				RuntimeSchema.getSchema(req.getClass()), LinkedBuffer.allocate(512)) : new byte[0];
		// The frame is built in memory first because its length has to be written before it.
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		DataOutputStream frame = new DataOutputStream(buf);
		frame.writeByte(reply);
		frame.writeLong(sessionId);
		// Only the simple class name is sent, so two request classes with the same simple name in
		// different packages look alike to the server.
		frame.writeUTF(req.getClass().getSimpleName());
		frame.writeInt(body.length);
		frame.write(body);
		// The length covers the flag, session id, name and body but not itself; a 10-byte body
		// under the name SyncTimeRequest gives 1+8+(2+15)+4+10 = 40.
		out.writeInt(buf.size());
		buf.writeTo(out);
		// Flushing ensures the whole frame has gone out before send starts reading the reply.
		out.flush();
	}

	/** Reads a body into message; an empty body (a message without fields) leaves it as it is. */
	private void merge(Object message) throws IOException {
		// A negative length throws NegativeArraySizeException rather than an IOException.
		byte[] b = new byte[in.readInt()];
		// Blocks until every byte has arrived, or throws EOFException if the stream ends first.
		in.readFully(b);
		if (b.length > 0)
			ProtobufIOUtil.mergeFrom(b, message, (Schema) RuntimeSchema.getSchema(message.getClass()));
	}

	/** Protostuff maps no schema for a class without fields; such a message goes as an empty body. */
	private static boolean hasFields(Class c) {
		// Walks up the superclasses, so an empty class whose parent declares a field still counts;
		// static fields count too, since getDeclaredFields returns them.
		return c != Object.class && (c.getDeclaredFields().length > 0 || hasFields(c.getSuperclass()));
	}

	/**
	 * Closing the socket also closes its streams, while in and out keep their references; an
	 * IOException from close is dropped.
	 */
	private void close() {
		try {
			if (socket != null)
				socket.close();
		} catch (IOException e) {
		}
	}
}
