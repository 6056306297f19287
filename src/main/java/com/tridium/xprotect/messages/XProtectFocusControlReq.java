package com.tridium.xprotect.messages;

import com.tridium.ndriver.comm.NMessage;
import com.tridium.videoDriver.enums.BVideoFocusEnum;
import com.tridium.xprotect.camera.BXProtectCamera;
import com.tridium.xprotect.camera.BXProtectCameraDeviceId;

import java.io.OutputStream;
import java.io.PrintWriter;

import javax.baja.sys.BajaRuntimeException;

/**
 * Request to execute a focus control command.
 */
public class XProtectFocusControlReq extends NMessage
{
	/**
	 * Constructor
	 * 
	 * @param cam    - the camera to control
	 * @param cmdOrdinal - represents both the command to send (focus nearer, focus farther)
	 *                     and whether the command is for start or stop.
	 */
	public XProtectFocusControlReq(BXProtectCamera cam, BVideoFocusEnum cmdOrdinal)
	{
		camera = cam;
		focusEnum = cmdOrdinal;
	}
	
	
	/*
	 * @see com.tridium.ndriver.comm.NMessage#toOutputStream(java.io.OutputStream)
	 */
	@Override
	public boolean toOutputStream(OutputStream out)
	{
		PrintWriter pw = new PrintWriter(out);
		pw.write("*2");
		
		BXProtectCameraDeviceId id = (BXProtectCameraDeviceId) (camera.getVideoDeviceId());
		id.getCameraId();
		
		// Only the single command character follows the prefix written above.
		pw.write(getFocusCtrlCmd(focusEnum.getOrdinal()));
		pw.flush();
		return false;
	}
	
	/**
	 * Maps ordinal ranges to one command character: 0-1 to "D", 2-4 to "7", 5-7 to "9". Any other
	 * ordinal throws, so new enum values need a range here.
	 */
	public String getFocusCtrlCmd(int ordinal)
	{
		String cameraControlStr = "";
		if (ordinal >= 0 && ordinal <= 1)
			cameraControlStr = "D"; 
		else if (ordinal >= 2 && ordinal <= 4)
			cameraControlStr = "7";
		else if (ordinal >= 5 && ordinal <= 7)
			cameraControlStr = "9";
		else
			throw new BajaRuntimeException("Unsupported BVideoFocusEnum ordinal - " + ordinal);
		 
		return cameraControlStr;
	}
	
	BXProtectCamera camera;
	BVideoFocusEnum focusEnum;
	
}
