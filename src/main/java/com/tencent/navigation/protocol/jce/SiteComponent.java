package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Site entry. baseData at tag 0 is required; description, adds and views at tags 1 to 3 are
 * optional.
 */
public final class SiteComponent
  extends JceStruct
  implements Cloneable
{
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
    localJceDisplayer.display(this.baseData, "baseData");
    localJceDisplayer.display(this.description, "description");
    localJceDisplayer.display(this.adds, "adds");
    localJceDisplayer.display(this.views, "views");
  }
  
  @Override
  public final void displaySimple(StringBuilder paramStringBuilder, int paramInt)
  {
    JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
    localJceDisplayer.displaySimple(this.baseData, true);
    localJceDisplayer.displaySimple(this.description, true);
    localJceDisplayer.displaySimple(this.adds, true);
    localJceDisplayer.displaySimple(this.views, false);
  }
  
  @Override
  public final boolean equals(Object paramObject)
  {
    boolean bool = false;
    if (paramObject == null) {
      return bool;
    }
    SiteComponent localSiteComponent = (SiteComponent)paramObject;
    if ((JceUtil.equals(this.baseData, localSiteComponent.baseData)) && (JceUtil.equals(this.description, localSiteComponent.description)) && (JceUtil.equals(this.adds, localSiteComponent.adds)) && (JceUtil.equals(this.views, localSiteComponent.views))) {
      bool = true;
    }
    return bool;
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
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return i;
  }
  
  @Override
  public final void readFrom(JceInputStream paramJceInputStream)
  {
    // The empty BaseComponent only tells the stream which struct type to decode at tag 0. It is
    // created on the first read and shared by all instances, so it must not be modified.
    if (cache_baseData == null) {
      cache_baseData = new BaseComponent();
    }
    this.baseData = ((BaseComponent)paramJceInputStream.read(cache_baseData, 0, true));
    this.description = paramJceInputStream.readString(1, false);
    // Passing the current counts means adds and views keep their values when tag 2 or 3 is absent.
    this.adds = paramJceInputStream.read(this.adds, 2, false);
    this.views = paramJceInputStream.read(this.views, 3, false);
  }
  
  public final void setAdds(int paramInt)
  {
    this.adds = paramInt;
  }
  
  public final void setBaseData(BaseComponent paramBaseComponent)
  {
    this.baseData = paramBaseComponent;
  }
  
  public final void setDescription(String paramString)
  {
    this.description = paramString;
  }
  
  public final void setViews(int paramInt)
  {
    this.views = paramInt;
  }
  
  @Override
  public final void writeTo(JceOutputStream paramJceOutputStream)
  {
    // Tag 0 is required on read, so baseData is written without a null check and must be set.
    paramJceOutputStream.write(this.baseData, 0);
    if (this.description != null) {
      paramJceOutputStream.write(this.description, 1);
    }
    // The counts are always written, even when zero, though readFrom treats them as optional.
    paramJceOutputStream.write(this.adds, 2);
    paramJceOutputStream.write(this.views, 3);
  }
}
