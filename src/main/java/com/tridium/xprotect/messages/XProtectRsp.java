/*
 * Base for replies from the video server: it reports itself as a response and returns 2 from
 * validateResponse. Subclasses supply the parsing and a tag that matches their request.
 */
package com.tridium.xprotect.messages;

import com.tridium.ndriver.comm.NMessage;

import java.io.InputStream;

import javax.baja.sys.BajaRuntimeException;

public class XProtectRsp extends NMessage
{
	public int validateResponse(NMessage request) throws Exception
	{
		return 2;
	}
	
	public boolean isResponse()
	{
		return true;
	}
	
	public Object getTag()
	{
		return "Unsolicited";
	}
	
	public void fromInputStream(InputStream in) throws Exception 
	{
		throw new BajaRuntimeException("fromInputStream is not implemented");
	}
}
