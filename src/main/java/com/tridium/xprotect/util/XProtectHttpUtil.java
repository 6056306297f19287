package com.tridium.xprotect.util;

import com.tridium.driver.util.StringUtil;
import com.tridium.ndriver.comm.http.HttpComm;
import com.tridium.ndriver.comm.http.NHttpRequest;
import com.tridium.ndriver.comm.http.NHttpResponse;
import com.tridium.ndriver.datatypes.BIpAddress;

import java.util.StringTokenizer;

import javax.baja.nre.util.Array;
import javax.baja.sys.BAbsTime;

/**
 * This class implements helper operations for 
 * http-based XProtect operations (Video Motion Detection).
 *
 */
public class XProtectHttpUtil {
  
  /**
   * Enable or disable an Action Detection's input.
   */
  public static void enableDetection(HttpComm comm, BIpAddress ip, int detectNumber, boolean enable) throws Exception {
    // detectNumber is 1-based. A value of 0, or one larger than the act_actions array, throws
    // ArrayIndexOutOfBoundsException.
    int index = detectNumber - 1;

    //first see if the detection is already at the corr value
    boolean needToChange = false;
    int[] acts = getActActions(comm, ip);
    int shouldBeVal = enable ? 1 : 0;    
    if (acts[index] != shouldBeVal){
      acts[index] = shouldBeVal;
      needToChange = true;
    }

    // A request is sent only when the value differs, so repeating a call with the same state
    // issues only the read.
    if (needToChange)
    {
      //enable or disable the whole string
      get(comm, ip, "/vmd.frm?foo=&act_actions[0]="+StringUtil.toString(acts));
    }
  }
  
  /**
   * Returns an int array of the act_actions values.
   */
  public static int[] getActActions(HttpComm comm, BIpAddress ip) throws Exception {
    NHttpResponse resp = get(comm, ip, "/variable.cgi?variable=act_actions[]");  
    return StringUtil.getIntArray(new String(resp.getData()));
  }
  
  /**
   * Returns a string array of the camera titles.
   */
  public static String[] getCameraTitles(HttpComm comm, BIpAddress ip) throws Exception {
    NHttpResponse resp = get(comm, ip, "/variable.cgi?variable=c_title[]");  
    Array titles = new Array(String.class);
    String val = new String(resp.getData());
    // Titles are split on commas, so a title that contains a comma comes back as two entries.
    StringTokenizer st = new StringTokenizer(val, ",");
    while(st.hasMoreTokens())
    {
      String title = st.nextToken().trim();
      //strip off doublequotes
      if(title.startsWith("\""))
      {
        title = title.substring(1);  
      }
      if(title.endsWith("\""))
      {
        title = title.substring(0, title.length()-1);  
      }
      titles.add(title);
    }
    return (String[]) titles.trim();
  }
  
  /**
   * Returns the current date/time
   */
  public static long getCurrentTimeSec(HttpComm comm, BIpAddress ip) throws Exception {
    byte[] data = get(comm, ip, "/variable.cgi?variable=current_julian").getData();
    String numStr = new String(data, 0, data.length);
    // The reply body must hold only the digits. Surrounding whitespace or a newline makes
    // parseLong throw.
    long timeSec = Long.parseLong(numStr);
    return timeSec;
  }
  
  /**
   * Returns the current date/time
   */
  public static BAbsTime getCurrentAbsTime(HttpComm comm, BIpAddress ip) throws Exception {
    // Seconds are multiplied by 1000 because BAbsTime.make(long) takes milliseconds. For example,
    // 1000 s becomes 1000000 ms.
    return BAbsTime.make(getCurrentTimeSec(comm, ip)*1000);
  }
  
  /**
   * Issue a get request and return the response.
   */
  public static NHttpResponse get(HttpComm comm, BIpAddress ip, String command) throws Exception {
    return comm.sendRequest(new NHttpRequest(ip, "GET", command));
  }
  
}
