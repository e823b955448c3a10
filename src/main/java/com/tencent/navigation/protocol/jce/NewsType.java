/*
 * Fixed set of eight named news kinds, built once in the static block. Each kind is also stored in
 * the private registry at its index, and toString returns its name.
 */
package com.tencent.navigation.protocol.jce;

import java.io.Serializable;

public final class NewsType
  implements Serializable
{
  /**
   * Declared before the static block so it is already allocated when the constructors run. Its
   * size must match the number of constants.
   */
  private static NewsType[] registry = new NewsType[8];
  public static final NewsType selfUpdate;
  public static final NewsType weather;
  public static final NewsType news;
  public static final NewsType hotwords;
  public static final NewsType searchIntf;
  public static final NewsType flashScreen;
  public static final NewsType shareWords;
  public static final NewsType shareIcons;
  private String name = new String();
  private int ordinal;

  static
  {
    selfUpdate = new NewsType(0, 0, "selfUpdate");
    weather = new NewsType(1, 1, "weather");
    news = new NewsType(2, 2, "news");
    hotwords = new NewsType(3, 3, "hotwords");
    searchIntf = new NewsType(4, 4, "searchIntf");
    flashScreen = new NewsType(5, 5, "flashScreen");
    shareWords = new NewsType(6, 6, "shareWords");
    shareIcons = new NewsType(7, 7, "shareIcons");
  }

  /**
   * index picks the registry slot and value becomes ordinal. For weather both are 1, so it lands
   * in registry[1] and prints as "weather".
   */
  private NewsType(int index, int value, String name)
  {
    this.name = name;
    this.ordinal = value;
    registry[index] = this;
  }

  @Override
  public final String toString()
  {
    return this.name;
  }
}
