package com.velnelor.express.network.dart.codec.types;

/**
 * A device found on the local network. hostName and vendor must not be null.
 */
public class LanDevice {

	public byte[] ip;
	public byte[] mac;
	public String hostName;
	public String vendor;

}
