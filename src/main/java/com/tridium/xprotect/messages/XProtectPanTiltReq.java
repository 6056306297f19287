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
		sb.append("</methodcall>" + "\r\n"+"\r\n");		
		return sb.toString();
	}

	public BVideoPanTiltEnum getPanTiltAction()
	{
		return panTiltAction;
	}

	private String getMilestonePtzCommand()
	{
		BVideoPanTiltEnum dynaEnum = getPanTiltAction();
		String command = null;//one of "left", "downleft", "up", "upleft", "right", "upright", "down", "downright"
		if (dynaEnum == BVideoPanTiltEnum.panLeftTiltDownFast ||
				dynaEnum == BVideoPanTiltEnum.panLeftTiltDownMedium ||
				dynaEnum == BVideoPanTiltEnum.panLeftTiltDownSlow)
		{
			command = "downleft";
		}
		else if (dynaEnum == BVideoPanTiltEnum.tiltDownFast ||
				dynaEnum == BVideoPanTiltEnum.tiltDownMedium ||
				dynaEnum == BVideoPanTiltEnum.tiltDownSlow)
		{
			command = "down";
		}
		else if (dynaEnum == BVideoPanTiltEnum.panRightTiltDownFast ||
				dynaEnum == BVideoPanTiltEnum.panRightTiltDownMedium ||
				dynaEnum == BVideoPanTiltEnum.panRightTiltDownSlow)
		{
			command = "downright";
		}
		else if (dynaEnum == BVideoPanTiltEnum.panLeftFast ||
				dynaEnum == BVideoPanTiltEnum.panLeftMedium ||
				dynaEnum == BVideoPanTiltEnum.panLeftSlow)
		{
			command = "left";
		}
		else if (dynaEnum == BVideoPanTiltEnum.panRightFast ||
				dynaEnum == BVideoPanTiltEnum.panRightMedium ||
				dynaEnum == BVideoPanTiltEnum.panRightSlow)
		{
			command = "right";
		}
		else if (dynaEnum == BVideoPanTiltEnum.panLeftTiltUpFast ||
				dynaEnum == BVideoPanTiltEnum.panLeftTiltUpMedium ||
				dynaEnum == BVideoPanTiltEnum.panLeftTiltUpSlow)
		{
			command = "upleft";
		}
		else if (dynaEnum == BVideoPanTiltEnum.tiltUpFast ||
				dynaEnum == BVideoPanTiltEnum.tiltUpMedium ||
				dynaEnum == BVideoPanTiltEnum.tiltUpSlow)
		{
			command = "up";
		}
		else if (dynaEnum == BVideoPanTiltEnum.panRightTiltUpFast ||
				dynaEnum == BVideoPanTiltEnum.panRightTiltUpMedium ||
				dynaEnum == BVideoPanTiltEnum.panRightTiltUpSlow)
		{
			command = "upright";
		} else {
			throw new IllegalStateException("Unsupported panTiltEnum: " + dynaEnum);
		}
		return command;
	}

	public Object getTag()
	{
		return Pan_Tilt_OBJECT;
	}

	BVideoPanTiltEnum panTiltAction;
	
	public static final Object Pan_Tilt_OBJECT = new Object();
}
