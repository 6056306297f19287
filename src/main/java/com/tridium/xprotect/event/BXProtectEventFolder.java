package com.tridium.xprotect.event;

import com.tridium.nvideo.event.BVideoEventFolder;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BXProtectEventFolder acts as a container for a camera's events.
 */

public class BXProtectEventFolder
	extends BVideoEventFolder {
	///////////////////////////////////////////////////////////
	// Type
	///////////////////////////////////////////////////////////
	
	public Type getType() { return TYPE; }
	/**
	 * This is the point folder type that BXProtectEventCameraExt.getPointFolderType returns.
	 */
	public static final Type TYPE = Sys.loadType(BXProtectEventFolder.class);
}
