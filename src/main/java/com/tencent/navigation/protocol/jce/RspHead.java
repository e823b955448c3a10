/*
 * Holds the common head of a response, made of a request id, a result code, an error message and a
 * one-byte flag, and moves these fields to and from the Jce tagged binary format. writeTo emits
 * them under tags 0 to 3, and readFrom reads the same tags back in the same order. Tags 0 and 1
 * are required when reading and tags 2 and 3 are optional. The display methods print the fields in
 * the same tag order.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RspHead
  extends JceStruct
  implements Cloneable
{
  public byte encryptWithPack = 0;
  public String errMsg = "";
  public int requestId = 0;
  public int ret = 0;
  
  public RspHead() {}
  
  /**
   * Stores the arguments as given; errMsg is not checked for null here, and writeTo later leaves
   * out a null errMsg.
   */
  public RspHead(int requestId, int ret, String errMsg, byte encryptWithPack)
  {
    this.requestId = requestId;
    this.ret = ret;
    this.errMsg = errMsg;
    this.encryptWithPack = encryptWithPack;
  }
  
  /**
   * Returns a short name that differs from the package-qualified name returned by fullClassName.
   */
  public final String className()
  {
    return "vo.RspHead";
  }
  
  @Override
  public final Object clone()
  {
    Object copy = null;
    try
    {
      // The class implements Cloneable, so the catch below exists only because the checked
      // exception must be handled.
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
    displayer.display(this.requestId, "requestId");
    displayer.display(this.ret, "ret");
    displayer.display(this.errMsg, "errMsg");
    displayer.display(this.encryptWithPack, "encryptWithPack");
  }
  
  @Override
  public final void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.requestId, true);
    displayer.displaySimple(this.ret, true);
    displayer.displaySimple(this.errMsg, true);
    displayer.displaySimple(this.encryptWithPack, false);
  }
  
  @Override
  public final boolean equals(Object o)
  {
    boolean equal = false;
    if (o == null) {
      return equal;
    }
    RspHead other = (RspHead)o;
    if ((JceUtil.equals(this.requestId, other.requestId)) && (JceUtil.equals(this.ret, other.ret)) && (JceUtil.equals(this.errMsg, other.errMsg)) && (JceUtil.equals(this.encryptWithPack, other.encryptWithPack))) {
      equal = true;
    }
    return equal;
  }
  
  public final String fullClassName()
  {
    return "com.tencent.navigation.protocol.jce.RspHead";
  }
  
  public final byte getEncryptWithPack()
  {
    return this.encryptWithPack;
  }
  
  public final String getErrMsg()
  {
    return this.errMsg;
  }
  
  public final int getRequestId()
  {
    return this.requestId;
  }
  
  public final int getRet()
  {
    return this.ret;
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
    // Each current field value is passed in as the type hint and default, so an absent optional
    // tag 3 leaves encryptWithPack at its current value.
    this.requestId = stream.read(this.requestId, 0, true);
    this.ret = stream.read(this.ret, 1, true);
    // No current value is passed here, so an absent tag 2 does not fall back to errMsg's previous
    // content.
    this.errMsg = stream.readString(2, false);
    this.encryptWithPack = stream.read(this.encryptWithPack, 3, false);
  }
  
  public final void setEncryptWithPack(byte encryptWithPack)
  {
    this.encryptWithPack = encryptWithPack;
  }
  
  public final void setErrMsg(String errMsg)
  {
    this.errMsg = errMsg;
  }
  
  public final void setRequestId(int requestId)
  {
    this.requestId = requestId;
  }
  
  public final void setRet(int ret)
  {
    this.ret = ret;
  }
  
  @Override
  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.requestId, 0);
    stream.write(this.ret, 1);
    // A null errMsg is left out of the stream, which readFrom accepts because tag 2 is optional.
    if (this.errMsg != null) {
      stream.write(this.errMsg, 2);
    }
    // encryptWithPack is written every time, even though readFrom treats tag 3 as optional.
    stream.write(this.encryptWithPack, 3);
  }
}
