/*
 * Holds a one-byte type and a byte array payload, and converts them to and from the Jce tagged
 * format under tags 0 and 1. Both tags are required on read and both are written every time.
 * readFrom uses a static one-byte array as a prototype so that the stream decodes tag 1 as a byte
 * array.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class Ticket
  extends JceStruct
  implements Cloneable
{
  /**
   * Type sample for tag 1; its single zero byte is not data.
   */
  static byte[] cache_value = null;
  public byte type = 0;
  public byte[] value = null;
  
  public Ticket() {}
  
  public Ticket(byte type, byte[] value)
  {
    this.type = type;
    this.value = value;
  }
  
  public final String className()
  {
    return "jce.Ticket";
  }
  
  @Override
  public final Object clone()
  {
    Object copy = null;
    try
    {
      copy = super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      assert (false);
    }
    return copy;
  }
  
  @Override
  public final void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.type, "type");
    displayer.display(this.value, "value");
  }
  
  @Override
  public final void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.type, true);
    displayer.displaySimple(this.value, false);
  }
  
  @Override
  public final boolean equals(Object o)
  {
    boolean equal = false;
    if (o == null) {
      return equal;
    }
    Ticket other = (Ticket)o;
    if ((JceUtil.equals(this.type, other.type)) && (JceUtil.equals(this.value, other.value))) {
      equal = true;
    }
    return equal;
  }
  
  public final String fullClassName()
  {
    return "com.tencent.navigation.protocol.jce.Ticket";
  }
  
  public final byte getType()
  {
    return this.type;
  }
  
  public final byte[] getValue()
  {
    return this.value;
  }
  
  @Override
  public final int hashCode()
  {
    int i = 0;
    try
    {
      throw new Exception("Need define key first!");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return i;
  }
  
  @Override
  public final void readFrom(JceInputStream stream)
  {
    // The current type is passed only as a type hint, because tag 0 is required.
    this.type = stream.read(this.type, 0, true);
    // Built on the first read and shared by later reads of every Ticket.
    if (cache_value == null)
    {
      cache_value = new byte[1];
      cache_value[0] = 0;
    }
    // Tag 1 is required; the result is cast to byte[].
    this.value = ((byte[])stream.read(cache_value, 1, true));
  }
  
  public final void setType(byte type)
  {
    this.type = type;
  }
  
  public final void setValue(byte[] value)
  {
    this.value = value;
  }
  
  @Override
  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.type, 0);
    // value is written without a null check, matching its required read.
    stream.write(this.value, 1);
  }
}
