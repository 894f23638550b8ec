/*
 * GPS status values, each with a one-byte code from 1 to 3 that getCode returns.
 */
package com.velnelor.express.network.dart.codec.types;

public enum GpsStatusState {

	STARTED(1),
	STOPPED(2),
	GOT_FIX(3);

	private static GpsStatusState[] cachedValues = values();
	private byte code;

	private GpsStatusState(int code){
		this.code = (byte)(code & 0xFF);
	}

	public byte getCode(){
		return code;
	}

}
