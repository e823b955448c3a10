package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Ticket with a type byte at tag 0 and its raw bytes at tag 1. Both tags are required on read.
 */
public final class Ticket
  extends JceStruct
  implements Cloneable
{
  static byte[] cache_value = null;
  public byte type = 0;
  public byte[] value = null;
  
  public Ticket() {}
  
  public Ticket(byte paramByte, byte[] paramArrayOfByte)
  {
    this.type = paramByte;
    this.value = paramArrayOfByte;
  }
  
  public final String className()
  {
    return "jce.Ticket";
  }
  
  @Override
  public final Object clone()
  {
    Object localObject = null;
    try
    {
      localObject = super.clone();
    }
    catch (CloneNotSupportedException localCloneNotSupportedException)
    {
      assert (false);
    }
    return localObject;
  }
  
  @Override
  public final void display(StringBuilder paramStringBuilder, int paramInt)
  {
    JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
    localJceDisplayer.display(this.type, "type");
    localJceDisplayer.display(this.value, "value");
  }
  
  @Override
  public final void displaySimple(StringBuilder paramStringBuilder, int paramInt)
  {
    JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
    localJceDisplayer.displaySimple(this.type, true);
    localJceDisplayer.displaySimple(this.value, false);
  }
  
  @Override
  public final boolean equals(Object paramObject)
  {
    boolean bool = false;
    if (paramObject == null) {
      return bool;
    }
    Ticket localTicket = (Ticket)paramObject;
    if ((JceUtil.equals(this.type, localTicket.type)) && (JceUtil.equals(this.value, localTicket.value))) {
      bool = true;
    }
    return bool;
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
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return i;
  }
  
  @Override
  public final void readFrom(JceInputStream paramJceInputStream)
  {
    this.type = paramJceInputStream.read(this.type, 0, true);
    // The one-byte array is only a type sample telling the stream to decode tag 1 as a byte array.
    // It is created once and shared by all instances, so it must not be modified.
    if (cache_value == null)
    {
      cache_value = new byte[1];
      byte[] arrayOfByte = cache_value;
      arrayOfByte[0] = 0;
    }
    this.value = ((byte[])paramJceInputStream.read(cache_value, 1, true));
  }
  
  public final void setType(byte paramByte)
  {
    this.type = paramByte;
  }
  
  public final void setValue(byte[] paramArrayOfByte)
  {
    this.value = paramArrayOfByte;
  }
  
  @Override
  public final void writeTo(JceOutputStream paramJceOutputStream)
  {
    paramJceOutputStream.write(this.type, 0);
    // Written with no null check because tag 1 is required, so value must be set before writing.
    paramJceOutputStream.write(this.value, 1);
  }
}
