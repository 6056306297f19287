package com.tridium.xprotect.datatypes;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BStruct;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Holds the session values for a connection: token, token expiration, uri and server id. All four
 * slots are read-only and transient, so they are not persisted and return to their defaults after
 * a restart.
 */
public class BXProtectAuthAttributes
    extends BStruct
{
  public String getToken()
  {
    // Returns the empty default until a token has been stored.
    return getString(token);
  }

  public void setToken(String value)
  {
    setString(token, value, null);
  }

  public BAbsTime getTokenExpiration()
  {
    // Returns BAbsTime.NULL until an expiration has been set.
    return (BAbsTime)get(tokenExpiration);
  }

  public void setTokenExpiration(BAbsTime value)
  {
    set(tokenExpiration, value, null);
  }

  public String getUri()
  {
    return getString(uri);
  }

  public void setUri(String value)
  {
    setString(uri, value, null);
  }

  public String getServerId()
  {
    return getString(serverId);
  }

  public void setServerId(String value)
  {
    setString(serverId, value, null);
  }

  //region Property "token"

  /**
   * Slot for the {@code token} property.
   * @see #getToken
   * @see #setToken
   */
  public static final Property token = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);

  //endregion Property "token"

  //region Property "tokenExpiration"

  /**
   * Slot for the {@code tokenExpiration} property.
   * @see #getTokenExpiration
   * @see #setTokenExpiration
   */
  public static final Property tokenExpiration = newProperty(Flags.READONLY | Flags.TRANSIENT, BAbsTime.NULL, null);

  //endregion Property "tokenExpiration"

  //region Property "uri"

  /**
   * Slot for the {@code uri} property.
   * @see #getUri
   * @see #setUri
   */
  public static final Property uri = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);

  //endregion Property "uri"

  //region Property "serverId"

  /**
   * Slot for the {@code serverId} property.
   * @see #getServerId
   * @see #setServerId
   */
  public static final Property serverId = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);

  //endregion Property "serverId"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BXProtectAuthAttributes.class);

  //endregion Type
}
