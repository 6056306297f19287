/*
 * Sends a pan or tilt move as a "ptz" XML method call. getRequestData wraps a direction word
 * chosen from the BVideoPanTiltEnum in the call envelope with a fresh request id, and
 * toOutputStream writes it out. Speed variants collapse into one direction, so panLeftFast,
 * panLeftMedium and panLeftSlow all send "left".
 */
package com.tridium.xprotect.messages;

import com.tridium.videoDriver.enums.BVideoPanTiltEnum;
import com.tridium.xprotect.camera.BXProtectCamera;

import java.io.OutputStream;
import java.io.PrintWriter;

/**
 * PanTilt message handles all pan tilt messages. Panning and tilting
 */
public class XProtectPanTiltReq extends XProtectReq
{
	/**
	 * Constructor
	 * 
	 * @param cmd - represents the command to send (pan left, pan right, tilt up, tilt down
	 *              and their combinations) 
	 */
	public XProtectPanTiltReq(BVideoPanTiltEnum cmd)
	{
		panTiltAction = cmd;
	}

	@Override
	public boolean toOutputStream(OutputStream out) 
	{ 
		PrintWriter printWriter = new PrintWriter(out);
		// The writer uses the platform default charset, and the fixed command words and numeric
		// request id are plain ASCII.
		printWriter.write(getRequestData());        
		printWriter.flush(); 
		return false;
	}

	public String getRequestData()
	{
		StringBuffer sb=new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<methodcall>");
		sb.append("<requestid>");
		sb.append(BXProtectCamera.getNextVideoRequestId());
		sb.append("</requestid>");
		sb.append("<methodname>ptz</methodname>");
		sb.append("<ptzcommand>");
		sb.append(getMilestonePtzCommand());
		sb.append("</ptzcommand>");
		// Two CRLF pairs end the call with the same blank-line mark that
		// XProtectTcpLinkMessage.receive looks for in replies.
		sb.append("</methodcall>" + "\r\n"+"\r\n");		
		return sb.toString();
	}

	public BVideoPanTiltEnum getPanTiltAction()
	{
		return panTiltAction;
	}

	/**
	 * Maps the action to one of eight direction words by testing it against each group of three
	 * speed variants in turn, so the speed itself is never sent.
	 */
	private String getMilestonePtzCommand()
	{
		BVideoPanTiltEnum panTilt = getPanTiltAction();
		String command = null;//one of "left", "downleft", "up", "upleft", "right", "upright", "down", "downright"
		if (panTilt == BVideoPanTiltEnum.panLeftTiltDownFast ||
				panTilt == BVideoPanTiltEnum.panLeftTiltDownMedium ||
				panTilt == BVideoPanTiltEnum.panLeftTiltDownSlow)
		{
			command = "downleft";
		}
		else if (panTilt == BVideoPanTiltEnum.tiltDownFast ||
				panTilt == BVideoPanTiltEnum.tiltDownMedium ||
				panTilt == BVideoPanTiltEnum.tiltDownSlow)
		{
			command = "down";
		}
		else if (panTilt == BVideoPanTiltEnum.panRightTiltDownFast ||
				panTilt == BVideoPanTiltEnum.panRightTiltDownMedium ||
				panTilt == BVideoPanTiltEnum.panRightTiltDownSlow)
		{
			command = "downright";
		}
		else if (panTilt == BVideoPanTiltEnum.panLeftFast ||
				panTilt == BVideoPanTiltEnum.panLeftMedium ||
				panTilt == BVideoPanTiltEnum.panLeftSlow)
		{
			command = "left";
		}
		else if (panTilt == BVideoPanTiltEnum.panRightFast ||
				panTilt == BVideoPanTiltEnum.panRightMedium ||
				panTilt == BVideoPanTiltEnum.panRightSlow)
		{
			command = "right";
		}
		else if (panTilt == BVideoPanTiltEnum.panLeftTiltUpFast ||
				panTilt == BVideoPanTiltEnum.panLeftTiltUpMedium ||
				panTilt == BVideoPanTiltEnum.panLeftTiltUpSlow)
		{
			command = "upleft";
		}
		else if (panTilt == BVideoPanTiltEnum.tiltUpFast ||
				panTilt == BVideoPanTiltEnum.tiltUpMedium ||
				panTilt == BVideoPanTiltEnum.tiltUpSlow)
		{
			command = "up";
		}
		else if (panTilt == BVideoPanTiltEnum.panRightTiltUpFast ||
				panTilt == BVideoPanTiltEnum.panRightTiltUpMedium ||
				panTilt == BVideoPanTiltEnum.panRightTiltUpSlow)
		{
			command = "upright";
		} else {
			// Any value outside the 24 listed constants, including null, throws here. Because the
			// command is built before printWriter.write, nothing reaches the stream.
			throw new IllegalStateException("Unsupported panTiltEnum: " + panTilt);
		}
		return command;
	}

	public Object getTag()
	{
		return PAN_TILT_OBJ;
	}

	BVideoPanTiltEnum panTiltAction;
	
	public static final Object PAN_TILT_OBJ = new Object();
}
