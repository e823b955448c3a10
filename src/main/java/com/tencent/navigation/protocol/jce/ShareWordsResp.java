/*
 * Wraps a single map from integer keys to lists of strings and converts it to and from the Jce
 * tagged format under tag 0. readFrom builds a static prototype map on first use so the stream
 * knows the key and value types, then reads tag 0 as required. writeTo writes the map without a
 * null check, in line with tag 0 being mandatory on read.
 */
package com.tencent.navigation.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ShareWordsResp
  extends JceStruct
  implements Cloneable
{
  /**
   * Type sample for the reader: one entry mapping key 0 to a list holding one empty String, which
   * gives Integer keys and ArrayList-of-String values.
   */
  static Map cache_wordsMap;
  public Map wordsMap = null;
  
  public ShareWordsResp() {}
  
  public ShareWordsResp(Map wordsMap)
  {
    this.wordsMap = wordsMap;
  }
  
  public final String className()
  {
    return "vo.ShareWordsResp";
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
    new JceDisplayer(builder, level).display(this.wordsMap, "wordsMap");
  }
  
  @Override
  public final void displaySimple(StringBuilder builder, int level)
  {
    new JceDisplayer(builder, level).displaySimple(this.wordsMap, false);
  }
  
  @Override
  public final boolean equals(Object o)
  {
    boolean equal = false;
    if (o == null) {
      return equal;
    }
    ShareWordsResp other = (ShareWordsResp)o;
    if (JceUtil.equals(this.wordsMap, other.wordsMap)) {
      equal = true;
    }
    return equal;
  }
  
  public final String fullClassName()
  {
    return "com.tencent.navigation.protocol.jce.ShareWordsResp";
  }
  
  public final Map getWordsMap()
  {
    return this.wordsMap;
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
    // Built once, on the first read by any instance, and reused afterwards; the key 0 and the
    // empty string are only type markers.
    if (cache_wordsMap == null)
    {
      cache_wordsMap = new HashMap();
      int key = 0;
      Object list = new ArrayList();
      String str = "";
      ((ArrayList)list).add(str);
      cache_wordsMap.put(Integer.valueOf(key), list);
    }
    // Tag 0 is required, so the reader raises an error on a stream without it instead of leaving
    // wordsMap unset.
    this.wordsMap = ((Map)stream.read(cache_wordsMap, 0, true));
  }
  
  public final void setWordsMap(Map wordsMap)
  {
    this.wordsMap = wordsMap;
  }
  
  @Override
  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.wordsMap, 0);
  }
}
