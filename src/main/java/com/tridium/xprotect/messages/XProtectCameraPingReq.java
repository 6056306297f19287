/*
 * Sends the camera connect call to the video server as XML text and is paired with
 * XProtectCameraPingRsp through the shared CAMERA_CONNECT_OBJ tag. The guid, token and JPEG flag
 * given to the constructor go unchanged to XProtectTcpUtil.getCameraConnectXml.
 */
package com.tridium.xprotect.messages;

import com.tridium.xprotect.util.XProtectTcpUtil;

import java.io.OutputStream;
import java.io.PrintWriter;

public class XProtectCameraPingReq extends XProtectReq
{
	protected String camera_guid;
	protected String token;
	protected boolean alwaysJpeg = false;

	public static final Object CAMERA_CONNECT_OBJ = new Object();

	public XProtectCameraPingReq() {}

	public XProtectCameraPingReq(String camera_guid, String token, boolean alwaysJpeg)
	{
		this.camera_guid = camera_guid;
		this.token = token;
		this.alwaysJpeg=alwaysJpeg;
	}

	@Override
	public boolean toOutputStream(OutputStream out)
	{
		PrintWriter printWriter = new PrintWriter(out);
		printWriter.write(XProtectTcpUtil.getCameraConnectXml(camera_guid,token,alwaysJpeg));        
		printWriter.flush();

		return false;
	}
	
	public Object getTag()
	{
		return CAMERA_CONNECT_OBJ;
	}
}
