/*
 * A fixed set of eleven commands, each with a name and a numeric code, stored in a static array by
 * slot index. fromName looks a command up by scanning that array for a matching name.
 */
package com.tencent.navigation.protocol.jce;

import java.io.Serializable;

public final class JceCmd
implements Serializable
{

  /**
   * Declared before every constant so that it already exists when the field initializers, and then
   * the static block, run the constructor. Declared lower, it would still be null at those calls.
   */
  private static JceCmd[] registry = new JceCmd[11];
  public static final JceCmd checkSelfUpdate;
  public static final JceCmd pushInfo;
  public static final JceCmd getNavlist = new JceCmd(2, 2, "GetNavlist");
  public static final JceCmd uploadLog = new JceCmd(3, 3, "UploadLog");
  public static final JceCmd autoComplete = new JceCmd(4, 4, "AutoComplete");
  public static final JceCmd getWeather = new JceCmd(5, 5, "GetWeather");
  public static final JceCmd getCardInfo = new JceCmd(6, 6, "GetCardInfo");
  public static final JceCmd getCitylist = new JceCmd(7, 7, "GetCitylist");
  public static final JceCmd userLogin;
  public static final JceCmd updateUserInfo;
  public static final JceCmd feedback;
  private String name = new String();
  private int code;

  static
  {
    checkSelfUpdate = new JceCmd(0, 0, "CheckSelfUpdate");
    pushInfo = new JceCmd(1, 1, "PushInfo");
    userLogin = new JceCmd(8, 8, "UserLogin");
    updateUserInfo = new JceCmd(9, 9, "UpdateUserInfo");
    // This is the only entry where slot and code differ: it takes slot 10 but code 99, so
    // feedback.getCode() returns 99.
    feedback = new JceCmd(10, 99, "Feedback");
  }

  private JceCmd(int index, int code, String name)
  {
    this.name = name;
    this.code = code;
    registry[index] = this;
  }

  public static JceCmd fromName(String name)
  {
    // A case-sensitive linear scan over all 11 slots: "GetWeather" returns getWeather. An unknown
    // name reaches the assert and, with assertions off, returns null.
    for (int index = 0; index < registry.length; index++)
      if (registry[index].toString().equals(name))
        return registry[index];
    assert false;
    return null;
  }

  public final int getCode()
  {
    return this.code;
  }

  public final String toString()
  {
    return this.name;
  }
}
