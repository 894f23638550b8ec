package com.velnelor.express.network.dart.codec.types;

/**
 * Line tag: the id is the first byte of every LineEncoder record and the name tags every
 * DartLogFormatter line. The ids are this library's own; server compatibility is unchecked.
 */
public enum LineType {

	START_RUN(1),
	END_RUN(2),
	DEBUG(3),
	MISC_INFO(4),
	BATTERY_V2(5),
	GPS_STATUS(6),
	LOCATION(7),
	RADIO(8),
	RADIO_STATE_V2(9),
	RADIO_SETTINGS_V2(10),
	WIFI_V2(11),
	WIFI_V3(12),
	HTTP_EVENT_V4(13),
	LAN_SCAN(14);

	private static LineType[] cachedValues = values();
	private byte id;

	private LineType(int id){
		this.id = (byte)(id & 0xFF);
	}

	public byte getId(){
		return id;
	}

}
