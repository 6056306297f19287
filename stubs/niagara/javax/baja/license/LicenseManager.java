// Stands in for Niagara's licence manager: this machine holds no licence, so every feature is refused.
package javax.baja.license;

public final class LicenseManager
{
  public Feature getFeature(String vendor, String name)
  {
    throw new FeatureNotLicensedException("Feature not licensed: " + vendor + ":" + name);
  }
}
