/*
 * Describes a topic entry made of a nested BaseComponent and a list of Viewpoint items, and
 * converts it to and from the Jce tagged format under tags 0 and 1. The nested struct is required
 * on read and the list is optional. readFrom lazily builds two static prototypes, a BaseComponent
 * and a one-element list holding a Viewpoint, so that the stream knows which types to decode.
 * writeTo always writes baseData and writes the list only when it is non-null.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class TopicComponent
  extends JceStruct
  implements Cloneable
{
  /**
   * Prototype list holding one Viewpoint, which tells the reader the element type for tag 1.
   */
  static ArrayList cache_Viewpoints;
  /**
   * Prototype that tells the reader which struct type to decode for tag 0.
   */
  static BaseComponent cache_baseData = null;
  public BaseComponent baseData = null;
  public ArrayList<Viewpoint> Viewpoints = null;
  
  public TopicComponent() {}
  
  /**
   * The parameter is a raw ArrayList, so its element type is not checked at compile time when it
   * is assigned to the Viewpoint list.
   */
  public TopicComponent(BaseComponent baseData, ArrayList viewpoints)
  {
    this.baseData = baseData;
    this.Viewpoints = viewpoints;
  }
  
  public final String className()
  {
    return "vo.TopicComponent";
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
    displayer.display(this.Viewpoints, "Viewpoints");
  }
  
  @Override
  public final void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.baseData, true);
    displayer.displaySimple(this.Viewpoints, false);
  }
  
  @Override
  public final boolean equals(Object o)
  {
    boolean equal = false;
    if (o == null) {
      return equal;
    }
    TopicComponent other = (TopicComponent)o;
    if ((JceUtil.equals(this.baseData, other.baseData)) && (JceUtil.equals(this.Viewpoints, other.Viewpoints))) {
      equal = true;
    }
    return equal;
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
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return i;
  }
  
  @Override
  public final void readFrom(JceInputStream stream)
  {
    if (cache_baseData == null) {
      cache_baseData = new BaseComponent();
    }
    // Tag 0 is required; a stream without it fails here before the list is read.
    this.baseData = ((BaseComponent)stream.read(cache_baseData, 0, true));
    // The list prototype is built once on first use, after the baseData prototype, and both are
    // shared by all instances.
    if (cache_Viewpoints == null)
    {
      cache_Viewpoints = new ArrayList();
      Viewpoint viewpoint = new Viewpoint();
      cache_Viewpoints.add(viewpoint);
    }
    // Tag 1 is optional. The raw cast relies on the prototype to make the elements come back as
    // Viewpoint objects.
    this.Viewpoints = ((ArrayList)stream.read(cache_Viewpoints, 1, false));
  }
  
  public final void setBaseData(BaseComponent baseData)
  {
    this.baseData = baseData;
  }
  
  public final void setViewpoints(ArrayList viewpoints)
  {
    this.Viewpoints = viewpoints;
  }
  
  @Override
  public final void writeTo(JceOutputStream stream)
  {
    // baseData is written without a null check because readFrom requires tag 0.
    stream.write(this.baseData, 0);
    // A null list is omitted, which the optional read of tag 1 accepts.
    if (this.Viewpoints != null) {
      stream.write(this.Viewpoints, 1);
    }
  }
}
