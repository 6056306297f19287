package com.tridium.xprotect.messages;

import com.tridium.ndriver.comm.NMessage;

/**
 * Camera request.
 */
public class XProtectReq extends NMessage {

	/**
	 * Every response gets the same result, 2, without being inspected.
	 */
	public int validateResponse(NMessage response) throws Exception
	{
		return 2;		
	}
	
	//Return a very high response time out for all messages.
	public int getResponseTimeOut()
	{
		// 10 * 1000 = 10,000 ms, i.e. 10 seconds per attempt.
		return 10 * 1000;
	}	
	
	//Retry twice
	public int getRetryCount()
	{
		return 2;
	}			
}
