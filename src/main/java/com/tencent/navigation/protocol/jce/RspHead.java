package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Response header. Fields map to JCE tags 0 to 3, and readFrom and writeTo must use the same tag
 * number for each field.
 */
public final class RspHead
  extends JceStruct
  implements Cloneable
{
  public byte encryptWithPack = 0;
  public String errMsg = "";
  public int requestId = 0;
  public int ret = 0;
  
  public RspHead() {}
  
  public RspHead(int requestId, int ret, String errMsg, byte encryptWithPack)
  {
    this.requestId = requestId;
    this.ret = ret;
    this.errMsg = errMsg;
    this.encryptWithPack = encryptWithPack;
  }
  
  public final String className()
  {
    return "vo.RspHead";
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
      // With assertions disabled this falls through and clone returns null.
      assert (false);
    }
    return localObject;
  }
  
  @Override
  public final void display(StringBuilder paramStringBuilder, int paramInt)
  {
    JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
    localJceDisplayer.display(this.requestId, "requestId");
    localJceDisplayer.display(this.ret, "ret");
    localJceDisplayer.display(this.errMsg, "errMsg");
    localJceDisplayer.display(this.encryptWithPack, "encryptWithPack");
  }
  
  @Override
  public final void displaySimple(StringBuilder paramStringBuilder, int paramInt)
  {
    JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
    localJceDisplayer.displaySimple(this.requestId, true);
    localJceDisplayer.displaySimple(this.ret, true);
    localJceDisplayer.displaySimple(this.errMsg, true);
    // Only the last field passes false, so no separator follows it.
    localJceDisplayer.displaySimple(this.encryptWithPack, false);
  }
  
  @Override
  public final boolean equals(Object paramObject)
  {
    boolean bool = false;
    if (paramObject == null) {
      return bool;
    }
    RspHead localRspHead = (RspHead)paramObject;
    if ((JceUtil.equals(this.requestId, localRspHead.requestId)) && (JceUtil.equals(this.ret, localRspHead.ret)) && (JceUtil.equals(this.errMsg, localRspHead.errMsg)) && (JceUtil.equals(this.encryptWithPack, localRspHead.encryptWithPack))) {
      bool = true;
    }
    return bool;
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
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return i;
  }
  
  @Override
  public final void readFrom(JceInputStream paramJceInputStream)
  {
    // Tags 0 and 1 are required, so a stream without them fails here. The current value is passed
    // only to select the int read.
    this.requestId = paramJceInputStream.read(this.requestId, 0, true);
    this.ret = paramJceInputStream.read(this.ret, 1, true);
    this.errMsg = paramJceInputStream.readString(2, false);
    // Tag 3 is optional. Passing the current value means encryptWithPack keeps it when the tag is
    // absent.
    this.encryptWithPack = paramJceInputStream.read(this.encryptWithPack, 3, false);
  }
  
  public final void setEncryptWithPack(byte paramByte)
  {
    this.encryptWithPack = paramByte;
  }
  
  public final void setErrMsg(String paramString)
  {
    this.errMsg = paramString;
  }
  
  public final void setRequestId(int paramInt)
  {
    this.requestId = paramInt;
  }
  
  public final void setRet(int paramInt)
  {
    this.ret = paramInt;
  }
  
  @Override
  public final void writeTo(JceOutputStream paramJceOutputStream)
  {
    paramJceOutputStream.write(this.requestId, 0);
    paramJceOutputStream.write(this.ret, 1);
    // A null errMsg is left out of the stream rather than written, so tag 2 stays optional on the
    // wire.
    if (this.errMsg != null) {
      paramJceOutputStream.write(this.errMsg, 2);
    }
    paramJceOutputStream.write(this.encryptWithPack, 3);
  }
}
