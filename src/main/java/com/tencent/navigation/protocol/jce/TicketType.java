/*
 * Defines a fixed set of three named ticket kinds in the style of a typesafe enum, each with an
 * int value and a name that toString returns.
 */
package com.tencent.navigation.protocol.jce;

import java.io.Serializable;

public final class TicketType
  implements Serializable
{
  /**
   * Declared before the constants so the array exists when each constructor stores itself at its
   * index; moving it below them would make the array null during construction.
   */
  private static TicketType[] values = new TicketType[3];
  private String name;
  public static final TicketType NONE = new TicketType(0, 0, "TICKET_TYPE_NULL");
  public static final TicketType QQ_OAUTH2 = new TicketType(1, 1, "TICKET_TYPE_QQ_OAUTH2");
  public static final TicketType WX_OAUTH2 = new TicketType(2, 2, "TICKET_TYPE_WX_OAUTH2");
  private int value;
  
  private TicketType(int index, int value, String name)
  {
    this.name = new String();
    this.name = name;
    this.value = value;
    // The indices 0 to 2 exactly fill the three-slot array, so a fourth constant would need a
    // larger array.
    values[index] = this;
  }
  
  public final int getValue()
  {
    return this.value;
  }
  
  @Override
  public final String toString()
  {
    return this.name;
  }
}
