// Stands in for Niagara's javax.baja.sys.Sys: types, baja home, the licence manager and the station's services.
package javax.baja.sys;

import java.io.File;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.baja.license.LicenseManager;

public final class Sys
{
  public static Type loadType(Class<?> cls)
  {
    return types.computeIfAbsent(cls, Type::new);
  }

  /** The system property baja.home, else target/baja under the working directory; made when missing. */
  public static File getBajaHome()
  {
    File home = new File(System.getProperty("baja.home", "target/baja"));
    home.mkdirs();
    return home;
  }

  public static LicenseManager getLicenseManager() { return licenseManager; }

  /** The running services of the type, in an array of that type. */
  public static BComponent[] getServices(Type type)
  {
    synchronized (services)
    {
      List<BComponent> list = new ArrayList<>();
      for (BComponent s : services) if (s.getType().is(type)) list.add(s);
      return list.toArray((BComponent[])Array.newInstance(type.getTypeClass(), 0));
    }
  }

  static void registerService(BComponent service)
  {
    synchronized (services) { if (!services.contains(service)) services.add(service); }
  }

  static void unregisterService(BComponent service)
  {
    synchronized (services) { services.remove(service); }
  }

  private static final ConcurrentHashMap<Class<?>, Type> types = new ConcurrentHashMap<>();
  private static final List<BComponent> services = new ArrayList<>();
  private static final LicenseManager licenseManager = new LicenseManager();
}
