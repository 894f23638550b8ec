package com.velnelor.express.network.dart.codec.types;

/**
 * Preferred APN from the carriers table. Any name without a constant is OTHER_APN, which carries
 * the name itself.
 */
public enum PreferredApn {

	UNKNOWN(0),
	OTHER_APN(1);

	private static PreferredApn[] cachedValues = values();
	private byte code;
	private String name;

	private PreferredApn(int code){
		this.code = (byte)(code & 0xFF);
		this.name = toString();
	}

	public byte getCode(){
		return code;
	}

	public String getName(){
		return name;
	}

	public void setApnName(String name){
		this.name = name;
	}

	/**
	 * Null gives UNKNOWN.
	 */
	public static PreferredApn fromName(String name) {
		if (name == null)
			return UNKNOWN;
		for (PreferredApn apn : cachedValues) {
			if (apn.toString().equals(name))
				return apn;
		}
		OTHER_APN.setApnName(name);
		return OTHER_APN;
	}

}
