/*
 * Builds the "preset" XML method call that moves a camera to a named preset, taking the name from
 * the enum's tag. The text is written as UTF-8 and tagged MOVE_TO_PRESET.
 */
package com.tridium.xprotect.messages;

import com.tridium.util.EscUtil;
import com.tridium.xprotect.camera.BXProtectCamera;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

import javax.baja.sys.BDynamicEnum;

	public class XProtectMoveToPresetReq extends XProtectReq
	{	
		public XProtectMoveToPresetReq(BDynamicEnum presetPosition) {
			this.presetPosition = presetPosition;
		}
		
		public Object getTag()
		{
			return MOVE_TO_PRESET;
		}
	
		@Override
		public boolean toOutputStream(OutputStream out) {
			
			// The tag is unescaped with the slot escaping rules first, so its escape sequences
			// become the characters the server should see.
			String presetName = EscUtil.slot.unescape(presetPosition.getTag());
			
			//<?xml version="1.0" encoding="UTF-8"?>
			//<methodcall>
			//<requestid>requestid</requestid>
			//<methodname>preset</methodname>
			//<presetname>presetname</presetname>
			//</methodcall> 
			
			StringBuffer sb=new StringBuffer();
			sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			sb.append("<methodcall>");
			sb.append("<requestid>");
			sb.append(BXProtectCamera.getNextVideoRequestId());
			sb.append("</requestid>");
			sb.append("<methodname>preset</methodname>");
			sb.append("<presetname>");
			// The & is replaced first so that the &amp; made for < and > is not escaped a second
			// time. For example, A<B&C becomes A&lt;B&amp;C.
			sb.append(presetName.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
			sb.append("</presetname>");
			sb.append("</methodcall>" + "\r\n"+"\r\n");
	    
			PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8));
			printWriter.write(sb.toString());        	
			printWriter.flush();
			return false;
		}
		
		BDynamicEnum presetPosition;
				
		public static final Object MOVE_TO_PRESET = new Object();
	}
