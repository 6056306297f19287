// Stands in for Niagara's javax.baja.sys.Topic: a slot that fires events to its subscribers.
package javax.baja.sys;

public final class Topic
  extends Slot
{
  Topic(int flags, BFacets facets, Class<?> declaringClass)
  {
    super(declaringClass);
  }
}
