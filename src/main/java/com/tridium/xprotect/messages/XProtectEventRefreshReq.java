/*
 * Builds the "alarms" XML method call that asks the server for events around a point in time,
 * using the BRetrieveActionParam set beforehand through setRetrieveActionParam. Its tag
 * EVENT_REFRESH_OBJ matches XProtectEventRefreshRsp, which trims the returned list by a signed
 * count.
 */
package com.tridium.xprotect.messages;

import com.tridium.videoDriver.event.BRetrieveActionParam;
import com.tridium.xprotect.camera.BXProtectCamera;

import java.io.OutputStream;
import java.io.PrintWriter;

public class XProtectEventRefreshReq extends XProtectReq
{
	public static final Object EVENT_REFRESH_OBJ = new Object();
	public Object getTag()
	{
		return EVENT_REFRESH_OBJ;
	}

	@Override
	public boolean toOutputStream(OutputStream out)
	{        
		PrintWriter printWriter = new PrintWriter(out);
		
		StringBuffer sb=new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<methodcall>");
		sb.append("<requestid>");
		sb.append(BXProtectCamera.getNextVideoRequestId());
		sb.append("</requestid>");
		sb.append("<methodname>alarms</methodname>");
		sb.append("<centertime>");
		// setRetrieveActionParam must be called before writing, because a null parameter fails
		// here with a NullPointerException.
		sb.append(getRetrieveActionParam().getTimeIndex().getMillis());
		sb.append("</centertime>");
		sb.append("<numalarms>");
		// The sign is dropped here, while XProtectEventRefreshRsp.fromInputStream takes a signed
		// count to choose which end of the sorted list to keep.
		sb.append(Math.abs(getRetrieveActionParam().getNumEvents()));
		sb.append("</numalarms>");
		sb.append("<timespan>31536000000</timespan>"); // one year in milliseconds
		// Two CRLF pairs end the message with a blank line.
		sb.append("</methodcall>" + "\r\n"+"\r\n");

		printWriter.write(sb.toString());        		
		printWriter.flush();
		return false;
	}
	
	protected BRetrieveActionParam retrieveActionParam;

	public BRetrieveActionParam getRetrieveActionParam()
	{
		return retrieveActionParam;
	}

	public void setRetrieveActionParam(BRetrieveActionParam actionParam)
	{
		retrieveActionParam = actionParam;
	}
}
