package com.tridium.xprotect.event;

import com.tridium.ndriver.discover.BNPointDiscoveryLeaf;
import com.tridium.ndriver.util.SfUtil;
import com.tridium.xprotect.datatypes.BXProtectEventTypesEnum;

import javax.baja.control.BBooleanPoint;
import javax.baja.control.BControlPoint;
import javax.baja.control.BNumericPoint;
import javax.baja.control.BStringPoint;
import javax.baja.control.ext.BAbstractProxyExt;
import javax.baja.naming.SlotPath;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * One discoverable event type; it matches and configures existing points by their proxy's XProtect
 * event type.
 */
public class BXProtectEventDiscoveryLeaf extends BNPointDiscoveryLeaf
{
  public BXProtectEventDiscoveryLeaf()
  {
    // This constructor is used when the framework creates the leaf itself. The type stays at
    // motionDetected until it is set or decoded.
    super();
  }

  public BXProtectEventDiscoveryLeaf(BXProtectEventTypesEnum eventTypeEnum)
  {
    super();
    setEventTypeEnum(eventTypeEnum);
  }

  ////////////////////////////////////////////////////////////////
  // Properties
  ////////////////////////////////////////////////////////////////

  /**
   * Slot :eventTypeEnum
   */
  public static final Property eventTypeEnum = newProperty(Flags.READONLY, BXProtectEventTypesEnum.motionDetected, SfUtil.incl());

  //region Property "eventTypeEnum"

  /**
   * Get the {@code eventTypeEnum} property.
   * The type of event this leaf represents.
   * @see #eventTypeEnum
   */
  public BXProtectEventTypesEnum getEventTypeEnum() { return (BXProtectEventTypesEnum)get(eventTypeEnum); }

  /**
   * Set the {@code eventTypeEnum} property.
   * The type of event this leaf represents.
   * @see #eventTypeEnum
   */
  public void setEventTypeEnum(BXProtectEventTypesEnum v) { set(eventTypeEnum, v, null); }

  //endregion Property "eventTypeEnum"

  /**
   * Set the "eventTypeEnum" value on the given component.
   */
  public void updateTarget(BComponent target)
  {
    // Throws ClassCastException if the target is not a control point.
    BControlPoint cp = (BControlPoint)target;
    BAbstractProxyExt ext = cp.getProxyExt();
    // Points whose proxy is not an XProtect event proxy are left unchanged, without error.
    if (!(ext instanceof BXProtectEventProxyExt))
      return;
    BXProtectEventProxyExt proxyExt = (BXProtectEventProxyExt)ext;
    proxyExt.setXprotectEventTypeEnum(getEventTypeEnum());
  }

  /**
   * Does the component exist regardless of whether it might be marked as adjusted?
   */
  public boolean isExisting(BComponent component)
  {
    // Throws ClassCastException if the component is not a control point.
    BControlPoint cp = (BControlPoint)component;

    BAbstractProxyExt ext = cp.getProxyExt();
    if (!(ext instanceof BXProtectEventProxyExt))
      return false;

    BXProtectEventProxyExt xProtectEventProxy = (BXProtectEventProxyExt)ext;
    BXProtectEventTypesEnum currentEventType = xProtectEventProxy.getXprotectEventTypeEnum();
    BXProtectEventTypesEnum discoveredEventType = this.getEventTypeEnum();
    // Only the event type is compared, so any point with the same type counts as existing. That
    // allows at most one match per type on a camera.
    return  (currentEventType == discoveredEventType);
  }

  ////////////////////////////////////////////////////////////////
  // BNPointDiscoveryLeaf overrides
  ////////////////////////////////////////////////////////////////

  public TypeInfo[] getValidDatabaseTypes() { return VALID_DB_TYPES; }
  /**
   * Return a name suitable for the slotmapped object in the
   * database/points.
   */
  public String getDiscoveryName()
  {
    // The enum tag is escaped so that it can be used as a slot name.
    return SlotPath.escape(getEventTypeEnum().toString());
  }

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  /** Get the Type or dynamic Type for the object. */
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BXProtectEventDiscoveryLeaf.class);

  /**
   * Discovered events can be added as boolean, string or numeric points.
   */
  public static final TypeInfo[] VALID_DB_TYPES =
  { 
    BBooleanPoint.TYPE.getTypeInfo() , BStringPoint.TYPE.getTypeInfo(), BNumericPoint.TYPE.getTypeInfo(),
  };

  
}
