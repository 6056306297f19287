/*
 * Sorts each incoming link message by the methodname of its XML reply and wraps it in the matching
 * response type. The checks run in a fixed order on one shared stream, with a reset before each so
 * it parses from the mark. Connect replies become XProtectCameraPingRsp, ptz and preset replies
 * are dropped by returning null, alarms replies become XProtectEventRefreshRsp, and anything else
 * is copied at once into an XProtectUnsolicitedMessage. The whole of makeMessage runs under
 * syncObj.
 */
package com.tridium.xprotect.messages;

import com.tridium.ndriver.comm.IMessageFactory;
import com.tridium.ndriver.comm.LinkMessage;
import com.tridium.ndriver.comm.NMessage;
import com.tridium.ndriver.datatypes.BAddress;
import com.tridium.xprotect.util.XProtectTcpUtil;

import java.io.InputStream;

import javax.baja.xml.XElem;

public class XProtectMessageFactory implements IMessageFactory
{
	public NMessage makeMessage(LinkMessage message) throws Exception
	{
		synchronized (syncObj)
		{
			XProtectTcpLinkMessage msg = (XProtectTcpLinkMessage)message;
			if ( isCameraConnectRsp(msg.getInputStream()) )
			{
				// The connect check has consumed the stream, so it is reset before the response
				// takes it.
				msg.getInputStream().reset();
				XProtectCameraPingRsp rsp = new XProtectCameraPingRsp(msg.getInputStream());
				rsp.setAddress((BAddress)msg.address);
				return rsp;
			}
			
			msg.getInputStream().reset();
			if (isPtzRsp(msg.getInputStream())) return null;
				
			msg.getInputStream().reset();
			if (isPresetRsp(msg.getInputStream())) return null;
				
			msg.getInputStream().reset();
			if (isEventRefreshAroundResp(msg.getInputStream())) 
			{
				XProtectEventRefreshRsp rsp = new XProtectEventRefreshRsp(msg.getInputStream());
				rsp.setAddress((BAddress)msg.address);
				return rsp;
			}
			
			msg.getInputStream().reset();
			XProtectUnsolicitedMessage rsp = new XProtectUnsolicitedMessage(msg.getInputStream());
			rsp.setAddress((BAddress)msg.address);
			// Unlike the other responses, the unsolicited one copies its bytes here, while the
			// stream still starts at its mark.
			rsp.fromInputStream(rsp.in); 
			return rsp;
					
		}						
	}
	
	boolean isCameraConnectRsp(InputStream in)
	{
		try
		{
			XElem root = XProtectTcpUtil.getElem(in, "methodresponse");
			
			String methodName = XProtectTcpUtil.getText(root, "methodname");
			if (!methodName.equalsIgnoreCase("connect"))
			{
				return false;
			}
				
			return true;
		}
		catch (Exception ex)
		{
			// Any parse failure, such as text that is not XML, counts as no match, so the message
			// falls through to the next check.
			ex.printStackTrace();	
			return false;
		}	
	}
	
	boolean isPtzRsp(InputStream in)
	{
		try
		{
			XElem root = XProtectTcpUtil.getElem(in, "methodresponse");
			
			String methodName = XProtectTcpUtil.getText(root, "methodname");
			if (!methodName.equalsIgnoreCase("ptz"))
			{
				return false;
			}
				
			return true;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();	
			return false;
		}	
	}
	
	boolean isPresetRsp(InputStream in)
	{
		try
		{
			XElem root = XProtectTcpUtil.getElem(in, "methodresponse");
			
			String methodName = XProtectTcpUtil.getText(root, "methodname");
			if (!methodName.equalsIgnoreCase("preset"))
			{
				return false;
			}
				
			return true;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();	
			return false;
		}	
	}
	
	boolean isEventRefreshAroundResp(InputStream in)
	{
		try
		{
			XElem root=XProtectTcpUtil.getMilestoneMethodResponseElem(in);
			String methodname = XProtectTcpUtil.getText(root,"methodname"); 
			if(!"alarms".equals(methodname)) {								
				return false;
			}
			return true;
		}
		catch (Exception ex) {	
			// This check swallows its failures without printing them.
			return false;
		}	
	}
	
	//Serializes the creation of Messages
	public Object syncObj = new Object();
}
