// Starts the stand-ins for the game server and the HTTP servers on the ports of res/raw/config.
package com.branelia.stub;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.Properties;

public final class StandIns {
	public final GameServer game;
	public final HttpStandIn http;

	/** Game server on gamePort, HTTP side on httpPort (0 = free ports); versionCode goes into the version file. */
	public StandIns(Properties config, int gamePort, int httpPort, int versionCode) throws IOException {
		game = new GameServer(gamePort);
		http = new HttpStandIn(httpPort, config, versionCode);
		http.world = game.world;
	}

	public static Properties loadConfig(String file) throws IOException {
		Properties p = new Properties();
		InputStream in = new FileInputStream(file);
		try {
			p.load(in);
		} finally {
			in.close();
		}
		return p;
	}

	public void stop() throws IOException {
		game.stop();
		http.stop();
	}

	/** Arguments: [config file [versionCode]]; runs until the process ends. */
	public static void main(String[] args) throws Exception {
		Properties c = loadConfig(args.length > 0 ? args[0] : "src/main/res/raw/config");
		StandIns s = new StandIns(c, Integer.parseInt(c.getProperty("serverPort").trim()),
				URI.create(c.getProperty("resUrl").trim()).getPort(), args.length > 1 ? Integer.parseInt(args[1]) : 1);
		System.out.println("game server on 127.0.0.1:" + s.game.getPort() + ", http on 127.0.0.1:" + s.http.getPort());
		Thread.currentThread().join();
	}
}
