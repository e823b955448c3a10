/*
 * Describes a novel entry as a required BaseComponent plus optional description, author and detail
 * strings, serialised with JCE tags 0 to 3. writeTo always writes the base at tag 0 and skips any
 * string that is null. readFrom mirrors this by reading tag 0 as required and the three strings as
 * optional. The nested base is decoded through the shared static cache_baseData template. equals
 * compares all four fields via JceUtil.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class NovelComponent extends JceStruct
  implements Cloneable
{
  /**
   * Type template for decoding tag 0. It is shared by every NovelComponent and created lazily in
   * readFrom.
   */
  static BaseComponent cache_baseData;
  public BaseComponent baseData = null;
  public String description = "";
  public String author = "";
  public String detail = "";

  public final String className()
  {
    return "vo.NovelComponent";
  }

  public final String fullClassName()
  {
    return "com.tencent.navigation.protocol.jce.NovelComponent";
  }

  public NovelComponent()
  {
  }

  public NovelComponent(BaseComponent baseData, String description, String author, String detail)
  {
    this.baseData = baseData;
    this.description = description;
    this.author = author;
    this.detail = detail;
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

  public final String getAuthor()
  {
    return this.author;
  }

  public final void setAuthor(String author)
  {
    this.author = author;
  }

  public final String getDetail()
  {
    return this.detail;
  }

  public final void setDetail(String detail)
  {
    this.detail = detail;
  }

  @Override
  public final boolean equals(Object other)
  {
    boolean equal = false;
    if (other != null)
    {
      NovelComponent component = (NovelComponent)other;
      if ((JceUtil.equals(this.baseData, component.baseData)) && (JceUtil.equals(this.description, component.description)) && (JceUtil.equals(this.author, component.author)) && (JceUtil.equals(this.detail, component.detail)))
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
    // baseData is written unguarded and read back as required, so it must be set before encoding.
    // The no-argument constructor leaves it null.
    stream.write(this.baseData, 0);
    // Null strings are left out of the stream instead of being written, so a reader sees these
    // tags as absent.
    if (this.description != null)
      stream.write(this.description, 1);
    if (this.author != null)
      stream.write(this.author, 2);
    if (this.detail != null)
      stream.write(this.detail, 3);
  }

  @Override
  public final void readFrom(JceInputStream stream)
  {
    // Created on the first decode by any instance and reused after that. It only tells the stream
    // which struct type tag 0 holds.
    if (cache_baseData == null)
      cache_baseData = new BaseComponent();
    this.baseData = ((BaseComponent)stream.read(cache_baseData, 0, true));
    // Optional reads: a missing tag is not an error, so streams whose writer omitted a null string
    // still decode.
    this.description = stream.readString(1, false);
    this.author = stream.readString(2, false);
    this.detail = stream.readString(3, false);
  }

  @Override
  public final void display(StringBuilder builder, int indent)
  {
    JceDisplayer displayer = new JceDisplayer(builder, indent);
    displayer.display(this.baseData, "baseData");
    displayer.display(this.description, "description");
    displayer.display(this.author, "author");
    displayer.display(this.detail, "detail");
  }

  @Override
  public final void displaySimple(StringBuilder builder, int indent)
  {
    JceDisplayer displayer = new JceDisplayer(builder, indent);
    // All fields but detail pass true so a separator follows them. The last passes false.
    displayer.displaySimple(this.baseData, true);
    displayer.displaySimple(this.description, true);
    displayer.displaySimple(this.author, true);
    displayer.displaySimple(this.detail, false);
  }
}
