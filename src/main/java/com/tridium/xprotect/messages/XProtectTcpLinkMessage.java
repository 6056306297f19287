/*
 * Reads one reply from the socket into the link message buffer, byte by byte, until a zero byte or
 * a CR LF CR LF sequence, the blank line that ends the XML messages. The stored length then
 * decides whether a message was received.
 */
package com.tridium.xprotect.messages;

import com.tridium.ndriver.comm.LinkMessage;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;

public class XProtectTcpLinkMessage extends LinkMessage
{
	public XProtectTcpLinkMessage(int maxLength)
	{
		super(maxLength);
	}
	
	@Override
	public boolean receive(InputStream in) throws Exception
	{
		OutputStream out = getOutputStream();
		boolean done = false;
		int i;
		while (!done)
		{
			try
			{				
				i = in.read();
				// End of stream or a read timeout abandons the partial message and returns false.
				if (i < 0) return false;
			}
			catch (SocketTimeoutException e)
			{
				e.printStackTrace();
				return false;
			}
			
			out.write((char)i);

			if (i == 0) //A null character ends the message
				done = true;
			
			if (i == '\r')
			{
				i = in.read();
				if (i == '\n')
				{
					out.write('\n');
					i = in.read();
					out.write((char)i);  
					if (i == '\r')
					{
						i = in.read();
						if (i == '\n')
						{
							out.write('\n');   //Done					
							done = true;
						}
						else
						{
							out.write((char)i);
							if (i == 0)
								done = true;
						}
					}
					else
					{
						if (i == 0)
							done = true;
					}
				}
				else
				{
					out.write((char)i);
					if (i == 0)
						done = true;
				}
			}
		}

		// A message counts only if at least one byte was stored.
		int len = getLength(); 
		if (len > 0)
		{
			setLength(len);
			return true;
		}
		return false;
	}
}
