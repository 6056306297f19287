/*
 * Holds the raw bytes of a reply that matches no request. isResponse is false, fromInputStream
 * copies the bytes already available, and getResponseData returns them.
 */
package com.tridium.xprotect.messages;

import java.io.InputStream;

public class XProtectUnsolicitedMessage extends XProtectRsp
{
	public XProtectUnsolicitedMessage() {};
	public XProtectUnsolicitedMessage(InputStream in) {this.in=in;}
	
	public boolean isResponse()
	{
		return false;
	} 
	
	public void fromInputStream(InputStream in) throws Exception 
	{
		byte[] content = new byte[in.available()];
		try {
			in.read(content);
		} catch (Exception ex) { 			
		}
			
		this.response = content;
	}
	
	public byte[] getResponseData()
	{
		return response;
	}
	
	public InputStream in;	
	
	byte[] response;
}
