/*
 * Wi-Fi connection state, each constant carrying a numeric code from 0 to 3 and a display label;
 * getCode returns the code as a short.
 */
package com.velnelor.express.network.dart.codec.types;

public enum WifiState {
	
	UNKNOWN(0,"Unknown"),
	CONNECTED(1,"Connected"),
	DISCONNECTED(2,"Disconnected"),
	DISABLED(3,"Disabled");
	
	
	private static WifiState[] cachedValues = values();
	private short code;
	private String label;
	
	private WifiState(int code,String label){
		// Masking keeps the low 16 bits before the narrowing cast.
		this.code = (short)(code & 0xFFFF);
		this.label = label;
	}
	
	public short getCode(){
		return code;
	}

}

//0	Wifi Connection Type	'Unknown' = 0,'Connected' = 1, 'Disconnected' =2, 'Disabled' =3
