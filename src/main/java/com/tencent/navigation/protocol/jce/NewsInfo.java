/*
 * Carries one news item, made of an int id, title, content and url, with an optional nested
 * NewsIconInfo, and encodes it in JCE tagged form. writeTo always emits tags 0 to 3 and emits tag
 * 4 only when an icon is set. readFrom treats tags 0 to 3 as required and tag 4 as optional, so an
 * item without an icon still decodes. The nested icon is decoded through the static cache_newsIcon
 * template, which every instance shares and which is built on the first readFrom. equals compares
 * all five fields through JceUtil.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class NewsInfo extends JceStruct
  implements Cloneable
{
  /**
   * Template that tells the stream which struct type tag 4 holds. It is static, so one instance
   * serves every NewsInfo, and it is created lazily in readFrom.
   */
  static NewsIconInfo cache_newsIcon;
  public int id = 0;
  public String title = "";
  public String content = "";
  public String url = "";
  /**
   * Null means no icon; writeTo then leaves tag 4 out entirely.
   */
  public NewsIconInfo newsIcon = null;

  public final String className()
  {
    return "vo.NewsInfo";
  }

  public final String fullClassName()
  {
    return "com.tencent.navigation.protocol.jce.NewsInfo";
  }

  public NewsInfo()
  {
  }

  public NewsInfo(int id, String title, String content, String url, NewsIconInfo newsIcon)
  {
    this.id = id;
    this.title = title;
    this.content = content;
    this.url = url;
    this.newsIcon = newsIcon;
  }

  public final int getId()
  {
    return this.id;
  }

  public final void setId(int id)
  {
    this.id = id;
  }

  public final String getTitle()
  {
    return this.title;
  }

  public final void setTitle(String title)
  {
    this.title = title;
  }

  public final String getContent()
  {
    return this.content;
  }

  public final void setContent(String content)
  {
    this.content = content;
  }

  public final String getUrl()
  {
    return this.url;
  }

  public final void setUrl(String url)
  {
    this.url = url;
  }

  public final NewsIconInfo getNewsIcon()
  {
    return this.newsIcon;
  }

  public final void setNewsIcon(NewsIconInfo newsIcon)
  {
    this.newsIcon = newsIcon;
  }

  @Override
  public final boolean equals(Object other)
  {
    boolean equal = false;
    if (other != null)
    {
      NewsInfo info = (NewsInfo)other;
      if ((JceUtil.equals(this.id, info.id)) && (JceUtil.equals(this.title, info.title)) && (JceUtil.equals(this.content, info.content)) && (JceUtil.equals(this.url, info.url)) && (JceUtil.equals(this.newsIcon, info.newsIcon)))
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
    stream.write(this.id, 0);
    stream.write(this.title, 1);
    stream.write(this.content, 2);
    stream.write(this.url, 3);
    // Skipping tag 4 for a null icon matches readFrom reading it with the required flag false.
    // Tags 0 to 3 have no such guard and are read as required.
    if (this.newsIcon != null)
      stream.write(this.newsIcon, 4);
  }

  @Override
  public final void readFrom(JceInputStream stream)
  {
    // Reads use the same tag numbers as writeTo. Changing a tag on only one side would break
    // decoding of messages written by the other.
    this.id = stream.read(this.id, 0, true);
    this.title = stream.readString(1, true);
    this.content = stream.readString(2, true);
    this.url = stream.readString(3, true);
    // Built once, on the first decode by any instance, and reused after that.
    if (cache_newsIcon == null)
      cache_newsIcon = new NewsIconInfo();
    this.newsIcon = ((NewsIconInfo)stream.read(cache_newsIcon, 4, false));
  }

  @Override
  public final void display(StringBuilder builder, int indent)
  {
    JceDisplayer displayer = new JceDisplayer(builder, indent);
    displayer.display(this.id, "id");
    displayer.display(this.title, "title");
    displayer.display(this.content, "content");
    displayer.display(this.url, "url");
    displayer.display(this.newsIcon, "newsIcon");
  }

  @Override
  public final void displaySimple(StringBuilder builder, int indent)
  {
    JceDisplayer displayer = new JceDisplayer(builder, indent);
    displayer.displaySimple(this.id, true);
    displayer.displaySimple(this.title, true);
    displayer.displaySimple(this.content, true);
    displayer.displaySimple(this.url, true);
    // Every field but the last passes true so a separator follows it; newsIcon closes the line
    // with false.
    displayer.displaySimple(this.newsIcon, false);
  }
}
