// Stands in for Niagara's javax.baja.license.Feature: a licensed feature (none is granted here).
package javax.baja.license;

public interface Feature
{
}
