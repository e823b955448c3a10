/*
 * Describes a site entry made of a nested BaseComponent, a description text and two integer
 * counters, and converts it to and from the Jce tagged format under tags 0 to 3. The nested struct
 * under tag 0 is required on read and is decoded through a shared static prototype instance.
 * description, adds and views are optional on read. The two counters keep their current values
 * when their tags are missing. writeTo uses the same tag order and skips description only when it
 * is null.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SiteComponent
  extends JceStruct
  implements Cloneable
{
  /**
   * Prototype instance that tells the reader which struct type to decode for tag 0; its own fields
   * carry no data.
   */
  static BaseComponent cache_baseData = null;
  public int adds = 0;
  public BaseComponent baseData = null;
  public String description = "";
  public int views = 0;
  
  public SiteComponent() {}
  
  public SiteComponent(BaseComponent baseData, String description, int adds, int views)
  {
    this.baseData = baseData;
    this.description = description;
    this.adds = adds;
    this.views = views;
  }
  
  public final String className()
  {
    return "vo.SiteComponent";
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
    displayer.display(this.baseData, "baseData");
    displayer.display(this.description, "description");
    displayer.display(this.adds, "adds");
    displayer.display(this.views, "views");
  }
  
  @Override
  public final void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.baseData, true);
    displayer.displaySimple(this.description, true);
    displayer.displaySimple(this.adds, true);
    displayer.displaySimple(this.views, false);
  }
  
  @Override
  public final boolean equals(Object o)
  {
    boolean equal = false;
    if (o == null) {
      return equal;
    }
    SiteComponent other = (SiteComponent)o;
    if ((JceUtil.equals(this.baseData, other.baseData)) && (JceUtil.equals(this.description, other.description)) && (JceUtil.equals(this.adds, other.adds)) && (JceUtil.equals(this.views, other.views))) {
      equal = true;
    }
    return equal;
  }
  
  public final String fullClassName()
  {
    return "com.tencent.navigation.protocol.jce.SiteComponent";
  }
  
  public final int getAdds()
  {
    return this.adds;
  }
  
  public final BaseComponent getBaseData()
  {
    return this.baseData;
  }
  
  public final String getDescription()
  {
    return this.description;
  }
  
  public final int getViews()
  {
    return this.views;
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
    // Created once on the first read and shared by all later reads of any SiteComponent.
    if (cache_baseData == null) {
      cache_baseData = new BaseComponent();
    }
    // Tag 0 is required; the decoded struct is cast back to BaseComponent.
    this.baseData = ((BaseComponent)stream.read(cache_baseData, 0, true));
    // No current value is passed, so an absent tag 1 does not fall back to the previous
    // description.
    this.description = stream.readString(1, false);
    // Passing the current counter as default means an absent tag 2 or 3 leaves adds or views
    // unchanged, for example still 0 on a new instance.
    this.adds = stream.read(this.adds, 2, false);
    this.views = stream.read(this.views, 3, false);
  }
  
  public final void setAdds(int adds)
  {
    this.adds = adds;
  }
  
  public final void setBaseData(BaseComponent baseData)
  {
    this.baseData = baseData;
  }
  
  public final void setDescription(String description)
  {
    this.description = description;
  }
  
  public final void setViews(int views)
  {
    this.views = views;
  }
  
  @Override
  public final void writeTo(JceOutputStream stream)
  {
    // baseData is written without a null check, matching its required read.
    stream.write(this.baseData, 0);
    if (this.description != null) {
      stream.write(this.description, 1);
    }
    // Both counters are written every time, so the reader finds tags 2 and 3 even when their
    // values are 0.
    stream.write(this.adds, 2);
    stream.write(this.views, 3);
  }
}
