// Stand-in for the game server: answers net.NetworkClient's frames from an in-memory World.
package com.branelia.stub;

import com.dyuproject.protostuff.LinkedBuffer;
import com.dyuproject.protostuff.ProtobufIOUtil;
import com.dyuproject.protostuff.runtime.RuntimeSchema;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/** One thread per connection; the world answers one request at a time. */
public final class GameServer {
	private final ServerSocket server;
	private final List<Socket> clients = new ArrayList<Socket>();
	public final World world = new World();

	/** Port 0 takes a free port (see getPort). */
	public GameServer(int port) throws IOException {
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Thread t = new Thread(new Runnable() {
			public void run() {
				while (!server.isClosed()) {
					try {
						final Socket s = server.accept();
						synchronized (clients) {
							clients.add(s);
						}
						new Thread(new Runnable() {
							public void run() {
								serve(s);
							}
						}, "stub-game-client").start();
					} catch (IOException e) {
					}
				}
			}
		}, "stub-game-server");
		t.setDaemon(true);
		t.start();
	}

	public int getPort() {
		return server.getLocalPort();
	}

	/** Closes the listening socket and every open connection. */
	public void stop() throws IOException {
		server.close();
		synchronized (clients) {
			for (Socket s : clients)
				s.close();
		}
	}

	private void serve(Socket s) {
		try {
			DataInputStream in = new DataInputStream(s.getInputStream());
			DataOutputStream out = new DataOutputStream(s.getOutputStream());
			while (true) {
				in.readInt();
				boolean reply = in.readByte() == 1;
				long session = in.readLong();
				String name = in.readUTF();
				byte[] body = new byte[in.readInt()];
				in.readFully(body);
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				DataOutputStream f = new DataOutputStream(buf);
				try {
					Object req = Class.forName("com.branelia.kingdoms.message." + name).newInstance();
					if (body.length > 0)
						ProtobufIOUtil.mergeFrom(body, req, RuntimeSchema.getSchema((Class<Object>) req.getClass()));
					byte[] b = encode(world.answer(session, req));
					f.writeByte(0);
					f.writeInt(b.length);
					f.write(b);
				} catch (Exception e) {
					if (!(e instanceof World.Refusal))
						e.printStackTrace();
					buf.reset();
					f.writeByte(1);
					f.writeInt(0);
					f.writeShort(e instanceof World.Refusal ? ((World.Refusal) e).code : 1);
					f.writeInt(0);
				}
				if (reply) {
					out.writeInt(buf.size());
					buf.writeTo(out);
					out.flush();
				}
			}
		} catch (IOException e) {
			// the client closed the connection
		} finally {
			synchronized (clients) {
				clients.remove(s);
			}
		}
	}

	/** Classes with no field travel as an empty body. */
	static byte[] encode(Object o) {
		for (Class c = o.getClass(); c != Object.class; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields())
				if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0)
					return ProtobufIOUtil.toByteArray(o, RuntimeSchema.getSchema((Class<Object>) o.getClass()), LinkedBuffer.allocate(512));
		return new byte[0];
	}
}
