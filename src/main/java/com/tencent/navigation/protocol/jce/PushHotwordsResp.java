/*
 * Wraps a list of Hotword results as the single required field at JCE tag 0. readFrom decodes it
 * through the static cache_results list, whose one Hotword element serves as the element-type
 * template. That template is built on the first read and shared by all instances. writeTo writes
 * the list without a null check.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class PushHotwordsResp extends JceStruct
  implements Cloneable
{
  /**
   * Element-type template for decoding tag 0. It is shared by every PushHotwordsResp and filled
   * lazily in readFrom.
   */
  static ArrayList cache_results;
  public ArrayList results = null;

  public final String className()
  {
    return "vo.PushHotwordsResp";
  }

  public final String fullClassName()
  {
    return "com.tencent.navigation.protocol.jce.PushHotwordsResp";
  }

  public PushHotwordsResp()
  {
  }

  public PushHotwordsResp(ArrayList results)
  {
    this.results = results;
  }

  public final ArrayList getResults()
  {
    return this.results;
  }

  public final void setResults(ArrayList results)
  {
    this.results = results;
  }

  @Override
  public final boolean equals(Object other)
  {
    boolean equal = false;
    if (other != null)
    {
      PushHotwordsResp resp = (PushHotwordsResp)other;
      // Equality depends only on the results list, compared through JceUtil.
      equal = JceUtil.equals(this.results, resp.results);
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
    // There is no null guard and readFrom requires tag 0, so results must be set before encoding.
    // The no-argument constructor leaves it null.
    stream.write(this.results, 0);
  }

  @Override
  public final void readFrom(JceInputStream stream)
  {
    if (cache_results == null)
    {
      // One Hotword is added only as a type sample, so decoded elements come back as Hotword
      // objects.
      cache_results = new ArrayList();
      Hotword hotword = new Hotword();
      cache_results.add(hotword);
    }
    this.results = ((ArrayList)stream.read(cache_results, 0, true));
  }

  @Override
  public final void display(StringBuilder builder, int indent)
  {
    new JceDisplayer(builder, indent).display(this.results, "results");
  }

  @Override
  public final void displaySimple(StringBuilder builder, int indent)
  {
    // false because results is the only field, so no separator follows it.
    new JceDisplayer(builder, indent).displaySimple(this.results, false);
  }
}
