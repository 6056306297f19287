/*
 * Starts, watches and stops the XProtectBridgeService.exe child process, and hands out a SOAP
 * client bound to the port the child reports. The class extends XProtect, so its first use runs
 * the inherited static block that copies the executable and DLLs into BAJA_HOME/bin.
 * startWebProcess launches the child and reads the port from its stdout, getService then builds
 * the client lazily, and endWebProcess shuts the child down. All state is static and shared and is
 * changed under syncLock, while a KeepAliveMonitor thread handles unexpected exits.
 */
package com.tridium.xprotect.util;

import com.tridium.xprotect.BMilestoneXProtectNetwork;
import com.tridium.xprotect.soap.IMIPService;
import com.tridium.xprotect.soap.MIPService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.baja.sys.Sys;

/**
 * WebProcessUtil is a utility class used by the BMilestoneXProtectNetwork
 * to manage the child process and access incoming Web Service messages.
 *
 */
public class WebProcessUtil extends XProtect {
  public static int getWebProcessPort() {
    return webProcessPort;
  }
  
  public static String getWebProcessFault() {
    if (webProcessFault == null)
      return "Unknown native process error.";
    return webProcessFault;
  }
  
  /**
   * Fails fast unless startWebProcess got a port. The client is built at most once per start under
   * syncLock, and the volatile field lets later calls skip the lock.
   */
  public static IMIPService getService() {
    if (!webProcessStarted) {
      throw new IllegalStateException("Native process not running.");
    }
    else if (webProcessPort == -1) {
      throw new IllegalStateException("Native process exception.");
    }
    else if (mipService != null) {
      return mipService;
    }
    else { // have to construct the service object
      synchronized (syncLock) {
        if (mipService == null) try {
          final URL wsdlUrl = new URL("http://127.0.0.1:"+webProcessPort+"/?wsdl");
          mipService = new MIPService(wsdlUrl).getBasicHttpBindingIMIPService();
        } catch (MalformedURLException e) {
          throw new RuntimeException(e);
        }
      }
    }
    return mipService;
  }
  
  /**
   * Does nothing if already started. On any failure webProcessFault holds the reason and
   * webProcessStarted is back to false.
   */
  public static void startWebProcess() {
    synchronized (syncLock) {
      if (webProcessStarted)
        return;
      webProcessStarted = true;
      webProcessPort = -1;
      webProcessFault = null;
      try {
        // With this exec overload, XPBS_WEB_PORT=dynamic is the child's whole environment; the
        // real port is then learned from stdout.
        webProcess = Runtime.getRuntime().exec(NAME_WS_EXE, new String [] { "XPBS_WEB_PORT=dynamic" });
      }
      catch (Exception e) {
        e.printStackTrace();
        if (e.getMessage().contains("CreateProcess error=2")) {
          webProcessFault = "Unable to find native executable: "+NAME_WS_EXE;
        }
        else webProcessFault = "Exception on process exec: " + e.getMessage();
      }
      if (webProcess == null) {
        // exec failed; the fault is already recorded
        webProcessStarted = false;
        return;
      }
      BufferedReader in  = new BufferedReader(new InputStreamReader( webProcess.getInputStream() ));
      BufferedReader err = new BufferedReader(new InputStreamReader( webProcess.getErrorStream() ));
      // Blocks until the child prints its URL line or closes stdout, and it does so while holding
      // syncLock.
      readPort(in);
      if (webProcessPort != -1) {
        System.out.println("TRACE: Started "+NAME_WS_EXE+" on port "+webProcessPort);
        drain(in);
        drain(err);
        webProcessKeepAlive = new KeepAliveMonitor();
        new Thread(webProcessKeepAlive, "XProtectProcessKeepAlive").start();
      }
      else {
        // No port was found: endWebProcess inside this call stops the child, and the child's
        // stderr supplies the fault text.
        onWebProcessError(err);
        webProcess = null;
      }
    }
  }
  
  /**
   * Clears the started flag and stops the keep-alive first, so this intentional exit is not taken
   * for a crash and restarted.
   */
  public static void endWebProcess() {
    synchronized (syncLock) {
      mipService = null;
      webProcessStarted = false;
      if (webProcessKeepAlive != null) {
        webProcessKeepAlive.stop();
      }
      webProcessKeepAlive = null;
      if (webProcess == null)
        return;
      // Writes a newline to the child's stdin, then waits about 2000 ms at most for it to exit
      // before destroying it.
      OutputStream processIn = webProcess.getOutputStream();
      try {
        processIn.write(new byte[] { '\n' });
        processIn.flush();
      } catch (IOException e1) {
        // ignore. Will timeout and kill the process.
      }
      // TimeoutMonitor interrupts this thread after 2000 ms. If waitFor returns first, the monitor
      // is interrupted instead and quits without acting.
      Thread timeOutThread = new Thread(new TimeoutMonitor(2000, Thread.currentThread()));
      timeOutThread.start();
      try {
        webProcess.waitFor();
        timeOutThread.interrupt();
      } catch (InterruptedException e) {
        // timeout reached. So destroy the process.
        webProcess.destroy();
      }
      webProcess = null;
    }
  }
  
  /**
   * Reads stdout until a line starts with URL_PREFIX and takes the port from that line. DLL
   * version lines seen before it are checked against MIN_DLL_VERSION, and any failure leaves the
   * port at -1 and records a fault.
   */
  private static void readPort(BufferedReader in) {
    try {
      String line;
      while ((line = in.readLine()) != null) {
        System.out.println(line);
        if (line.indexOf(URL_PREFIX) == 0) {
          String url = line.substring(URL_PREFIX.length());
          webProcessPort = new URL(url).getPort();
          break;
        }
        else if (line.indexOf(VERSION_PREFIX) != -1) {
          String versionStrings = line.substring(line.indexOf(VERSION_PREFIX)+VERSION_PREFIX.length() + 1);
          double dllVersion = Double.parseDouble(versionStrings.substring(0, versionStrings.indexOf('.', 2)));
          if (dllVersion < MIN_DLL_VERSION) {
            throw new Exception("Invalid dll version (< "+MIN_DLL_VERSION+"): "+line);
          }
        }
      }
    }
    catch (Exception e) {
      e.printStackTrace();
      webProcessFault = "IOException starting native executable: " + e.getMessage();
    }
  }
  

  private static String readLineIgnoreException(BufferedReader err) {
    try {
      return err.readLine();
    } catch (IOException e) {
      return null; // ignore
    }
  }
  /** Reads the process's further output, so that it never blocks on a full pipe. */
  private static void drain(final BufferedReader out) {
    Thread drainer = new Thread(new Runnable() {
      @Override
      public void run() {
        String line;
        while ((line = readLineIgnoreException(out)) != null)
          System.out.println(line);
      }
    }, "XProtectProcessOutput");
    drainer.setDaemon(true);
    drainer.start();
  }

  /**
   * Runs with syncLock already held by startWebProcess, and endWebProcess re-enters that lock. Two
   * stderr lines are read only after the child has been stopped. A fault already set by readPort
   * is kept and the lines are only printed; otherwise they become the fault.
   */
  private static void onWebProcessError(BufferedReader err) {
    endWebProcess();
    String errLine1 = readLineIgnoreException(err);
    String errMsg = getErrorMessage(errLine1);
    String errLine2 = readLineIgnoreException(err);
    if (webProcessFault != null) {
      System.out.println("Unable to connect: "+errMsg);
      if (errLine1 != null)
        System.out.print(errLine1 + ": ");
      System.out.println(errLine2);
    }
    else
      webProcessFault = errMsg + " [" + errLine1 + ": " + errLine2 + "]";
  }
  
  /**
   * Maps exception names found in the first stderr line to short messages, and gives a generic one
   * for null or empty input.
   */
  private static String getErrorMessage(String processErrorMsg) {
    if (processErrorMsg == null || processErrorMsg.length() == 0) {
      return "Unknown process exception";
    }
    else if (processErrorMsg.contains("FileNotFoundException")) {
      // attempting to load VideoOS dll's
      return "Unable to load VideoOS DLL's";
    }
    else if (processErrorMsg.contains("AddressAlreadyInUseException")) {
      // trying to get port number
      return "TCP port already in use";
    }
    else if (processErrorMsg.contains("AddressAccessDeniedException")) {
      // trying to get port number
      return "Insufficient privileges to open TCP port.";
    }
    else return "Unhandled process exception: " + processErrorMsg;
  }

  private static Process webProcess = null;
  private static volatile boolean webProcessStarted = false;
  private static KeepAliveMonitor webProcessKeepAlive = null;
  private static String webProcessFault = null; 
  /**
   * -1 means no usable port; getService refuses to build a client while the port is -1.
   */
  private static int webProcessPort = -1; 
  private static volatile IMIPService mipService = null;
  private static final Object syncLock = new Object();
  private static final String NAME_WS_EXE = "XProtectBridgeService.exe";
  private static final String URL_PREFIX = "running: ";
  private static final String VERSION_PREFIX = ".dll:";
  private static final double MIN_DLL_VERSION = 5.0;

  /**
   * Blocks until the child exits. An interrupt from stop ends the thread quietly. An exit while
   * the process is still marked started makes it ask every BMilestoneXProtectNetwork service to
   * restart the native process.
   */
  static class KeepAliveMonitor implements Runnable {
    @Override
    public void run() {
      runThread = Thread.currentThread();
      try {
        webProcess.waitFor();
      } catch (InterruptedException e) {
        return;
      }
      if (webProcessStarted && !processStopped) {
        System.out.println("Warning: restarting native process: "+NAME_WS_EXE);
        BMilestoneXProtectNetwork[] milestoneNetworks = (BMilestoneXProtectNetwork[]) Sys.getServices(BMilestoneXProtectNetwork.TYPE);
        for (int i = 0; i < milestoneNetworks.length; i++) {
          milestoneNetworks[i].restartNativeProcess();
        }
      }
    }
    
    /**
     * processStopped covers the case where stop runs before run has recorded its thread: no
     * interrupt is possible then, but the later exit is not treated as a crash.
     */
    public void stop() {
      processStopped = true;
      if (runThread != null)
        runThread.interrupt();
    }
    private volatile boolean processStopped = false;
    private Thread runThread;
  }
  
  static class TimeoutMonitor implements Runnable {
    public TimeoutMonitor(long timeOut, Thread callingThread) {
      this.timeout = timeOut;
      this.callingThread = callingThread;
    }
    @Override
    public void run() {
      try {
        Thread.sleep(timeout);
      } catch (InterruptedException e) {
        return;
      }
      callingThread.interrupt();
    }
    private final long timeout;
    private final Thread callingThread;
  }
}
