/*
 * Collects key/value pairs into one JSONObject and gives them back as JSON text through toString.
 */
package com.velnelor.express.network.dartpassivecollectorlib.log;

import com.velnelor.express.network.dart.codec.lines.LogSink;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidJsonSerialiser  implements LogSink
{
	
	JSONObject json=new JSONObject();
	@Override
	public String toString()
	{
		return json.toString();
	}
	
	@Override
	public void writeLine(String key, String value)
	{
		try
		{
			// A later write to the same key replaces the earlier value, and in org.json a null
			// value removes the key.
			json.put(key, value);
		}
		catch (JSONException e)
		{
			throw new RuntimeException();
		}
		
	}
}
