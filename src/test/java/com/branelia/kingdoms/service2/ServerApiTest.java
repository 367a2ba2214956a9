/*
 * Calls ServerApi against the game server of StandInRule.servers: the handshake, a clock sync,
 * role creation, and the retry after a timed-out first attempt. The retry test puts a local
 * ServerSocket in front of the server. It points the client at that socket through the
 * kingdoms.serverPort property and GameConfig.loadConfig. It restores both afterwards so later
 * calls reach the server's own port.
 */
package com.branelia.kingdoms.service2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.branelia.kingdoms.StandInRule;
import com.branelia.kingdoms.activity.MainActivity;
import com.branelia.kingdoms.cache.ErrCodeCache;
import com.branelia.kingdoms.cache2.Account;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.net.NetworkClient;
import com.branelia.kingdoms.settings.GameConfig;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {

    @Rule
    public StandInRule standIns = new StandInRule();

    private MainActivity activity;

    @Before
    public void start() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // GameException texts are looked up in this cache, loaded here so code 101 maps to its
        // message.
        com.branelia.kingdoms.cache.GameConfig.errCodeCache = new ErrCodeCache();
        com.branelia.kingdoms.cache.GameConfig.errCodeCache.load();
    }

    @Test
    public void handshakeSetsTheSessionAndANewRoleComesBack() throws Exception {
        ServerApi api = ServerApi.connect();
        api.syncTime(1, 1);
        Account role = api.createRole("新王", 1, 1);
        assertTrue(role.getUserId() != 0);
        assertEquals("新王", role.getName());
        // The world records the id of the role just created.
        assertEquals(role.getUserId(), StandInRule.servers.game.world.userId);

        try {
            // A second role with the same name fails with code 101 and its text from the error
            // cache.
            api.createRole("新王", 1, 1);
            fail();
        } catch (GameException e) {
            assertEquals(101, e.getCode());
            assertEquals("该名字已被使用", e.getMessage());
        }
    }

    @Test
    public void aTimedOutHandshakeIsRetriedOnce() throws Exception {
        List<Socket> accepted = new ArrayList<Socket>();
        // Port 0 lets the system choose a free port on loopback, with a backlog of 5.
        ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread proxy = new Thread(() -> {
            try {
                silent.accept().close(); // drops the client, so its next send disconnects it
                accepted.add(silent.accept()); // never answers: the client's read times out
                Socket client = silent.accept();
                accepted.add(client);
                // The third connection is joined to the real server by two pipe threads, so that
                // attempt succeeds.
                Socket server = new Socket(InetAddress.getLoopbackAddress(), StandInRule.servers.game.getPort());
                pipe(server.getInputStream(), client.getOutputStream());
                pipe(client.getInputStream(), server.getOutputStream());
            } catch (Exception e) {
                // the test fails on its own assertions
            }
        });
        proxy.setDaemon(true);
        proxy.start();
        System.setProperty("kingdoms.serverPort", "" + silent.getLocalPort());
        GameConfig.loadConfig(activity);
        // resetSocket drops the open connection, so the next call dials the port just loaded.
        NetworkClient.getInstance().resetSocket();
        try {
            try {
                // The first call meets the dropped connection and throws, leaving the client
                // disconnected.
                ServerApi.connect().syncTime(1, 1);
                fail();
            } catch (GameException dropped) {
                assertTrue(NetworkClient.getInstance().isDisconnected());
            }
            // This call's connection times out and is retried once on a third, which succeeds, so
            // accepted ends with two sockets; the dropped first one was never added.
            ServerApi.connect().syncTime(1, 1);
        } finally {
            System.setProperty("kingdoms.serverPort", "" + StandInRule.servers.game.getPort());
            GameConfig.loadConfig(activity);
        }
        assertEquals(2, accepted.size());
        silent.close();
    }

    /**
     * Copies from in to out on a daemon thread until read returns 0 or less or fails.
     */
    private static void pipe(InputStream in, OutputStream out) {
        Thread t = new Thread(() -> {
            byte[] buf = new byte[4096];
            try {
                for (int n; (n = in.read(buf)) > 0;)
                    out.write(buf, 0, n);
            } catch (Exception e) {
                // the connection closed
            }
        });
        t.setDaemon(true);
        t.start();
    }
}
