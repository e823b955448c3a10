/*
 * Holds one news icon as a byte type plus a string and converts it to and from the JCE tagged
 * binary format. writeTo puts type at tag 0 and data at tag 1, and readFrom reads the same two
 * tags back, both as required. The tag numbers in writeTo and readFrom must stay in step, because
 * a stream written by one is decoded by the other. equals compares both fields, and display and
 * displaySimple render them for logging.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class NewsIconInfo extends JceStruct
  implements Cloneable
{
  public byte type = 0;
  public String data = "";

  public final String className()
  {
    return "vo.NewsIconInfo";
  }

  public final String fullClassName()
  {
    return "com.tencent.navigation.protocol.jce.NewsIconInfo";
  }

  public NewsIconInfo()
  {
  }

  public NewsIconInfo(byte type, String data)
  {
    this.type = type;
    this.data = data;
  }

  public final byte getType()
  {
    return this.type;
  }

  public final void setType(byte type)
  {
    this.type = type;
  }

  public final String getData()
  {
    return this.data;
  }

  public final void setData(String data)
  {
    this.data = data;
  }

  @Override
  public final boolean equals(Object other)
  {
    boolean equal = false;
    if (other != null)
    {
      NewsIconInfo info = (NewsIconInfo)other;
      if ((JceUtil.equals(this.type, info.type)) && (JceUtil.equals(this.data, info.data)))
        equal = true;
    }
    return equal;
  }

  @Override
  public final int hashCode()
  {
    try
    {
      throw new Exception("Need define key first!");
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return 0;
    }
  }

  @Override
  public final Object clone()
  {
    Object copy = null;
    try
    {
      // Because the class implements Cloneable, the catch is not expected to run. If it did run
      // with assertions disabled, null would be returned.
      copy = super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      assert false;
    }
    return copy;
  }

  @Override
  public final void writeTo(JceOutputStream stream)
  {
    // data is written without a null check while readFrom treats both tags as required, so both
    // fields should hold values before encoding.
    stream.write(this.type, 0);
    stream.write(this.data, 1);
  }

  @Override
  public final void readFrom(JceInputStream stream)
  {
    // The current type is passed only as the default for the primitive read. With the required
    // flag true, a stream lacking tag 0 fails rather than keeping that default.
    this.type = stream.read(this.type, 0, true);
    this.data = stream.readString(1, true);
  }

  @Override
  public final void display(StringBuilder builder, int indent)
  {
    JceDisplayer displayer = new JceDisplayer(builder, indent);
    displayer.display(this.type, "type");
    displayer.display(this.data, "data");
  }

  @Override
  public final void displaySimple(StringBuilder builder, int indent)
  {
    JceDisplayer displayer = new JceDisplayer(builder, indent);
    // The true flag asks for a separator after type. The last field passes false so the line ends
    // without one.
    displayer.displaySimple(this.type, true);
    displayer.displaySimple(this.data, false);
  }
}
