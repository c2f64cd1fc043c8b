/*
 * Tests the native local stream server. The a_, b_ and c_ tests share ForceTV's static state, so
 * they run in a fixed order: a loads the library and starts the server, b reuses that server, and
 * c resets the flags to force a new start.
 */
package com.drarilin.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Runs against the stand-in server of stubs/forcetv.c, in name order: the server starts once. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ForceTVTest {

	@Test
	public void a_startServerSkipsATakenPort() {
		System.loadLibrary("forcetv");
		// Starting directly on 9906 takes that port, so startServer has to move on to 9907.
		assertEquals(0, ForceTV.start(9906, 0));
		ForceTV.startServer();
		assertEquals(9907, ForceTV.port);
	}

	@Test
	public void b_toLocalStreamUrlSwitchesTheLocalServer() {
		ForceTV.startServer();
		// The channel id, server and link are taken from the p2p URL; only the id stays in the
		// local URL, and the switch command is logged.
		assertEquals("http://127.0.0.1:" + ForceTV.port + "/cid42.ts", ForceTV.toLocalStreamUrl("p2p://stream.invalid/cid42.ts/link1"));
		assertTrue(ShadowLog.getLogsForTag("ForceTV").get(0).msg
				.endsWith("<result cmd=\"switch_chan\" id=\"cid42\" server=\"stream.invalid\" link=\"link1\"/>"));
		// A URL with no path yields null.
		assertNull(ForceTV.toLocalStreamUrl("p2p://stream.invalid"));
	}

	@Test
	public void c_startServerReturnsWhenTheServerNeverListensOnAllAddresses() throws Exception {
		// Binding 9916 on loopback only means the server can never listen on all addresses on that
		// port.
		try (ServerSocket loopbackOnly = new ServerSocket(9916, 1, InetAddress.getByName("127.0.0.1"))) {
			ForceTV.initialized = false;
			ForceTV.libraryloaded = false;
			ForceTV.port = 9916;
			Thread start = new Thread(ForceTV::startServer);
			start.setDaemon(true);
			start.start();
			start.join(20000);
			// startServer must give up within the 20 s join instead of waiting forever.
			assertFalse(start.isAlive());
		}
	}
}
