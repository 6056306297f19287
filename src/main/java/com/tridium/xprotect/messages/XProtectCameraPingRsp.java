/*
 * Checks the server's reply to a camera connect call by rereading the buffered stream, parsing its
 * methodresponse element and throwing unless the connected field reads "yes". It shares the
 * connect tag with XProtectCameraPingReq so the reply matches that request.
 */
package com.tridium.xprotect.messages;

import com.tridium.xprotect.util.XProtectTcpUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.baja.xml.XElem;

public class XProtectCameraPingRsp extends XProtectRsp
{
	public XProtectCameraPingRsp(InputStream in) {this.in=in;}

	@Override
	public synchronized void fromInputStream(InputStream in) throws Exception
	{
		// The stream is reset before and after the copy so later readers start from its mark
		// again, and the copy is sized by available(), so only bytes already buffered are parsed.
		in.reset();
		byte[] content = new byte[in.available()];
		ByteArrayInputStream bis = null;
		try {
			in.read(content);
			bis = new ByteArrayInputStream(content);			
		} catch (Exception ex) { 
			ex.printStackTrace();
		}

		in.reset();

		try
		{
			XElem root = XProtectTcpUtil.getElem(bis,"methodresponse");

			String connected = XProtectTcpUtil.getText(root,"connected");
			String alwaysStdJpeg=XProtectTcpUtil.getText(root,"alwaysstdjpeg");
			
			if (connected.equals("yes")) {
				if(alwaysStdJpeg.equals("no")) {
				}
			} else throw new Exception("Milestone Camera Connection Was Denied: \"" + connected + '"');
		}
		catch (Exception ex)
		{
			// Every failure, including a denied connection, is rethrown with the original
			// exception kept as the cause.
			throw new Exception("Error Parsing Milestone Camera Connection Response",ex);	
		}		
	}

	public Object getTag()
	{
		return XProtectCameraPingReq.CAMERA_CONNECT_OBJ;
	}
	
	public InputStream in;
}
