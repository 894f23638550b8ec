/*
 * Shared connect and response timeouts, 15000 ms each, changeable at run time.
 */
package com.velnelor.express.network.dartactivetestinglib;

public class DartActiveTestConstants {
	
	public static int connectTimeoutMs = 15000;
	public static int responseTimeoutMs = 15000;

}
