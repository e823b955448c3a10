/*
 * Pairs a required BaseComponent with an optional description string for JCE transfer, using tag 0
 * for the base and tag 1 for the description. writeTo always writes the base and writes the
 * description only when it is non-null. readFrom reads the base as required through the shared
 * static cache_baseData template and reads the description as optional. equals compares both
 * fields, and display and displaySimple print them in tag order.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PhotoComponent extends JceStruct
  implements Cloneable
{
  /**
   * Type template for tag 0. It is shared by all PhotoComponent instances and created lazily on
   * the first readFrom.
   */
  static BaseComponent cache_baseData;
  public BaseComponent baseData = null;
  public String description = "";

  public final String className()
  {
    return "vo.PhotoComponent";
  }

  public final String fullClassName()
  {
    return "com.tencent.navigation.protocol.jce.PhotoComponent";
  }

  public PhotoComponent()
  {
  }

  public PhotoComponent(BaseComponent baseData, String description)
  {
    this.baseData = baseData;
    this.description = description;
  }

  public final BaseComponent getBaseData()
  {
    return this.baseData;
  }

  public final void setBaseData(BaseComponent baseData)
  {
    this.baseData = baseData;
  }

  public final String getDescription()
  {
    return this.description;
  }

  public final void setDescription(String description)
  {
    this.description = description;
  }

  @Override
  public final boolean equals(Object other)
  {
    boolean equal = false;
    if (other != null)
    {
      PhotoComponent component = (PhotoComponent)other;
      if ((JceUtil.equals(this.baseData, component.baseData)) && (JceUtil.equals(this.description, component.description)))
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
    // Written without a null check and read back as required, so baseData must be set before
    // encoding. The no-argument constructor leaves it null.
    stream.write(this.baseData, 0);
    if (this.description != null)
      stream.write(this.description, 1);
  }

  @Override
  public final void readFrom(JceInputStream stream)
  {
    // Created once, then reused by every later decode of any instance.
    if (cache_baseData == null)
      cache_baseData = new BaseComponent();
    this.baseData = ((BaseComponent)stream.read(cache_baseData, 0, true));
    // Optional, so a stream whose writer skipped a null description still decodes.
    this.description = stream.readString(1, false);
  }

  @Override
  public final void display(StringBuilder builder, int indent)
  {
    JceDisplayer displayer = new JceDisplayer(builder, indent);
    displayer.display(this.baseData, "baseData");
    displayer.display(this.description, "description");
  }

  @Override
  public final void displaySimple(StringBuilder builder, int indent)
  {
    JceDisplayer displayer = new JceDisplayer(builder, indent);
    displayer.displaySimple(this.baseData, true);
    // description is the last field, so false suppresses the trailing separator.
    displayer.displaySimple(this.description, false);
  }
}
