/*
 * Models a photo entry encoded with JCE tags 0 to 7: an id, thumbnail and picture URLs, pixel
 * width and height, a title, a description and a count, flowersNum. Tags 0 to 4 are written
 * unconditionally and read as required. title and description, at tags 5 and 6, are written only
 * when non-null and read as optional. flowersNum at tag 7 is always written but read as optional,
 * so data lacking it still decodes and the field keeps its existing value as the default. equals
 * compares all eight fields, and display and displaySimple list them in tag order.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class Photo extends JceStruct
  implements Cloneable
{
  public int id = 0;
  public String thumbnail = "";
  public String picUrl = "";
  /**
   * width and height are plain ints with no range check in this class. Each stays 0 until set or
   * decoded.
   */
  public int width = 0;
  public int height = 0;
  public String title = "";
  public String description = "";
  public int flowersNum = 0;

  public final String className()
  {
    return "vo.Photo";
  }

  public final String fullClassName()
  {
    return "com.tencent.navigation.protocol.jce.Photo";
  }

  public Photo()
  {
  }

  public Photo(int id, String thumbnail, String picUrl, int width, int height, String title, String description, int flowersNum)
  {
    this.id = id;
    this.thumbnail = thumbnail;
    this.picUrl = picUrl;
    this.width = width;
    this.height = height;
    this.title = title;
    this.description = description;
    this.flowersNum = flowersNum;
  }

  public final int getId()
  {
    return this.id;
  }

  public final void setId(int id)
  {
    this.id = id;
  }

  public final String getThumbnail()
  {
    return this.thumbnail;
  }

  public final void setThumbnail(String thumbnail)
  {
    this.thumbnail = thumbnail;
  }

  public final String getPicUrl()
  {
    return this.picUrl;
  }

  public final void setPicUrl(String picUrl)
  {
    this.picUrl = picUrl;
  }

  public final int getWidth()
  {
    return this.width;
  }

  public final void setWidth(int width)
  {
    this.width = width;
  }

  public final int getHeight()
  {
    return this.height;
  }

  public final void setHeight(int height)
  {
    this.height = height;
  }

  public final String getTitle()
  {
    return this.title;
  }

  public final void setTitle(String title)
  {
    this.title = title;
  }

  public final String getDescription()
  {
    return this.description;
  }

  public final void setDescription(String description)
  {
    this.description = description;
  }

  public final int getFlowersNum()
  {
    return this.flowersNum;
  }

  public final void setFlowersNum(int flowersNum)
  {
    this.flowersNum = flowersNum;
  }

  @Override
  public final boolean equals(Object other)
  {
    boolean equal = false;
    if (other != null)
    {
      Photo photo = (Photo)other;
      if ((JceUtil.equals(this.id, photo.id)) && (JceUtil.equals(this.thumbnail, photo.thumbnail)) && (JceUtil.equals(this.picUrl, photo.picUrl)) && (JceUtil.equals(this.width, photo.width)) && (JceUtil.equals(this.height, photo.height)) && (JceUtil.equals(this.title, photo.title)) && (JceUtil.equals(this.description, photo.description)) && (JceUtil.equals(this.flowersNum, photo.flowersNum)))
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
    // Tags are written in ascending order, which is the same order readFrom reads them in. The
    // strings at tags 1 and 2 have no null guard and are read as required.
    stream.write(this.id, 0);
    stream.write(this.thumbnail, 1);
    stream.write(this.picUrl, 2);
    stream.write(this.width, 3);
    stream.write(this.height, 4);
    // A null title or description is omitted rather than written, which matches the optional reads
    // of tags 5 and 6.
    if (this.title != null)
      stream.write(this.title, 5);
    if (this.description != null)
      stream.write(this.description, 6);
    // Always written, even though the reader accepts its absence.
    stream.write(this.flowersNum, 7);
  }

  @Override
  public final void readFrom(JceInputStream stream)
  {
    // With the required flag true, a stream missing any of tags 0 to 4 fails to decode.
    this.id = stream.read(this.id, 0, true);
    this.thumbnail = stream.readString(1, true);
    this.picUrl = stream.readString(2, true);
    this.width = stream.read(this.width, 3, true);
    this.height = stream.read(this.height, 4, true);
    this.title = stream.readString(5, false);
    this.description = stream.readString(6, false);
    // The field's current value is passed as the default, so if tag 7 is absent the field is left
    // unchanged, for example 0 on a fresh Photo.
    this.flowersNum = stream.read(this.flowersNum, 7, false);
  }

  @Override
  public final void display(StringBuilder builder, int indent)
  {
    JceDisplayer displayer = new JceDisplayer(builder, indent);
    displayer.display(this.id, "id");
    displayer.display(this.thumbnail, "thumbnail");
    displayer.display(this.picUrl, "picUrl");
    displayer.display(this.width, "width");
    displayer.display(this.height, "height");
    displayer.display(this.title, "title");
    displayer.display(this.description, "description");
    displayer.display(this.flowersNum, "flowersNum");
  }

  @Override
  public final void displaySimple(StringBuilder builder, int indent)
  {
    JceDisplayer displayer = new JceDisplayer(builder, indent);
    displayer.displaySimple(this.id, true);
    displayer.displaySimple(this.thumbnail, true);
    displayer.displaySimple(this.picUrl, true);
    displayer.displaySimple(this.width, true);
    displayer.displaySimple(this.height, true);
    displayer.displaySimple(this.title, true);
    displayer.displaySimple(this.description, true);
    // flowersNum is last, so it passes false and no separator follows it.
    displayer.displaySimple(this.flowersNum, false);
  }
}
