/*
 * Builds the "ptz" XML method call that zooms a camera and writes it to an output stream. The
 * fast, medium and slow variants collapse to "zoomin" or "zoomout", and reset becomes "home". Any
 * other zoom value throws IllegalStateException when the request is written. Each call to
 * getRequestData draws a fresh request id.
 */
package com.tridium.xprotect.messages;

import com.tridium.videoDriver.enums.BVideoZoomEnum;
import com.tridium.xprotect.camera.BXProtectCamera;

import java.io.OutputStream;
import java.io.PrintWriter;

public class XProtectZoomReq
  extends XProtectReq
{
  public XProtectZoomReq(BVideoZoomEnum zoomAction){
    this.zoomAction = zoomAction;
  }

  public Object getTag(){
    return "Zoom";
  }
  
  public boolean toOutputStream(OutputStream out)
  {
    PrintWriter pw = new PrintWriter(out);
    pw.write(getRequestData());
    pw.flush();
    return false;
  }
  
  public String getRequestData(){
    return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><methodcall><requestid>" + BXProtectCamera.getNextVideoRequestId() + "</requestid><methodname>ptz</methodname><ptzcommand>" + getMilestonePtzCommand() + "</ptzcommand></methodcall>\r\n\r\n";
  }
  
  /**
   * All three speeds send the same command, so zoom speed is not passed on.
   */
  private String getMilestonePtzCommand()
  {
    if ((zoomAction == BVideoZoomEnum.zoomInFast)
        || (zoomAction == BVideoZoomEnum.zoomInMedium)
        || (zoomAction == BVideoZoomEnum.zoomInSlow))
    {
      return "zoomin"; 
    }
    if ((zoomAction == BVideoZoomEnum.zoomOutFast)
        || (zoomAction == BVideoZoomEnum.zoomOutMedium)
        || (zoomAction == BVideoZoomEnum.zoomOutSlow))
    {
      return "zoomout";
    }  
    if (zoomAction == BVideoZoomEnum.reset)
    {
      return "home";
    } 
    else
    {
      throw new IllegalStateException("Unsupported zoomEnum: " + zoomAction);
    }
  }
  BVideoZoomEnum zoomAction;
}
