/*
 * Parses XML replies read from a TCP stream and builds the connect request sent to an image
 * server. The getElem variants parse a stream with XParser and can check the root name.
 * getMilestoneMethodResponseElem requires a methodresponse root, and receiveMilestoneConnectReply
 * then inspects its <connected> value. getText and getTime pull text out of child elements, and
 * getTime turns a dash, space and colon separated timestamp into a UTC BAbsTime. Bad input
 * surfaces as exceptions, except in getText, which falls back to an empty string.
 */
package com.tridium.xprotect.util;

import com.tridium.xprotect.camera.BXProtectCamera;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BMonth;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.timezone.BTimeZone;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;
import javax.baja.xml.XText;
import javax.baja.xml.XWriter;

/**
 * This class implements XML helper operations for 
 * tcp-based XProtect operations.
 *
 */
public class XProtectTcpUtil {

  /**
   * Get a method response elem from the stream.  
   * Throw an exception if it's missing or the wrong response.
   */
  public static XElem getMilestoneMethodResponseElem(InputStream in) throws Exception
  {
    // Parses one XML document from the stream and rejects any root other than methodresponse.
    return getElem(in, "methodresponse");
  }

  ////////////////////////////////////////////////////////////////
  // XML parsing
  ////////////////////////////////////////////////////////////////

  public static BAbsTime getTime(XElem parent, String tagName) throws Exception
  {
    // getText returns an empty string, never null, when the tag or its text is missing, so this
    // length check catches both cases.
    String xs = getText(parent, tagName);
    if (xs == null || xs.length() <= 0)
      throw new Exception("Time tag " + tagName + " not found under " + parent.name());

    //parse out the time
    int dash1 = xs.indexOf('-');
    // Text up to the first '-' is the year, up to the second '-' the month, up to the first space
    // the day, and then the hours and minutes run up to each ':'. Each separator is searched from
    // just past the previous one, and the check of <= 0 rejects a missing separator (-1) and, for
    // the year, an empty field (0).
    if (dash1 <= 0)
      throw new Exception("Unrecognized time format. Cannot recognize year: " + xs);
    String yearS = xs.substring(0, dash1);

    int dash2 = xs.indexOf('-', dash1 + 1);
    if (dash2 <= 0)
      throw new Exception("Unrecognized time format. Cannot recognize month: " + xs);
    String monthS = xs.substring(dash1 + 1, dash2);

    int space = xs.indexOf(' ', dash2 + 1);
    if (space <= 0)
      throw new Exception("Unrecognized time format. Cannot recognize day: " + xs);
    String dayS = xs.substring(dash2 + 1, space);

    int colon1 = xs.indexOf(':', space + 1);
    if (colon1 <= 0)
      throw new Exception("Unrecognized time format. Cannot recognize 'hours' field: " + xs);
    String hourS = xs.substring(space + 1, colon1);

    int colon2 = xs.indexOf(':', colon1 + 1);
    if (colon2 <= 0)
      throw new Exception("Unrecognized time format. Cannot recognize 'minutes' field: " + xs);
    String minuteS = xs.substring(colon1 + 1, colon2);

    // The seconds take the rest of the string, so any fractional or trailing text makes the parse
    // below fail.
    String secondS = xs.substring(colon2 + 1);

    int year;
    try
    {year = Integer.parseInt(yearS);}
    catch (NumberFormatException nfe)
    {throw new NumberFormatException("Unable to convert 'year' from String to int: " + nfe.toString());}

    int month;
    // The month in the text is 1-based and is reduced by one before BMonth.make, so 1 becomes 0.
    try
    {month = Integer.parseInt(monthS) - 1;}
    catch (NumberFormatException nfe)
    {throw new NumberFormatException("Unable to convert 'month' from String to int: " + nfe.toString());}

    int day;
    try
    {day = Integer.parseInt(dayS);}
    catch (NumberFormatException nfe)
    {throw new NumberFormatException("Unable to convert 'day' from String to int: " + nfe.toString());}

    int hour;
    try
    {hour = Integer.parseInt(hourS);}
    catch (NumberFormatException nfe)
    {throw new NumberFormatException("Unable to convert 'hour' from String to int: " + nfe.toString());}

    int minute;
    try
    {minute = Integer.parseInt(minuteS);}
    catch (NumberFormatException nfe)
    {throw new NumberFormatException("Unable to convert 'minute' from String to int: " + nfe.toString());}

    int second;
    try
    {second = Integer.parseInt(secondS);}
    catch (NumberFormatException nfe)
    {throw new NumberFormatException("Unable to convert 'second' from String to int: " + nfe.toString());}

    // The fields are read as UTC, with zero milliseconds.
    return BAbsTime.make(year, BMonth.make(month), day, hour, minute, second, 0, BTimeZone.UTC);
  }

  /**
   * Read the elem from the stream.  Throw an exception
   * if there is any problems.
   */
  public synchronized static XElem getElem(InputStream in, String expectedRoot) throws Exception
  {
    // As static synchronized methods, these parsers share the class lock, so calls from different
    // threads run one at a time. Any parser failure is rethrown as a plain Exception with the
    // original as its cause.
    XElem root;
    try
    {root = XParser.make(in).parse();}
    catch(Exception e)
    {throw new Exception(e);}

    if (root == null)
      throw new Exception("No XML in reply");
    // Root names are compared exactly, case included.
    if (root.name().equals(expectedRoot))
      return root;
    else
      throw new Exception("Unexpected XML root: " + root.name() + " Expected:  " + expectedRoot);
  }

  /**
   * Read the elem from the stream.  Throw an exception
   * if there is any problems.
   */
  public synchronized static XElem getElem(InputStream in) throws Exception
  {
    XElem root;
    try
    {root = XParser.make(in).parse();}
    catch(Exception e)
    {throw new Exception(e);}

    if (root == null)
      throw new Exception("No XML in reply");
    return root;
  }

  /**
   * Get the named elem.  Throw an exception
   * if it is missing.
   */
  public synchronized static XElem getElem(XElem parent, String tagName) throws Exception
  {
    // Unlike getText, a missing child here is an error rather than an empty result.
    XElem elem = parent.elem(tagName);
    if (elem == null)
      throw new Exception("Elem '" + tagName +
                          "' not found under '" + parent.name() + '\'');
    return elem;
  }

  /**
   * Get the text string from the named elem.
   * Returns empty string if not found.
   */
  public synchronized static String getText(XElem parent, String tagName)
  {
    XElem e = parent.elem(tagName);
    // Gives an empty string, not null, for a missing child, so callers need no null check.
    if (e == null) return "";
    return getText(e);
  }

  /**
   * Get the text string from the elem.
   * Returns empty string if it has no text.
   */
  public static String getText(XElem elem)
  {
    XText text = elem.text();
    if (text == null) return "";
    return (text.string());
  }

  ////////////////////////////////////////////////////////////////
  // Milestone-specific methods
  ////////////////////////////////////////////////////////////////
  
  public static String getCameraConnectXml(String cameraId, String connectionToken, boolean alwaysStdJpeg) {
    // Both branches build the same connect request and differ only in the alwaysstdjpeg value, yes
    // or no. Each call takes a fresh request id from BXProtectCamera. cameraId and connectionToken
    // are inserted as given, the username and password are empty, and the message ends with CRLF
    // CRLF.
    if (!alwaysStdJpeg) {
      return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
      + "<methodcall>"
      + "  <requestid>"+BXProtectCamera.getNextVideoRequestId()+"</requestid>"
      + "  <methodname>connect</methodname>"
      + "  <username></username>"
      + "  <password></password>"
      + "  <cameraid>"+cameraId+"</cameraid>"
      + "  <alwaysstdjpeg>no</alwaysstdjpeg>"
      + "<connectparam>id="+cameraId+"&amp;connectiontoken="+connectionToken+"</connectparam>"
      + "</methodcall>"
      + "\r\n\r\n";
    }
    else {
      return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
      + "<methodcall>"
      + "  <requestid>"+BXProtectCamera.getNextVideoRequestId()+"</requestid>"
      + "  <methodname>connect</methodname>"
      + "  <username></username>"
      + "  <password></password>"
      + "  <cameraid>"+cameraId+"</cameraid>"
      + "  <alwaysstdjpeg>yes</alwaysstdjpeg>"
      + "<connectparam>id="+cameraId+"&amp;connectiontoken="+connectionToken+"</connectparam>"
      + "</methodcall>"
      + "\r\n\r\n";
    }
  }
  
  /**
   * Returns true only for a methodresponse whose <connected> text is exactly 'yes'. 'no' throws
   * BajaRuntimeException, and any other value, a missing elem or missing text throws
   * IllegalStateException, so false is never returned.
   */
  public static boolean receiveMilestoneConnectReply(XElem reply) throws IOException {
    String name = reply.name();
    boolean retVal = false; 
    if (name.equals("methodresponse")) {
      XElem connectedElem = reply.elem("connected");
      if (connectedElem != null) {
        XText connectedText = connectedElem.text();
        if (connectedText != null) {
          String connected = connectedText.string();
          if (connected.equals("yes")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            XWriter writer = new XWriter(out);
            reply.write(writer, 2);
            writer.flush();
            retVal = true;
          }
          else if (connected.equals("no")) {
            throw new BajaRuntimeException("ImageServer connection was denied.");
          }
          else {
            throw new IllegalStateException("Unrecognized ImageServer connection string in reply: "+connected);
          }
        }
        else {
          throw new IllegalStateException("No text inside <connected>...</connected> elem!");
        }
      }
      else {
        throw new IllegalStateException("No <connected>...</connected> elem under <methodresposne>...</methodresponse>!");
      }
    }
    else {
      throw new IllegalStateException("Expected <methodresponse> reply from ImageServer but received <"+name+"> instead!");
    }
    return retVal;
  }

}
