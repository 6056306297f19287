package com.tridium.xprotect.datatypes;

import com.tridium.ndriver.util.SfUtil;

import javax.baja.security.BPassword;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Holds the login credentials. All four slots share the same facets. The authType slot defaults to
 * basic, not to BXProtectAuthType.DEFAULT.
 */
public class BXProtectAuthConfig
    extends BStruct
{
  /**
   * Leaves authType at its slot default, basic, and leaves domain at its default.
   */
  public static BXProtectAuthConfig makeBasic(String username, String password)
  {
    BXProtectAuthConfig authConfig = new BXProtectAuthConfig();
    authConfig.setUsername(username);
    // The plain-text password is wrapped in a BPassword before it is stored in the slot.
    authConfig.setPassword(BPassword.make(password));
    return authConfig;
  }

  /**
   * Builds on makeBasic and then overrides authType. The type must be set after makeBasic, because
   * makeBasic leaves it at basic.
   */
  public static BXProtectAuthConfig makeWindows(String domain, String username, String password)
  {
    BXProtectAuthConfig authConfig = makeBasic(username, password);
    authConfig.setAuthType(BXProtectAuthType.windows);
    // The domain is only set on this path. Basic configs keep the default domain.
    authConfig.setDomain(domain);
    return authConfig;
  }

  public BXProtectAuthType getAuthType()
  {
    return (BXProtectAuthType)get(authType);
  }

  public void setAuthType(BXProtectAuthType value)
  {
    set(authType, value, null);
  }

  public String getDomain()
  {
    return getString(domain);
  }

  public void setDomain(String value)
  {
    setString(domain, value, null);
  }

  public String getUsername()
  {
    return getString(username);
  }

  public void setUsername(String value)
  {
    setString(username, value, null);
  }

  public BPassword getPassword()
  {
    return (BPassword)get(password);
  }

  public void setPassword(BPassword value)
  {
    set(password, value, null);
  }

  //region Property "authType"

  /**
   * Slot for the {@code authType} property.
   * @see #getAuthType
   * @see #setAuthType
   */
  public static final Property authType = newProperty(0, BXProtectAuthType.basic, SfUtil.incl("ed.un"));

  //endregion Property "authType"

  //region Property "domain"

  /**
   * Slot for the {@code domain} property.
   * @see #getDomain
   * @see #setDomain
   */
  public static final Property domain = newProperty(0, "", SfUtil.incl("ed.un"));

  //endregion Property "domain"

  //region Property "username"

  /**
   * Slot for the {@code username} property.
   * @see #getUsername
   * @see #setUsername
   */
  public static final Property username = newProperty(0, "", SfUtil.incl("ed.un"));

  //endregion Property "username"

  //region Property "password"

  /**
   * Slot for the {@code password} property.
   * @see #getPassword
   * @see #setPassword
   */
  public static final Property password = newProperty(0, BPassword.DEFAULT, SfUtil.incl("ed.un"));

  //endregion Property "password"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BXProtectAuthConfig.class);

  //endregion Type
}
