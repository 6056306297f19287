// Stands in for Niagara's javax.baja.sys.BIService: a component that the station registers as a service while it runs.
package javax.baja.sys;

public interface BIService
{
  void serviceStopped() throws Exception;
}
