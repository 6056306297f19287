// Stands in for Niagara's javax.baja.license.LicenseDatabaseException.
package javax.baja.license;

public class LicenseDatabaseException
  extends RuntimeException
{
}
