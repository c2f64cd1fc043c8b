/*
 * Starts a native local streaming server and turns remote stream URLs into addresses on that
 * server. startServer picks the first port, counting up from the current port value, that netstat
 * does not list, loads the forcetv library and starts it there. toLocalStreamUrl then asks the
 * running server, through an HTTP request to cmd.xml on the same static port, to switch channel,
 * and returns the local .ts address. The static port, initialized and libraryloaded fields are
 * shared by every call, so startServer should run before toLocalStreamUrl.
 */
package com.drarilin.android;

import com.minetro.tools.AppLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class ForceTV
{
	public static boolean initialized = false;
	public static int port = 9906;
	public static boolean libraryloaded = false;
 
	public static String toLocalStreamUrl(String url)
	{
		String[] segs = url.split("/");
		if (segs.length < 4)
		{
			return null;
		}
		String host = segs[2];
		String cid = segs[3].split("\\.")[0];
		String localStreamUrl = "http://127.0.0.1:" + port + "/" + cid + ".ts";
		String svc = "";
		if (segs.length >= 5){
			svc = segs[4];
		}
		// The command's success flag is ignored, so the local URL is returned even when the server
		// did not answer.
		sendCommand(cid, host, "switch_chan", svc);
		return localStreamUrl;
	}
 
	public static void  startServer()
	{
		if (initialized || libraryloaded)
			return ;
		port = findFreePort(port);
		 
		// At most ten starts, so a server that netstat never lists cannot hang the caller.
		int tries = 0;
		while (!isPortInUse(port) && tries++ < 10)
		{
			try
			{
				System.loadLibrary("forcetv");
				
				libraryloaded = true;
				start(port, 20971520);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				AppLog.error(e.getMessage());
			}
		}
		initialized = true;
	}
 
	private static boolean isPortInUse(int port) {
		boolean inUse = false;
		try {
			Process p = Runtime.getRuntime().exec("netstat");
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(p.getInputStream()), 1024);

			String line = null;
			while ((line = reader.readLine()) != null) {
				if (line.contains("0.0.0.0:" + port)) {
					inUse = true;
					break;
				}
			}
			reader.close();
			p.destroy();
		} catch (Exception e) {
			e.printStackTrace();
			AppLog.error(e.getMessage());
		}
		return inUse;
	}
 
	private static boolean sendCommand(String cid, String host, String cmd, String data)
	{
		String urlStr = "http://127.0.0.1:" + port + "/cmd.xml?" + "cmd=" + cmd + "&" + "id=" + cid + "&" + "server=" + host + "&" + "link=" + data;
		 
		HttpURLConnection url_con = null;
		try
		{
			URL u = new URL(urlStr);
			url_con = (HttpURLConnection)u.openConnection();
			url_con.setAllowUserInteraction(false);
			String res = "";
			InputStreamReader reader = new InputStreamReader(url_con.getInputStream());
			BufferedReader bf = new BufferedReader(reader);
			String line = "";
			while ((line = bf.readLine()) != null)
			{
				res = res + line;
			}
			bf.close();
			reader.close();
			url_con.disconnect();
			AppLog.debug("收到数据信息--r: " + res);
			return true;
		}
		 
		catch (Exception e)
		{
 
			e.printStackTrace();
			AppLog.error(e.getMessage());
			if (url_con != null)
				url_con.disconnect();
 
		}
		
		 
		return false;
	}
 
	private static int findFreePort(int port)
	{
		int freePort = port;
		while (isPortInUse(freePort)) {
			freePort++;
		}
		return freePort;
	}
 
	public static native int start(int port, int size);
}
