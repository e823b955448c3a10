/*
 * Carries a url, a list of parameters and a tips string, and converts them to and from the Jce
 * tagged format under tags 0, 1 and 2. Only url is required when reading. parameters and tips are
 * optional on read and are skipped on write when null. readFrom relies on a shared static
 * prototype list, built on first use, to tell the stream what element type the parameters list
 * holds.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SearchIntfResp
  extends JceStruct
  implements Cloneable
{
  /**
   * Type sample for the reader: its single empty String marks parameters as a list of strings.
   */
  static ArrayList cache_parameters = null;
  public ArrayList parameters = null;
  public String tips = "";
  public String url = "";
  
  public SearchIntfResp() {}
  
  public SearchIntfResp(String url, ArrayList parameters, String tips)
  {
    this.url = url;
    this.parameters = parameters;
    this.tips = tips;
  }
  
  public final String className()
  {
    return "vo.SearchIntfResp";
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
    displayer.display(this.url, "url");
    displayer.display(this.parameters, "parameters");
    displayer.display(this.tips, "tips");
  }
  
  @Override
  public final void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.url, true);
    displayer.displaySimple(this.parameters, true);
    displayer.displaySimple(this.tips, false);
  }
  
  @Override
  public final boolean equals(Object o)
  {
    boolean equal = false;
    if (o == null) {
      return equal;
    }
    SearchIntfResp other = (SearchIntfResp)o;
    if ((JceUtil.equals(this.url, other.url)) && (JceUtil.equals(this.parameters, other.parameters)) && (JceUtil.equals(this.tips, other.tips))) {
      equal = true;
    }
    return equal;
  }
  
  public final String fullClassName()
  {
    return "com.tencent.navigation.protocol.jce.SearchIntfResp";
  }
  
  public final ArrayList getParameters()
  {
    return this.parameters;
  }
  
  public final String getTips()
  {
    return this.tips;
  }
  
  public final String getUrl()
  {
    return this.url;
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
    this.url = stream.readString(0, true);
    // Built once, on the first read by any instance, and reused by every later read.
    if (cache_parameters == null)
    {
      cache_parameters = new ArrayList();
      String str = "";
      cache_parameters.add(str);
    }
    // Tag 1 is optional. The cast assumes the stream returns a list shaped like the prototype.
    this.parameters = ((ArrayList)stream.read(cache_parameters, 1, false));
    this.tips = stream.readString(2, false);
  }
  
  public final void setParameters(ArrayList parameters)
  {
    this.parameters = parameters;
  }
  
  public final void setTips(String tips)
  {
    this.tips = tips;
  }
  
  public final void setUrl(String url)
  {
    this.url = url;
  }
  
  @Override
  public final void writeTo(JceOutputStream stream)
  {
    // url is written without a null check, matching its required read under tag 0.
    stream.write(this.url, 0);
    // Null parameters and tips are omitted, which matches the optional reads of tags 1 and 2.
    if (this.parameters != null) {
      stream.write(this.parameters, 1);
    }
    if (this.tips != null) {
      stream.write(this.tips, 2);
    }
  }
}
