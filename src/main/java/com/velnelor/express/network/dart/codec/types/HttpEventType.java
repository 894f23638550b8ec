/*
 * HTTP event kinds, each with a one-byte code from 0 to 2 that getCode returns.
 */
package com.velnelor.express.network.dart.codec.types;

public enum HttpEventType {

	UNKNOWN(0),
	DOWNLOAD(1),
	UPLOAD(2);

	private static HttpEventType[] cachedValues = values();
	private byte code;

	private HttpEventType(int code){
		this.code = (byte)(code & 0xFF);
	}

	public byte getCode(){
		return code;
	}

}
