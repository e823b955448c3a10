package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * Topic entry. baseData at tag 0 is required on read; the Viewpoints list at tag 1 is optional.
 */
public final class TopicComponent
  extends JceStruct
  implements Cloneable
{
  static ArrayList cache_Viewpoints;
  static BaseComponent cache_baseData = null;
  public BaseComponent baseData = null;
  public ArrayList<Viewpoint> Viewpoints = null;
  
  public TopicComponent() {}
  
  public TopicComponent(BaseComponent paramBaseComponent, ArrayList paramArrayList)
  {
    this.baseData = paramBaseComponent;
    this.Viewpoints = paramArrayList;
  }
  
  public final String className()
  {
    return "vo.TopicComponent";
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
    localJceDisplayer.display(this.Viewpoints, "Viewpoints");
  }
  
  @Override
  public final void displaySimple(StringBuilder paramStringBuilder, int paramInt)
  {
    JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
    localJceDisplayer.displaySimple(this.baseData, true);
    localJceDisplayer.displaySimple(this.Viewpoints, false);
  }
  
  @Override
  public final boolean equals(Object paramObject)
  {
    boolean bool = false;
    if (paramObject == null) {
      return bool;
    }
    TopicComponent localTopicComponent = (TopicComponent)paramObject;
    if ((JceUtil.equals(this.baseData, localTopicComponent.baseData)) && (JceUtil.equals(this.Viewpoints, localTopicComponent.Viewpoints))) {
      bool = true;
    }
    return bool;
  }
  
  public final String fullClassName()
  {
    return "com.tencent.navigation.protocol.jce.TopicComponent";
  }
  
  public final BaseComponent getBaseData()
  {
    return this.baseData;
  }
  
  public final ArrayList<Viewpoint> getViewpoints()
  {
    return this.Viewpoints;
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
    // The empty BaseComponent only fixes the struct type decoded at tag 0. It is shared by all
    // instances.
    if (cache_baseData == null) {
      cache_baseData = new BaseComponent();
    }
    this.baseData = ((BaseComponent)paramJceInputStream.read(cache_baseData, 0, true));
    // The list holds one empty Viewpoint only so the stream decodes tag 1 as a list of Viewpoint
    // structs. It is created on the first read and shared, so it must not be modified.
    if (cache_Viewpoints == null)
    {
      cache_Viewpoints = new ArrayList();
      Viewpoint localViewpoint = new Viewpoint();
      cache_Viewpoints.add(localViewpoint);
    }
    this.Viewpoints = ((ArrayList)paramJceInputStream.read(cache_Viewpoints, 1, false));
  }
  
  public final void setBaseData(BaseComponent paramBaseComponent)
  {
    this.baseData = paramBaseComponent;
  }
  
  public final void setViewpoints(ArrayList paramArrayList)
  {
    this.Viewpoints = paramArrayList;
  }
  
  @Override
  public final void writeTo(JceOutputStream paramJceOutputStream)
  {
    // baseData is written without a null check because tag 0 is required on read.
    paramJceOutputStream.write(this.baseData, 0);
    // A null list is left out, so tag 1 is simply absent.
    if (this.Viewpoints != null) {
      paramJceOutputStream.write(this.Viewpoints, 1);
    }
  }
}
