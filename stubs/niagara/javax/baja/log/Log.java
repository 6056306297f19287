// Stands in for Niagara's javax.baja.log.Log: a named log, handed on to java.util.logging.
package javax.baja.log;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Log
{
  public static Log getLog(String name) { return new Log(Logger.getLogger(name)); }

  private Log(Logger logger) { this.logger = logger; }

  public void error(String msg) { logger.log(Level.SEVERE, msg); }

  public void error(String msg, Throwable e) { logger.log(Level.SEVERE, msg, e); }

  public boolean isTraceOn() { return logger.isLoggable(Level.FINE); }

  public void trace(String msg) { logger.log(Level.FINE, msg); }

  private final Logger logger;
}
